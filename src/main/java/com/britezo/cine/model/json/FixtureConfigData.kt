/*
 * Records one light's configuration count and where its setting comes from.
 */
package com.britezo.cine.model.json

data class FixtureConfigData(
    var lightId: String = "",
    var configCount: Int = 0,
    // 0-参考 1-设定
    var source: Int = 1,
)
