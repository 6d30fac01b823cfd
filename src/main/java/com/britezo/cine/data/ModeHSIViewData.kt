/*
 * Holds an HSI FloatArray, and the generated equals compares the array by reference.
 */
package com.britezo.cine.data

data class ModeHSIViewData(
    var hsi: FloatArray
)
