/*
 * Applies a stored scene preset to the fixtures of the current scene, either at once or as a
 * stepped fade, and writes the resulting DMX values into both the BLE and the network buffers.
 * switchScenePreset first stores each fixture's target channel values in the fixture model. It
 * then launches a coroutine that steps from the start values to the targets about every 100 ms,
 * writing DMX values and posting a preview color per fixture on updatePresetFixturesColor.
 * Intermediate values are kept per fixture, so a switch that interrupts a running fade starts from
 * where that fade stopped; cancelScenePresetJobAndSyncData instead stops the fade and pushes the
 * stored targets at once. Preview colors come from collectChannelValue, which fills shared fields,
 * followed by getFixtureLightColor, which reads them, so the two must run in that order for each
 * fixture.
 */
package com.britezo.cine.viewmodel.lightlayout

import android.graphics.Color
import androidx.lifecycle.viewModelScope
import com.britezo.cine.base.appVM
import com.britezo.cine.core.artnet.utils.ByteUtils
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.data.PresetBean
import com.britezo.cine.helper.DMXHelper
import com.britezo.cine.model.DMXChannel
import com.britezo.cine.model.DMXChannelMode
import com.britezo.cine.model.ScenePreset
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.model.json.SceneJsonBean
import com.britezo.cine.utils.GetRGBByColorTemperatureAndGM
import com.britezo.cine.utils.convertYxyToRGB
import com.britezo.cine.utils.modifyColorAlpha
import com.britezo.lib.livedata.QLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

@Deprecated("旧版预设，未上线，但废弃了", ReplaceWith("ScenePresetLogicV2"))
class ScenePresetLogic(private val viewModel: LightLayoutViewModel) {

    /**
     *  切换预设时，保存灯具新的数据，打断预设切换的话，会不正确,仅用于预设平滑过度
     */
    private val mLastedScenePresetFixtureLightDataList: HashMap<Long, Pair<Int, MutableList<Float>>> =
        HashMap()


    /**
     * Receives one PresetBean (fixture number, color) per fixture whose color could be derived,
     * after each fade step and after an instant apply or sync.
     */
    val updatePresetFixturesColor = QLiveData<Array<PresetBean>>()

    /**
     * Carries no data; send is called when a switch starts, when its coroutine begins and when the
     * coroutine ends, so observers get a pulse on each of these edges.
     */
    private val isPresetRunning = QLiveData<Unit>()
    fun isPresetRunning() = isPresetRunning
    var mSelectedScenePreset: ScenePreset? = null //当前被选中的预设

