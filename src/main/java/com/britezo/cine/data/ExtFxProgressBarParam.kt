package com.britezo.cine.data

/**
 * 功能： 应用层使用的补光灯特效控制参数,表现为进度条
 *
 */
data class ExtFxProgressBarParam(
    override var name: Int = 0,
    override var value: Float = 0F,
    override var dataType: ItemDataType,
    var beginValue: Float = 0F,
    var endValue: Float = 0F,
    var actualUnit: String = ""
) : ExtFxParamBean(name, value, dataType)
