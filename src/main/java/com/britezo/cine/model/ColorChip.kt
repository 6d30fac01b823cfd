/*
 * Stores one light color chip as an ObjectBox entity, with its number, name, brand series,
 * reference type, RGB values, sort order and a mutable selection flag.
 */
package com.britezo.cine.model

@io.objectbox.annotation.Entity
data class ColorChip(
    @io.objectbox.annotation.Id var idd: Long = 0L,
    val colorNum: String = "",
    val color: String = "",
    val colorChipId: Long = 0L,
    val colorName: String = "",
    val isNewColorChip: Boolean = true,
    val colorChipVersion: Int = 0,
    val brandSeries: String = "",
    val referenceType: String = "",
    val r: Int = 0,
    val g: Int = 0,
    val b: Int = 0,
    val sortNum: Int = 0,
    var isSelected: Boolean = false
)
