package com.britezo.cine.event

/**
 * Asks the screen that owns the tabs to show tab [tabIndex] and, inside it, page [pageIndex].
 */
data class ChangeTabEvent(val tabIndex: Int, val pageIndex: Int)
