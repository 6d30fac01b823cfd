package com.britezo.cine.ui.lamplib.model

import com.britezo.cine.ui.lamplib.adapter.TitleAdapter

/**
 * 灯库页面 顶部标题adapter的 用户选择的 数据实体类
 */
data class TitleAdapterBeans(
    val itemType: TitleAdapter.ItemType,// 用来解析类型
    val data: Any = Unit,
    var isChecked: Boolean = false,
)
