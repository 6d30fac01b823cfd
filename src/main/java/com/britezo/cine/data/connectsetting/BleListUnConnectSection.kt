/*
 * Mutable section header with a title, connection help text and a refresh flag that starts false.
 */
package com.britezo.cine.data.connectsetting

data class BleListUnConnectSection(
    var title: String,
    var isRefresh: Boolean = false,
    var connectionHelp: String
)
