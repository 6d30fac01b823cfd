/*
 * Selector returning a DimGradientFxParam's programId, written as an explicit Function1 object.
 */
package com.britezo.cine.viewmodel.lightlayout.scenepreset

import com.britezo.cine.data.DimGradientFxParam

val DimGradientProgramIdSelector =
    object : Function1<DimGradientFxParam, String> {
        override fun invoke(it: DimGradientFxParam): String = it.programId
    }
