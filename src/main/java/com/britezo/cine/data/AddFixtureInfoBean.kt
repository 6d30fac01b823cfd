/*
 * Mutable data class pairing a library fixture with its chosen line, mode, start channel,
 * numbering, name, color and allocation result.
 */
package com.britezo.cine.data

import com.britezo.cine.model.LibraryFixture

data class AddFixtureInfoBean(
    var fixture: LibraryFixture,
    var usedLine: Int = 1,
    var usedMode: Int = 1,
    var startChannel: Int = 1,
    var fixtureNo: Int = 1,
    var fixtureNum: Int = 1,
    var fixtureName: String = "",
    var selectColor: String = "#FFFFFF",
    var userChooseLine: Boolean = false,
    var isAllocationSuccessful: Boolean = false
)
