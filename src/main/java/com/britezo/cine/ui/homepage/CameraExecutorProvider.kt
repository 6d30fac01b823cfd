/*
 * Creates a new single-thread executor on each call, so callers never share one.
 */
package com.britezo.cine.ui.homepage

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object CameraExecutorProvider : () -> ExecutorService {
    override fun invoke(): ExecutorService = Executors.newSingleThreadExecutor()
}
