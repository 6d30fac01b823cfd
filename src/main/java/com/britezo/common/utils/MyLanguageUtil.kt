package com.britezo.common.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * The app's own language, kept under "set_language" ("chinese" or "english"); until one is
 * chosen the system language decides.
 */
object MyLanguageUtil {

    private const val KEY_LANGUAGE = "set_language"

    /** "chinese" or "english". Reads the store directly, so it works before the app is attached. */
    fun getCurrentLanguage(context: Context): String {
        val saved = context.getSharedPreferences(Prefs.NAME, Context.MODE_PRIVATE)
            .getString(KEY_LANGUAGE, "") ?: ""
        if (saved.isNotBlank()) return saved
        val system = Resources.getSystem().configuration.locales[0]
        return if (system.language == Locale.CHINESE.language) "chinese" else "english"
    }

    /** A context whose resources use the app's language. */
    fun setLocaleForAttachBaseContext(context: Context): Context {
        val locale = if (getCurrentLanguage(context) == "chinese") Locale.SIMPLIFIED_CHINESE else Locale.ENGLISH
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
