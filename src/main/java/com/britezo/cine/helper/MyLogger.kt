/*
 * Sends messages to LogUtils under fixed tags, with one tag per method. Because printDebugLog is
 * false, none of the calls prints anything as the code stands.
 */
package com.britezo.cine.helper

import com.blankj.utilcode.util.LogUtils

object MyLogger {
    private val printDebugLog = false
    fun logA(msg: String?) {
        // This sets the shared LogUtils config even when nothing is logged. logBle does not set
        // it, so it uses whatever offset was set last.
        LogUtils.getConfig().stackOffset = 2
        if (printDebugLog)
            LogUtils.eTag("lightLayout", msg)
    }

    fun log(msg: String?) {
        LogUtils.getConfig().stackOffset = 2
        if (printDebugLog)
            LogUtils.eTag("lorreto", msg)
    }

    fun logSystemFx(msg: String?) {
        LogUtils.getConfig().stackOffset = 2
        if (printDebugLog)
            LogUtils.eTag("systemFx", msg)
    }

    fun logBle(msg: String?) {
        if (printDebugLog)
            LogUtils.eTag("ble", msg)
    }

    fun log(tag: String, msg: String?) {
        LogUtils.getConfig().stackOffset = 2
        if (printDebugLog)
            LogUtils.eTag(tag, msg)
    }


}
