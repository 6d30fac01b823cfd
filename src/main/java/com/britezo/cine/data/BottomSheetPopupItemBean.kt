/*
 * Bottom sheet popup row; height defaults to the size50 dimension in app resources.
 */
package com.britezo.cine.data

import com.lorreto.cine.R
import com.britezo.lib.getAppContext

data class BottomSheetPopupItemBean(
    val text: String,
    var height: Int = getAppContext().resources.getDimension(R.dimen.size50).toInt(),
    var showBottomLine: Boolean = true
)
