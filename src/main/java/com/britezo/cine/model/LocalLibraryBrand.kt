/*
 * ObjectBox entity holding a brand name, a selection flag and a count.
 */
package com.britezo.cine.model

@io.objectbox.annotation.Entity
data class LocalLibraryBrand(
    @io.objectbox.annotation.Id var id: Long = 0,
    var brand: String = "",
    var isSelected: Boolean = false,
    var totalCites: Int = 0,
)
