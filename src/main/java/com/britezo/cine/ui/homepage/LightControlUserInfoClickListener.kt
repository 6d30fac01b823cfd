/*
 * Debounced click handler that asks the fragment's view model to show the user info popup; clicks
 * within 500 ms of the last accepted one are ignored.
 */
package com.britezo.cine.ui.homepage

import kotlin.jvm.internal.Ref

class LightControlUserInfoClickListener(
	private val lastClick: Ref.LongRef,
	private val fragment: com.britezo.cine.ui.homepage.LightControlFragment
) : android.view.View.OnClickListener {

	override fun onClick(v: android.view.View?) {
		if (System.currentTimeMillis() - lastClick.element < 500) return
		lastClick.element = System.currentTimeMillis()
		fragment.mVM.showUserInfoPopup()
	}
}
