/*
 * Submits the rebuilt list to the adapter, then applies the selection from the ref: it becomes
 * selectedItem, the right panel is built for it, and fixture or group handling runs by type.
 */
package com.britezo.cine.ui.homepage

import com.britezo.cine.base.appVM
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.model.json.FixtureGroup
import kotlin.jvm.internal.Ref

internal fun LightControlFragment.applySelectedData(selectedObjectByFxPage: Ref.ObjectRef<Any?>) {
    leftPanelAdapter.submitList(leftPanelData)
    selectedObjectByFxPage.element?.let { selectedObject ->
        selectedItem = selectedObject
        initRightPanelView(selectedObject)
        when (selectedObject) {
            is Fixture -> {
                handleFixtureSelected(selectedObject)
            }
            is FixtureGroup -> {
                handleFixtureGroupSelected(selectedObject)
                // A group with no fixtures drops its gradient program from the scene and the
                // system fx logic and loses the selection, after its right panel was already
                // built.
                if (selectedObject.fixtureIds.isEmpty()) {
                    appVM.sceneJsonBean.dimGradientFxProgramList.removeIf { it.programId == selectedObject.extFxProgramId }
                    lightLayoutVM.extMultiSystemFxLogic.removeSystemFxProgram(mutableSetOf(selectedObject.extFxProgramId))
                    selectedItem = null
                    gradientMainLayer?.let { if (it.isShowing) it.emptyData() }
                }
            }
        }
    }

    // Tests the ref, not selectedItem, so the emptied-group case above does not reach this reset.
    if (selectedObjectByFxPage.element == null) {
        selectedItem = null
        lightLayoutVM.selectedFixtureList.clear()
        gradientMainLayer?.hide()
    }
}
