/*
 * A PopupWindow whose window manager is swapped, in its constructor, for a WindowManagerProxy
 * around the original. The proxy is given a callback that copies the owning activity's decor view
 * systemUiVisibility into the WindowManager.LayoutParams passed to it. PopupWindowBuilder collects
 * the content view, size and clipping, and create applies them to a new instance together with
 * fixed focus, outside-touch and background settings. findActivity walks the context's wrapper
 * chain to find the activity.
 */
package com.lorreto.popupwindow

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * A focusable PopupWindow made by PopupWindowBuilder. Its window is added through
 * WindowManagerProxy, which gives it the activity's system UI flags, so showing it does not bring
 * hidden system bars back.
 */
class EasyPopupWindow private constructor(context: Context) : PopupWindow(context) {

    init {
        // activity is null when the context has no Activity in its wrapper chain; the proxy is
        // then still installed, but its callback changes nothing.
        val activity = findActivity(context)
        try {
            // A private field of PopupWindow read by reflection; if the lookup or access fails,
            // the catch below leaves the original window manager in place.
            val field = PopupWindow::class.java.getDeclaredField("mWindowManager")
            field.isAccessible = true
            val windowManager = field.get(this) as WindowManager
            field.set(this, WindowManagerProxy(windowManager) { params ->
                if (activity != null && params is WindowManager.LayoutParams) {
                    @Suppress("DEPRECATION")
                    params.systemUiVisibility = activity.window.decorView.systemUiVisibility
                }
            })
        } catch (e: ReflectiveOperationException) {
            // Without the proxy the popup still works; the system bars may show while it is open.
        }
    }

    /**
     * Settings are applied only in create, so setter calls made after create do not reach a window
     * built earlier.
     */
    class PopupWindowBuilder(private val context: Context) {
        private var view: View? = null
        /**
         * Width and height default to WRAP_CONTENT, so the popup takes the measured size of its
         * content.
         */
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT
        private var clippingEnable = true

        fun setView(view: View): PopupWindowBuilder = apply { this.view = view }

        fun size(width: Int, height: Int): PopupWindowBuilder = apply {
            this.width = width
            this.height = height
        }

        fun setClippingEnable(enable: Boolean): PopupWindowBuilder = apply { clippingEnable = enable }

        /**
         * contentView is null here if setView was never called. Every window built here is
         * focusable and outside-touchable, with a transparent background.
         */
        fun create(): EasyPopupWindow = EasyPopupWindow(context).also {
            it.contentView = view
            it.width = width
            it.height = height
            it.isClippingEnabled = clippingEnable
            it.isFocusable = true
            it.isOutsideTouchable = true
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private companion object {
        /**
         * Unwraps through baseContext until an Activity appears, e.g. a ContextThemeWrapper around
         * an activity yields that activity. An application context ends at a base that is not a
         * ContextWrapper and gives null.
         */
        fun findActivity(context: Context): Activity? {
            var c: Context? = context
            while (c is ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
            return null
        }
    }
}
