/*
 * Wraps LogUtils error-level logging under a fixed tag for each subsystem, with an overload that
 * takes any tag. Every call is gated by printDebugLog; because that flag is false, nothing is
 * emitted.
 */
package com.britezo.cine.helper

import com.blankj.utilcode.util.LogUtils

object AppLogger {
    /**
     * Flipping this to true turns on output for every method here at once.
     */
    private val printDebugLog = false

    fun logA(msg: String) {
        // Adjusts the stack offset in the shared global LogUtils config that is used to report the
        // call site. It runs even while logging is off; logBle skips it.
        LogUtils.getConfig().setStackOffset(2)
        if (printDebugLog) LogUtils.eTag("lightLayout", msg)
    }

    fun log(msg: String) {
        LogUtils.getConfig().setStackOffset(2)
        if (printDebugLog) LogUtils.eTag("vendor", msg)
    }

    fun logSystemFx(msg: String) {
        LogUtils.getConfig().setStackOffset(2)
        if (printDebugLog) LogUtils.eTag("systemFx", msg)
    }

    fun logMultiFx(msg: String) {
        LogUtils.getConfig().setStackOffset(2)
        if (printDebugLog) LogUtils.eTag("multiFx", msg)
    }

    fun logMultiStrobe(msg: String) {
        LogUtils.getConfig().setStackOffset(2)
        if (printDebugLog) LogUtils.eTag("multiStrobe", msg)
    }

    fun logMultiExtFx(msg: String) {
        LogUtils.getConfig().setStackOffset(2)
        if (printDebugLog) LogUtils.eTag("multiExtFx", msg)
    }

    fun logBle(msg: String) {
        if (printDebugLog) LogUtils.eTag("ble", msg)
    }

    fun log(tag: String, msg: String) {
        LogUtils.getConfig().setStackOffset(2)
        if (printDebugLog) LogUtils.eTag(tag, msg)
    }
}
