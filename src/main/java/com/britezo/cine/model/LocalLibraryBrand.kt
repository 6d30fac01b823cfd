package com.britezo.cine.model

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class LocalLibraryBrand(
    var id: Long = 0,
    var brand: String = "",
    var isSelected: Boolean = false,
    var totalCites: Int = 0,
)
