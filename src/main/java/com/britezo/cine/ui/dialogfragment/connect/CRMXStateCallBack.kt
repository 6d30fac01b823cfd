/*
 * Single-method callback receiving an integer status on success.
 */
package com.britezo.cine.ui.dialogfragment.connect

interface CRMXStateCallBack {
    fun onSuccess(status: Int)
}
