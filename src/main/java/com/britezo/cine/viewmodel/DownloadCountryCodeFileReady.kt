/*
 * File callback with an empty body; the file it receives is never used.
 */
package com.britezo.cine.viewmodel

import java.io.File

internal object DownloadCountryCodeFileReady : (File) -> Unit {
    override fun invoke(file: File) {
    }
}
