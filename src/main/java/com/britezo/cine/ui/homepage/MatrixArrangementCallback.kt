/*
 * Parses the popup's input text; for values up to 100, it closes the popup and applies that matrix
 * arrangement to the surface view, if there is one.
 */
package com.britezo.cine.ui.homepage

import com.britezo.cine.view.CommonTip1Popup

class MatrixArrangementCallback(private val popup: CommonTip1Popup, private val fragment: EffectEditingFragment) : (String)->Unit {
    override fun invoke(value: String) {
        // Non-numeric text makes toInt throw; values above 100 keep the popup open.
        val input = value.toInt()
        if (input <= 100) {
            popup.dismiss()
            fragment.glSurfaceView?.matrixArrangement(input)
        }
    }

}
