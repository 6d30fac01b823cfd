/*
 * Wraps one mutable Int color, the same shape as the combined color data.
 */
package com.britezo.cine.data

data class ModeRGBViewData(
    var color: Int,
)
