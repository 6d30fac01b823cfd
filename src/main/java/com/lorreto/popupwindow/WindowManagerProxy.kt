/*
 * Wraps a WindowManager and forwards each call to it. The one change is in addView, where the
 * layout params pass through the setupFlag callback before the wrapped manager gets them.
 * updateViewLayout and removal calls go straight through.
 */
package com.lorreto.popupwindow

import android.graphics.Region
import android.util.Log
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

class WindowManagerProxy(
    private val windowManager: WindowManager,
    private val setupFlag: (ViewGroup.LayoutParams?) -> Unit
) : WindowManager {
    // Lets the caller adjust the layout params before the view is attached.
    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        // Logged before and after setupFlag, so the callback's changes show up in the log.
        Log.e("EasyPopupWindow", params.toString())
        // The callback returns nothing, so it has to change params in place for its edits to reach
        // addView.
        setupFlag(params)
        Log.e("EasyPopupWindow", params.toString())
        windowManager.addView(view, params)
    }

    override fun updateViewLayout(view: View?, params: ViewGroup.LayoutParams?) {
        // Bypasses setupFlag, so params given here reach the window manager unchanged.
        windowManager.updateViewLayout(view, params)
    }

    override fun removeView(view: View?) {
        windowManager.removeView(view)
    }


    override fun getDefaultDisplay(): Display = windowManager.defaultDisplay

    override fun removeViewImmediate(view: View?) {
        windowManager.removeViewImmediate(view)
    }

    override fun requestAppKeyboardShortcuts(receiver: WindowManager.KeyboardShortcutsReceiver?, deviceId: Int) {
        windowManager.requestAppKeyboardShortcuts(receiver, deviceId)
    }

    override fun getCurrentImeTouchRegion(): Region = windowManager.currentImeTouchRegion


}
