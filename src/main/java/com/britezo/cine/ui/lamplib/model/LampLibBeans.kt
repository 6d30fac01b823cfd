/*
 * Maps server CommunityLampLibBean records into CommunityLampLibFixture rows stored in
 * ObjectBox.communityLampLibBox. New rows come from saveFixtureToDB for one bean or from
 * updateWithServerData for a batch, while updateLocalFixture refreshes a row the caller already
 * holds. All three copy the same fields, default companyId to 1, and pass channel modes through
 * fixInvalidDmxChannelCounts first, so any stored mode whose count was below 1 gets one recomputed
 * from its channels.
 */
package com.britezo.cine.ui.lamplib.model

import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.model.DMXChannelMode
import com.britezo.cine.model.manager.ObjectBox

/**
 * Inserts a freshly built row from this bean. createDate, modifyDate and updateTimestamp all take
 * modifyTimestamp, and isCommunity set to true replaces the bean's source with 5.
 */
fun CommunityLampLibBean.saveFixtureToDB(isCommunity:Boolean){
    ObjectBox.communityLampLibBox.put(CommunityLampLibFixture().apply {
        modifyDate = this@saveFixtureToDB.modifyTimestamp
        createDate = this@saveFixtureToDB.modifyTimestamp
        updateTimestamp = this@saveFixtureToDB.modifyTimestamp
        communityId = this@saveFixtureToDB.communityId
        // With no sysCompany, companyId falls back to 1, and companyName and brand become the text
        // "null", because toString on a null receiver returns that.
        companyId = this@saveFixtureToDB.sysCompany?.companyId ?: 1
        companyName = this@saveFixtureToDB.sysCompany?.companyName.toString()
        brand = this@saveFixtureToDB.sysCompany?.companyName.toString()
        model = this@saveFixtureToDB.mode
        fixtureName = this@saveFixtureToDB.fixtureName
        mode = this@saveFixtureToDB.mode
        modeCount = this@saveFixtureToDB.modeCount
        // Counts are repaired on the bean's own DMXChannelMode objects; toMutableList only copies
        // the list that holds them.
        channelModes = this@saveFixtureToDB.channelModes.fixInvalidDmxChannelCounts().toMutableList()
        libraryId = this@saveFixtureToDB.libraryId
        source = if (isCommunity) 5 else this@saveFixtureToDB.source
        fixtureType = this@saveFixtureToDB.fixtureType
        imgUrl = this@saveFixtureToDB.imgUrl
        operation = this@saveFixtureToDB.operation
        publishCode = this@saveFixtureToDB.publishCode
        fixtureProfileId = this@saveFixtureToDB.fixtureProfileId
        publishTime = this@saveFixtureToDB.publishTime
        updatedTime = this@saveFixtureToDB.updatedTime
        publisher = this@saveFixtureToDB.publisher
        isDownloaded = this@saveFixtureToDB.isDownload
        failedMessage = this@saveFixtureToDB.failedMessage
        active = this@saveFixtureToDB.active
        downloadCount = this@saveFixtureToDB.downloadCount
    })
}

/**
 * Overwrites this stored row from server data and puts it back into the same box. createDate,
 * source and isDownloaded are left unchanged.
 */
fun CommunityLampLibFixture.updateLocalFixture(serverLampLib:CommunityLampLibBean){
    val box = ObjectBox.communityLampLibBox
    modifyDate = serverLampLib.modifyTimestamp
    updateTimestamp = serverLampLib.modifyTimestamp
    communityId = serverLampLib.communityId
    companyId = serverLampLib.sysCompany?.companyId ?: 1
    companyName = serverLampLib.sysCompany?.companyName.toString()
    brand = serverLampLib.sysCompany?.companyName.toString()
    model = serverLampLib.mode
    fixtureName = serverLampLib.fixtureName
    mode = serverLampLib.mode
    modeCount = serverLampLib.modeCount
    channelModes = serverLampLib.channelModes.fixInvalidDmxChannelCounts().toMutableList()
    libraryId = serverLampLib.libraryId
    fixtureType = serverLampLib.fixtureType
    imgUrl = serverLampLib.imgUrl
    publishCode = serverLampLib.publishCode
    fixtureProfileId = serverLampLib.fixtureProfileId
    publishTime = serverLampLib.publishTime
    updatedTime = serverLampLib.updatedTime
    failedMessage = serverLampLib.failedMessage
    active = serverLampLib.active
    operation = serverLampLib.operation
    downloadCount = serverLampLib.downloadCount
    // An empty publisher from the server keeps the stored value instead of blanking it.
    if (serverLampLib.publisher.isNotEmpty()){
        publisher = serverLampLib.publisher
    }
    box.put(this)
}

/**
 * Builds one new row per bean with the same mapping as saveFixtureToDB, then stores them all in a
 * single put. It never looks up existing rows, and an empty list still makes one put with no rows.
 */
fun List<CommunityLampLibBean>.updateWithServerData(isCommunity:Boolean = false) {
    val list = mutableListOf<CommunityLampLibFixture>()
    this.forEach {
        list.add(CommunityLampLibFixture().apply {
            modifyDate = it.modifyTimestamp
            createDate = it.modifyTimestamp
            updateTimestamp = it.modifyTimestamp
            communityId = it.communityId
            companyId = it.sysCompany?.companyId ?: 1
            companyName = it.sysCompany?.companyName.toString()
            brand = it.sysCompany?.companyName.toString()
            model = it.mode
            fixtureName = it.fixtureName
            mode = it.mode
            modeCount = it.modeCount
            channelModes = it.channelModes.fixInvalidDmxChannelCounts().toMutableList()
            libraryId = it.libraryId
            source = if (isCommunity) 5 else it.source
            fixtureType = it.fixtureType
            imgUrl = it.imgUrl
            operation = it.operation
            publishCode = it.publishCode
            fixtureProfileId = it.fixtureProfileId
            publishTime = it.publishTime
            updatedTime = it.updatedTime
            publisher = it.publisher
            isDownloaded = it.isDownload
            failedMessage = it.failedMessage
            active = it.active
            downloadCount = it.downloadCount
        })
    }
    ObjectBox.communityLampLibBox.put(list)
}

/**
 * Fills in dmxChannelCount for any mode whose count is zero or negative by summing its channels.
 * For example, channels 8-bit, 16-bit and 8-bit give 1 + 2 + 1 = 4, and a mode with no channels
 * ends at 0.
 */
fun List<DMXChannelMode>.fixInvalidDmxChannelCounts(): List<DMXChannelMode> {
    this.forEach { mode ->
        if (mode.dmxChannelCount < 1) {
            // 16-bit channels occupy two DMX slots
            mode.dmxChannelCount = mode.channels.sumOf { if (it.is16Bit) 2 else 1 }
        }
    }
    // Returns the same list it changed in place, so callers can chain it. Modes with a count of 1
    // or more are left untouched.
    return this
}
