/*
 * Callback that receives an integer status for the Ethernet connection.
 */
package com.britezo.cine.ui.dialogfragment.connect

interface EthernetCallBack {
    fun onSuccess(status: Int)
}
