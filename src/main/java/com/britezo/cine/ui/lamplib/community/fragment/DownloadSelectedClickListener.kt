/*
 * Handles a download-selected click by sending one request for every selected fixture not yet
 * downloaded, then updating storage, selection state and the list; refresh and loading dismissal
 * run whether or not the request succeeds.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import android.view.View
import com.britezo.cine.R
import com.britezo.cine.http.apiService
import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.utils.ToolUtil
import kotlin.jvm.internal.Ref

class DownloadSelectedClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: LampLibCommunityFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The timestamp lives in the passed-in Ref, so listeners given the same Ref share this 500
        // ms window; a click at 1400 after one at 1000 is dropped.
        if (System.currentTimeMillis() - lastClick.element < 500) return
        lastClick.element = System.currentTimeMillis()

        val selectedLampLibs = fragment.lampLibVM.selectedLampLibs.filter { !it.isDownloaded }
        // The default separator gives "a, b" for ids a and b, and an empty string when nothing
        // passed the filter.
        val selectedLampLibsStr = selectedLampLibs.joinToString { it.communityId }
        // Reached when nothing is selected or every selection is already downloaded: selection is
        // reset on the adapter list with no network call.
        if (selectedLampLibsStr.isEmpty()) {
            fragment.lampLibVM.isSelectedAllLampLibs = false
            fragment.rvData.forEach { (it.data as CommunityLampLibFixture).isSelected = false }
            fragment.lampLibVM.selectedLampLibs.clear()
            fragment.updateDownloadState()
            fragment.leftDataAdapter.submitList(fragment.rvData)
            return
        }

        fragment.showLoading()
        fragment.lampLibVM.debounceFetchData(
            apiRequest = { apiService.downloadLampLibs(selectedLampLibsStr) },
            handleResult = { isSuccess, data ->
                if (isSuccess) {
                    // Clears the flag on every selected entry, including already-downloaded ones
                    // the filter skipped.
                    fragment.lampLibVM.selectedLampLibs.forEach { it.isSelected = false }
                    // This loops over only the entries that the filter above kept.
                    selectedLampLibs.forEach { lampLib ->
                        ObjectBox.communityLampLibBox.put(lampLib.apply { isDownloaded = true })
                        lampLib.isSelected = false
                        // apply mutates the same object, so after this put the in-memory fixture
                        // also holds id 0 and source 3.
                        ObjectBox.communityLampLibBox.put(lampLib.apply {
                            id = 0L
                            isDownloaded = true
                            source = 3
                        })
                    }
                    fragment.lampLibVM.isSelectedAllLampLibs = false
                    fragment.lampLibVM.selectedLampLibs.clear()
                    fragment.updateDownloadState()
                    ToolUtil.show(fragment.getString(R.string.lamp_lib_community_download_success))
                } else {
                    ToolUtil.show(fragment.getString(R.string.lamp_lib_network_error))
                }
                fragment.refreshData()
                fragment.dismissLoading()
            }
        )
    }
}
