package com.britezo.cine.data

/**
 * 功能： 应用层使用的补光灯特效控制参数,表现为单选选项
 *
 */
data class ExtFxChooseGradientModeParam(
    override var name: Int = 0,
    override var value: Float = 0F,
    override var dataType: ItemDataType = ItemDataType.GradientMode,
    var data: List<SelectableItem>,
) : ExtFxParamBean(name, value, dataType)
