/*
 * Handles a number search from the calculator view. It keeps only the numbers that match a
 * fixture's no in the current scene. If none match, it shows the given text view. Otherwise it
 * hides the text view, marks the matched lights on the surface view and then frames those
 * fixtures.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.britezo.cine.base.appVM
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.ui.homepage.effectediting.view.NumberCalculatorView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EffectEditingFragmentInitLeftBarListener(
    private val fragment: EffectEditingFragment,
) : NumberCalculatorView.NumberSearchListener {
    override fun onSearch(textView: TextView, numbers: MutableSet<Int>) {

        val findId: MutableList<Int> = mutableListOf()

        val fixtures: MutableList<Fixture> = mutableListOf()
        // This changes the caller's set in place and removes numbers with no fixture. For example,
        // {1, 7} with only fixture 1 present leaves {1}. If several fixtures share a no, only the
        // first is used.
        numbers.removeIf {
            val findFixture = appVM.sceneJsonBean.fixtures.find { fixture ->
                fixture.no == it
            }
            if (findFixture == null) {
                true
            } else {
                findId.add(it)
                fixtures.add(findFixture)
                false
            }
        }
        if (findId.isEmpty()) {
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.INVISIBLE

            // The work runs in the fragment's lifecycle scope, so it is cancelled if that
            // lifecycle is destroyed during the 100 ms wait.
            fragment.lifecycleScope.launch {
                fragment.glSurfaceView?.numberedLights(findId.toIntArray())

                delay(100L)

                fragment.fullView(fixtures)
            }
        }
    }
}
