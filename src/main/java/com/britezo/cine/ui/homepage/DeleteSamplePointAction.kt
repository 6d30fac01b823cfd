/*
 * Callback that unchecks one fixture's row in the left panel, removes that fixture's sample point
 * from the camera overlay, and hides the fine-tuning popup.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import com.britezo.cine.data.QuickMultipleEntity
import com.britezo.cine.model.json.Fixture

class DeleteSamplePointAction(
    private val bean: QuickMultipleEntity,
    private val fragment: LightMappingFragment,
    private val sceneFixture: Fixture,
) : () -> Unit {

    override fun invoke() {
        bean.isChecked = false
        // Redraws every row, not only the changed one.
        fragment.leftPanelAdapter.notifyDataSetChanged()
        fragment.layoutCameraCoverViewBinding?.run {
            cameraSampleView?.removeSamplePoint(sceneFixture.id)
        }
        fragment.vBinding.clFineTuningPopup.visibility = View.GONE
    }
}