    /**
     * 切换预设
     */
    var mSwitchScenePresetJob: Job? = null;
    /**
     * Works in two phases. First, synchronously, it builds for each fixture a pair of start and
     * target channel lists plus the fixture's mode, and stores the targets in the fixture model.
     * The coroutine then interpolates between each pair. Fixtures whose library is absent, or
     * whose preset entry has a different mode index, get no pair and are left out of the fade.
     */
    fun switchScenePreset(preset: ScenePreset, updateFixtureSelectedInfo: () -> Unit) {

        // Cancelling the running fade leaves its completion cause non-null, so the map of
        // intermediate values is kept and seeds the start values below.
        mSwitchScenePresetJob?.cancel() //保证一个job再执行

        isPresetRunning.send(Unit)

        val fromModeValuesMap: HashMap<Long, Pair<List<Float>, List<Float>>/*fromDMXChannelModeValues to toDMXChannelModeValues*/> =
            HashMap()
        val modesMap: HashMap<Long, DMXChannelMode> = HashMap()

        val fadeTime = preset.fadeTime
        // Number of steps, each about 100 ms apart, by integer division: fadeTime 1550 gives 15
        // steps, and anything under 100 gives a single step that writes the targets directly.
        val sendTime = if (fadeTime >= 100) fadeTime / 100 else 1

        /*遍历每个灯具，设置正确的 Mode、dmx values*/
        for (fixture in appVM.sceneJsonBean.fixtures) {  //遍历当前场景的的所有灯具
            val presetFixture = preset.presetFixtures.find { it.fixtureId == fixture.id }

            // 查看对应灯具的对应的 lib 是否在当前场景中存在
            val fixtureLib = appVM.sceneJsonBean.fixtureLibs.find {
                it.id == fixture.libId
            }
                ?: continue // lib 不存在，则本次不处理
            // The fixture's mode index must exist in its library's modes.
            val fixtureDMXChannelMode = fixtureLib.dmxModes[fixture.dmxModeIndex]!!

            if (presetFixture != null) {
                if (fixture.dmxModeIndex == presetFixture.dmxModeIndex) {
                    /*灯具模式没做修改，才去调用预设*/

                    var preChannelValues: List<Float>? = null
                    var toChannelValues: List<Float>? = null

                    /*
                    * 1 当前已存在相同的预设数据，以现有的作为起初值     2 否则以灯具的当前值为起初值
                    * */
                    val lastFixtureData = mLastedScenePresetFixtureLightDataList[fixture.id]
                    // Start from the interrupted fade's values only if they were recorded under
                    // the same mode, so the list lengths match the mode's channels.
                    if (lastFixtureData != null && lastFixtureData.first == presetFixture.dmxModeIndex) {
                        preChannelValues = lastFixtureData.second
                    } else {
                        preChannelValues = fixture.channelValues
                    }

                    toChannelValues = presetFixture.dmxChannelValues

                    fromModeValuesMap[fixture.id] = Pair(preChannelValues, toChannelValues)
                    modesMap[fixture.id] = fixtureDMXChannelMode
                    // The model holds the target before the fade runs, so saveStep and
                    // updateFixtureSelectedInfo below already see the final state while the DMX
                    // output is still fading.
                    fixture.channelValues = presetFixture.dmxChannelValues.toMutableList()
                    fixture.lightColor = presetFixture.lightColor
                }
            } else {
                /*当前灯具在预设中没有找到，以默认值处理 */
                val toChannelValues = DMXHelper.createModeDefaultDmxValue(fixtureDMXChannelMode)

                // Fixtures not in the preset fade from their current values to the mode's
                // defaults, and their stored light color becomes 0.
                val previousChannelValues = fixture.channelValues

                fromModeValuesMap[fixture.id] = Pair(previousChannelValues, toChannelValues)
                modesMap[fixture.id] = fixtureDMXChannelMode;
                fixture.channelValues = toChannelValues
                fixture.lightColor = 0
            }
        }

        viewModel.saveStep()
        updateFixtureSelectedInfo()

        // Runs on the main dispatcher; delay is the suspension point where a cancel is observed,
        // so a fade stops between steps.
        mSwitchScenePresetJob =
            viewModel.viewModelScope.launch(Dispatchers.Main) {

                isPresetRunning.send(Unit)

                for (i in 0 until sendTime) {
                    //构造灯具颜色（获取灯具当前的亮度）
                    val fixturesColor = ArrayList<PresetBean>()
                    for (fixture in appVM.sceneJsonBean.fixtures) { //遍历当前场景的的所有灯具
                        // Only fixtures that got a pair in the first phase take part.
                        val channelValues = fromModeValuesMap[fixture.id] ?: continue
                        val dmxChannelModes = modesMap[fixture.id] ?: continue

                        // 存储当前场景灯具的最后一次的属性
                        mLastedScenePresetFixtureLightDataList[fixture.id] =
                            Pair(fixture.dmxModeIndex, fixture.channelValues.toMutableList())

                        // The map entry was just replaced with a copy of the target values, and
                        // each channel's intermediate value is written over it below, so after the
                        // pass it holds what this step output.
                        for ((dmxChannelIndex, dmxChannel) in dmxChannelModes.channels.withIndex()) {
                            // Both lists are read by the mode's channel index, so each needs at
                            // least as many entries as the mode has channels.
                            val preDMXChannelValue = channelValues.first[dmxChannelIndex]
                            // Except on the last step and for type 18 channels, the value moves
                            // linearly by i/sendTime of the distance. With start 0, target 100 and
                            // 4 steps, the output is 0, 25, 50 and then exactly 100 on the last
                            // step. Type 18 channels take the target on every step.
                            var nextDMXChannelValue = channelValues.second[dmxChannelIndex]

                            //如果是最后一次log 或者 是大带小通道直接给值
                            if (i != sendTime - 1 && dmxChannel.type != 18) {
                                //算出当前进度下该灯DMX 值
                                if (nextDMXChannelValue > preDMXChannelValue) {
                                    //如果是加的 例如：目标亮度100 起始亮度 0
                                    nextDMXChannelValue =
                                        preDMXChannelValue + ((abs(
                                            nextDMXChannelValue - preDMXChannelValue
                                        ) / sendTime) * i
                                                )
                                } else {
                                    //如果是减的 例如：目标亮度0 当前亮度 100
                                    nextDMXChannelValue = preDMXChannelValue -
                                            ((abs(nextDMXChannelValue - preDMXChannelValue) / sendTime) * i
                                                    )
                                }
                            }

                            mLastedScenePresetFixtureLightDataList[fixture.id]?.let {
                                it.second[dmxChannelIndex] = nextDMXChannelValue
                            }
                            //设置dmxValue
                            val actualDmxChannelValue = if (dmxChannel.type != 18 && dmxChannel.type != 19) { //大带小通道不需要再计算
                                // Only these types feed the color fields, so the preview reflects
                                // the interpolated value of this step.
                                collectChannelValue(dmxChannel, nextDMXChannelValue) // 暂存通道值，用于计算灯具颜色
                                DMXHelper.getDmxValueForFixture(nextDMXChannelValue, dmxChannel)
                            } else {
                                // Types 18 and 19 hold an index into subChannels; the DMX value is
                                // that sub-channel's beginDmxValue, or 0 when the index is out of
                                // range.
                                dmxChannel.subChannels.getOrNull(nextDMXChannelValue.toInt())?.beginDmxValue ?: 0
                            }
                            DMXHelper.setDmxValue(
                                dmxChannel,
                                fixture.line,
                                fixture.startChannel,
                                appVM.dmxDataBle,
                                appVM.dmxDataNet.mainDMXChannelData,
                                actualDmxChannelValue
                            )
                        }

                        //记录灯光颜色
                        val lightColor = getFixtureLightColor(fixture)
                        // -1 is what getFixtureLightColor returns for a modeType it does not
                        // handle; such fixtures get no preview entry.
                        if (lightColor != -1) fixturesColor.add(PresetBean(fixture.no, lightColor))

                    }

                    //发送数据
                    val scene = appVM.currentScene!!
                    // Only the BLE buffer is sent here; the network buffer is only written.
                    if (scene.connectWay == ConnectWay.BLE) {
                        appVM.sendBleDmxData(appVM.dmxDataBle)
                    }

                    updatePresetFixturesColor.postValue(fixturesColor.toTypedArray())

                    // Steps are spaced about 100 ms apart, so the whole fade lasts roughly
                    // sendTime × 100 ms, close to fadeTime.
                    delay(100)
                }
            }.apply {
                invokeOnCompletion { cause ->
                    isPresetRunning.send(Unit)
                    // A null cause means all steps ran, so the stored intermediates are dropped;
                    // on cancellation they stay for the next switch to start from.
                    if (cause == null) {
                        mLastedScenePresetFixtureLightDataList.clear()
                    }
                }
            }
    }

