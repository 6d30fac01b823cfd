/*
 * A main-looper Handler that forwards each message to a BaseHandlerCallBack held only through a
 * weak reference.
 */
package com.britezo.cine.helper

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * Desc: Handler 内存泄漏
 */
class NoLeakHandler(t: BaseHandlerCallBack) : Handler(Looper.getMainLooper()) {
    private val wr = WeakReference(t)

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Null once the callback is collected; the message is then dropped.
        val back = wr.get()
        back?.callBack(msg)
    }
}
