/*
 * Turns the current fixture selection into control-page state, and turns control-page edits back
 * into stored fixture channel values and DMX output. A selection comes in through
 * updateFixtureSelectedInfo or handleFixtureSelectedInfo. These read the first fixture's channels
 * into channelConvertResultMap, then take either the same-library-and-mode path or the mixed path
 * to pick a UIState and tab bitmask, which they publish through
 * updateUIAfterSelectFixtureLiveData. Edits arrive through changeChannel, convertColor,
 * applyColorResource and the extra/fx senders. These update channelConvertResultMap, brightness
 * and the colour fields, then write values to every selected fixture and the DMX buffers, pushing
 * the BLE buffer when the scene uses BLE. channelConvertResultMap holds actual values keyed by
 * channel type, while fixtures store offsets from each channel's beginActualValue, so reads add
 * the begin value and sendDmxData subtracts it.
 */
package com.britezo.cine.viewmodel.lightlayout

import android.graphics.Color
import androidx.collection.ArraySet
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.britezo.cine.R
import com.britezo.cine.base.MyApp
import com.britezo.cine.base.getAppVM
import com.britezo.cine.data.ChannelParamsInfo
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.data.EffectEditingModeFxItemBean
import com.britezo.cine.data.FixtureColorChipsInfo
import com.britezo.cine.data.FixtureSelectedInfo
import com.britezo.cine.data.ModeAdapterBean
import com.britezo.cine.data.ModeAdapterItemType
import com.britezo.cine.data.ModeChannelData
import com.britezo.cine.data.ModeTierViewData
import com.britezo.cine.data.SelectFixtureResultInfo
import com.britezo.cine.data.StrobeMode
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.helper.DMXHelper
import com.britezo.cine.model.ColorChip_
import com.britezo.cine.model.ColorResources
import com.britezo.cine.model.DMXChannel
import com.britezo.cine.model.DMXChannelMode
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.utils.GetRGBByColorTemperatureAndGM
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.utils.convertYxyToRGB
import com.britezo.cine.utils.modifyColorAlpha
import com.britezo.lib.livedata.QLiveData
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class ModeControlLogic(private val viewModel: LightLayoutViewModel) {

    /**
     * Bitmask values OR-ed into the tab flag given to handleSelectFixtureResult; a flag of 0x7
     * offers all three tabs, and every test uses `flag and hex != 0`.
     */
    enum class TabFlag(val hex: Int) {
        CCT(0x0001),
        COLOUR(0x0002),
        BLENDING(0x0004)
    }

    /**
     * Layout the page is told to show: nothing selected, an unresolved mode, a brightness-only
     * control, tabbed colour controls, or the raw channel list that same-mode selections of types
     * 0 and 9 get.
     */
    enum class UIState {
        UNSELECT,
        UN_RESOLVE,
        ONLY_BRIGHTNESS,
        TAB, ORIGIN
    }

    /**
     * The ordinal of these entries is kept in selectedModeTab and copied onto each fixture as
     * selectedColorMode, so reordering them changes how those stored numbers are read.
     */
    enum class TabType {
        CCT, HSI, RGB, ColorChips, XY, MultiColor, ApplyColorResource, Common
    }

    enum class ModePageType {
        CCT, HSI, RGB, ColorChips, XY, MultiColor, Common, OriginMode
    }

    enum class ExtModePageType {
        CCT, HSI, RGB, ColorChips, XY, MultiColor, Common, OriginMode, Other
    }

    /**
     * Colour shown for the selected fixtures: lightColorNoBrightness with its alpha replaced by
     * the brightness, recomputed by updateFixtureColor and copied to each fixture by sendDmxData.
     */
    var lightColor = 0

    /**
     * Set on every non-empty selection by handleFixtureSelectedInfo; reading it before any
     * selection throws UninitializedPropertyAccessException, and convertColor with ColorChips
     * reads it.
     */
    lateinit var firstFixtureCC: FixtureColorChipsInfo
    /**
     * Rounded value of the type-1 channel, treated as 0..100 when turned into alpha, e.g. 40 gives
     * alpha 102.
     */
    var brightness = 0
    /**
     * Colour temperature for the CCT page, refreshed from channel type 2 by
     * handleSelectFixtureResult and by the colour-temperature resource.
     */
    var cct = 1000
    /**
     * Colour built from hue (13) and saturation (14) at full value; DMXHelper.convertColorFromXY
     * also takes it as input.
     */
    var coloramaColor = 0
    /**
     * Base colour without brightness; updateFixtureColor derives lightColor from it.
     */
    var lightColorNoBrightness = 0
    val updateUIAfterSelectFixtureLiveData = QLiveData<SelectFixtureResultInfo>()
    /**
     * One result object serves every selection: handleSelectFixtureResult mutates and re-emits it,
     * so observers receive the same instance each time.
     */
    val selectFixtureResultInfo: SelectFixtureResultInfo by lazy {
        SelectFixtureResultInfo()
    }

    /**
     * Model type of a selection whose modes all share one type, set only when the three-tab layout
     * is chosen.
     */
    var multiModeModeType = 0

    /**
     * Channel types the RGB page shows: 1, 4, 5 and 6 whenever the colour tab is on, plus 7, 8-9
     * or 10-12 depending on the mode type(s).
     */
    val rgbModeChList: MutableList<Int> = mutableListOf()
    /**
     * Range and current actual value of channel types 2 and 3 for the CCT page; the mixed path
     * replaces the whole map with the intersection of all fixtures' ranges.
     */
    var cctModeChannelInfoMap = hashMapOf<Int, ChannelParamsInfo>()
    /**
     * Working value per channel type in actual units (stored offset plus beginActualValue); the
     * colour converters, changeChannel and sendDmxData all read and write this one map.
     */
    val channelConvertResultMap = hashMapOf<Int, Float>()

    /**
     * Records a new selection, clears the strobe and fx program ids and hides their program UI,
     * then rebuilds the page state; clearing channelConvertResultMap first stops values of the
     * previous selection from lingering under channel types the new modes lack.
     */
    fun updateFixtureSelectedInfo(
        isSameLightAndMode: Boolean,
        fixtures: List<Fixture>?,
        dmxChannelMode: DMXChannelMode?
    ) {
        channelConvertResultMap.clear()
        viewModel.selectedInfo.apply {
            this.isSameLightAndMode = isSameLightAndMode
            this.fixtures = fixtures

            this.dmxChannelMode = dmxChannelMode
            fxProgramId = null
            strobeProgramId = null
            extFxProgramId = null
            viewModel.multiSystemFxLogic.makeFxProgramToInVisible()
            multiStrobeLogic.makeStrobeProgramToInVisible()
            viewModel.extMultiSystemFxLogic.makeFxProgramToInVisible()
        }
        handleFixtureSelectedInfo()
    }

    /**
     * Rebuilds page state from the first fixture's values, then hands off to the same-mode or
     * mixed path. A non-empty selection needs dmxChannelMode set, because it is read with !!. It
     * does not clear channelConvertResultMap, so calling it directly keeps entries for channel
     * types the mode lacks.
     */
    fun handleFixtureSelectedInfo() {
        viewModel.selectedInfo.apply {
            // An empty or null selection reports UNSELECT with no tabs and an empty title and
            // leaves every other field as it was.
            if (fixtures.isNullOrEmpty()) {
                handleSelectFixtureResult(UIState.UNSELECT, 0, "")
                return
            }
            cctModeChannelInfoMap.clear()
            rgbModeChList.clear()
            val firstFixture = fixtures!![0]
            val colorInt = firstFixture.lightColor
            // Mode type 9 skips the channel scan, so brightness and channelConvertResultMap are
            // not refreshed from the fixture.
            if (dmxChannelMode!!.modelType != 9) {
                dmxChannelMode!!.channels.forEachIndexed { index, dmxChannel ->
                    val value = (firstFixture.channelValues[index] as Number).toFloat()
                    // The brightness channel also posts its value with the first fixture's ext fx
                    // program id so the gradient control follows the selection.
                    if (dmxChannel.type == 1) {
                        brightness = value.roundToInt()
                        viewModel.modeControlLogic.syncBrightnessGradient.postValue(
                            Pair(
                                viewModel.selectedInfo.fixtures!![0].extFxProgramId,
                                brightness.toFloat()
                            )
                        )
                    }
                    // Types 0..17 are kept as actual values: a channel with beginActualValue 2700
                    // and stored value 800 yields 3500. Effect channels 18 and 19 stay out of the
                    // map.
                    if (dmxChannel.type >= 0 && dmxChannel.type < 18) {
                        channelConvertResultMap[dmxChannel.type] = value + dmxChannel.beginActualValue.toFloat()
                    }
                }
            }
            // The gel field holds FixtureColorChipsInfo as JSON; without one, an info object built
            // from six zeros is used.
            firstFixtureCC = firstFixture.gel?.let {
                JSON.parseObject(it, FixtureColorChipsInfo::class.java)!!
            } ?: FixtureColorChipsInfo(0, 0, 0, 0, 0, 0)

            // Each colour branch first runs the matching converter with sendDMX false, then reads
            // entries 13 and 14 with !!, so it relies on hue and saturation being in the map after
            // that call; the pair at full value becomes coloramaColor.
            if (firstFixture.modeType >= 3 && firstFixture.modeType < 7) {
                convertColor(TabType.RGB, sendDMX = false)
                coloramaColor = Color.HSVToColor(
                    floatArrayOf(
                        channelConvertResultMap[13]!!,
                        channelConvertResultMap[14]!! / 100,
                        1f
                    )
                )
            } else if (firstFixture.modeType == 7) {
                convertColor(TabType.HSI, sendDMX = false)
                coloramaColor = Color.HSVToColor(
                    floatArrayOf(
                        channelConvertResultMap[13]!!,
                        channelConvertResultMap[14]!! / 100,
                        1f
                    )
                )
            } else if (firstFixture.modeType == 8) {
                // The XY converter takes coloramaColor as input, so it is first set from the
                // fixture's stored colour, or hue 227 at full saturation when that colour is 0,
                // and is then replaced by the hue/saturation result.
                coloramaColor =
                    if (colorInt == 0) Color.HSVToColor(floatArrayOf(227f, 1f, 1f)) else colorInt
                convertColor(TabType.XY, sendDMX = false)
                coloramaColor = Color.HSVToColor(
                    floatArrayOf(
                        channelConvertResultMap[13]!!,
                        channelConvertResultMap[14]!! / 100,
                        1f
                    )
                )
            } else if (firstFixture.modeType == 10) {
                // For the combined modes 10..15 adjustAcrossChannel is false, so the channel 17
                // value loaded from the fixture is kept instead of being forced to 100.
                convertColor(TabType.HSI, adjustAcrossChannel = false, sendDMX = false)
                coloramaColor = Color.HSVToColor(
                    floatArrayOf(
                        channelConvertResultMap[13]!!,
                        channelConvertResultMap[14]!! / 100,
                        1f
                    )
                )
            } else if (firstFixture.modeType >= 11 && firstFixture.modeType < 15) {
                convertColor(TabType.RGB, adjustAcrossChannel = false, sendDMX = false)
                coloramaColor = Color.HSVToColor(
                    floatArrayOf(
                        channelConvertResultMap[13]!!,
                        channelConvertResultMap[14]!! / 100,
                        1f
                    )
                )
            } else if (firstFixture.modeType == 15) {
                coloramaColor =
                    if (colorInt == 0) Color.HSVToColor(floatArrayOf(227f, 1f, 1f)) else colorInt
                convertColor(TabType.XY, adjustAcrossChannel = false, sendDMX = false)
                coloramaColor = Color.HSVToColor(
                    floatArrayOf(
                        channelConvertResultMap[13]!!,
                        channelConvertResultMap[14]!! / 100,
                        1f
                    )
                )
            } else {
                // Mode types 0, 1, 2, 9 and any type above 15 get 0xFFFFFF, white RGB bits with
                // zero alpha.
                coloramaColor = 0xFFFFFF
            }
            lightColorNoBrightness = coloramaColor
            // Restores the right-menu item and colour tab that sendDmxData last saved on the first
            // fixture; -1 means none was saved and falls back to HSI.
            changeRightMenuSelectedItem.postValue(firstFixture.lightLayoutRightMenuSelectedItem)
            selectedModeTab =
                if (firstFixture.selectedColorMode == -1) TabType.HSI.ordinal else firstFixture.selectedColorMode
            // Extra channels and effect lists are rebuilt only by the same-mode path;
            // needSyncAllChannelData makes the next sendFxChannelDmxData rewrite every channel of
            // each fixture.
            extraChannelData.clear()
            extraChannelOfFX = null
            needSyncAllChannelData = true
            // In the same-mode path every fixture shares the first fixture's layout; otherwise
            // handleNotSameLibAndMode derives the tabs from every fixture's mode.
            if (isSameLightAndMode) {
                handleSameLibAndMode(this)
            } else {
                handleNotSameLibAndMode(this)
            }
        }
    }

    /**
     * Picks the layout for fixtures sharing one library mode: types 0 and 9 show the raw channel
     * list, 10..15 get all three tabs and set multiModeModeType, 3..8 get colour only, and 1 and 2
     * get CCT only. Any other type leaves UNSELECT with flag 0. The CCT ranges and RGB channel
     * list are filled from the first fixture, and the page is titled with its name and mode name.
     */
    private fun handleSameLibAndMode(selectedInfo: FixtureSelectedInfo) {
        var state = UIState.UNSELECT
        var tagFlag = 0
        val firstFixture = selectedInfo.fixtures!![0]

        when (selectedInfo.dmxChannelMode!!.modelType) {
            0, 9 -> {
                state = UIState.ORIGIN
            }
            in 10..15 -> {
                state = UIState.TAB
                tagFlag = TabFlag.CCT.hex or TabFlag.COLOUR.hex or TabFlag.BLENDING.hex
                multiModeModeType = selectedInfo.dmxChannelMode!!.modelType
            }
            in 3..8 -> {
                state = UIState.TAB
                tagFlag = TabFlag.COLOUR.hex
            }
            1, 2 -> {
                state = UIState.TAB
                tagFlag = TabFlag.CCT.hex
            }
        }

        // Runs before the result is published at the end, so extraChannelData is complete when the
        // page reacts.
        getExtraChannelData(firstFixture, selectedInfo.dmxChannelMode!!)

        // Each CCT entry stores begin, end, and begin plus the stored value, e.g. range 2700..6500
        // with stored 800 gives current 3500.
        if (tagFlag and TabFlag.CCT.hex != 0) {
            selectedInfo.dmxChannelMode!!.channels.forEachIndexed { channelIndex, dmxChannel ->
                if (dmxChannel.type in 2..3) {
                    cctModeChannelInfoMap[dmxChannel.type] = ChannelParamsInfo(
                        dmxChannel.beginActualValue.toFloat(),
                        dmxChannel.endActualValue.toFloat(),
                        (firstFixture.channelValues[channelIndex] as Number).toFloat() + dmxChannel.beginActualValue.toFloat()
                    )
                }
            }
        }

        // Colour layouts always list brightness and R, G, B; types 4/11 add channel 7, 5/13 add
        // 8-9, and 6/14 add 10-12, while 3, 7, 8, 10, 12 and 15 keep only the base four.
        if (tagFlag and TabFlag.COLOUR.hex != 0) {
            rgbModeChList.add(1)
            rgbModeChList.add(4)
            rgbModeChList.add(5)
            rgbModeChList.add(6)
            when (selectedInfo.dmxChannelMode!!.modelType) {
                4, 11 -> {
                    rgbModeChList.add(7)
                }
                5, 13 -> {
                    rgbModeChList.add(8)
                    rgbModeChList.add(9)
                }
                6, 14 -> {
                    rgbModeChList.add(10)
                    rgbModeChList.add(11)
                    rgbModeChList.add(12)
                }
            }
        }
        handleSelectFixtureResult(state, tagFlag, "${firstFixture.name} ${firstFixture.modeName}")
    }

    /**
     * Effect items of the last type-18 channel with sub-channels in the mode; null when there is
     * none, and reset to null on each selection.
     */
    var extraChannelOfFX: MutableList<EffectEditingModeFxItemBean>? = null
    /**
     * Builds controls for channels the mode's colour pages don't cover, in channel order. Types 0
     * and 9 return at once because their raw page already shows every channel. A type-18 channel
     * fills extraChannelOfFX, a type-19 channel becomes a tier view entry, and any other channel
     * becomes a slider entry in extraChannelData.
     */
    private fun getExtraChannelData(firstFixture: Fixture, dmxChannelMode: DMXChannelMode) {
        if (dmxChannelMode.modelType == 0 ||
            dmxChannelMode.modelType == 9
        ) return
        // Channel types already handled by the mode's colour pages
        val filterList = when (dmxChannelMode.modelType) {
            1 -> mutableListOf(1, 2, 3)
            2 -> mutableListOf(1, 2)
            3 -> mutableListOf(1, 4, 5, 6)
            4 -> mutableListOf(1, 4, 5, 6, 7)
            5 -> mutableListOf(1, 4, 5, 6, 9, 8)
            6 -> mutableListOf(1, 4, 5, 6, 10, 11, 12)
            7 -> mutableListOf(1, 13, 14)
            8 -> mutableListOf(1, 15, 16)
            10 -> mutableListOf(1, 2, 3, 13, 14, 17)
            11 -> mutableListOf(1, 2, 3, 4, 5, 6, 7, 17)
            12 -> mutableListOf(1, 2, 3, 4, 5, 6, 17)
            13 -> mutableListOf(1, 2, 3, 4, 5, 6, 9, 8, 17)
            14 -> mutableListOf(1, 2, 3, 4, 5, 6, 10, 11, 12, 17)
            15 -> mutableListOf(1, 2, 3, 15, 16, 17)
            else -> mutableListOf()
        }
        dmxChannelMode.channels.forEachIndexed { channelIndex, dmxChannel ->
            if (!filterList.contains(dmxChannel.type)) {
                // Each type-18 channel replaces extraChannelOfFX with a new list, so only the last
                // one in the mode is kept. The checked item is the one whose index equals the
                // stored value truncated, e.g. stored 2.0 checks the third item.
                if (dmxChannel.type == 18) { //特效
                    if (dmxChannel.subChannels.isNotEmpty()) {
                        extraChannelOfFX = arrayListOf()
                        dmxChannel.subChannels.forEachIndexed { subChannelIndex, _ ->
                            val isCheck =
                                subChannelIndex == (firstFixture.channelValues[channelIndex] as Number).toFloat().toInt()
                            extraChannelOfFX!!.add(
                                EffectEditingModeFxItemBean(
                                    channelIndex,
                                    subChannelIndex,
                                    dmxChannel,
                                    isCheck
                                )
                            )
                        }
                    }
                } else if (dmxChannel.type == 19) {
                    // Each type-19 channel gets its own tier view entry built the same way, so
                    // several can appear together.
                    if (dmxChannel.subChannels.isNotEmpty()) {
                        val fxChannelItems =
                            mutableListOf<EffectEditingModeFxItemBean>()
                        dmxChannel.subChannels.forEachIndexed { subChannelIndex, _ ->
                            val isCheck =
                                subChannelIndex == (firstFixture.channelValues[channelIndex] as Number).toFloat().toInt()
                            fxChannelItems.add(
                                EffectEditingModeFxItemBean(
                                    channelIndex,
                                    subChannelIndex,
                                    dmxChannel,
                                    isCheck
                                )
                            )
                        }
                        extraChannelData.add(
                            ModeAdapterBean(
                                itemType = ModeAdapterItemType.TierView,
                                data = ModeTierViewData(dmxChannel.name, fxChannelItems)
                            )
                        )
                    }
                } else {
                    // Slider entries receive the stored value without beginActualValue added,
                    // alongside the channel's actual range, and keep the channel index that
                    // sendExtraChannelDmxData later writes back to; the name is looked up with the
                    // top activity as context.
                    extraChannelData.add(
                        ModeAdapterBean(
                            data = ModeChannelData(
                                dmxChannel.type,
                                DMXHelper.getChannelName(
                                    ActivityUtils.getTopActivity(),
                                    firstFixture.libType,
                                    dmxChannel
                                ),
                                dmxChannel.actualUnit,
                                dmxChannel.beginActualValue.toFloat(),
                                dmxChannel.endActualValue.toFloat(),
                                (firstFixture.channelValues[channelIndex] as Number).toFloat(),
                                channelIndex,
                                dmxChannel
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Works out the layout for fixtures whose library or mode differ, scanning modes until a
     * decisive case. Type 0 gives UN_RESOLVE, and type 9 or a mix of CCT (1, 2) and colour (3..8)
     * types gives ONLY_BRIGHTNESS. Otherwise any CCT type gives the CCT tab, else any colour type
     * the colour tab. Anything else gets all three tabs if every mode type is equal, CCT and
     * colour otherwise.
     */
    private fun handleNotSameLibAndMode(selectedInfo: FixtureSelectedInfo) {
        val modeMap = ArraySet<Int>()
        var unResolveMode = false
        var onlyBrightness = false
        var cctCCTDMXMode = false
        var cctFlag = false
        var colourFlag = false
        val map = hashMapOf<Int, ChannelParamsInfo>()
        for (fixture in selectedInfo.fixtures!!) {
            // Fixtures whose library or mode index can't be found are skipped and never reach
            // modeMap.
            val lib = getAppVM().sceneJsonBean.fixtureLibs.firstOrNull { lib -> lib.id == fixture.libId }
            val mode = lib?.dmxModes?.getOrNull(fixture.dmxModeIndex) ?: continue
            if (mode.modelType == 0) {
                unResolveMode = true
                break
            }
            if (mode.modelType == 9) {
                onlyBrightness = true
                break
            }
            if (mode.modelType == 1 || mode.modelType == 2) {
                cctFlag = true
            } else if (mode.modelType in 3..8) {
                colourFlag = true
            }
            // The break ends the scan, so fixtures after the decisive one reach neither modeMap
            // nor the range map.
            if (cctFlag && colourFlag) {
                onlyBrightness = true
                break
            }
            // CCT ranges are merged only while no colour mode has been seen. Once a type-2 mode
            // appears, type-3 channels are ignored for it and every later fixture, and earlier
            // type-3 entries are dropped below by map.remove(3).
            if (!colourFlag) {
                if (mode.modelType == 2) {
                    cctCCTDMXMode = true
                }
                mode.channels.forEachIndexed { itemIndex, dmxChannel ->
                    if (!cctCCTDMXMode || dmxChannel.type != 3) {
                        if (dmxChannel.type in 2..3) {
                            // Ranges intersect: 2700..6500 merged with 3200..5600 gives
                            // 3200..5600, and the first fixture's current value is clamped into
                            // it; later fixtures' values are not read.
                            val item = map[dmxChannel.type]
                            if (item == null) {
                                map[dmxChannel.type] = ChannelParamsInfo(
                                    dmxChannel.beginActualValue.toFloat(),
                                    dmxChannel.endActualValue.toFloat(),
                                    dmxChannel.beginActualValue.toFloat() + (fixture.channelValues[itemIndex] as Number).toFloat()
                                )
                            } else {
                                item.apply {
                                    beginValue =
                                        max(item.beginValue, dmxChannel.beginActualValue.toFloat())
                                    endValue =
                                        min(item.endValue, dmxChannel.endActualValue.toFloat())
                                    if (value < item.beginValue) value = item.beginValue
                                    else if (value > item.endValue) value = item.endValue
                                }
                            }
                        }
                    }
                }
            }
            // Only mode types scanned before any break are recorded.
            modeMap.add(mode.modelType)
        }
        val state: UIState
        // when (true) takes the first true branch, so unResolveMode wins over onlyBrightness, and
        // cctFlag over colourFlag.
        val tabFlag = when (true) {
            unResolveMode -> {
                state = UIState.UN_RESOLVE
                0
            }
            onlyBrightness -> {
                state = UIState.ONLY_BRIGHTNESS
                0
            }
            else -> {
                state = UIState.TAB
                when (true) {
                    cctFlag -> TabFlag.CCT.hex
                    colourFlag -> TabFlag.COLOUR.hex
                    else -> {
                        // flag1 takes the first type in modeMap and isSameMode turns false on any
                        // other; with an empty modeMap flag1 stays -1, still counts as one mode,
                        // and multiModeModeType becomes -1.
                        var flag1 = -1
                        var isSameMode = true
                        for (value in modeMap) {
                            if (flag1 == -1) {
                                flag1 = value
                            } else if (flag1 != value) {
                                isSameMode = false
                                break
                            }
                        }
                        if (isSameMode) {
                            multiModeModeType = flag1
                            TabFlag.CCT.hex or TabFlag.COLOUR.hex or TabFlag.BLENDING.hex
                        } else TabFlag.CCT.hex or TabFlag.COLOUR.hex
                    }
                }
            }
        }
        // The merged values become the working values and the page's ranges; cctModeChannelInfoMap
        // now refers to this map itself.
        if (tabFlag and TabFlag.CCT.hex != 0) {
            if (cctCCTDMXMode) map.remove(3)
            map.forEach {
                channelConvertResultMap[it.key] = it.value.value
            }
            cctModeChannelInfoMap = map
        }
        if (tabFlag and TabFlag.COLOUR.hex != 0) {
            // Bits 0x10..0x200 mark the extra colour channels 7..12 shared by all selected modes
            var path = 1023
            // path starts with bits 0..9 set and each mode type ANDs away the extra channels it
            // lacks. Any other type resets path to 14, which holds none of bits 0x10..0x200, so
            // the result doesn't depend on ArraySet order. Example: types 5 and 13 leave 0x6e and
            // add channels 8 and 9; types 4 and 5 leave 0x0e and add none.
            for (value in modeMap) {
                when (value) {
                    4, 11 -> {
                        path = path and 0x1e
                    }
                    5, 13 -> {
                        path = path and 0x6e
                    }
                    6, 14 -> {
                        path = path and 0x38e
                    }
                    else -> {
                        path = 14
                    }
                }
            }
            rgbModeChList.add(1)
            rgbModeChList.add(4)
            rgbModeChList.add(5)
            rgbModeChList.add(6)
            if (path and 0x10 != 0) {
                rgbModeChList.add(7)
            }
            if (path and 0x20 != 0) {
                rgbModeChList.add(8)
            }
            if (path and 0x40 != 0) {
                rgbModeChList.add(9)
            }
            if (path and 0x80 != 0) {
                rgbModeChList.add(10)
            }
            if (path and 0x100 != 0) {
                rgbModeChList.add(11)
            }
            if (path and 0x200 != 0) {
                rgbModeChList.add(12)
            }
        }
        // Mixed selections are titled with a fixed string resource instead of a fixture name.
        handleSelectFixtureResult(
            state,
            tabFlag,
            ToolUtil.getString(R.string.frag_mode_main_word1)
        )
    }

    /**
     * Publishes the chosen layout. It always hides the colour-resource layout first. When the CCT
     * tab is on and a type-2 range exists, it sets cct from the working value, or else the range
     * start, truncated to an int.
     */
    private fun handleSelectFixtureResult(state: UIState, tabFlag: Int, title: String) {
        viewModel.hideColorResourceLayoutLiveData.value = Unit
        if (tabFlag and TabFlag.CCT.hex != 0) {
            cctModeChannelInfoMap[2]?.apply {
                val cctIndex = channelConvertResultMap[2] ?: beginValue
                cct = cctIndex.toInt()
            }
        }
        updateUIAfterSelectFixtureLiveData.value = selectFixtureResultInfo.apply {
            uiState = state
            this.tagFlag = tabFlag
            this.title = title
        }
    }

    /**
     * Emits the tab whose values changed so the pages refresh their sliders; convertColor posts it
     * and changeChannel sets it directly.
     */
    val syncBrightnessAndColorChannels = QLiveData<TabType>()
    val updatePageDataLiveData = QLiveData<Unit>()
    val detachPageAdapterLiveData = QLiveData<Unit>()
    val applyColorChipsResource = QLiveData<Unit>()
    /**
     * Ordinal of the last chosen TabType; sendDmxData copies it onto each fixture as
     * selectedColorMode.
     */
    var selectedModeTab = TabType.HSI.ordinal
    /**
     * Controls for channels outside the colour pages, filled by getExtraChannelData for same-mode
     * selections only.
     */
    val extraChannelData: MutableList<ModeAdapterBean> = mutableListOf()

    /**
     * Applies one slider change: stores the actual value under its channel type, updates the
     * values that depend on it, then sends everything through sendDmxData.
     */
    fun changeChannel(
        channelType: Int,
        channelValue: Float,
        tabType: TabType,
        isTouchEnd: Boolean = false
    ) {
        channelConvertResultMap[channelType] = channelValue
        when (channelType) {
            1 -> {
                // Brightness also sets the strobe program's brightness and resends it in manual
                // strobe mode. Channel 17 goes to 0 on the CCT tab and 100 on other tabs except
                // MultiColor and ApplyColorResource. The HSI, RGB and XY tabs reconvert their
                // colour.
                brightness = channelValue.roundToInt()
                multiStrobeLogic.currentStrobeProgram?.strobeBrightness =
                    brightness
                multiStrobeLogic.currentStrobeProgram?.apply {
                    if (StrobeMode.Manual == strobeParam.strobePlayState.strobeMode) {
                        sendOn()
                    }
                }
                if (tabType != TabType.MultiColor && tabType != TabType.ApplyColorResource) change17Channel(
                    tabType != TabType.CCT
                )
                when (tabType) {
                    TabType.HSI -> {
                        convertColorFromHSI()
                    }
                    TabType.RGB -> {
                        convertColorFromRGB()
                    }
                    TabType.XY -> {
                        convertColorFromXY()
                    }
                    else -> {
                    }
                }
            }
            // CCT channels move the channel 17 mix fully to colour temperature; the colour
            // channels below move it fully to colour and reconvert from their own model.
            2, 3 -> {
                if (tabType != TabType.MultiColor) change17Channel(false)
            }
            4, 5, 6 -> {
                if (tabType != TabType.MultiColor) change17Channel(true)
                convertColorFromRGB()
            }
            13, 14 -> {
                if (tabType != TabType.MultiColor) change17Channel(true)
                convertColorFromHSI()
            }
            15, 16 -> {
                if (tabType != TabType.MultiColor) change17Channel(true)
                convertColorFromXY()
            }
        }
        // ApplyColorResource and Common send with onlyBrightnessChange, so only the brightness
        // channel is taken from the map and each fixture keeps its own colour; other tabs
        // recompute lightColor first so every fixture gets the shared colour.
        var needOnDetachPageAdapterLiveEvent = false
        if (tabType == TabType.ApplyColorResource || tabType == TabType.Common) needOnDetachPageAdapterLiveEvent =
            true
        else updateFixtureColor()
        syncBrightnessAndColorChannels.value = tabType
        // isTouchEnd is passed to the preset reset and to sendDmxData, where it triggers saveStep,
        // so only the end of a drag records a step.
        viewModel.modeControlLogic.multiStrobeLogic.makeSelectedFixtureAttachToCurrentStrobeProgram(
            false
        )
        viewModel.extMultiSystemFxLogic.attachToCurrentFxProgram(false)
        viewModel.scenePresetLogicV2.resetCurrentScenePresetState(isTouchEnd)
        sendDmxData(
            channelConvertResultMap,
            lightColor,
            isTouchEnd,
            tabType = tabType,
            onlyBrightnessChange = needOnDetachPageAdapterLiveEvent
        )
    }

    /**
     * Applies a saved colour resource to the selection. resourceType picks one of four branches:
     * one sets brightness, one parses a colour, one a colour temperature and one a gel. Any other
     * type does nothing.
     */
    fun applyColorResource(cR: ColorResources) {
        if (viewModel.selectedInfo.fixtures == null) {
            return
        }
        // Parse, index or lookup errors in any branch are caught below, and the rest of the apply
        // is dropped and logged.
        try {
            when (cR.resourceType) {
                "亮度" -> {
                    // The brightness branch detaches the fixtures from their ext fx program and
                    // goes through changeChannel with ApplyColorResource, so only channel 1
                    // changes on each fixture.
                    val brightnessF = cR.value.toFloat()
                    brightness = brightnessF.toInt()
                    viewModel.extMultiSystemFxLogic.detachSelectedFixtureFromFxProgram()
                    changeChannel(
                        1,
                        brightnessF,
                        TabType.ApplyColorResource,
                        true
                    )
                }
                "彩光" -> {
                    // Colour values are split on '-'. The first part is parsed by
                    // Color.parseColor, and the rest picks the model: a value containing 'hsi' is
                    // HSI, two parts mean an x,y pair, and anything else is plain RGB.
                    val light = cR.value.split("-")
                    val colorInt = Color.parseColor(light[0])
                    when {
                        cR.value.contains("hsi") -> {
                            val hsImgs = floatArrayOf(180f, 1f, 1f)
                            val hue: Float
                            val saturation: Float
                            // With three parts the third holds 'hue,saturation'; otherwise both
                            // come from the colour itself, with hue cut to whole degrees and
                            // saturation scaled to 0..100, e.g. #FF0000 gives 0 and 100.
                            if (light.size == 3) {
                                val hueAndSaturation = light[2].split(",")
                                hue = hueAndSaturation[0].toFloat()
                                saturation = hueAndSaturation[1].toFloat()
                            } else {
                                Color.colorToHSV(colorInt, hsImgs)
                                hue = hsImgs[0].toInt().toFloat()
                                saturation = hsImgs[1] * 100
                            }
                            changeColoramaColorWithLightColor(colorInt)
                            channelConvertResultMap[13] = hue
                            channelConvertResultMap[14] = saturation
                            convertColor(TabType.ApplyColorResource, isTouchEnd = true, convertStrategy = 7)
                        }
                        light.size == 2 -> {
                            val xys = light[1].split(",")
                            // apply is inline, so the return on a NaN coordinate leaves
                            // applyColorResource entirely before anything is changed.
                            val xy = doubleArrayOf(
                                xys[0].toDouble(),
                                xys[1].toDouble()
                            ).apply {
                                for (i in 0..1) {
                                    if (this[i].isNaN()) {
                                        return
                                    }
                                }
                            }
                            changeColoramaColorWithLightColor(colorInt)
                            channelConvertResultMap[15] = xy[0].toFloat()
                            channelConvertResultMap[16] = xy[1].toFloat()
                            convertColor(TabType.ApplyColorResource, isTouchEnd = true, convertStrategy = 8)
                        }
                        else -> {
                            // RGB bytes become 0..100 channel values: 0x80 gives 128/255*100,
                            // about 50.2.
                            changeColoramaColorWithLightColor(colorInt)
                            channelConvertResultMap[4] =
                                ((colorInt shr 16) and 0xFF) / 255f * 100
                            channelConvertResultMap[5] =
                                ((colorInt shr 8) and 0xFF) / 255f * 100
                            channelConvertResultMap[6] =
                                ((colorInt shr 0) and 0xFF) / 255f * 100
                            convertColor(TabType.ApplyColorResource, isTouchEnd = true, convertStrategy = 3)
                        }
                    }
                }
                "色温" -> {
                    // A colour temperature is applied only when the selection has a type-2 range.
                    // A value outside that range shows a message, and with no range nothing
                    // happens. The preview colour uses a GM of 0, and strategy 2 sets channel 17
                    // to 0 without running a colour converter.
                    val cct = cR.value.toFloat()
                    cctModeChannelInfoMap[2]?.apply {
                        if (cct < beginValue || cct > endValue) {
                            ToolUtil.show(MyApp.instance.getString(R.string.frag_mode_main_word4))
                        } else {
                            val cctInt = cct.toInt()
                            val triple = GetRGBByColorTemperatureAndGM(cctInt, 0, 100f)
                            lightColorNoBrightness = Color.rgb(triple.first, triple.second, triple.third)
                            this@ModeControlLogic.cct = cctInt
                            channelConvertResultMap[2] = cct
                            convertColor(TabType.ApplyColorResource, isTouchEnd = true, convertStrategy = 2)
                        }
                    }
                }
                "色片" -> {
                    // Gel values are 'colour|json'. Brand 0 picks one reference-name array and any
                    // other brand the second, indexed by ref. The three conditions then look up
                    // the chip in the ObjectBox store, and findFirst gives null when nothing
                    // matches, which becomes cc.
                    val colorPair = cR.value.split("|")
                    val lightColorInt = colorPair[0]
                    val ccCode = colorPair[1]
                    val colorInt = Color.parseColor(lightColorInt)
                    changeColoramaColorWithLightColor(colorInt)
                    firstFixtureCC = JSON.parseObject(ccCode, FixtureColorChipsInfo::class.java)
                    val refText = if (firstFixtureCC.brand == 0) {
                        MyApp.instance.resources.getStringArray(R.array.rosco_type_array)[firstFixtureCC.ref]
                    } else {
                        MyApp.instance.resources.getStringArray(R.array.lee_type_array)[firstFixtureCC.ref]
                    }
                    val builder = ObjectBox.colorChipBox.query()
                    builder.apply(ColorChip_.brandSeries.contains(if (firstFixtureCC.brand == 0) "Rosco" else "LEE"))
                    builder.apply(ColorChip_.referenceType.contains(refText))
                    builder.apply(ColorChip_.colorChipId.equal(firstFixtureCC.cId))
                    firstFixtureCC.cc = builder.build().use { it.findFirst() }
                    builder.close()
                    // The gel page is told to refresh; convertColor with ColorChips then
                    // serialises firstFixtureCC as every fixture's new gel.
                    applyColorChipsResource.value = Unit
                    channelConvertResultMap[4] =
                        ((colorInt shr 16) and 0xFF) / 255f * 100
                    channelConvertResultMap[5] =
                        ((colorInt shr 8) and 0xFF) / 255f * 100
                    channelConvertResultMap[6] =
                        ((colorInt shr 0) and 0xFF) / 255f * 100
                    convertColor(TabType.ColorChips, isTouchEnd = true, convertStrategy = 3)
                }
            }
        } catch (e: Exception) {
            AppLogger.log(
                "color_resource",
                "applyColorResource ${cR.resourceType}: $e"
            )
        }
    }

    val updateFixtureColorEvent = QLiveData<Map<Int, Int>>()
    val changeRightMenuSelectedItem = QLiveData<Int>()
    /**
     * Created on first use with this instance, so it can call back into this class.
     */
    val multiStrobeLogic: MultiStrobeLogic by lazy {
        MultiStrobeLogic(viewModel, this)
    }
    val updateStrobeFixtureColorEvent = QLiveData<Map<Int, Int>>()
    val updateFixtureColorEventInControlPage = QLiveData<Map<Int, Int>>()
    /**
     * Pairs an ext fx program id with the brightness the gradient control should show.
     */
    val syncBrightnessGradient = QLiveData<Pair<String, Float>>()
    val updateBrightnessSetting = QLiveData<ExtModePageType>()
    val updateBrightnessOfLightControl = QLiveData<Pair<String, Float>>()

    /**
     * Writes the working values to every selected fixture and to the DMX buffers, serialised on
     * this instance. Each fixture gets the shared lightColor; with onlyBrightnessChange it keeps
     * its own colour re-alpha'd to the current brightness, and Common rebuilds it from its
     * channels. Map values are clamped to the channel range and stored as offsets, e.g. 7000 on a
     * 2700..6500 channel stores 3800; channels with no map entry resend their stored value.
     */
    @Synchronized
    fun sendDmxData(
        map: HashMap<Int, Float>,
        lightColor: Int,
        isTouchEnd: Boolean = false,
        newCC: String? = null,
        tabType: TabType,
        onlyBrightnessChange: Boolean = false
    ) {
        // Takes the fixtures out of the system fx program before any value is written.
        doSomethingBeforeSendDMXData()
        val tempFixtureColorMap = LinkedHashMap<Int, Int>()
        viewModel.selectedInfo.fixtures?.forEach {
            it.lightColor = if (onlyBrightnessChange) {
                if (tabType == TabType.Common) getFixtureColor(it) else modifyColorAlpha(it.lightColor, (brightness / 100f * 255).toInt())
            } else {
                lightColor
            }
            tempFixtureColorMap[it.no] = it.lightColor
            if (newCC != null) {
                it.gel = newCC
            }
            // A fixture whose library is missing keeps its new lightColor and gel, but none of its
            // channels is stored or sent.
            val lib = getAppVM().sceneJsonBean.fixtureLibs.firstOrNull { lib -> lib.id == it.libId }
            if (lib != null) {
                val mode = lib.dmxModes[it.dmxModeIndex]
                it.selectedColorMode = selectedModeTab
                it.lightLayoutRightMenuSelectedItem = viewModel.rightMenuSelectedIndex
                mode.channels.forEachIndexed { itemIndex, dmxChannel ->
                    if (isSkipChannel(tabType, dmxChannel)) {
                        return@forEachIndexed
                    }
                    val convertValue =
                        map[dmxChannel.type]?.let { value ->
                            if (!onlyBrightnessChange || dmxChannel.type == 1) {
                                value.coerceAtLeast(dmxChannel.beginActualValue.toFloat())
                                    .coerceAtMost(dmxChannel.endActualValue.toFloat()) -
                                        dmxChannel.beginActualValue.toFloat()
                            } else {
                                (it.channelValues[itemIndex] as Number).toFloat()
                            }
                        } ?: (it.channelValues[itemIndex] as Number).toFloat()
                    it.channelValues[itemIndex] = convertValue
                    val currentStrobeProgram = multiStrobeLogic.currentStrobeProgram
                    // A running strobe or ext fx program keeps control of the brightness channel:
                    // its value is still stored on the fixture but not written to the DMX buffers.
                    if (currentStrobeProgram == null ||
                        !currentStrobeProgram.isRunning() ||
                        1 != dmxChannel.type
                    ) {
                        val currentFxProgram = viewModel.extMultiSystemFxLogic.currentFxProgram
                        if (currentFxProgram == null ||
                            !currentFxProgram.isRunning ||
                            1 != dmxChannel.type
                        ) {
                            DMXHelper.setDmxValue(
                                dmxChannel,
                                it.line,
                                it.startChannel,
                                getAppVM().dmxDataBle,
                                getAppVM().dmxDataNet.mainDMXChannelData,
                                DMXHelper.getDmxValueForFixture(
                                    convertValue,
                                    dmxChannel
                                )
                            )
                        }
                    }
                }
            }
        }
        // The control-page colour map is posted only when a strobe program exists and is not
        // running; with no strobe program the comparison is null == false and nothing is posted.
        if (viewModel.modeControlLogic.multiStrobeLogic.currentStrobeProgram?.isRunning() == false) {
            updateFixtureColorEventInControlPage.value = tempFixtureColorMap
        }
        if (isTouchEnd) {
            viewModel.saveStep()
        }
        // Both buffers are filled above; only BLE scenes push the BLE buffer here.
        if (getAppVM().currentScene!!.connectWay == ConnectWay.BLE) {
            getAppVM().sendBleDmxData(getAppVM().dmxDataBle)
        }
    }

    /**
     * Keeps the CCT page off colour channels and the colour pages off CCT channels. The CCT tab
     * writes only types 1, 2, 3 and 17; MultiColor, ApplyColorResource and Common write
     * everything; every other tab skips 2 and 3.
     */
    private fun isSkipChannel(tabType: TabType, dmxChannel: DMXChannel): Boolean {
        when (tabType) {
            TabType.CCT -> {
                if (!setOf(1, 2, 3, 17).contains(dmxChannel.type)) {
                    return true
                }
            }
            TabType.MultiColor, TabType.ApplyColorResource, TabType.Common -> {}
            else -> {
                if (setOf(2, 3).contains(dmxChannel.type)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Writes one extra channel on every selected fixture at the same channel index and stores the
     * slider value unchanged; extra channels are built only for selections sharing one mode, so
     * the index names the same channel on each fixture.
     */
    fun sendExtraChannelDmxData(
        actualProgressValue: Float, index: Int,
        dmxChannel: DMXChannel, isTouchEnd: Boolean = false
    ) {
        doSomethingBeforeSendDMXData()
        viewModel.selectedInfo.fixtures?.forEach {
            DMXHelper.setDmxValue(
                dmxChannel,
                it.line,
                it.startChannel,
                getAppVM().dmxDataBle,
                getAppVM().dmxDataNet.mainDMXChannelData,
                DMXHelper.getDmxValueForFixture(
                    actualProgressValue,
                    dmxChannel
                )
            )
            it.channelValues[index] = actualProgressValue
        }
        if (isTouchEnd) {
            viewModel.saveStep()
        }
        if (getAppVM().currentScene!!.connectWay == ConnectWay.BLE) {
            getAppVM().sendBleDmxData(getAppVM().dmxDataBle)
        }
    }

    private var oldTime = 0L
    /**
     * Set on each new selection and cleared by the next sendFxChannelDmxData, which then rewrites
     * all channels instead of one.
     */
    private var needSyncAllChannelData = false

    /**
     * Selects an effect sub-channel by storing its index as the channel value on each fixture. The
     * first call after a selection resends every channel from stored values; later calls write
     * only the effect channel. A fixture without a library keeps the new index but gets no DMX
     * write and no colour change.
     */
    fun sendFxChannelDmxData(
        subChannelIndex: Float,
        channelIndex: Int,
        dmxChannel: DMXChannel,
        isTouchEnd: Boolean = false,
        changeLightColor: Boolean = false
    ) {
        doSomethingBeforeSendDMXData()
        viewModel.selectedInfo.fixtures?.forEach {
            it.channelValues[channelIndex] = subChannelIndex

            if (needSyncAllChannelData) {
                val lib =
                    getAppVM().sceneJsonBean.fixtureLibs.firstOrNull { lib -> lib.id == it.libId }
                        ?: return@forEach
                val mode = lib.dmxModes[it.dmxModeIndex]
                mode.channels.forEachIndexed { chIndex, chData ->
                    val fixValue = (it.channelValues[chIndex] as Number).toFloat()
                    DMXHelper.setDmxValue(
                        chData,
                        it.line,
                        it.startChannel,
                        getAppVM().dmxDataBle,
                        getAppVM().dmxDataNet.mainDMXChannelData,
                        DMXHelper.getDmxValueForFixture(
                            fixValue,
                            chData
                        )
                    )
                }
            } else {
                DMXHelper.setDmxValue(
                    dmxChannel,
                    it.line,
                    it.startChannel,
                    getAppVM().dmxDataBle,
                    getAppVM().dmxDataNet.mainDMXChannelData,
                    DMXHelper.getDmxValueForFixture(
                        subChannelIndex,
                        dmxChannel
                    )
                )
            }
            if (changeLightColor) {
                it.lightColor = lightColor
            }
        }
        needSyncAllChannelData = false
        if (isTouchEnd) {
            viewModel.saveStep()
        }
        if (getAppVM().currentScene!!.connectWay == ConnectWay.BLE) {
            getAppVM().sendBleDmxData(getAppVM().dmxDataBle)
        }
    }

    /**
     * Every sender runs this first, so manual edits take the selection out of the system fx
     * program.
     */
    private fun doSomethingBeforeSendDMXData() {
        viewModel.multiSystemFxLogic.detachSelectedFixtureFromFxProgram()
    }

    private fun convertColorFromHSI() {
        DMXHelper.convertColorFromHSI(
            channelConvertResultMap,
        )
    }

    fun changeColoramaColorWithLightColor(color: Int) {
        this.coloramaColor = color
        this.lightColorNoBrightness = color
    }

    private fun convertColorFromRGB() {
        DMXHelper.convertColorFromRGB(
            channelConvertResultMap,
        )
    }

    /**
     * The XY converter also receives coloramaColor, so callers set that colour before converting.
     */
    private fun convertColorFromXY() {
        DMXHelper.convertColorFromXY(
            channelConvertResultMap,
            coloramaColor
        )
    }

    /**
     * getFixtureColor uses channel 17 to weight the colour against the colour-temperature colour:
     * 100 gives pure colour and 0 pure colour temperature.
     */
    private fun change17Channel(isMax: Boolean) {
        channelConvertResultMap[17] = if (isMax) 100f else 0f
    }

    /**
     * Recomputes the dependent channels for one colour model and, unless sendDMX is false,
     * refreshes lightColor, updates strobe brightness, reattaches programs and sends. With
     * ApplyColorResource, strategy 3 uses RGB, 7 HSI and 8 XY; 2 runs no converter and sets
     * channel 17 to 0, and other values run none. ColorChips uses HSI for strategy 0 and RGB
     * otherwise. The tab is posted even when nothing is sent, which lets selection loading refresh
     * the pages.
     */
    fun convertColor(
        tabType: TabType,
        isTouchEnd: Boolean = false,
        adjustAcrossChannel: Boolean = true,
        sendDMX: Boolean = true,
        convertStrategy: Int = 0
    ) {
        var newCC: String? = null
        when (tabType) {
            TabType.HSI -> {
                if (adjustAcrossChannel) change17Channel(true)
                convertColorFromHSI()
            }
            TabType.RGB -> {
                if (adjustAcrossChannel) change17Channel(true)
                convertColorFromRGB()
            }
            TabType.XY -> {
                if (adjustAcrossChannel) change17Channel(true)
                convertColorFromXY()
            }
            TabType.ColorChips -> {
                if (adjustAcrossChannel) change17Channel(true)
                if (convertStrategy == 0) {
                    convertColorFromHSI()
                } else {
                    convertColorFromRGB()
                }
                // Serialised here so sendDmxData stores the gel on every fixture.
                newCC = JSON.toJSONString(firstFixtureCC)
            }
            TabType.ApplyColorResource -> {
                if (adjustAcrossChannel) change17Channel(convertStrategy != 2)
                when (convertStrategy) {
                    2 -> {
                    }
                    3 -> {
                        convertColorFromRGB()
                    }
                    7 -> {
                        convertColorFromHSI()
                    }
                    8 -> {
                        convertColorFromXY()
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
        syncBrightnessAndColorChannels.postValue(tabType)
        if (sendDMX) {
            updateFixtureColor()
            multiStrobeLogic.currentStrobeProgram?.strobeBrightness =
                brightness
            viewModel.modeControlLogic.multiStrobeLogic.makeSelectedFixtureAttachToCurrentStrobeProgram(
                false
            )
            viewModel.extMultiSystemFxLogic.attachToCurrentFxProgram(
                false
            )
            sendDmxData(channelConvertResultMap, lightColor, isTouchEnd, newCC, tabType)
            viewModel.scenePresetLogicV2.resetCurrentScenePresetState(isTouchEnd)
        }
    }

    fun changeSelectedColorMode(tabType: TabType) {
        selectedModeTab = tabType.ordinal
    }

    /**
     * Applies brightness as alpha: brightness 50 gives 127 (127.5 truncated). With updateCanvas
     * the result is also pushed to the layout view.
     */
    fun updateFixtureColor(updateCanvas: Boolean = false) {
        lightColor = modifyColorAlpha(lightColorNoBrightness, (brightness / 100f * 255).toDouble().toInt())
        if (updateCanvas) {
            viewModel.updateFixtureColor.value = lightColor
        }
    }

    /**
     * Rebuilds one fixture's display colour from its own stored channel values and mode type,
     * using the shared brightness as alpha.
     */
    private fun getFixtureColor(fixture: Fixture): Int {
        val fixtureColor = modifyColorAlpha(
            fixture.lightColor,
            (brightness / 100f * 255).toDouble().toInt()
        )
        val lib = getAppVM().sceneJsonBean.fixtureLibs.firstOrNull { lib -> lib.id == fixture.libId }
        lib?.let {
            val mode = lib.dmxModes[fixture.dmxModeIndex]
            var cct = 1000
            var gm = 0
            var maxCCT = 100f
            var redValue = 0f
            var greenValue = 0f
            var blueValue = 0f
            var hueValue = 0f
            var saturationValue = 0f
            var xValue = 0f
            var yValue = 0f
            var ratio = 0
            mode.channels.forEachIndexed { index, channel ->
                if (index == fixture.channelValues.size) {
                    AppLogger.log(
                        "scene_preset",
                        "下标越界： $fixture"
                    )
                }
                val value = (fixture.channelValues[index] as Number).toFloat()
                when (channel.type) {
                    2 -> {
                        // Colour temperature is begin plus the rounded stored offset, e.g. begin
                        // 2700 and 800 gives 3500.
                        cct = (channel.beginActualValue + value.roundToInt()).toInt()
                    }
                    3 -> {
                        // GM is the stored value minus the channel end, e.g. 60 with end 100 gives
                        // -40; the end also becomes the maximum passed to the converter.
                        maxCCT = channel.endActualValue.toFloat()
                        gm = value.toInt() - channel.endActualValue.toInt()
                    }
                    4 -> {
                        // Percent values scale to 0..255: 50 gives 127.5, later cut to 127.
                        redValue = value / 100 * 255
                    }
                    5 -> {
                        greenValue = value / 100 * 255
                    }
                    6 -> {
                        blueValue = value / 100 * 255
                    }
                    13 -> {
                        hueValue = value
                    }
                    14 -> {
                        // HSVToColor expects saturation in 0..1, so the 0..100 value is divided.
                        saturationValue = value / 100
                    }
                    15 -> {
                        xValue = value
                    }
                    16 -> {
                        yValue = value
                    }
                    17 -> {
                        ratio = value.toInt()
                    }
                }
            }
            // The branch follows fixture.modeType, not the library mode's modelType.
            when (fixture.modeType) {
                1 -> {
                    val triple = GetRGBByColorTemperatureAndGM(cct, gm, maxCCT)
                    return modifyColorAlpha(Color.rgb(triple.first, triple.second, triple.third), (brightness / 100f * 255).toInt())
                }
                2 -> {
                    val triple = GetRGBByColorTemperatureAndGM(cct, 0, 100f)
                    return modifyColorAlpha(Color.rgb(triple.first, triple.second, triple.third), (brightness / 100f * 255).toInt())
                }
                3, 4, 5, 6 -> {
                    return modifyColorAlpha(Color.rgb(redValue.toInt(), greenValue.toInt(), blueValue.toInt()), (brightness / 100f * 255).toInt())
                }
                7 -> {
                    return modifyColorAlpha(Color.HSVToColor(floatArrayOf(hueValue, saturationValue, 1f)), (brightness / 100f * 255).toInt())
                }
                8 -> {
                    val convertYxyToRGB =
                        convertYxyToRGB(
                            doubleArrayOf(
                                xValue.toDouble(),
                                yValue.toDouble(),
                                1.0
                            )
                        )
                    return modifyColorAlpha(Color.rgb(convertYxyToRGB[0], convertYxyToRGB[1], convertYxyToRGB[2]), (brightness / 100f * 255).toInt())
                }
                // Type 9 is white with brightness as alpha: brightness 100 gives 0xFFFFFFFF.
                9 -> {
                    val modelType = (brightness / 100f * 255).toInt() shl 24
                    return modelType or 0xffffff
                }
                10 -> {
                    val colorInt = Color.HSVToColor(floatArrayOf(hueValue, saturationValue, 1f))
                    val triple = GetRGBByColorTemperatureAndGM(cct, gm, maxCCT)
                    // Channel 17 mixes each component: ratio 30 gives 70% of the
                    // colour-temperature colour plus 30% of the HSV colour.
                    val ratio1 = (100 - ratio)
                    return modifyColorAlpha(Color.rgb((triple.first * ratio1 / 100f + (colorInt shr 16 and 0xFF) * ratio / 100f).toInt(),
                        (triple.second * ratio1 / 100f + (colorInt shr 8 and 0xFF) * ratio / 100f).toInt(),
                        (triple.third * ratio1 / 100f + (colorInt shr 0 and 0xFF) * ratio / 100f).toInt()),
                        (brightness / 100f * 255).toInt())
                }
                // Same mix as type 10, with the colour from the RGB channels.
                11, 12, 13, 14 -> {
                    val triple = GetRGBByColorTemperatureAndGM(cct, gm, maxCCT)
                    val ratio1 = (100 - ratio)
                    return modifyColorAlpha(
                        Color.rgb(
                            (triple.first * ratio1 / 100f + redValue.toInt() * ratio / 100f).toInt(),
                            (triple.second * ratio1 / 100f + greenValue.toInt() * ratio / 100f).toInt(),
                            (triple.third * ratio1 / 100f + blueValue.toInt() * ratio / 100f).toInt()
                        ),
                        (brightness / 100f * 255).toInt()
                    )
                }
                15 -> {
                    // Same mix, with the colour from the x,y channels at luminance 1.0.
                    val triple = GetRGBByColorTemperatureAndGM(cct, gm, maxCCT)
                    val convertYxyToRGB =
                        convertYxyToRGB(
                            doubleArrayOf(
                                xValue.toDouble(),
                                yValue.toDouble(),
                                1.0
                            )
                        )
                    val ratio1 = (100 - ratio)
                    return modifyColorAlpha(
                        Color.rgb(
                            (triple.first * ratio1 / 100f + convertYxyToRGB[0] * ratio / 100f).toInt(),
                            (triple.second * ratio1 / 100f + convertYxyToRGB[1] * ratio / 100f).toInt(),
                            (triple.third * ratio1 / 100f + convertYxyToRGB[2] * ratio / 100f).toInt()
                        ),
                        (brightness / 100f * 255).toInt()
                    )
                }
            }
        }
        // Reached when the library is missing or the mode type has no branch above, e.g. 0; the
        // fixture's current colour is returned with the brightness alpha.
        return fixtureColor
    }
}
