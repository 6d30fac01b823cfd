/*
 * Groups the config entries of several fixtures under one scene and a timestamp.
 */
package com.britezo.cine.model.json

data class FixtureConfigItem(
    var fixtures: MutableList<FixtureConfigData> = mutableListOf(),
    var configTimestamp: Long = 0,
    var sceneId: Long = 0
)
