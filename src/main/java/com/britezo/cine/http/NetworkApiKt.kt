/*
 * Exposes one lazily built ApiService to Kotlin, and to Java through the NetworkApiKt class.
 */
@file:JvmName("NetworkApiKt")

package com.britezo.cine.http

import kotlin.LazyThreadSafetyMode

val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, ApiService.BASE_URL)
}