    /**
     * Stops the fade without touching DMX or the stored intermediates, so the output stays at the
     * last step written.
     */
    fun cancelSwitchScenePresetJob() {
        mSwitchScenePresetJob?.cancel()
    }


    /**
     * 平滑预设切换，在被打断切换后，进行数据同步
     */
    fun cancelScenePresetJobAndSyncData() {
        mSwitchScenePresetJob?.cancel()
        // switchScenePreset already wrote the targets into fixture.channelValues, so re-sending
        // those values below makes the output jump to the preset's final state.
        mLastedScenePresetFixtureLightDataList.clear()
        //构造颜色
        val fixturesColor = ArrayList<PresetBean>()
        // 构造dmx512 map
        for (fixture in appVM.sceneJsonBean.fixtures) {
            val fixtureLib = appVM.sceneJsonBean.fixtureLibs.find {
                it.id == fixture.libId
            }
                ?: continue // lib 不存在，则本次不处理
            val mode = fixtureLib.dmxModes[fixture.dmxModeIndex]!!

            for ((index, dmxChannel) in mode.channels.withIndex()) {
                val mutableChannelValue = fixture.channelValues[index]

                // Here only type 18 goes through the sub-channel lookup; type 19 is converted by
                // DMXHelper like the other types.
                val actualDmxChannelValue = if (dmxChannel.type == 18) {
                    dmxChannel.subChannels.getOrNull(mutableChannelValue.toInt())?.beginDmxValue ?: 0
                } else {
                    collectChannelValue(dmxChannel, mutableChannelValue)
                    DMXHelper.getDmxValueForFixture(mutableChannelValue, dmxChannel)
                }
                DMXHelper.setDmxValue(
                    dmxChannel,
                    fixture.line,
                    fixture.startChannel,
                    appVM.dmxDataBle,
                    appVM.dmxDataNet.mainDMXChannelData,
                    actualDmxChannelValue
                )
            }

            //记录灯光颜色
            val lightColor = getFixtureLightColor(fixture)
            // Same -1 rule as in the fade: unhandled mode types get no preview entry.
            if (lightColor != -1) fixturesColor.add(PresetBean(fixture.no, lightColor))

        }

        // 更新main中的颜色 利用updatePresetFixturesColor
        updatePresetFixturesColor.postValue(fixturesColor.toTypedArray())

        val scene = appVM.currentScene
        if (scene!!.connectWay == ConnectWay.BLE) {
            appVM.sendBleDmxData(appVM.dmxDataBle)
        }

    }

