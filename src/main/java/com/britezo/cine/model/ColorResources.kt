/*
 * Persists a saved color resource in ObjectBox and tells a multi-type list adapter which layout to
 * use for it, based on its resourceType string.
 */
package com.britezo.cine.model

import com.chad.library.adapter.base.entity.MultiItemEntity

@io.objectbox.annotation.Entity
data class ColorResources constructor(
    @io.objectbox.annotation.Id var id: Long = 0,
    var accountId: String = "",
    var createdTimestamp: Long = 0,
    var updatedTimestamp: Long = 0,
    var resourceId: Long? = null,
    var value: String = "",
    var name: String = "",
    var resourceType: String = "",
    var isDeleted: Boolean = false,
    var hasModifyName: Boolean = false,
    var type: Int = 0
) : MultiItemEntity {
    companion object {
        val LAYOUT_TYPE_0: Int = 0
        val LAYOUT_TYPE_1: Int = 1
        val LAYOUT_TYPE_2: Int = 2
    }

    /**
     * Only "Add" maps to layout 0 and "亮度" to layout 1. Every other value falls back to layout 2,
     * whether listed or not, and including an empty string.
     */
    override val itemType: Int
        get() = when (resourceType) {
            "Add" -> {
                LAYOUT_TYPE_0
            }

            "亮度" -> {
                LAYOUT_TYPE_1
            }

            "色温" -> {
                LAYOUT_TYPE_2
            }

            "色片" -> {
                LAYOUT_TYPE_2
            }

            "彩光" -> {
                LAYOUT_TYPE_2
            }

            else -> LAYOUT_TYPE_2
        }

}
