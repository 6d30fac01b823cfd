package com.britezo.cine.data

/**
 * Holds two strings, zh and en, each empty unless given.
 */
data class VersionPoint(
    var zh : String = "",
    var en : String = "",
)