    /**
     * Color inputs shared by collectChannelValue and getFixtureLightColor. They are not reset per
     * fixture, so a fixture without a channel of some type sees the value left by the last channel
     * of that type collected, or the initial value.
     */
    private var red = 0f
    private var green = 0f
    private var blue = 0f

    private var brightness = 0f
    private var cct = 1000
    private var gm = 0
    private var maxGm = 100f
    private var x = 0f
    private var y = 0f
    private var hue = 0f
    private var saturation = 0f
    private var crossFade = 0
    /**
     * Maps a channel's type code to the matching color input; other types are ignored.
     */
    private fun collectChannelValue(type: DMXChannel, value: Float) {
        when (type.type) {
            1 -> brightness = value
            // For example, beginActualValue 2700 and value 300.4 give cct 3000.
            2 -> cct = (type.beginActualValue + value.roundToInt()).toInt()
            3 -> {
                maxGm = type.endActualValue.toFloat()
                // gm is the value minus endActualValue: with endActualValue 100, value 150 gives
                // gm 50 and maxGm 100.
                gm = (value.toInt() - type.endActualValue).toInt()
            }

            // Converts a percent to 0–255: value 50 gives 127.5, truncated to 127 when the color
            // is built.
            4 -> red = (value / 100) * 255
            5 -> green = (value / 100) * 255
            6 -> blue = (value / 100) * 255
            13 -> hue = value
            // Stored as a 0–1 fraction, the form HSVToColor takes.
            14 -> saturation = value / 100
            15 -> x = value
            16 -> y = value
            17 -> crossFade = value.toInt()
            else -> {}
        }
    }

