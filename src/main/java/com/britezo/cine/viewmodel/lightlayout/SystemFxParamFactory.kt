package com.britezo.cine.viewmodel.lightlayout

import com.britezo.cine.data.SystemFxParam

/**
 * Supplies a new SystemFxParam with default arguments on every call.
 */
internal object SystemFxParamFactory : () -> SystemFxParam {
    override fun invoke(): SystemFxParam = SystemFxParam()
}
