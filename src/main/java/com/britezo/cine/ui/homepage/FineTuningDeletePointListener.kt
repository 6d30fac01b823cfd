/*
 * Asks the fragment to show a delete confirmation for one sample point after a 500 ms debounce. It
 * passes the point, its fixture, and the entity and position currently held.
 */
package com.britezo.cine.ui.homepage

import android.view.View
import com.britezo.cine.data.QuickMultipleEntity
import com.britezo.cine.model.CameraMappingSamplePoint
import com.britezo.cine.model.json.Fixture
import kotlin.jvm.internal.Ref

/**
 * bean and beanPos are mutable holders read at click time, so the popup gets the values stored
 * last, not those present at construction.
 */
internal class FineTuningDeletePointListener(
    private val lastClick: Ref.LongRef,
    private val fragment: LightMappingFragment,
    private val bean: Ref.ObjectRef<QuickMultipleEntity?>,
    private val beanPos: Ref.IntRef,
    private val data: CameraMappingSamplePoint,
    private val sceneFixture: Fixture,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClick.element < 500L) return
        lastClick.element = System.currentTimeMillis()
        // bean.element must be set before any click, because a null there throws.
        fragment.showDeleteSamplePointPopup(bean.element!!, beanPos.element, data, sceneFixture)
    }
}
