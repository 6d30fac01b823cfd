package com.britezo.cine.model

/**
 * One channel value of the legacy SceneFixture / SceneFixtureGroup entities, stored as JSON by
 * DmxChannelValueConverter; the legacy-data migration reads its value.
 */
class DmxChannelValue(var value: Float = 0f)
