/*
 * A singleton callback that takes a lighter shape and a root layout, does nothing, and returns
 * Unit.
 */
package com.britezo.cine.ui.homepage

import androidx.constraintlayout.widget.ConstraintLayout
import com.britezo.cine.highlight.shape.LighterShape

object EmptyPresetTipCallback : (LighterShape, ConstraintLayout)->Unit {
    override fun invoke(lighterShape: LighterShape, root: ConstraintLayout) = Unit

}
