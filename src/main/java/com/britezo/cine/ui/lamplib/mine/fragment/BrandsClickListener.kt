/*
 * On a debounced click, reads the stored brands from the main ViewModel and shows the brand
 * selection popup with them.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import android.view.View
import com.britezo.cine.viewmodel.MainViewModel
import kotlin.jvm.internal.Ref

/**
 * @title: 点击展示品牌列表弹窗的逻辑。
 *
 */
class BrandsClickListener(private  val lastClick: Ref.LongRef, private val fragment: AddNewLampLibFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()
        // getBrandsFromDb returns a pair whose two parts are copied into mutable lists for the
        // popup; if MVM is not a MainViewModel, the cast throws.
        val brandsFromDb = (fragment.MVM as MainViewModel).getBrandsFromDb()
        fragment.showBrandsOptsPopup(
            brandsFromDb.first.toMutableList(),
            brandsFromDb.second.toMutableList()
        )
    }
}
