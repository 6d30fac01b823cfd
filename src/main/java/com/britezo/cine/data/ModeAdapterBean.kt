/*
 * Pairs an optional item type with an untyped payload that defaults to Unit when none is given.
 */
package com.britezo.cine.data

data class ModeAdapterBean(
    val itemType: ModeAdapterItemType? = null,
    val data: Any = Unit
)
