package com.britezo.cine.data

import com.britezo.cine.model.CommunityLampLibFixture

/**
 * 编辑或增加灯光信息
 * **/
data class FixtureLibEditOrAddParam(
    var curBrandName: String = "",
    var curBrandId: Long = 0,
    var communityId: String = "",
    var imageInOssUrl: String ?= null,
    var operation: String = CommunityLampLibFixture.OPERATION.OPERATION_EMPTY.value
)
