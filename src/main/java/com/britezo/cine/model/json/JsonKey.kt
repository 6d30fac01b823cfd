/*
 * Gathers the string keys used to read and write layout, library, group and fixture JSON. They are
 * plain vals in one object, so each key has a single shared value.
 */
package com.britezo.cine.model.json

object JsonKey {
    val layoutSetting = "layoutSetting"
    val layoutSetting_scale = "scale"
    val layoutSetting_scaleCenterX = "scaleCenterX"
    val layoutSetting_scaleCenterY = "scaleCenterY"
    /**
     * The translation keys are stored as the short forms "tX" and "tY".
     */
    val layoutSetting_translationX = "tX"
    val layoutSetting_translationY = "tY"

    // 灯库的JsonKey
    val fixtureLibrary = "fixtureLibrary"
    /**
     * Key strings are only unique within their own section; "id" and "type" here are generic names
     * that other sections could also use.
     */
    val fixtureLibrary_id = "id"
    val fixtureLibrary_type = "type"
    val fixtureLibrary_usedFixtureNum = "usedFixtureNum"
    val fixtureLibrary_dmxModes = "dmxModes"

    // 灯组构建类的JsonKey
    val dmxModeIndex = "dmxModeIndex"
    /**
     * The key text "libraryId" is not the same as the libId property name on Fixture and
     * FixtureGroup.
     */
    val libraryId = "libraryId"
    val modeName = "modeName"
    val dmxChannelValues = "dmxChannelValues"
    val modeDmxChannelCount = "modeDmxChannelCount"

    val groups = "groups"
    val fixtures = "fixtures"

    // Fixture灯构建类的JsonKey
    val fixture_name = "name"
    val fixture_bgColor = "bgColor"
    val fixture_no = "no"
    val fixture_model = "model"
    /**
     * The key text is "fixtureType", while the matching Fixture property is named type.
     */
    val fixture_fixtureType = "fixtureType"
    val fixture_brand = "brand"
    val fixture_imgUrl = "imgUrl"
    val fixture_layoutPos = "layoutPos"
    val fixture_lightColor = "lightColor"
    val fixtrue_line = "line"
    val fixtrue_startChannel = "startChannel"
}
