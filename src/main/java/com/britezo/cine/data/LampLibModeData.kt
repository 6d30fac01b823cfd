/*
 * Describes one list row, either a title or a selectable content entry, chosen by styleType, which
 * defaults to content.
 */
package com.britezo.cine.data

data class LampLibModeData(
    val name: String = "",
    var isSelect: Boolean = false,
    val styleType: Int = TYPE_CONTENT,
    val mode: Int = 0
) {
    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_CONTENT = 1
    }
}
