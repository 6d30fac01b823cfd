/*
 * Exception callback with an empty body, so any failure passed to it is dropped.
 */
package com.britezo.cine.viewmodel

internal object DownloadCountryCodeFailure : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
    }
}
