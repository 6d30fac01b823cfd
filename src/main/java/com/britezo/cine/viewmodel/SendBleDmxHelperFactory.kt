/*
 * Supplies a new SendBleDmxHelper on each invocation, wherever a no-argument factory function is
 * expected.
 */
package com.britezo.cine.viewmodel

import com.britezo.cine.core.bluetooth.SendBleDmxHelper

class SendBleDmxHelperFactory : () -> SendBleDmxHelper {
    override fun invoke(): SendBleDmxHelper {
        return SendBleDmxHelper()
    }
}
