/*
 * Single-method callback receiving the integer txPower value on success.
 */
package com.britezo.cine.ui.dialogfragment.connect

interface CRMXTXPowerCallBack {
    fun onSuccess(txPower: Int)
}
