/*
 * Rebuilds the left-panel list from the scene: sorted groups, then fixtures sorted by order and
 * number, each filtered by queryParams and headed by a title row when non-empty. It also settles
 * the selection and writes the chosen object into the caller's ref, which is the input
 * applySelectedData takes.
 */
package com.britezo.cine.ui.homepage

import com.britezo.cine.base.appVM
import com.britezo.cine.data.lightlist.DataType
import com.britezo.cine.data.lightlist.LightListBean
import com.britezo.cine.model.json.Fixture
import kotlin.jvm.internal.Ref

internal fun LightControlFragment.loadLeftPanelData(
    groupTitle: String,
    deviceTitle: String,
    selectedObjectByFxPage: Ref.ObjectRef<Any?>
) {
    leftPanelData.clear()

    val selectedObjectByUser = mVM.selectedObjectByUser
    // Read once and cleared, so a user pick applies to this rebuild only.
    mVM.selectedObjectByUser = null

    var selectedObjectCount = 0
    // 创建组数据列表和单灯数据列表
    val cloneGroupList = mutableListOf<LightListBean>()
    val cloneGroupFixtures = mutableListOf<LightListBean>()

    val fixtureGroups = appVM.sceneJsonBean.groups.toMutableList()
    fixtureGroups.sortBy { it.order }

    val fixtures = appVM.sceneJsonBean.fixtures.toMutableList()
    fixtures.sortWith(compareBy({ it.order }, { it.no }))

    // 处理分组数据
    fixtureGroups.forEach {
        // A user pick rewrites every flag, true only for the equal object; the ref keeps the last
        // selected item, so a selected fixture overrides a selected group.
        selectedObjectByUser?.let { selected -> it.selected = selected == it }
        if (it.selected) {
            selectedObjectCount++
            selectedObjectByFxPage.element = it
        }
        // Selection is counted before filtering, so a hidden selected item still blocks the
        // default below; matching ignores case, so "par" matches "PAR 64".
        if (queryParams == null || it.name.contains(queryParams!!, true)) {
            cloneGroupList.add(LightListBean(DataType.FixtureGroup, it))
        }
    }

    // 处理单灯数据
    fixtures.forEach {
        selectedObjectByUser?.let { selected -> it.selected = selected == it }
        if (it.selected) {
            selectedObjectCount++
            selectedObjectByFxPage.element = it
        }
        if (queryParams == null || it.name.contains(queryParams!!, true)) {
            cloneGroupFixtures.add(LightListBean(DataType.Fixture, it))
        }
    }

    // 填充左侧面板数据
    if (cloneGroupList.isNotEmpty()) {
        leftPanelData.add(
            LightListBean(
                DataType.FixtureGroupSection,
                groupTitle
            )
        )
        leftPanelData.addAll(cloneGroupList)
    }
    if (cloneGroupFixtures.isNotEmpty()) {
        leftPanelData.add(
            LightListBean(
                DataType.FixtureGroupSection,
                deviceTitle
            )
        )
        // If nothing was selected, the first visible fixture becomes the default; groups never do.
        if (selectedObjectCount <= 0) {
            (cloneGroupFixtures.first().data as Fixture).selected = true
            selectedObjectByFxPage.element = cloneGroupFixtures.first().data
        }
        leftPanelData.addAll(cloneGroupFixtures)
    }
}
