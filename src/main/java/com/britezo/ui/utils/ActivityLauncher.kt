/*
 * Starts an Activity from a caller that is a Context or a Fragment. It builds the Intent from that
 * caller, lets the block adjust it, then calls startActivity or startActivityForResult on the
 * caller. A caller that is neither a Context nor a Fragment is ignored.
 */
package com.britezo.ui.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.britezo.lib.lifecycle.KtxActivityManger

class ActivityLauncher private constructor() {

    companion object {
        fun start(from: Any, target: Class<out Activity>, requestCode: Int = -1, block: (((Intent) -> Unit))? = null) {
            if (from is Context || from is Fragment) {
                // The default -1 means a plain start; any other value, including 0, asks for a
                // result.
                val isForResult = requestCode != -1
                val intent = if (from is Context) {
                    Intent(from, target)
                } else {
                    Intent((from as Fragment).context, target)
                }
                // The block runs before any launch, so extras or flags it sets go with the Intent.
                block?.invoke(intent)
                if (from is Activity) {
                    if (isForResult) {
                        from.startActivityForResult(intent, requestCode)
                    } else {
                        from.startActivity(intent)
                    }
                } else if (from is Fragment) {
                    if (isForResult) {
                        from.startActivityForResult(intent, requestCode)
                    } else {
                        from.startActivity(intent)
                    }
                } else if (!isForResult) {
                    val currentActivity = KtxActivityManger.currentActivity
                    if (currentActivity != null) {
                        //当前顶部Activity启动
                        currentActivity.startActivity(intent)
                    } else {
                        // Starting from a non-Activity Context needs FLAG_ACTIVITY_NEW_TASK; the
                        // assignment replaces any flags the block set.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        (from as Context).startActivity(intent)
                    }
                }
            }
        }
    }
}
