/*
 * Declares a success callback that carries two universe numbers, one per line.
 */
package com.britezo.cine.ui.dialogfragment.connect

interface ArtNetUniverseCallBack {
    fun onSuccess(firstLineUniverse:Int,secondLineUniverse:Int)
}
