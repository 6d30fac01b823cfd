/*
 * Opens the main dialog as a child of the fragment after a 500 ms debounce. It picks the dialog's
 * variant by whether the current scene has a connection configured.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import com.britezo.cine.base.getAppVM
import com.britezo.cine.ktx.showInFragment
import com.britezo.cine.ui.dialogfragment.MainDialogFragment
import kotlin.jvm.internal.Ref

internal class SceneDialogListener(
    private val lastClick: Ref.LongRef,
    private val fragment: LightMappingFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element < 500L) return
        lastClick.element = System.currentTimeMillis()
        // currentScene must be non-null here. With a configured connection the dialog is created
        // with argument 21, otherwise with newInstance's default.
        if (getAppVM().currentScene!!.hasConnectionConfigured()) {
            MainDialogFragment.Instance.newInstance(21)
                .showInFragment(fragment.childFragmentManager)
        } else {
            MainDialogFragment.Instance.newInstance().showInFragment(fragment.childFragmentManager)
        }
    }
}
