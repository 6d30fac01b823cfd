/*
 * Wraps a read-only list of effect items for display.
 */
package com.britezo.cine.data

data class ModeFXViewData(
    val list: List<EffectEditingModeFxItemBean>
)
