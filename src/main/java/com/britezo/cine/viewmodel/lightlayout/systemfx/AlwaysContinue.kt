/*
 * A continuation check whose invoke returns true on every call.
 */
package com.britezo.cine.viewmodel.lightlayout.systemfx

internal object AlwaysContinue : () -> Boolean {
    override fun invoke(): Boolean = true
}
