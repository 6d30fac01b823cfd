/*
 * A singleton no-op callback for a lighter shape and a root layout; invoking it has no effect.
 */
package com.britezo.cine.ui.homepage

import androidx.constraintlayout.widget.ConstraintLayout
import com.britezo.cine.highlight.shape.LighterShape

object EmptyUseTipCallback : (LighterShape, ConstraintLayout)->Unit {
    override fun invoke(lighterShape: LighterShape, root: ConstraintLayout) = Unit

}
