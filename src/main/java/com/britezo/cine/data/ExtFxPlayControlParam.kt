package com.britezo.cine.data

/**
 *  功能：控制选中的灯特效开始 暂停 结束
 */
data class ExtFxPlayControlParam(
    override var name: Int = 0,
    override var value: Float = 0F,
    override var dataType: ItemDataType = ItemDataType.PlayControl,
    var playState: PlayState,
    var fxType: ExtFxType
) : ExtFxParamBean(name, value, dataType)
