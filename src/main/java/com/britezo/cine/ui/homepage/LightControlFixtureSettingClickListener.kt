/*
 * Debounced click handler that shows the main dialog built with argument 15 in the fragment's
 * child fragment manager, unless the current scene is a demo, which only shows a tip message.
 */
package com.britezo.cine.ui.homepage

import com.britezo.cine.R
import com.britezo.cine.ktx.showInFragment
import kotlin.jvm.internal.Ref

class LightControlFixtureSettingClickListener(
	private val lastClick: Ref.LongRef,
	private val fragment: com.britezo.cine.ui.homepage.LightControlFragment
) : android.view.View.OnClickListener {

	override fun onClick(v: android.view.View?) {
		if (System.currentTimeMillis() - lastClick.element < 500) return
		lastClick.element = System.currentTimeMillis()
		// currentScene must be non-null here; the !! throws otherwise, after the timestamp was
		// already updated.
		if (com.britezo.cine.base.appVM.currentScene!!.isDemo) {
			com.britezo.cine.utils.ToolUtil.show(fragment.getString(R.string.frag_fixture_setting_tip3))
			return
		}
		val newInstance = com.britezo.cine.ui.dialogfragment.MainDialogFragment.Instance.newInstance(15)
		newInstance.showInFragment(fragment.childFragmentManager)
	}
}
