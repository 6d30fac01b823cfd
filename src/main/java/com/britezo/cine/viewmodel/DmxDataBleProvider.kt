package com.britezo.cine.viewmodel

import com.britezo.cine.data.BleDMXDataBean

/**
 * Supplies a fresh, empty BleDMXDataBean each time it is invoked.
 */
private object DmxDataBleProvider : (() -> BleDMXDataBean) {
    override fun invoke(): BleDMXDataBean {
        return BleDMXDataBean()
    }
}
