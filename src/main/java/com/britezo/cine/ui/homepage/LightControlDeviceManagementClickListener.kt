/*
 * Debounced click handler that switches the view model to fragment 6; listeners built with the
 * same lastClick ref share one 500 ms window.
 */
package com.britezo.cine.ui.homepage

import kotlin.jvm.internal.Ref

class LightControlDeviceManagementClickListener(
	private val lastClick: Ref.LongRef,
	private val fragment: com.britezo.cine.ui.homepage.LightControlFragment
) : android.view.View.OnClickListener {

	override fun onClick(v: android.view.View?) {
		if (System.currentTimeMillis() - lastClick.element < 500) return
		lastClick.element = System.currentTimeMillis()
		fragment.mVM.switchFragment(6)
	}
}
