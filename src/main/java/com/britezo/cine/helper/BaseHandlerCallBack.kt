/*
 * Single-method callback that receives an Android Message.
 */
package com.britezo.cine.helper

import android.os.Message

interface BaseHandlerCallBack {

    fun callBack(msg: Message)

}
