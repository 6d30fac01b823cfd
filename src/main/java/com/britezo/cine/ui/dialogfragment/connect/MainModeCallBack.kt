/*
 * Callback that receives an integer main mode value from a parsed packet.
 */
package com.britezo.cine.ui.dialogfragment.connect

interface MainModeCallBack {
    fun onSuccess(mode: Int)
}
