/*
 * Root holder for the list of fixture configuration items, one per scene.
 */
package com.britezo.cine.model.json

class FixtureConfigJson(
    val fixtureConfigs: MutableList<FixtureConfigItem> = mutableListOf()
)
