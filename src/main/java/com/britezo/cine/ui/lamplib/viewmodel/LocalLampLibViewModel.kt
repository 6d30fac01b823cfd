/*
 * Holds the editing state for a local lamp library: directory units for the adapter, fixture-type
 * choices, the channel and mode being edited, and LiveData used to report added fixture modes and
 * channels. The fixture being edited is built lazily through curLibraryFixture. clear() drops that
 * fixture along with the lists and range values, so the next read starts from a fresh default.
 */
package com.britezo.cine.ui.lamplib.viewmodel

import com.britezo.cine.data.ChannelDataBean
import com.britezo.cine.data.FixtureModeAddParam
import com.britezo.cine.data.FixtureType
import com.britezo.cine.data.LampLibModeData
import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.model.DMXChannel
import com.britezo.cine.ui.lamplib.mine.adapter.Directory
import com.britezo.cine.ui.lamplib.mine.adapter.DirsAdapterFile
import com.britezo.cine.ui.lamplib.mine.fragment.AddNewLampLibFragment
import com.britezo.common.helper.rv.foldable.FoldableUnit
import com.britezo.lib.livedata.QLiveData
import com.britezo.ui.viewmodel.BaseViewModel

class LocalLampLibViewModel : BaseViewModel() {
    var modeReadyForOpt: FoldableUnit<Directory, DirsAdapterFile>? = null
    var tempCacheOfLocalFixtureModes: List<FoldableUnit<Directory, DirsAdapterFile>> = arrayListOf()
    var tempCacheOfFixtureMode: String = ""
    var tempCacheOfBrandName: String = ""

    var currentChannelData: ChannelDataBean? = null

    val selectAddFixtureModeLiveData = QLiveData<FixtureModeAddParam>()
    val fixtureTypes: MutableList<FixtureType> = arrayListOf()
    val addNewChannelLiveData: QLiveData<FoldableUnit<Directory, DirsAdapterFile>> = QLiveData()

    var pageType: Int = AddNewLampLibFragment.PageType.NEW.ordinal
    val mLampLibDirsAdapterData: MutableList<FoldableUnit<Directory, DirsAdapterFile>> =
        mutableListOf()

    var curOptChannel: DMXChannel? = null

    //新建灯库文件时，从这里获取默认对象
    private var curLibraryFixtureValue: CommunityLampLibFixture? = null

    /**
     * A read never returns null. When nothing is stored, the getter creates a fixture with source
     * set to 1, keeps it, and returns that same instance on later reads until
     * clearCurLibraryFixture runs.
     */
    var curLibraryFixture: CommunityLampLibFixture
        get() {
            if (curLibraryFixtureValue == null) {
                curLibraryFixtureValue = CommunityLampLibFixture().apply {
                    source = 1
                }
            }
            return curLibraryFixtureValue!!
        }
        set(lampLib) {
            curLibraryFixtureValue = lampLib
        }

    private fun clearCurLibraryFixture() {
        curLibraryFixtureValue = null
    }

    var lampLibModeData: LampLibModeData? = null

    /**
     * Both start as Unit.toString(), and clear() sets them back to that same value.
     */
    var tempMinResult = Unit.toString()
    var tempMaxResult = Unit.toString()

    /**
     * Resets only the stored fixture, the adapter directory list, the fixture types and the two
     * temp results. pageType, the temp caches, currentChannelData, curOptChannel, modeReadyForOpt
     * and lampLibModeData keep their values.
     */
    fun clear() {
        clearCurLibraryFixture()
        mLampLibDirsAdapterData.clear()
        fixtureTypes.clear()
        tempMinResult = Unit.toString()
        tempMaxResult = Unit.toString()
    }
}
