/*
 * Builds the light list rows from the current scene's fixture groups and fixtures. Each list is
 * copied, sorted and, when the activity has a query, filtered. Each non-empty list is then
 * appended to newData as one section header row followed by one row per item, with groups first.
 */
package com.britezo.cine.ui.homepage

import com.britezo.cine.base.appVM
import com.britezo.cine.data.lightlist.DataType
import com.britezo.cine.data.lightlist.LightListBean
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.model.json.FixtureGroup

import kotlin.comparisons.compareBy

internal suspend fun LightListActivity.fillRefreshData(
    newData: MutableList<LightListBean>,
    groupTitle: String,
    deviceTitle: String,
) {
    val fixtureGroups: MutableList<FixtureGroup> = appVM.sceneJsonBean.groups.toMutableList()
    // sortBy is stable, so groups with equal order keep their scene order.
    fixtureGroups.sortBy { it.order }
    if (!queryParams.isNullOrBlank()) {
        val searchList = ArrayList<FixtureGroup>()
        for (fixtureGroup in fixtureGroups) {
            // Case-sensitive substring match on the name; a null or blank query skips filtering
            // and keeps every item.
            if (fixtureGroup.name.contains(queryParams!!)) {
                searchList.add(fixtureGroup)
            }
        }
        fixtureGroups.clear()
        fixtureGroups.addAll(searchList)
    }

    val fixtures: MutableList<Fixture> = appVM.sceneJsonBean.fixtures.toMutableList()
    // Sorts by order, then by no as the tie-breaker: (order, no) pairs (2,5), (1,9), (1,3) end up
    // as (1,3), (1,9), (2,5).
    fixtures.sortWith(compareBy(Fixture::order, Fixture::no))
    if (!queryParams.isNullOrBlank()) {
        val searchList = ArrayList<Fixture>()
        for (fixtureGroup in fixtures) {
            if (fixtureGroup.name.contains(queryParams!!)) {
                searchList.add(fixtureGroup)
            }
        }
        fixtures.clear()
        fixtures.addAll(searchList)
    }
    
    // newData is appended to and never cleared here, so rows already in it stay ahead of these.
    if (fixtureGroups.isNotEmpty()) {
        newData += LightListBean(DataType.FixtureGroupSection, groupTitle)
        for (fixtureGroup in fixtureGroups) {
            newData += LightListBean(DataType.FixtureGroup, fixtureGroup)
        }
    }
    if (fixtures.isNotEmpty()) {
        newData += LightListBean(DataType.FixtureSection, deviceTitle)
        for (fixtureGroup in fixtures) {
            newData += LightListBean(DataType.Fixture, fixtureGroup)
        }
    }
}
