/*
 * Describes a color-choice list item whose dataType defaults to ChooseCapCarColor and whose color
 * defaults to RedBlue. equals and hashCode cover name, value, dataType and color, so separate
 * items with the same content are equal.
 */
package com.britezo.cine.data

import com.britezo.cine.ui.homepage.effectediting.adapter.SystemFxParamAdapter

/**
 *@描述: 系统效果 顶部警车灯选择颜色 参数
 */
data class SystemFxChooseCapCarColorParam(
    override var name: Int = 0,
    override var value: Float = 0f,
    override var dataType: SystemFxParamAdapter.ItemDataType = SystemFxParamAdapter.ItemDataType.ChooseCapCarColor,
    var color: CopCarColorMode = CopCarColorMode.RedBlue
) : SystemFxParamBean(name, value, dataType){
    /**
     * This constructor sets only name and color, so value and dataType keep their defaults.
     */
    constructor(title: Int, currentSystemFxMode: CopCarColorMode) : this(name = title, color = currentSystemFxMode)

    /**
     * 这个对象比较的目的是：要判断两个对象的值是否相等，而不是判断是否是同一个对象
     * */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemFxChooseCapCarColorParam) return false

        if (name != other.name) return false
        // compareTo treats NaN as equal to itself and 0f as different from -0f, which matches
        // Float.hashCode below.
        if (value.compareTo(other.value) != 0) return false
        if (dataType != other.dataType) return false
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + dataType.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }
}
