/*
 * Parameter item for a bar running from beginValue to endValue with a unit text, and the caller
 * must always give the type.
 */
package com.britezo.cine.data

import androidx.annotation.StringRes
import com.britezo.cine.ui.homepage.effectediting.adapter.SystemFxParamAdapter

data class SystemFxProgressBarParam(
    @StringRes override var name: Int = 0,
    override var value: Float = 0f,
    override var dataType: SystemFxParamAdapter.ItemDataType,
    var beginValue: Float = 0f,
    var endValue: Float = 0f,
    var actualUnit: String = "",
) : SystemFxParamBean(name, value, dataType) {
    /**
     * Reorders positional arguments: (t, 5f, 0f, 10f, type, "%") gives value 5, begin 0 and end
     * 10.
     */
    constructor(@StringRes title: Int, param: Float, min: Float, max: Float, itemDataType: SystemFxParamAdapter.ItemDataType, unit: String) : this(title, param, itemDataType, min, max, unit)
}
