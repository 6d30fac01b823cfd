/*
 * Holds a view's width, height and x, y position as integers.
 */
package com.britezo.cine.data.dmxrecord

data class AnchorViewInfo(
    val width: Int,
    val height: Int,
    val x: Int,
    val y: Int
)
