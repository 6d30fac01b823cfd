/*
 * Debounced click handler that shows the lamp library popup, passing it the llLampLib view, with
 * the same demo-scene guard as fixture settings: a demo scene gets a tip message instead.
 */
package com.britezo.cine.ui.homepage

import com.britezo.cine.R
import kotlin.jvm.internal.Ref

class LightControlLampLibClickListener(
	private val lastClick: Ref.LongRef,
	private val fragment: com.britezo.cine.ui.homepage.LightControlFragment
) : android.view.View.OnClickListener {

	override fun onClick(v: android.view.View?) {
		if (System.currentTimeMillis() - lastClick.element < 500) return
		lastClick.element = System.currentTimeMillis()
		if (com.britezo.cine.base.appVM.currentScene!!.isDemo) {
			com.britezo.cine.utils.ToolUtil.show(fragment.getString(R.string.frag_fixture_setting_tip3))
			return
		}
		fragment.showLampLibPopup(fragment.vBinding.llLampLib)
	}
}
