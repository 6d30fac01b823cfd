package com.britezo.cine.viewmodel

import com.britezo.cine.data.NetDMXDataBean

/**
 * Supplies a fresh, empty NetDMXDataBean each time it is invoked.
 */
private object DmxDataNetProvider : (() -> NetDMXDataBean) {
    override fun invoke(): NetDMXDataBean {
        return NetDMXDataBean()
    }
}
