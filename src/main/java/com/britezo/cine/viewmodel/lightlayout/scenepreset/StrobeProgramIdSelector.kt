/*
 * Function1 object that returns a StrobeParam's programId string.
 */
package com.britezo.cine.viewmodel.lightlayout.scenepreset

import com.britezo.cine.data.StrobeParam

val StrobeProgramIdSelector =
    object : Function1<StrobeParam, String> {
        override fun invoke(it: StrobeParam): String = it.programId
    }
