/*
 * Holds one selectable-list effect parameter: Int name and float value passed to
 * SystemFxSelectListParam's parent, plus an Int-to-Boolean selection map.
 */
package com.britezo.cine.data

import com.britezo.cine.ui.homepage.effectediting.adapter.SystemFxParamAdapter

data class SystemFxSelectListParam(
    override var name: Int = 0,
    override var value: Float = 0f,
    override var dataType: SystemFxParamAdapter.ItemDataType,
    var data: MutableMap<Int, Boolean>

    ):SystemFxParamBean(name = name, value = value, dataType = dataType) {
    /**
     * Accepts the item type before the float and reorders the arguments for the primary
     * constructor.
     */
    constructor(title: Int, itemDataType: SystemFxParamAdapter.ItemDataType, param: Float, items: MutableMap<Int, Boolean>) : this(title, param, itemDataType, items)
}
