/*
 * Hands the finished row list to the activity's adapter through submitList.
 */
package com.britezo.cine.ui.homepage

import com.britezo.cine.data.lightlist.LightListBean

internal suspend fun LightListActivity.submitRefreshData(
    newData: List<LightListBean>,
) {
    adapter.submitList(newData)
}
