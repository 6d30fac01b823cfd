/*
 * Sets the mode of a color definition from a tab index and returns the same bean.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel

import com.britezo.cine.data.ColorDefBean
import com.britezo.cine.data.FXControlMode

class ColorModeSetter(private val index: Int) : (ColorDefBean) -> ColorDefBean {
    override fun invoke(it: ColorDefBean): ColorDefBean {
        // Index 0 picks HSI, and every other index, including a negative one, picks CCT.
        it.mode = if (index == 0) FXControlMode.HSI else FXControlMode.CCT
        return it;
    }
}
