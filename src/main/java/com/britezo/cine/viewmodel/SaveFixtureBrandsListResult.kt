/*
 * Handles the brand list response. When the code is the string "200", it replaces the stored
 * brands with the returned list and sets appVM.isFixtureBrandsTheLatest. Any other code only logs
 * a message, and so does an exception thrown while storing.
 */
package com.britezo.cine.viewmodel

import com.britezo.cine.base.appVM
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.model.FixtureBrandRecord
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.common.data.ApiResponse

internal object SaveFixtureBrandsListResult : (ApiResponse<List<FixtureBrandRecord>>) -> Unit {
    override fun invoke(result: ApiResponse<List<FixtureBrandRecord>>) {
        if (result.code == "200") {
            try {
                // Clearing the box first means it then holds only the new list, with no leftover
                // brands.
                ObjectBox.fixtureBrandBox.removeAll()
                ObjectBox.fixtureBrandBox.put(result.data)
                // The flag is set only after both removeAll and put have returned without
                // throwing.
                appVM.isFixtureBrandsTheLatest = true
            } catch (ex: Exception) {
                AppLogger.log("品牌存数据库失败：${ex.message}")
            }
        } else {
            AppLogger.log("品牌获取失败，请检查接口")
        }
    }
}
