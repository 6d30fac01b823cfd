package com.britezo.cine.viewmodel.lightlayout

import com.britezo.cine.data.SystemFxProgramTempParam

/**
 * Creates a fresh SystemFxProgramTempParam on each call, so callers never share one instance.
 */
internal object SystemFxProgramTempParamFactory : () -> SystemFxProgramTempParam {
    override fun invoke(): SystemFxProgramTempParam = SystemFxProgramTempParam()
}
