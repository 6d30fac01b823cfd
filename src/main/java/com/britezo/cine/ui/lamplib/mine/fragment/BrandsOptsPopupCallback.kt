/*
 * Receives the result of adding a brand from the brand popup. On success, the first returned
 * record fills in the pending brand and sets the fixture's company id; on failure, the cached
 * brand list is marked as not current. Either way the brand is saved, the list is reloaded and the
 * message shown.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.britezo.cine.base.appVM
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.model.FixtureBrandRecord
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.viewmodel.MainViewModel

/**
 * @title: 品牌弹窗中添加品牌的结果回调：成功时更新品牌信息，随后保存品牌并刷新列表。
 *
 */
class BrandsOptsPopupCallback(
    private val brand: FixtureBrandRecord,
    private val adapter: BaseQuickAdapter<FixtureBrandRecord, *>,
    private val fragment: AddNewLampLibFragment
) : (Boolean, String, List<FixtureBrandRecord>?) -> Unit {
    override fun invoke(
        success: Boolean,
        msg: String,
        dataList: List<FixtureBrandRecord>?
    ) {
        if (success) {
            // A null or empty list leaves the brand and fixture unchanged even when success is
            // true.
            dataList?.firstOrNull()?.let {
                brand.apply {
                    companyName = it.companyName
                    companyId = it.companyId
                    source = it.source
                }
                fragment.localLampLibVM.curLibraryFixture.companyId = it.companyId
                AppLogger.log("添加品牌成功")
            }
        } else {
            appVM.isFixtureBrandsTheLatest = false
        }
        // Runs on failure too, so the locally entered brand is stored whether or not the server
        // accepted it.
        ObjectBox.fixtureBrandBox.put(brand)
        adapter.setList((fragment.MVM as MainViewModel).getBrandsFromDb().first)

        ToolUtil.show(msg)
    }
}
