/*
 * Debounced click handler that starts the DMX channel usage activity from the fragment's context.
 */
package com.britezo.cine.ui.homepage

import com.britezo.cine.ui.dmxchannel.DMXChannelUsageActivity
import kotlin.jvm.internal.Ref

class LightControlDmxUsageClickListener(
	private val lastClick: Ref.LongRef,
	private val fragment: com.britezo.cine.ui.homepage.LightControlFragment
) : android.view.View.OnClickListener {

	override fun onClick(v: android.view.View?) {
		// Clicks at 0, 300 and 600 ms: the second is dropped without moving the timestamp, so the
		// third passes.
		if (System.currentTimeMillis() - lastClick.element < 500) return
		lastClick.element = System.currentTimeMillis()
		fragment.startActivity(
			DMXChannelUsageActivity.createIntent(
				fragment.requireContext()
			)
		)
	}
}
