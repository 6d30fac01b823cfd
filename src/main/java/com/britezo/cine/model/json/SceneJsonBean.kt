/*
 * Holds one scene's contents in the shape written to and read from its JSON file, with a fixture
 * id counter seeded from the fixture number.
 */
package com.britezo.cine.model.json

import com.britezo.cine.data.DimGradientFxParam
import com.britezo.cine.data.ExtFxParam
import com.britezo.cine.data.ExtFxType
import com.britezo.cine.data.StrobeParam
import com.britezo.cine.data.SystemFxParam

class SceneJsonBean {
    var version = 0

    lateinit var fixtureLibs: MutableList<FixtureLibrary>

    lateinit var fixtures: MutableList<Fixture>

    lateinit var groups: MutableList<FixtureGroup>

    /**
     * system fx program
     */
    var fxProgramList: MutableList<SystemFxParam> = ArrayList()

    /**
     * strobe program
     */
    var strobeProgramList: MutableList<StrobeParam> = ArrayList()

    /**
     * dim gradient fx program
     */
    var dimGradientFxProgramList: MutableList<DimGradientFxParam> = ArrayList()

    private var maxFixtureId: Long = 0
    var maxFixtureNo: Int = 0

    // Falls back to maxFixtureNo until an id has been assigned
    fun getMaxFixtureId(): Long {
        // Example: with maxFixtureId 0 and maxFixtureNo 12, this stores and returns 12; if both
        // are 0 it stays 0 and retries next call.
        if (maxFixtureId == 0L) {
            maxFixtureId = maxFixtureNo.toLong()
        }
        return maxFixtureId
    }

    fun setMaxFixtureId(size: Int) {
        // Adds rather than sets: with maxFixtureId 12, passing 3 makes it 15.
        maxFixtureId += size.toLong()
    }

    fun getExtFxProgramList(extFxType: ExtFxType): MutableList<ExtFxParam> {
        return when (extFxType) {
            // The cast returns the same list, so edits through the result change
            // dimGradientFxProgramList.
            ExtFxType.BrightnessGradual -> dimGradientFxProgramList as MutableList<ExtFxParam>
        }
    }
}