    /**
     * Picks the formula by the fixture's modeType. Every branch scales alpha from brightness as a
     * percent, so brightness 50 gives alpha 127; unhandled types return -1.
     */
    private fun getFixtureLightColor(fixture: Fixture): Int {
        return when (fixture.modeType) {
            1 -> {
                // Color temperature with a green/magenta shift, using the range stored from the
                // type 3 channel.
                val rgb = GetRGBByColorTemperatureAndGM(cct, gm, maxGm)
                (Color.rgb(rgb.first, rgb.second, rgb.third).modifyColorAlpha((brightness / 100 * 255).toInt()))
            }

            // Same as mode 1, but with the shift fixed at 0.
            2, -> {
                val rgb = GetRGBByColorTemperatureAndGM(cct, 0, 100f)
                (Color.rgb(rgb.first, rgb.second, rgb.third).modifyColorAlpha((brightness / 100 * 255).toInt()))
            }

            3, 4, 5, 6, -> {
                Color.rgb(
                    red.toInt(), green.toInt(), blue.toInt()
                ).modifyColorAlpha((brightness / 100 * 255).toInt())
            }

            // Uses full HSV value, so brightness only affects alpha.
            7 -> Color.HSVToColor(floatArrayOf(hue, saturation, 1.0f)).modifyColorAlpha((brightness / 100 * 255).toInt())

            8 -> {
                // x and y are passed with luminance 1.0, and the returned array is read as red,
                // green, blue.
                val list = convertYxyToRGB(doubleArrayOf(x.toDouble(), y.toDouble(), 1.0))
                Color.rgb(list[0], list[1], list[2]).modifyColorAlpha((brightness / 100 * 255).toInt())
            }

            9 -> {
                // Brightness 100 gives 255 shl 24, which together with the white RGB bits is
                // opaque white.
                val alpha = (brightness / 100 * 255).toInt() shl 24
                0xFFFFFF or alpha
            }

            // Blends the CCT/GM color with the HSV color by the crossFade percent. With crossFade
            // 25 it takes 75% of each CCT component plus 25% of the HSV one, so 200 and 40 give
            // 160.
            10 -> {
                val hsvColor = Color.HSVToColor(floatArrayOf(hue, saturation, 1.0f))
                val hsvColorRed = (hsvColor shr 16) and 0xFF
                val hsvColorGreen = (hsvColor shr 8) and 0xFF
                val hsvColorBlue = hsvColor and 0xFF
                val gm = GetRGBByColorTemperatureAndGM(cct, gm, maxGm)
                val gmRed = gm.first
                val gmGreen = gm.second
                val gmBlue = gm.third
                (
                        Color.rgb(((gmRed * (100 - crossFade)) / 100f + hsvColorRed * crossFade / 100f).toInt(),
                            ((gmGreen * (100 - crossFade)) / 100f + hsvColorGreen * crossFade / 100f).toInt(),
                            ((gmBlue * (100 - crossFade)) / 100f + hsvColorBlue * crossFade / 100f).toInt()
                        ).modifyColorAlpha((brightness / 100 * 255).toInt()) //color
                        )
            }

            // Same blend, with the collected RGB as the second color.
            11, 12, 13, 14 -> {
                val gm = GetRGBByColorTemperatureAndGM(cct, gm, maxGm)
                val gmRed = gm.first
                val gmGreen = gm.second
                val gmBlue = gm.third
                (
                        Color.rgb(((gmRed * (100 - crossFade)) / 100f + red.toInt() * crossFade / 100f).toInt(),
                            ((gmGreen * (100 - crossFade)) / 100f + green.toInt() * crossFade / 100f).toInt(),
                            ((gmBlue * (100 - crossFade)) / 100f + blue.toInt() * crossFade / 100f).toInt()
                        ).modifyColorAlpha((brightness / 100 * 255).toInt()) //color
                        )
            }

            // Same blend, with the xy color as the second color.
            15 -> {
                val gm = GetRGBByColorTemperatureAndGM(cct, gm, maxGm)
                val gmRed = gm.first
                val gmGreen = gm.second
                val gmBlue = gm.third

                val list = convertYxyToRGB(doubleArrayOf(x.toDouble(), y.toDouble(), 1.0))
                (Color.rgb(
                        ((gmRed * (100 - crossFade)) / 100f + list[0] * crossFade / 100f).toInt(),
                        ((gmGreen * (100 - crossFade)) / 100f + list[1] * crossFade / 100f).toInt(),
                        ((gmBlue * (100 - crossFade)) / 100f + list[2] * crossFade / 100f).toInt()
                    ).modifyColorAlpha((brightness / 100 * 255).toInt()) //color
                    )
            }

            else -> -1
        }
    }

    /**
     * Writes each fixture's channel values from newSceneJsonBean straight into both DMX buffers,
     * skipping fixtures whose mode index differs between the two beans. The library is looked up
     * in appVM.sceneJsonBean, not in either argument.
     */
    @Deprecated("请用LightLayoutViewModel.sendDMXForUndoOrRedo代替")
    private fun syncLightDataForUndoOrRedo(
        oldSceneJsonBean: SceneJsonBean, newSceneJsonBean: SceneJsonBean
    ) {
        mSwitchScenePresetJob?.cancel()

        for (fixture in newSceneJsonBean.fixtures) {
            val oldFixture = oldSceneJsonBean.fixtures.find { it.id == fixture.id }
            if (oldFixture != null && oldFixture.dmxModeIndex != fixture.dmxModeIndex) continue

            val fixtureLib = appVM.sceneJsonBean.fixtureLibs.find { it.id == fixture.libId }
                ?: continue
            val mode = fixtureLib.dmxModes[fixture.dmxModeIndex]!!
            for ((index, dmxChannel) in mode.channels.withIndex()) {
                val mutableChannelValue = fixture.channelValues[index]

                val actualDmxChannelValue: Int =
                    DMXHelper.getDmxValueForFixture(mutableChannelValue, dmxChannel)
                //16位，设置dmxValue
                if (dmxChannel.is16Bit) {
                    // 16-bit channels put bytes 2 and 3 of ByteUtils.toByta's array into two
                    // consecutive channels.
                    appVM.dmxDataBle.set(
                        fixture.line - 1, fixture.startChannel + dmxChannel.index - 1,
                        ByteUtils.toByta(actualDmxChannelValue)[2].toInt()
                    )
                    appVM.dmxDataBle.set(
                        fixture.line - 1, fixture.startChannel + dmxChannel.index,
                        ByteUtils.toByta(actualDmxChannelValue)[3].toInt()
                    )
                    // The network array is indexed one lower than the channel passed to
                    // dmxDataBle.set: startChannel 1 with channel index 1 gives 1 for BLE and 0
                    // here.
                    appVM.dmxDataNet.mainDMXChannelData[fixture.line - 1]!![fixture.startChannel + dmxChannel.index - 1 - 1] =
                        ByteUtils.toByta(actualDmxChannelValue)[2].toInt()
                    appVM.dmxDataNet.mainDMXChannelData[fixture.line - 1]!![fixture.startChannel + dmxChannel.index - 1] =
                        ByteUtils.toByta(actualDmxChannelValue)[3].toInt()
                } else {
                    appVM.dmxDataBle.set(
                        fixture.line - 1, fixture.startChannel + dmxChannel.index - 1,
                        actualDmxChannelValue
                    )
                    appVM.dmxDataNet.mainDMXChannelData[fixture.line - 1]!![fixture.startChannel + dmxChannel.index - 1 - 1] =
                        actualDmxChannelValue
                }
            }
        }

        val scene = appVM.currentScene!!
        if (scene.connectWay == ConnectWay.BLE) {
            appVM.sendBleDmxData(appVM.dmxDataBle)
        }
    }

