/*
 * Lambda that writes 0F under key 1, ignoring its Int argument.
 */
package com.britezo.cine.viewmodel.lightlayout

private val sendOffFillMap = { _: Int, offData: java.util.HashMap<Int, Float> ->
    offData[1] = 0F
}
