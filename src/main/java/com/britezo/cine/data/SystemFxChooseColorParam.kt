/*
 * Describes a ChooseColor list item that adds an integer tagFlag and a ColorDefBean. equals and
 * hashCode use all five fields, so items compare by content rather than by identity.
 */
package com.britezo.cine.data

import com.britezo.cine.ui.homepage.effectediting.adapter.SystemFxParamAdapter

/**
 *@描述: 系统效果 选择颜色 参数
 */
data class SystemFxChooseColorParam(
    override var name: Int = 0,
    override var value: Float = 0f,
    override var dataType: SystemFxParamAdapter.ItemDataType = SystemFxParamAdapter.ItemDataType.ChooseColor,
    var tagFlag: Int = 0,
    var color: ColorDefBean
) : SystemFxParamBean(name, value, dataType){
    /**
     * color has no default, so both constructors need a ColorDefBean, and this one leaves tagFlag
     * at 0.
     */
    constructor(title: Int, colorDef: ColorDefBean) : this(name = title, color = colorDef)

    /**
     * 这个对象比较的目的是：要判断两个对象的值是否相等，而不是判断是否是同一个对象
     * */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemFxChooseColorParam) return false

        if (name != other.name) return false
        // Uses the same Float rule as hashCode: NaN equals NaN, and 0f differs from -0f.
        if (value.compareTo(other.value) != 0) return false
        if (dataType != other.dataType) return false
        if (tagFlag != other.tagFlag) return false
        // Equality of color rests on ColorDefBean's own equals and hashCode.
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + dataType.hashCode()
        result = 31 * result + tagFlag.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }
}
