package com.britezo.cine.data

/**
 * CIE xy coordinates shown and edited by the xy colour mode.
 */
data class ModeXYViewData(var x: Float, var y: Float)
