/*
 * Repairs stored community library fixtures whose channel modes record a DMX channel count below
 * one. It recomputes each such count from the mode's channels and saves only the fixtures that
 * changed, in a single put. Success and failure messages are logged on the main dispatcher, and
 * any exception ends the pass without being rethrown.
 */
package com.britezo.cine.viewmodel

import com.britezo.cine.helper.AppLogger
import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.model.CommunityLampLibFixture_
import com.britezo.cine.model.manager.ObjectBox
import io.objectbox.kotlin.query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ApplicationViewModel.fixInvalidDmxChannelCountInBackground() {
    try {
        val query = ObjectBox.communityLampLibBox.query {
            // Only fixtures whose source differs from 5 are loaded, so fixtures with source 5 are
            // never checked.
            apply(CommunityLampLibFixture_.source.notEqual(5))
        }
        val fixtures = query.find()
        query.close()

        val toUpdate = mutableListOf<CommunityLampLibFixture>()
        
        for (fixture in fixtures) {
            var changed = false
            for (mode in fixture.channelModes) {
                // Counts of zero or less are rebuilt; for example, three channels with one 16-bit
                // channel give 1 + 2 + 1 = 4.
                if (mode.dmxChannelCount < 1) {
                    // 16-bit channels occupy two DMX slots
                    var count = 0
                    for (ch in mode.channels) {
                        count += if (ch.is16Bit) 2 else 1
                    }
                    mode.dmxChannelCount = count
                    changed = true
                }
            }
            if (changed) {
                toUpdate.add(fixture)
            }
        }
        
        if (toUpdate.isNotEmpty()) {
            ObjectBox.communityLampLibBox.put(toUpdate)
            withContext(Dispatchers.Main) {
                AppLogger.log("DataMigration", "Corrected channel count for ${toUpdate.size} fixtures")
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            AppLogger.log("DataMigration", "Failed to migrate channel count data: ${e.message}")
        }
    }
}
