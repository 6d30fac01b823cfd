/*
 * Opens the add-image options popup anchored at the fragment's add-image button.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * @title: 提供“添加图片”入口，在添加图片按钮处弹出图片选项弹窗。
 *
 */
class AddImageClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: AddNewLampLibFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Clicks within 500 ms of the last accepted one are ignored; the timestamp lives in the
        // passed LongRef, so listeners given the same ref are debounced together.
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()
        fragment.showAddImageOptPopup(fragment.vBinding.blAddImage)
    }
}
