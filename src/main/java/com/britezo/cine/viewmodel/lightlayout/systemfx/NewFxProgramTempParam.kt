/*
 * A factory that returns a new SystemFxProgramTempParam on every invoke.
 */
package com.britezo.cine.viewmodel.lightlayout.systemfx

import com.britezo.cine.data.SystemFxProgramTempParam

internal object NewFxProgramTempParam : () -> SystemFxProgramTempParam {
    override fun invoke() = SystemFxProgramTempParam()
}
