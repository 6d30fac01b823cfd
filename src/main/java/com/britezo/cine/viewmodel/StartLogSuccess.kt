/*
 * Success handler with an empty body; the String response it receives goes unused.
 */
package com.britezo.cine.viewmodel

import com.britezo.common.data.ApiResponse

internal object StartLogSuccess : (ApiResponse<String>) -> Unit {
    override fun invoke(it: ApiResponse<String>) {
    }
}
