package com.britezo.cine.ui.lamplib.model

/**
 * 全部标签下的 Menu 数据的数据类
 */
data class MyLampLibAllTabMenuBean(
    val selectedDrawableResId: Int = -1, //参数设定一个默认值-1，这样在创建对象时如果没有提供该参数，它将被默认值替代。
    //@param selectedDrawableResId Menu 选中态时的(图标/颜色)资源id; 未传参时取该类型值 -1
    val unSelectedDrawableResId: Int = -1, //参数设定一个默认值-1，这样在创建对象时如果没有提供该参数，它将被默认值替代。
    //@param unSelectedDrawableResId Menu 未选中时的(图标/颜色)资源id; 未传参时取该类型值 -1
    val content: String, //@param content Menu 显示的文本内容
    var isSelected: Boolean = false, //@param isSelected Menu 当前的选中状态；默认为不选中状态

)
