/*
 * Callback that receives an integer Ethernet receive mode value.
 */
package com.britezo.cine.ui.dialogfragment.connect

interface EthernetModeCallBack {
    fun onSuccess(mode: Int)
}
