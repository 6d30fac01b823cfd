/*
 * Parameter item whose type defaults to Pixel, adding a multiPixel flag to the inherited name,
 * value and type.
 */
package com.britezo.cine.data

import androidx.annotation.StringRes
import com.britezo.cine.ui.homepage.effectediting.adapter.SystemFxParamAdapter

data class SystemFxPixelParam(
    @StringRes override var name: Int = 0,
    override var value: Float = 0f,
    override var dataType: SystemFxParamAdapter.ItemDataType = SystemFxParamAdapter.ItemDataType.Pixel,
    var multiPixel: Boolean = false
) : SystemFxParamBean(name, value, dataType) {
    /**
     * Sets only name and multiPixel, so value stays 0 and the type stays Pixel.
     */
    constructor(title: Int, pixelParam: Boolean) : this(name = title, multiPixel = pixelParam)
}
