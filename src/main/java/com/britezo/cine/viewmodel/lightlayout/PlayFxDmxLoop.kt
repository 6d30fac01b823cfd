/*
 * Pushes DMX output through the logic object about every 20 ms, passing the multi-pixel flag each
 * time, until the scope is cancelled.
 */
package com.britezo.cine.viewmodel.lightlayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class PlayFxDmxLoop(
    private val logic: SystemFxLogic,
    private val runMultiPixel: Boolean
) {

    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(20)
            logic.sendDmxData(runMultiPixel)
        }
    }
}
