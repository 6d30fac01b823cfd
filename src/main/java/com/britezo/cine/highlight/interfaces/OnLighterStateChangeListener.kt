/*
 * Callback that reports the index of each step as it is shown, and the dismissal.
 */
package com.britezo.cine.highlight.interfaces

interface OnLighterStateChangeListener {
    /**
     * 每次展示第几个
     */
    fun onShow(index: Int)

    fun onDismiss()
}
