/*
 * Stateless singleton used as a callback that receives a highlight shape and the root
 * ConstraintLayout.
 */
package com.britezo.cine.ui.homepage

import androidx.constraintlayout.widget.ConstraintLayout
import com.britezo.cine.highlight.shape.LighterShape

object LightMappingUseTipAction : (LighterShape, ConstraintLayout) -> Unit {

    override fun invoke(shape: LighterShape, root: ConstraintLayout) {
    }
}
