/*
 * Builds the rows of the light list from the current scene's groups and fixtures, then hands the
 * finished list to the fragment's adapter. A group section always comes before a fixture section.
 */
package com.britezo.cine.ui.homepage

import com.britezo.cine.base.appVM
import com.britezo.cine.data.lightlist.DataType
import com.britezo.cine.data.lightlist.LightListBean

/**
 * Appends a group section and a fixture section to [newData], each sorted and
 * filtered by the current search text in [LightListFragment.queryParams].
 */
internal fun LightListFragment.fillRefreshData(
    newData: MutableList<LightListBean>,
    groupTitle: String,
    deviceTitle: String
) {
    // The list is copied before sorting, so the scene's own group order is not changed.
    val groups = appVM.sceneJsonBean.groups.toMutableList()
    groups.sortBy { it.order }
    val groupData = if (!queryParams.isNullOrBlank()) {
        // Matching is a case-sensitive substring check on the name. With query "Key", a group
        // named "key light" is dropped.
        groups.filter { it.name.contains(queryParams!!) }
    } else {
        groups
    }
    val fixtures = appVM.sceneJsonBean.fixtures.toMutableList()
    // Fixtures are sorted by order, with ties broken by no. For example, (1,5), (1,2), (0,9)
    // becomes (0,9), (1,2), (1,5).
    fixtures.sortWith(compareBy({ it.order }, { it.no }))
    val fixtureData = if (!queryParams.isNullOrBlank()) {
        fixtures.filter { it.name.contains(queryParams!!) }
    } else {
        fixtures
    }
    // A section header is added only when at least one item matches, so a search with no matches
    // adds no header for that section.
    if (groupData.isNotEmpty()) {
        newData.add(LightListBean(DataType.FixtureGroupSection, groupTitle))
        groupData.forEach { group ->
            newData.add(LightListBean(DataType.FixtureGroup, group))
        }
    }
    if (fixtureData.isNotEmpty()) {
        newData.add(LightListBean(DataType.FixtureSection, deviceTitle))
        fixtureData.forEach { fixture ->
            newData.add(LightListBean(DataType.Fixture, fixture))
        }
    }
}

/**
 * Passes the list built by fillRefreshData to the adapter through submitList.
 */
internal fun LightListFragment.submitRefreshedData(newData: List<LightListBean>) {
    adapter.submitList(newData)
}
