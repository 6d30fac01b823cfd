package com.britezo.cine.helper

import android.content.Context
import java.io.File
import java.util.UUID

/**
 * An id made once per installation and kept in a file of the app's private storage.
 */
object Installation {

    private const val FILE_NAME = "INSTALLATION"

    private var sID: String? = null

    @Synchronized
    fun id(context: Context): String {
        sID?.let { return it }
        val file = File(context.filesDir, FILE_NAME)
        if (!file.exists()) file.writeText(UUID.randomUUID().toString())
        return file.readText().trim().also { sID = it }
    }
}
