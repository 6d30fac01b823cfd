package com.britezo.cine.ui.dialogfragment.connect

/**
 * Each universe is a 16-bit big-endian value, range 0–65535.
 */
interface SACNUniverseCallBack {
    fun onSuccess(firstLineUniverse: Int, secondLineUniverse: Int)
}
