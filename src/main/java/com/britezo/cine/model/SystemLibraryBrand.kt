package com.britezo.cine.model

/**
 * 灯具的系统品牌库。
 */
@io.objectbox.annotation.Entity
data class SystemLibraryBrand(
    @io.objectbox.annotation.Id var id: Long = 0,
    var brand: String? = null,
    var isSelected: Boolean = false,
    var active: Boolean = false,
    var orderNum: Long = 0,
    var companyId: Long = 0
)
