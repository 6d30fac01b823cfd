/*
 * Holds one community fixture record: company, mode, channel modes, and publish and download
 * status. Each property has a default, so an empty instance can be built and filled in later.
 */
package com.britezo.cine.ui.lamplib.model

import com.britezo.cine.model.DMXChannelMode

/**
 * Equality and hashCode use every var here, so reassigning one changes them while the instance is
 * a set member or map key.
 */
data class CommunityLampLibBean(
    var communityId: String = "",

    var createDate: Long = 0L,
    var modifyDate: Long = 0L,

    var companyId: Long = -1L,
    var companyName: String = "",

    // fixture mode
    var mode: String = "",
    var modeCount: Int = 0,
    var fixtureName: String = "",
    var imgUrl: String = "",
    var libraryId: String = "",

    // fixture type
    var fixtureType: Int = 0,

    var source: Int = 1,
    var publishCode: Int = 0,
    var downloadCount: Int = 0,
    var operation: String = "0",
    var channelModes: List<DMXChannelMode> = ArrayList(),
    var publishTime: String = "0",
    var updatedTime: String = "0",
    var fixtureProfileId: String = "",
    var active: Boolean = true,
    var sysCompany: SysCompany? = null,
    var publisher: String = "",
    var isDownload: Boolean = false,
    var failedMessage: String = "",
    var modifyTimestamp: Long = 0L
)
