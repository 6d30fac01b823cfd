/*
 * Selector returning a SystemFxParam's programId, written as an explicit Function1 object.
 */
package com.britezo.cine.viewmodel.lightlayout.scenepreset

import com.britezo.cine.data.SystemFxParam

val SystemFxProgramIdSelector =
    object : Function1<SystemFxParam, String> {
        override fun invoke(it: SystemFxParam): String = it.programId
    }
