/*
 * Copies every stored local library fixture into a new community lamp library fixture, then marks
 * the migration as done in preferences. Before copying, each fixture's channel modes get a model
 * type derived from their channels. The mode names and the mode count both come from that same
 * channel mode list.
 */
package com.britezo.cine.viewmodel

import com.britezo.cine.helper.DMXHelper
import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.model.LocalLibraryFixture
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.common.utils.Prefs

suspend fun migrateLocalLibraryToCommunityLampLibInBackground() {
    val lookupLocalFixtures = ObjectBox.store.boxFor(LocalLibraryFixture::class.java).all
    for (fixture in lookupLocalFixtures) {
        // The model type is set on the channel mode objects themselves, so the list copied below
        // carries these values into the new fixture.
        for (channelMode in fixture.channelModes) {
            channelMode.modelType =
                DMXHelper.getModelTypeByChannelType(channelMode.channels)
        }
        val communityLampLibFixture = CommunityLampLibFixture()
        communityLampLibFixture.createDate = (fixture.createDate)
        communityLampLibFixture.modifyDate = (fixture.modifyDate)
        communityLampLibFixture.updateTimestamp = (fixture.updateTimestamp)
        communityLampLibFixture.companyName = (fixture.brand)
        communityLampLibFixture.brand = (fixture.brand)
        communityLampLibFixture.model = (fixture.model)
        communityLampLibFixture.fixtureName = (fixture.model)
        communityLampLibFixture.mode =
            fixture.channelModes.joinToString(separator = ",", transform = ChannelModeNameFunction)
        communityLampLibFixture.modeCount = fixture.channelModes.size
        communityLampLibFixture.channelModes = fixture.channelModes.toMutableList()
        communityLampLibFixture.libraryId = (fixture.libraryId)
        communityLampLibFixture.fixtureType = (fixture.fixtureType)
        communityLampLibFixture.imgUrl = ("")
        communityLampLibFixture.operation =
            (CommunityLampLibFixture.OPERATION.OPERATION_SAVE.value)
        communityLampLibFixture.isDownloaded = (true)
        ObjectBox.communityLampLibBox.put(communityLampLibFixture)
    }
    // The flag is saved only after all puts finish; if any put throws, it stays unset.
    Prefs.getInstance().saveBoolean("MIGRATE_LOCAL_LIB", true)
}
