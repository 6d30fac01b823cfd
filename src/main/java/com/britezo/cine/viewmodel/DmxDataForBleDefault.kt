/*
 * Builds a new BleDMXDataBean(false) on every call, so each caller gets its own default instance.
 */
package com.britezo.cine.viewmodel

import com.britezo.cine.data.BleDMXDataBean

internal object DmxDataForBleDefault : () -> BleDMXDataBean {
    override fun invoke(): BleDMXDataBean = BleDMXDataBean(false)
}
