/*
 * One light-list entry: its kind, an untyped payload and a checked flag.
 */
package com.britezo.cine.data.lightlist

data class LightListBean(var dataType: DataType,
                         var data: Any = Unit,
                         var isChecked: Boolean = false)
