package com.britezo.cine.data

/**
 * 功能： 应用层使用的补光灯特效参数
 *
 */
open class ExtFxParamBean(
    open var name: Int = 0,
    open var value: Float = 0F,
    open var dataType: ItemDataType,
)
