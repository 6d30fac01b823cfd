/*
 * Starts DMXUsageActivity from the fragment when a tap comes at least 500 ms after the stored one,
 * passing a Page1Params object as the "data" extra.
 */
package com.britezo.cine.ui.homepage

import android.content.Intent
import android.view.View
import com.britezo.cine.data.Page1Params
import com.britezo.cine.ui.DMXUsageActivity
import kotlin.jvm.internal.Ref

class LightListDmxUsageSafeClick(
    private val lastClick: Ref.LongRef,
    private val fragment: LightListFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element >= 500) {
            lastClick.element = System.currentTimeMillis()
            // requireContext throws if the fragment is not attached. The Page1Params arguments are
            // passed exactly as written.
            fragment.startActivity(
                Intent(fragment.requireContext(), DMXUsageActivity::class.java)
                    .apply { putExtra("data", Page1Params(true, 1, 1, 1, "", 1, 1)) })
        }
    }
}
