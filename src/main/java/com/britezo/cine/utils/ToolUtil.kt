package com.britezo.cine.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.britezo.lib.appContext

/**
 * Short messages and input checks used across the screens.
 */
object ToolUtil {

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Shows a short toast; callable from any thread. */
    fun show(message: CharSequence?) {
        if (message.isNullOrBlank()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show() }
        }
    }

    fun toast(message: CharSequence?) = show(message)

    fun toast(@StringRes resId: Int) = show(getString(resId))

    fun getString(@StringRes resId: Int): String = appContext.getString(resId)

    /** A phone number without its area code: 6 to 15 digits. */
    fun isMobileNO(phone: String?): Boolean = phone != null && phone.matches(Regex("\\d{6,15}"))

    /** 6 to 20 characters, letters and digits only, with at least one of each. */
    fun isPassword(password: String?): Boolean =
        password != null && password.matches(Regex("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,20}"))
}
