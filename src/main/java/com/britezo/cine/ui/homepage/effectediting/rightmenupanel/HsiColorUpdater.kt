/*
 * Switches a color definition to HSI mode and writes the given saturation and hue into it. The
 * same bean is changed in place and returned.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel

import com.britezo.cine.data.ColorDefBean
import com.britezo.cine.data.FXControlMode

class HsiColorUpdater(
    private val sat: Int,
    private val hue: Int
) : (ColorDefBean) -> ColorDefBean {
    override fun invoke(it: ColorDefBean): ColorDefBean {
        it.mode = FXControlMode.HSI;
        it.sat = sat
        it.hue = hue
        return it
    }
}
