/*
 * Parameter item with no fields of its own, whose type defaults to Section.
 */
package com.britezo.cine.data

import androidx.annotation.StringRes
import com.britezo.cine.ui.homepage.effectediting.adapter.SystemFxParamAdapter

data class SystemFxSectionParam(
    @StringRes override var name: Int = 0,
    override var value: Float = 0f,
    override var dataType: SystemFxParamAdapter.ItemDataType = SystemFxParamAdapter.ItemDataType.Section
) : SystemFxParamBean(name, value, dataType) {
    /**
     * Sets only name and type, so value stays 0 and any item type, not just Section, may be
     * passed.
     */
    constructor(title: Int, itemDataType: SystemFxParamAdapter.ItemDataType) : this(name = title, dataType = itemDataType)
}
