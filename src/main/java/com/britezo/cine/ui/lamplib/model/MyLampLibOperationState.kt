package com.britezo.cine.ui.lamplib.model

/**
 * @param source 来源
 * @param publishCode 发布的状态码
 */
data class MyLampLibOperationState(
    val source: Int,
    val publishCode: Int
)
