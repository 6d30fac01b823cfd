/*
 * Debounced click handler that opens the connect-config page through the fragment's child fragment
 * manager; clicks within 500 ms of the last accepted one are dropped.
 */
package com.britezo.cine.ui.homepage

import kotlin.jvm.internal.Ref

class LightControlConnectConfigClickListener(
	private val lastClick: Ref.LongRef,
	private val fragment: com.britezo.cine.ui.homepage.LightControlFragment
) : android.view.View.OnClickListener {

	override fun onClick(v: android.view.View?) {
		if (System.currentTimeMillis() - lastClick.element < 500) return
		lastClick.element = System.currentTimeMillis()
		com.britezo.cine.utils.KnowLedUtil.gotoConnectConfigPage(fragment.childFragmentManager)
	}
}
