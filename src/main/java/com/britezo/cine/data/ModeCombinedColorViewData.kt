/*
 * Wraps one mutable Int color for the combined color view.
 */
package com.britezo.cine.data

data class ModeCombinedColorViewData(
    var color: Int,
)
