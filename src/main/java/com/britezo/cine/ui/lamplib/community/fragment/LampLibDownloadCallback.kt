/*
 * Handles a community lamp library download result. On success it saves the fixture and refreshes
 * the fragment's selection and display, and it always dismisses loading.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import com.britezo.cine.R
import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.lamplib.model.EmptyRequestOrResponse
import com.britezo.cine.utils.ToolUtil

internal class LampLibDownloadCallback(
    private val fixture: CommunityLampLibFixture,
    private val fragment: LampLibCommunityFragment
) : Function2<Boolean, EmptyRequestOrResponse?, Unit> {

    override fun invoke(isSucceeded: Boolean, data: EmptyRequestOrResponse?) {
        if (isSucceeded) {
            val communityLampLibBox = ObjectBox.communityLampLibBox
            fixture.isDownloaded = true
            // Saves the existing record, now flagged as downloaded, before its fields are changed
            // below.
            communityLampLibBox.put(fixture)

            // Store a second, new copy marked as coming from the community
            fixture.run {
                // An id of 0 makes ObjectBox assign a new id on put, so the next put inserts a
                // record instead of overwriting the one just saved.
                id = 0L
                isDownloaded = true
                source = 3
            }
            ObjectBox.communityLampLibBox.put(fixture)

            val sameFixtureFilter = SameFixtureFilter(fixture)
            fragment.lampLibVM.selectedLampLibs.removeIf { sameFixtureFilter(it) }
            fragment.updateDownloadState()
            fragment.refreshData()
            ToolUtil.show(fragment.getString(R.string.lamp_lib_community_download_success))
        } else {
            ToolUtil.show(fragment.getString(R.string.lamp_lib_network_error))
        }
        // Runs on both branches, so loading closes whether or not the download succeeded.
        fragment.dismissLoading()

    }
}
