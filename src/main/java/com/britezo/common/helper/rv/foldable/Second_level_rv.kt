/*
 * Debug logging for this package, which stays silent unless debug is true.
 */
package com.britezo.common.helper.rv.foldable

import com.blankj.utilcode.util.LogUtils

private val debug = false
internal fun log(str: String) {
    if (debug) {
        LogUtils.e(str)
    }
}
