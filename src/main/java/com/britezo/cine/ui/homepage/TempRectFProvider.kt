/*
 * Creates a fresh RectF on each call, with all edges starting at zero.
 */
package com.britezo.cine.ui.homepage

import android.graphics.RectF

internal object TempRectFProvider : () -> RectF {
    override fun invoke(): RectF = RectF()
}
