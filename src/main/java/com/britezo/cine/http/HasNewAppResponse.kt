/*
 * Describes an app build: version name, integer version code, download URL and status.
 */
package com.britezo.cine.http

data class HasNewAppResponse(
        val appName: String,
        val version: String,
        val versionCode: Int,
        val downloadUrl: String,
        val updated: String,
        val status: Int,
)
