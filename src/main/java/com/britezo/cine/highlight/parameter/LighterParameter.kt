package com.britezo.cine.highlight.parameter

import androidx.constraintlayout.widget.ConstraintLayout
import com.britezo.cine.highlight.shape.LighterShape

/**
 * LighterView.add runs initTipView with the view as argument; null lighterShapes cuts nothing.
 */
class LighterParameter(
    val lighterShapes: List<LighterShape>? = null,
    val initTipView: (root: ConstraintLayout) -> Unit,
)
