/*
 * Wraps any data as a multi-type list item that carries its view type, its span size and a checked
 * flag.
 */
package com.britezo.cine.data

import com.chad.library.adapter.base.entity.MultiItemEntity

class QuickMultipleEntity(
    override val itemType: Int,
    val spanSize: Int,
    val data:Any,
    var isChecked:Boolean = false) : MultiItemEntity {
    companion object {
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
    }
}
