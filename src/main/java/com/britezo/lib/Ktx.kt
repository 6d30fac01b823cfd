package com.britezo.lib

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.Uri
import com.britezo.lib.lifecycle.KtxActivityManger
import com.britezo.lib.network.NetworkStateManager

private var application: Application? = null

private val currentApplication by lazy {
    Class.forName("android.app.ActivityThread").getMethod("currentApplication")
}

/**
 * The application context: the running process's application (set up on first sight, also by
 * the Ktx provider at process start).
 */
val appContext: Application
    get() {
        val app = currentApplication.invoke(null) as Application? ?: application!!
        if (app !== application) Ktx.install(app)
        return app
    }

/**
 * Starts the library at process start (declared as a provider in the manifest): keeps the
 * application, tracks the activities and the network state.
 */
class Ktx : ContentProvider() {

    override fun onCreate(): Boolean {
        install(context!!.applicationContext as Application)
        return true
    }

    companion object {
        fun install(app: Application) {
            if (application === app) return
            application = app
            app.registerActivityLifecycleCallbacks(KtxActivityManger.lifecycleCallbacks)
            (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .registerDefaultNetworkCallback(NetworkStateManager.instance.networkCallback)
        }
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
