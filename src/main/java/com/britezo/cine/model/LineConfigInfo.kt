/*
 * Per-line settings defaulting to enabled, universe 0 and priority 50.
 */
package com.britezo.cine.model

data class LineConfigInfo(
    var open: Boolean = true,
    var universe: Int = 0,
    var priority: Int = 50,
)
