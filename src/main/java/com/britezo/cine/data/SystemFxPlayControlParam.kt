/*
 * Parameter item whose type defaults to PlayControl and which also carries a PlayState and an
 * FxType, both required because neither has a default.
 */
package com.britezo.cine.data

import androidx.annotation.StringRes
import com.britezo.cine.ui.homepage.effectediting.adapter.SystemFxParamAdapter

data class SystemFxPlayControlParam(
    @StringRes override var name: Int = 0,
    override var value: Float = 0f,
    override var dataType: SystemFxParamAdapter.ItemDataType = SystemFxParamAdapter.ItemDataType.PlayControl,
    var playState: PlayState,
    var fxType: FxType
) : SystemFxParamBean(name, value, dataType)
