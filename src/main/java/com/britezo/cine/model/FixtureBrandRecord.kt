/*
 * ObjectBox-stored brand record that also serves as a multi-type list item, shown as either a
 * section title or a content row.
 */
package com.britezo.cine.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * An id of 0 lets ObjectBox assign a fresh id on first put.
 */
@io.objectbox.annotation.Entity
data class FixtureBrandRecord(
    @io.objectbox.annotation.Id var id: Long = 0L,

    var companyId: Long = -1,

    var orderNum: Int = 0,

    var status: String = "",

    var companyName: String = "",

    var source: Int = 0,

    var createdBy: String = "",

    var created: String = "",

    var letterName: String = "",

    var isSelected: Boolean = false,
)  : MultiItemEntity{
    // Records without a letter are list content, records with a letter are section titles
    override val itemType: Int
        get() = if (letterName.isBlank()) TYPE_CONTENT else TYPE_TITLE

    /**
     * A blank letterName gives itemType 1 (content), and any non-blank letterName gives 0 (title).
     */
    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_CONTENT = 1
    }
}
