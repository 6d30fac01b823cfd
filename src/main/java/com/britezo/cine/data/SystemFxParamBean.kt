/*
 * Open base for one effect parameter row, holding a string-resource name, a float value and an
 * adapter item type.
 */
package com.britezo.cine.data

import androidx.annotation.StringRes
import com.britezo.cine.ui.homepage.effectediting.adapter.SystemFxParamAdapter

open class SystemFxParamBean(
    @StringRes open var name: Int = 0,
    open var value: Float = 0f,
    open var dataType: SystemFxParamAdapter.ItemDataType
)
