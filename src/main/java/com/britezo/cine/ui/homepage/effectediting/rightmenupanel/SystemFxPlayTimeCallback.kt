/*
 * The callback that runs after a play time update. When fxType is set, it starts the current
 * system effect program of that type. With null it does nothing, and the incoming parameter is not
 * read.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel

import com.britezo.cine.data.FxType
import com.britezo.cine.data.SystemFxPlayControlParam

class SystemFxPlayTimeCallback(
    private val fxType: FxType?,
    private val fragment: SystemFXFragment
) : (SystemFxPlayControlParam) -> Unit {
    override fun invoke(it: SystemFxPlayControlParam) {
        fxType?.let { fragment.lightLayoutVM.multiSystemFxLogic.startCurrentSystemFxProgram(it) }
    }
}
