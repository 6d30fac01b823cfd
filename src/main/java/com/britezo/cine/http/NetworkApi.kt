/*
 * Supplies the OkHttp client and Retrofit setup that BaseNetworkApi requests through two
 * overridden hooks. Each call passes through the Chucker interceptor, then one that appends a lang
 * query parameter, then one that adds fixed client headers and the stored token. The token lives
 * in Prefs under "token". It is read before every request and overwritten whenever a response
 * carries an Authorization header, so each returned token is sent on later calls.
 */
package com.britezo.cine.http

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.britezo.cine.base.MyApp
import com.britezo.cine.helper.Installation
import com.britezo.cine.http.timeout.OkhttpTimeoutManager
import com.britezo.common.utils.MyLanguageUtil
import com.britezo.common.utils.Prefs
import com.britezo.lib.getAppContext
import com.britezo.network.BaseNetworkApi
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkApi : BaseNetworkApi() {
    companion object {
        /**
         * One shared instance, built on first access under a lock.
         */
        val INSTANCE: NetworkApi by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkApi()
        }
    }

    /**
     * Reassigned from Prefs at the start of every header interception, so it is set before the
     * blank check reads it.
     */
    private lateinit var token: String

    private val gson: Gson by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        GsonBuilder().create()
    }

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // Added first, so it is outermost and sees each request before the later interceptors add
        // the lang parameter and headers.
        builder.addInterceptor(ChuckerInterceptor(getAppContext()))

        builder.addInterceptor(getQueryParameterInterceptor())
        builder.addInterceptor(getHeaderInterceptor())

        builder.connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS)
            .writeTimeout(10L, TimeUnit.SECONDS)

        // Applied after the fixed 10-second timeouts, on the same builder.
        OkhttpTimeoutManager.getInstance().with(builder)

        return builder
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        builder.addConverterFactory(GsonConverterFactory.create(gson))
        return builder
    }

    private fun getHeaderInterceptor(): Interceptor {
        return Interceptor {
            token = Prefs.getInstance().getString("token", "") as String
            val originRequest = it.request()
            val builder = originRequest.newBuilder()
                .header("AppVersion", "1.6.2")
                .header("AppName", "Example Lighting")
                .header("SystemInfo", "Android")
                .header("Referer", "https://www.vendor.example")
                .header(
                    "MachineId",
                    Installation.id(MyApp.instance.applicationContext)
                )
                .method(originRequest.method, originRequest.body)

            // The Prefs default is an empty string, and a blank token sends no Authorization
            // header.
            if (token.isNotBlank()) {
                builder.header("Authorization", token)
            }

            //是否刷新了当前token，如果是则更新当前token
            val response = it.proceed(builder.build())
            val authorization = response.headers["Authorization"]
            // Only presence is logged, never the token value. When the header is absent, the saved
            // token is left as it was.
            LogUtils.e("authorization present：${authorization != null}")
            authorization?.let {
                Prefs.getInstance().saveString("token", authorization)
            }
            response
        }
    }

    /**
     * Adds lang=zh only when the current language equals "chinese", and lang=en otherwise. For
     * example, /list?page=1 becomes /list?page=1&lang=en. The parameter is appended, so an
     * existing lang is not replaced.
     */
    private fun getQueryParameterInterceptor() = Interceptor {
        val originalRequest = it.request()
        val originalHttpUrl = originalRequest.url
        val newHttpUrl: HttpUrl =
            if (TextUtils.equals(
                    MyLanguageUtil.getCurrentLanguage(getAppContext()),
                    "chinese"
                )
            ) {
                originalHttpUrl.newBuilder()
                    .addQueryParameter("lang", "zh")
                    .build()
            } else {
                originalHttpUrl.newBuilder()
                    .addQueryParameter("lang", "en")
                    .build()
            }
        val newRequest = originalRequest.newBuilder().url(newHttpUrl).build()
        it.proceed(newRequest)
    }
}
