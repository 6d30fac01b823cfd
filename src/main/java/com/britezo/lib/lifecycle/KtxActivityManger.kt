/*
 * Fed by the callbacks that Ktx.install registers on the application. An activity is appended when
 * it is created and removed when it is destroyed, so the tail is the most recently created live
 * activity.
 */
package com.britezo.lib.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps the activities that are alive, in start order; the last one is the current activity.
 */
object KtxActivityManger {

    /**
     * Weak references keep a finished activity from being held by this list.
     */
    private val activities = mutableListOf<WeakReference<Activity>>()

    val currentActivity: Activity?
        get() = activities.lastOrNull()?.get()

    internal val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(WeakReference(activity))
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Also sweeps out entries whose activity was already collected.
            activities.removeAll { it.get() == null || it.get() == activity }
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
