/*
 * Pairs a name with a mutable list of effect items.
 */
package com.britezo.cine.data

data class ModeTierViewData(
    val name: String,

    // 通道列表
    val list: MutableList<EffectEditingModeFxItemBean>,
)
