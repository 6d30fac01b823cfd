/*
 * Loads the library config JSON. If the file is missing, it is created and loaded once more; any
 * other exception is only printed.
 */
package com.britezo.cine.viewmodel

import com.britezo.cine.base.appVM
import com.britezo.cine.model.json.ProjectJsonHelper
import java.io.FileNotFoundException

suspend fun ApplicationViewModel.loadLibraryConfigsDataInBackground() {
    try {
        appVM.loadLibraryConfigsJson()
    } catch (e: FileNotFoundException) {
        // Config file missing: create it, then load again
        ProjectJsonHelper.createFixtureConfigJsonFile()
        appVM.loadLibraryConfigsJson()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
