/*
 * Progress callback with an empty body; each Int it receives is discarded.
 */
package com.britezo.cine.viewmodel

internal object DownloadCountryCodeProgress : (Int) -> Unit {
    override fun invoke(progress: Int) {
    }
}
