/*
 * Holds a typed title whose checked flag can change after construction.
 */
package com.britezo.cine.data

data class LabelBean(
    val type: Int,
    val title: String,
    var isChecked: Boolean = false
)