    /**
     * Applies a preset at once, without fading. Fixtures missing from the preset or in a different
     * mode are skipped, and the preview color is the one stored in the preset rather than computed
     * from channels.
     */
    fun applyScenePresetToCurrentScene(
        preset: ScenePreset, updateFixtureSelectedInfo: () -> Unit
    ) {
        //预设切换的同时 打断逻辑
        mSwitchScenePresetJob?.cancel()

        // Colors are added before the library check, so a fixture whose library is missing still
        // gets a preview entry but no DMX write.
        val fixturesColor = ArrayList<PresetBean>()
        for (fixture in appVM.sceneJsonBean.fixtures) {

            //预设中找到对应的灯具
            val presetFixture = preset.presetFixtures.find { it.fixtureId == fixture.id } ?: continue

            // mode 不同不做处理
            if (presetFixture.dmxModeIndex != fixture.dmxModeIndex) continue

            //重置实际值
            fixture.channelValues = presetFixture.dmxChannelValues.toMutableList()

            //重置灯具颜色
            fixture.lightColor = presetFixture.lightColor

            //记录灯具颜色
            fixturesColor.add(PresetBean(fixture.no, presetFixture.lightColor))

            // 查看对应灯具的对应的 lib 是否在当前场景中存在
            val fixtureLib = appVM.sceneJsonBean.fixtureLibs.find {
                it.id == fixture.libId
            }
                ?: continue // lib 不存在，则本次不处理
            val mode = fixtureLib.dmxModes[fixture.dmxModeIndex]

            //同步预设效果到 dmx512
            for ((index, dmxChannel) in mode.channels.withIndex()) {
                val mutableChannelValue = fixture.channelValues[index]
                // Type 18 is handled as in the fade; every other type, 19 included, goes through
                // DMXHelper. collectChannelValue is not called because the colors come from the
                // preset.
                val actualDmxChannelValue = if (dmxChannel.type == 18) {
                    dmxChannel.subChannels.getOrNull(mutableChannelValue.toInt())?.beginDmxValue ?: 0
                } else {
                    DMXHelper.getDmxValueForFixture(mutableChannelValue, dmxChannel)
                }
                DMXHelper.setDmxValue(
                    dmxChannel,
                    fixture.line,
                    fixture.startChannel,
                    appVM.dmxDataBle,
                    appVM.dmxDataNet.mainDMXChannelData,
                    actualDmxChannelValue,
                )
            }

        }
        // saveStep runs after all fixture models are updated and before the preview is posted and
        // the BLE data is sent.
        viewModel.saveStep()

        // 更新main中的颜色 利用updatePresetFixturesColor
        updatePresetFixturesColor.postValue(fixturesColor.toTypedArray())

        //更新灯具面板液晶屏信息
        updateFixtureSelectedInfo()
        val scene = appVM.currentScene!!
        if (scene.connectWay == ConnectWay.BLE) {
            appVM.sendBleDmxData(appVM.dmxDataBle)
        }
    }
}
