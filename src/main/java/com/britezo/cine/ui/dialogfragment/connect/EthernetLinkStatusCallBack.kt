/*
 * Callback that receives an integer link status for the Ethernet connection.
 */
package com.britezo.cine.ui.dialogfragment.connect

interface EthernetLinkStatusCallBack {
    fun onSuccess(linkStatus: Int)
}
