/*
 * Records added fixtures into per-day config items kept in appVM.fixtureConfigJson, and uploads
 * the items of earlier days to the server at most once per successful day.
 * updateFixtureConfigInfos builds a FixtureConfigData on the IO dispatcher, then merges it into
 * the item for today, creating that item if needed. uploadLibraryConfigData picks the items dated
 * before today. On a "200" response it removes them, records today in Prefs and saves the JSON.
 * The merge and the removal both lock the companion object, so they do not interleave on the
 * shared list.
 */
package com.britezo.cine.viewmodel.fixtureconfig

import androidx.lifecycle.viewModelScope
import com.britezo.cine.base.appVM
import com.britezo.cine.data.AddFixtureInfoBean
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.http.apiService
import com.britezo.cine.ktx.requestCheckToken
import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.model.CommunityLampLibFixture_
import com.britezo.cine.model.json.FixtureConfigData
import com.britezo.cine.model.json.FixtureConfigItem
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.utils.isSameDate
import com.britezo.cine.utils.todayTimestamp
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.common.utils.Prefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LibraryConfigUploadManager(
    private val mainViewModel: MainViewModel
) {

    fun updateFixtureConfigInfos(info: AddFixtureInfoBean?) {
        info ?: return

        mainViewModel.viewModelScope.launch(Dispatchers.IO) {
            val newLibrary = buildLibraryConfigData(info)
            // The companion object is shared by every instance, so this lock also orders merges
            // against the removal done after an upload.
            synchronized(LibraryConfigUploadManager) {
                updateLibraryConfigs(newLibrary = newLibrary)
            }
        }
    }

    private fun buildLibraryConfigData(
        info: AddFixtureInfoBean
    ): FixtureConfigData {
        val newLibrary = FixtureConfigData()
        newLibrary.configCount = info.fixtureNum

        // Community fixtures are reported by their profile id instead of the library id
        if (info.fixture.source == 3) {
            val communityFixtures = ObjectBox.store.boxFor(CommunityLampLibFixture::class.java)
                .query(CommunityLampLibFixture_.libraryId.equal(info.fixture.libraryId))
                .build()
                .findFirst()
            // If no community fixture has this libraryId, lightId stays as FixtureConfigData was
            // constructed.
            communityFixtures?.let {
                newLibrary.lightId = it.fixtureProfileId
            }
        } else {
            newLibrary.lightId = info.fixture.libraryId
        }
        return newLibrary
    }

    companion object {
        const val FILE_NAME = "FixtureConfigs.json"

        const val TAG = "LibraryConfigUploadManager"
    }

    private fun configsToUpload(): List<FixtureConfigItem> {
        // Holds the day timestamp of the last successful upload; 0 means none has been recorded.
        val lastUploadTime = Prefs.getInstance().getLong("LIBRARY_CONFIGS_UPLOAD_LAST_TIME", 0L)
        val today = todayTimestamp()
        // Once an upload has succeeded today, nothing more is sent until the day changes.
        if (lastUploadTime == today) {
            return emptyList()
        }
        // Today's item is excluded because it is still receiving merges. Only days already past
        // are sent.
        return appVM.fixtureConfigJson.fixtureConfigs.filter {
            it.configTimestamp < today
        }
    }

    private fun updateLibraryConfigs(
        targetDate: Long = todayTimestamp(),
        newLibrary: FixtureConfigData
    ) {
        // Matches by calendar date rather than exact timestamp, so every call on the same day
        // lands in one item.
        val existingConfig = appVM.fixtureConfigJson.fixtureConfigs.find {
            isSameDate(it.configTimestamp, targetDate)
        }

        if (existingConfig != null) {
            updateLibraryInConfig(existingConfig, newLibrary)
        } else {
            createNewConfigForDate(targetDate, newLibrary)
        }
    }

    private fun updateLibraryInConfig(config: FixtureConfigItem, newLibrary: FixtureConfigData) {
        val existingLibrary = config.fixtures.find { it.lightId == newLibrary.lightId }

        if (existingLibrary != null) {
            // Counts accumulate per lightId within a day. For example, an existing 2 plus a new 3
            // gives 5, and source is replaced by the newer value.
            existingLibrary.configCount += newLibrary.configCount
            existingLibrary.source = newLibrary.source
        } else {
            config.fixtures.add(newLibrary)
        }
    }

    private fun createNewConfigForDate(targetDate: Long, newLibrary: FixtureConfigData) {
        val currentScene = appVM.currentScene
        val newFixtureConfigItem = FixtureConfigItem(
            fixtures = mutableListOf(newLibrary),
            configTimestamp = targetDate,
            sceneId = currentScene?.id ?: 0L
        )
        appVM.fixtureConfigJson.fixtureConfigs.add(newFixtureConfigItem)
    }

    fun uploadLibraryConfigData() {
        // The list is captured before launching, so removeAll later deletes only these items.
        // Items created meanwhile stay for the next upload.
        val data = configsToUpload().takeIf { it.isNotEmpty() } ?: return
        mainViewModel.viewModelScope.launch(Dispatchers.IO) {
            uploadFileToServer(
                data = data,
                onSuccess = {
                    synchronized(LibraryConfigUploadManager) {
                        appVM.fixtureConfigJson.fixtureConfigs.removeAll(data)
                    }
                    Prefs.getInstance()
                        .saveLong("LIBRARY_CONFIGS_UPLOAD_LAST_TIME", todayTimestamp())
                    appVM.saveFixtureConfigJson()
                    AppLogger.log(TAG, "Upload Success!")
                },
                onError = { errMsg ->
                    AppLogger.log(TAG, "Upload failed! Error:${errMsg}")
                }
            )
        }
    }

    private suspend fun uploadFileToServer(
        data: List<FixtureConfigItem>,
        onSuccess: () -> Unit,
        onError: (message: String) -> Unit
    ) {
        mainViewModel.requestCheckToken(
            block = { apiService.uploadFixtureConfigs(data) },
            success = { response ->
                if (response.code == "200") {
                    onSuccess()
                } else {
                    onError(response.msg)
                }
            },
            error = { e -> onError(e.errorMsg) }
        )
    }

}
