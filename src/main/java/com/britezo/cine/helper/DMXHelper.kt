/*
 * Stateless helpers for DMX fixture control. They map channel type codes to display names, and
 * mode types to the channel-type sequences they expect. They infer a mode from a fixture's channel
 * list and turn slider progress into DMX values. They keep the RGB, HSI and CIE xy entries of a
 * shared channel-value map consistent, derive a preview color per mode, write values into per-line
 * Ethernet and BLE DMX buffers, and list free address runs from appVM's occupancy table. The
 * converters and the preview-color code share value maps keyed by channel type code: 2 colour
 * temperature, 3 green/magenta, 4–6 RGB, 13/14 hue/saturation, 15/16 x/y and 17 white mix.
 */
package com.britezo.cine.helper

import android.content.Context
import android.graphics.Color
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.core.artnet.utils.ByteUtils
import com.britezo.cine.data.BleDMXDataBean
import com.britezo.cine.model.DMXChannel
import com.britezo.cine.model.DMXChannelMode
import com.britezo.cine.utils.GetRGBByColorTemperatureAndGM
import com.britezo.cine.utils.convertYxyToRGB
import com.britezo.cine.utils.rgbToYxy
import com.britezo.cine.view.CIE1931ColorPickerView
import com.britezo.common.utils.MyLanguageUtil

object DMXHelper {

    /**
     * Picks a display name for a channel. With libType 1 and a nonzero type, it uses the localized
     * name for that type code. Otherwise it uses nameEn when the app language is "english" and
     * nameEn is not blank, and falls back to name in every other case.
     */
    fun getChannelName(context: Context, libType: Int, channel: DMXChannel): String {
        return if (libType == 1 && channel.type != 0) {
            getChannelName(context, channel.type)
        } else {
            if (MyLanguageUtil.getCurrentLanguage(context) == "english") {
                if (channel.nameEn.isNullOrBlank()) {
                    channel.name
                } else {
                    channel.nameEn!!
                }
            } else {
                channel.name
            }
        }
    }

    /**
     * Maps type codes 1..18 to string resources. Any other code, including 0, gives an empty
     * string.
     */
    fun getChannelName(context: Context, channelType: Int): String {
        return when (channelType) {
            1 -> context.getString(R.string.channel_type_name_1)
            2 -> context.getString(R.string.channel_type_name_2)
            3 -> context.getString(R.string.channel_type_name_3)
            4 -> context.getString(R.string.channel_type_name_4)
            5 -> context.getString(R.string.channel_type_name_5)
            6 -> context.getString(R.string.channel_type_name_6)
            7 -> context.getString(R.string.channel_type_name_7)
            8 -> context.getString(R.string.channel_type_name_8)
            9 -> context.getString(R.string.channel_type_name_9)
            10 -> context.getString(R.string.channel_type_name_10)
            11 -> context.getString(R.string.channel_type_name_11)
            12 -> context.getString(R.string.channel_type_name_12)
            13 -> context.getString(R.string.channel_type_name_13)
            14 -> context.getString(R.string.channel_type_name_14)
            15 -> context.getString(R.string.channel_type_name_15)
            16 -> context.getString(R.string.channel_type_name_16)
            17 -> context.getString(R.string.channel_type_name_17)
            18 -> context.getString(R.string.channel_type_name_18)
            else -> ""
        }
    }

    /**
     * Every branch yields a color with zero alpha: Color.argb(0, ...), the 0xFFFFFF literal and
     * HSVToColor(0, ...). This differs from getLightColorByDMXChannelMode, whose colors are
     * opaque.
     */
    fun getInitLightColor(mode: DMXChannelMode): Int {
        return when (mode.modelType) {
            1 -> {
                //色温模式
                mode.channels.find { it.type == 2 }?.let {
                    // The first type-2 channel's beginActualValue, truncated to Int, is the colour
                    // temperature. It is combined with a GM of 0 and a GM range of 100f.
                    val (r, g, b) = GetRGBByColorTemperatureAndGM(it.beginActualValue.toInt(), 0, 100f)
                    Color.argb(0, r, g, b)
                } ?: 0xFFFFFF
            }

            2 -> {
                mode.channels.find { it.type == 2 }?.let {
                    val (r, g, b) = GetRGBByColorTemperatureAndGM(it.beginActualValue.toInt(), 0, 100f)
                    Color.argb(0, r, g, b)
                } ?: 0xFFFFFF
            }

            3, 4, 5, 6 -> {
                //RGB模式
                0xFFFFFF
            }

            // Hue 227 at full saturation and value; getXyColor uses the same default when x and y
            // are both 0.
            8 -> {
                //CIE
                Color.HSVToColor(0, floatArrayOf(227f, 1f, 1f))
            }

            else -> 0xFFFFFF
        }
    }

    // 根据火焰色温返回 (色相, 饱和度)
    fun getHueAndSatFromFireTemp(temp: Int): Pair<Int, Int> {
        // Temperatures 22..30 map to a fixed table in which hue rises from 48 to 57 and saturation
        // falls from 93 to 77. Any other value, below or above that range, gives (48, 95).
        return when (temp) {
            22 -> Pair(48, 93)
            23 -> Pair(48, 92)
            24 -> Pair(48, 90)
            25 -> Pair(48, 88)
            26 -> Pair(48, 83)
            27 -> Pair(50, 83)
            28 -> Pair(50, 80)
            29 -> Pair(52, 80)
            30 -> Pair(57, 77)
            else -> Pair(48, 95)
        }
    }

    /**
     * Infers a mode type from channel types. The first channel must be type 1, and the second
     * channel's type picks a candidate list. The remaining types are joined with commas, and the
     * first candidate whose expected sequence is a string prefix of them wins. Example: types
     * [1,2,3,17,4,5,6] give "2,3,17,4,5,6". Candidates 15, 10, 14, 13 and 11 do not match, and 12
     * ("2,3,17,4,5,6") does, so the result is 12.
     */
    fun getModelTypeByChannelType(channels: List<DMXChannel>): Int {
        val channelTypes = channels.map { it.type }

        // Fewer than two channels, or a first channel that is not type 1, yields 0, as does a
        // second type with no candidates or no matching candidate.
        return if (channelTypes.size > 1 && channelTypes[0] == 1) {
            // 根据第二个通道类型获取候选模式列表
            when (channelTypes[1]) {
                // Order matters because matching is by prefix. Mode 6 (4,5,6,10,11,12) must be
                // tried before mode 3 (4,5,6), or every RGB fixture would resolve to 3.
                4 -> listOf(6, 5, 4, 3)
                13 -> listOf(7)
                // Mode 2 ("2") is a prefix of mode 1 ("2,3") and of every other entry here, so it
                // comes last as the catch-all.
                2 -> listOf(15, 10, 14, 13, 11, 12, 1, 2)
                15 -> listOf(8)
                else -> listOf()
            }.let { availableTypes ->
                if (availableTypes.isEmpty()) 0
                else {
                    // 从列表中查找当前子串对应的映射类型
                    val subChannelTypes = channelTypes.subList(1, channelTypes.size).joinToString(",")
                    // Logs each candidate's expected string while searching.
                    availableTypes.find { subChannelTypes.startsWith(getModeChannelTypeString(it).also { s -> AppLogger.log("ChannelType: $s") }) } ?: 0
                }
            }
        } else {
            0
        }
    }

    /**
     * Builds the ordered type codes a mode expects after the leading type-1 channel. Unknown modes
     * give an empty list.
     */
    fun getModeChannelType(modeType: Int): List<Int> {
        return ArrayList<Int>().also { list ->
            when (modeType) {
                1 -> {
                    list.add(2) //色温
                    list.add(3) //绿和紫
                }

                2 -> {
                    list.add(2) //色温
                }

                3 -> {
                    //RGB
                    list.add(4)
                    list.add(5)
                    list.add(6)
                }

                4 -> {
                    //RGB
                    list.add(4)
                    list.add(5)
                    list.add(6)
                    //自定义颜色
                    list.add(7)
                }

                5 -> {
                    //RGB
                    list.add(4)
                    list.add(5)
                    list.add(6)
                    //自定义颜色
                    list.add(8)
                    //白光
                    list.add(9)
                }

                6 -> {
                    //RGB
                    list.add(4)
                    list.add(5)
                    list.add(6)
                    //自定义颜色
                    list.add(10)//R
                    list.add(11)//G
                    list.add(12)//B
                }

                7 -> {
                    //HSI
                    list.add(13) //色相
                    list.add(14) //饱和度
                }

                8 -> {
                    //CIE
                    list.add(15) //x
                    list.add(16) //y
                }

                9 -> {
                    //全彩芯片灯模式
                    list.add(18) //模式
                }

                // Modes 10..15 all start with 2, 3, 17 (CCT, GM, white mix) and differ only in the
                // color block that follows.
                10 -> {
                    list.add(2) //色温
                    list.add(3) //绿和紫
                    list.add(17) //白混
                    list.add(13) //色相
                    list.add(14) //饱和度
                }

                11 -> {
                    list.add(2) //色温
                    list.add(3) //绿和紫
                    list.add(17) //白混
                    list.add(4) //R
                    list.add(5) //G
                    list.add(6) //B
                    list.add(7) //C
                }

                12 -> {
                    list.add(2) //色温
                    list.add(3) //绿和紫
                    list.add(17) //白混
                    list.add(4) //R
                    list.add(5) //G
                    list.add(6) //B
                }

                13 -> {
                    list.add(2) //色温
                    list.add(3) //绿和紫
                    list.add(17) //白混
                    list.add(4) //R
                    list.add(5) //G
                    list.add(6) //B
                    list.add(8)
                    list.add(9)
                }

                14 -> {
                    list.add(2) //色温
                    list.add(3) //绿和紫
                    list.add(17) //白混
                    list.add(4) //R
                    list.add(5) //G
                    list.add(6) //B
                    list.add(10)
                    list.add(11)
                    list.add(12)
                }

                15 -> {
                    list.add(2) //色温
                    list.add(3) //绿和紫
                    list.add(17) //白混
                    list.add(15) //CIE - x
                    list.add(16) //CIE - y
                }
            }
        }
    }

    /**
     * The comma-joined form is what getModelTypeByChannelType compares with startsWith.
     */
    fun getModeChannelTypeString(modeType: Int): String {
        return getModeChannelType(modeType).joinToString(",")
    }

    /**
     * Copies each channel's current value in channel order, so list index i matches
     * mode.channels[i].
     */
    fun createModeDefaultDmxValue(mode: DMXChannelMode): MutableList<Float> {
        val values = ArrayList<Float>()
        mode.channels.forEach {
            values.add(it.value)
        }
        return values
    }

    /**
     * Converts slider progress to a raw DMX value for one channel. Types 18 and 19 treat progress
     * as an index into subChannels. Other types are scaled linearly: progress 50 with actualRange
     * 100 and DMXRange 255 gives 127 after truncation.
     */
    fun getDmxValueForFixture(progressValue: Float, channel: DMXChannel): Int {
        return when(channel.type) {
            // GM maps progress into an active window starting at base. Results above the window's
            // midpoint are pushed up, leaving a gap of DMX values that is never produced.
            3 -> {
                //GM
                // 超过中间值后跳过一段DMX区间
                if (channel.is16Bit) {
                    // 16-bit example: the midpoint is 9830 + 20316 = 30146. Full progress gives
                    // 40632 + 9830 = 50462, which exceeds the midpoint and becomes 60292, so
                    // outputs 30147..39976 are skipped.
                    val base = 9830
                    val activeRange = 40632
                    ((progressValue * activeRange / channel.actualRange).toInt() + base).let {
                        val max = base + (activeRange / 2)
                        if (it > max) {
                            it + base
                        } else it
                    }
                } else {
                    // 8-bit example: the midpoint is 120. Progress equal to actualRange gives 220
                    // + 25 = 245, and half progress gives exactly 120, which is kept. One step
                    // above half gives 121 + 25 = 146.
                    val base = 20
                    val activeRange = 200
                    ((progressValue * activeRange / channel.actualRange).toInt() + base).let {
                        val max = base + (activeRange / 2)
                        if (it > max) {
                            it + 25
                        } else it
                    }
                }
            }
            18 -> {
                // A progress index outside subChannels yields 0.
                channel.subChannels.getOrNull(progressValue.toInt())?.beginDmxValue ?: 0
            }
            19 -> {
                channel.subChannels.getOrNull(progressValue.toInt())?.beginDmxValue ?: 0
            }
            else -> {
                (progressValue * channel.DMXRange / channel.actualRange).toInt()
            }
        }
    }

    /**
     * Scales a 0..255 component to a percentage and then into DMX units. For example, 255 gives
     * 100 * DMXRange / actualRange.
     */
    fun getColorComponentDMXValue(value: Int, dmxChannel: DMXChannel): Float {
        return value / 255f * 100 * dmxChannel.DMXRange / dmxChannel.actualRange
    }

    /**
     * Missing x or y keys default to 0. A fixed 1.0 is passed with them, and the result is an
     * opaque color.
     */
    fun getColorFromXY(resultMap: HashMap<Int, Float>) :Int {
        val x = resultMap[15] ?: 0f
        val y = resultMap[16] ?: 0f
        val rgbArr = convertYxyToRGB(doubleArrayOf(x.toDouble(), y.toDouble(), 1.0))
        return Color.rgb(rgbArr[0], rgbArr[1], rgbArr[2])
    }

    /**
     * Updates the RGB percentage (keys 4..6) and hue/saturation (13, 14) entries from a color.
     * Alpha is ignored, and the x/y entries (15, 16) are not written.
     */
    fun convertColorFromXY(resultMap: HashMap<Int, Float>, color: Int) {
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        resultMap.put(4, r / 255f * 100)//R
        resultMap.put(5, g / 255f * 100)//G
        resultMap.put(6, b / 255f * 100)//B
        val toColor = Color.rgb(r, g, b)
        // 获取HSIV转换后的颜色
        val hsiColor = floatArrayOf(180f, 1f, 1f)
        Color.colorToHSV(toColor, hsiColor)
        // HSI Hue：色相
        resultMap.put(13, hsiColor[0].toInt().toFloat())//Hue
        // HSI Saturation：饱和度
        resultMap.put(14, hsiColor[1] * 100)//Saturation
    }

    /**
     * Derives HSI and CIE xy entries from the RGB percentages. Example: R=100, G=50, B=0 gives
     * 255, 127.5, 0, then rgb(255,127,0), hue 29 and saturation 100.
     */
    fun convertColorFromRGB(resultMap: HashMap<Int, Float>) {
        // RGB
        val red = (resultMap[4] ?: 0f) / 100 * 255f
        val green = (resultMap[5] ?: 0f) / 100 * 255f
        val blue = (resultMap[6] ?: 0f) / 100 * 255f
        val color = Color.rgb(red.toInt(), green.toInt(), blue.toInt())
        val hsiColor = floatArrayOf(180f, 1f, 1f)
        Color.colorToHSV(color, hsiColor)
        // HSI Hue：色相
        resultMap.put(13, hsiColor[0].toInt().toFloat())//Hue
        // HSI Saturation：饱和度
        resultMap.put(14, hsiColor[1] * 100)//Saturation
        // CIE XY
        if (red == 0f && green == 0f && blue == 0f) {
            resultMap[15] = CIE1931ColorPickerView.ILLUMINANT_E.x
            resultMap[16] = CIE1931ColorPickerView.ILLUMINANT_E.y
        } else {
            // The unrounded float components are passed here, while the hue above was computed
            // from truncated ints.
            val rgbToYxy = rgbToYxy(doubleArrayOf(red.toDouble(), green.toDouble(), blue.toDouble()))
            // On NaN the method returns with keys 15 and 16 unchanged, although hue and saturation
            // have already been written.
            if (rgbToYxy.any { it.isNaN() }) {
                return
            }
            resultMap[15] = rgbToYxy[0].toFloat()
            resultMap[16] = rgbToYxy[1].toFloat()
        }
    }

    /**
     * HSI to RGB and xy. Value is held at 1f, so only hue and saturation affect the result.
     */
    fun convertColorFromHSI(resultMap: HashMap<Int, Float>) {
        // HSI
        val hsi = floatArrayOf(180f, 1f, 1f)
        hsi[0] = resultMap[13] ?: 0f
        hsi[1] = (resultMap[14] ?: 0f) / 100
        // HSI->RGB
        val rgb = Color.HSVToColor(hsi)
        val red = Color.red(rgb)
        val green = Color.green(rgb)
        val blue = Color.blue(rgb)
        // RGB
        resultMap[4] = (red / 255f) * 100
        resultMap[5] = (green / 255f) * 100
        resultMap[6] = (blue / 255f) * 100
        // CIE XY
        if (red == 0 && green == 0 && blue == 0) {
            resultMap[15] = CIE1931ColorPickerView.ILLUMINANT_E.x
            resultMap[16] = CIE1931ColorPickerView.ILLUMINANT_E.y
        } else {
            // Same NaN rule as convertColorFromRGB: keys 15 and 16 keep their previous values.
            val rgbToYxy = rgbToYxy(doubleArrayOf(red.toDouble(), green.toDouble(), blue.toDouble()))
            if (rgbToYxy.any { it.isNaN() }) {
                return
            }
            resultMap[15] = rgbToYxy[0].toFloat()
            resultMap[16] = rgbToYxy[1].toFloat()
        }
    }

    /**
     * 应用色彩值到DMX
     */
    fun setDmxValue(channel: DMXChannel, line: Int, startChannel: Int, dmxDataBle: BleDMXDataBean, dmxDataEthernet: List<MutableList<Int>>, dmxValue: Int) {
        // line arrives 1-based and becomes a 0-based row. startAddr is the channel's 1-based DMX
        // address; for example, startChannel 1 with index 1 gives address 1.
        var line = line - 1
        var startAddr = startChannel + channel.index - 1
        // The Ethernet buffers are indexed 0-based (startAddr - 1), while the BLE bean takes the
        // 1-based address.
        if (channel.is16Bit) {
            // 16bit
            val values = ByteUtils.toByta(dmxValue)
            dmxDataEthernet[line][startAddr - 1] = values[2].toInt()
            dmxDataEthernet[line][startAddr] = values[3].toInt()
            // ble
            dmxDataBle.set(line, startAddr, values[2].toInt())
            dmxDataBle.set(line, startAddr + 1, values[3].toInt())
        } else {
            // 24bit/8bit
            dmxDataEthernet[line][startAddr - 1] = dmxValue
            dmxDataBle.set(line, startAddr, dmxValue)
        }
    }

    /**
     * 应用色彩值到DMX
     */
    fun setDmxValue(channel: DMXChannel, line: Int, startChannel: Int, dmxDataBle: BleDMXDataBean, dmxDataEthernet: List<MutableList<Int>>, tmpDmxDataBle: BleDMXDataBean) {
        // Copies an already computed value from tmpDmxDataBle into both buffers, using the same
        // address rules as the overload above. The !! throws if the temporary bean has no entry at
        // these addresses.
        var line = line - 1
        var startAddr = startChannel + channel.index - 1
        if (channel.is16Bit) {
            // 16bit
            dmxDataEthernet[line][startAddr - 1] = tmpDmxDataBle[line][startAddr]!!
            dmxDataEthernet[line][startAddr] = tmpDmxDataBle[line][startAddr + 1]!!
            // ble
            dmxDataBle.set(line, startAddr, tmpDmxDataBle[line][startAddr]!!)
            dmxDataBle.set(line, startAddr + 1, tmpDmxDataBle[line][startAddr + 1]!!)
        } else {
            // 24bit/8bit
            dmxDataEthernet[line][startAddr - 1] = tmpDmxDataBle[line][startAddr]!!
            dmxDataBle.set(line, startAddr, tmpDmxDataBle[line, startAddr]!!)
        }
    }

    /**
     * Writes a whole line from a byte array. Array index i goes to Ethernet slot i and BLE address
     * i + 1, and line is 1-based.
     */
    fun setDmxValue(line: Int, dmxDataBle: BleDMXDataBean, dmxDataEthernet: List<MutableList<Int>>, dmxValueArray: ByteArray) {
        dmxValueArray.forEachIndexed { index, value ->
            dmxDataEthernet[line - 1][index] = value.toInt()
            dmxDataBle[line - 1, index + 1] = value.toInt()
        }
    }

    /**
     * 是否支持灯光
     */
    fun isSupportLightMapping(modeType: Int): Boolean {
        // Modes 1..8 and 10..15 are accepted; mode 9 and anything outside 1..15 are rejected.
        return modeType in 1..8 || modeType in 10..15
    }

    /**
     * 根据模式改变颜色
     */
    fun getLightColorByDMXChannelMode(mode: DMXChannelMode, channelValueMap: HashMap<Int, Float>): Int {
        // Builds an opaque preview color from the channel-value map. Combined modes 10..15 blend
        // their color block with the CCT color using the white-mix entry. Unlisted modes,
        // including 9, return 0.
        val lightColor = when (mode.modelType) {
            1, 2 -> {
                val (r, g, b) = getCctRgb(mode, channelValueMap)
                Color.rgb(r, g, b)
            }

            3, 4, 5, 6 -> {
                getRgbColor(channelValueMap)
            }

            7 -> {
                getHsiColor(channelValueMap)
            }

            8 -> {
                getXyColor(channelValueMap)
            }

            10 -> {
                val hsiColor = getHsiColor(channelValueMap)
                val cctRgbColor = getCctRgb(mode, channelValueMap)
                // Splits the packed color into 0..255 red, green and blue components for
                // getMixColor.
                val hsiRed = hsiColor shr 16 and 0xFF
                val hsiGreen = hsiColor shr 8 and 0xFF
                val hsiBlue = hsiColor and 0xFF
                getMixColor(channelValueMap, cctRgbColor, hsiRed, hsiGreen, hsiBlue)
            }

            11, 12, 13, 14 -> {
                val rgbColor = getRgbColor(channelValueMap)
                val cctRgbColor = getCctRgb(mode, channelValueMap)
                val rgbRed = rgbColor shr 16 and 0xFF
                val rgbGreen = rgbColor shr 8 and 0xFF
                val rgbBlue = rgbColor and 0xFF
                getMixColor(channelValueMap, cctRgbColor, rgbRed, rgbGreen, rgbBlue)
            }

            15 -> {
                val xyColor = getXyColor(channelValueMap)
                val cctRgbColor = getCctRgb(mode, channelValueMap)
                val rgbRed = xyColor shr 16 and 0xFF
                val rgbGreen = xyColor shr 8 and 0xFF
                val rgbBlue = xyColor and 0xFF
                getMixColor(channelValueMap, cctRgbColor, rgbRed, rgbGreen, rgbBlue)
            }

            else -> 0
        }
        return lightColor
    }

    /**
     * A missing CCT value gives black. A missing GM value, or a mode with no type-3 channel, falls
     * back to GM 0 with range 100f. Otherwise the GM channel's endActualValue is passed as the GM
     * range.
     */
    private fun getCctRgb(mode: DMXChannelMode, channelValueMap: HashMap<Int, Float>): Triple<Int, Int, Int> {
        // color temperature
        val ct = channelValueMap[2] ?: return Triple(0, 0, 0)
        val gm = channelValueMap[3] ?: return GetRGBByColorTemperatureAndGM(ct.toInt(), 0, 100f)
        val gmChannel = mode.channels.find { it.type == 3 }
            ?: return GetRGBByColorTemperatureAndGM(ct.toInt(), 0, 100f)
        // 根据色温和GM计算RGB值
        return GetRGBByColorTemperatureAndGM(ct.toInt(), gm.toInt(), gmChannel.endActualValue.toFloat())
    }

    /**
     * Missing entries default to 0, which is red at zero saturation, and value is fixed at 1.
     */
    private fun getHsiColor(channelValueMap: HashMap<Int, Float>): Int {
        // hsi
        val hue = channelValueMap[13] ?: 0f
        val saturation = channelValueMap[14] ?: 0f
        val hsiColor = floatArrayOf(hue, saturation / 100, 1f)
        return Color.HSVToColor(hsiColor)
    }

    /**
     * When x and y are both 0 (for example, both keys absent), it returns the default blue instead
     * of converting.
     */
    private fun getXyColor(channelValueMap: HashMap<Int, Float>): Int {
        val x = channelValueMap[15] ?: 0f
        val y = channelValueMap[16] ?: 0f
        if (x == 0f && y == 0f) {
            return Color.HSVToColor(floatArrayOf(227f, 1f, 1f))
        }
        val rgbArr = convertYxyToRGB(doubleArrayOf(x.toDouble(), y.toDouble(), 1.0))
        return Color.rgb(rgbArr[0], rgbArr[1], rgbArr[2])
    }

    /**
     * Percentages are scaled to 0..255 and truncated; 50 gives 127.5 and then 127.
     */
    private fun getRgbColor(channelValueMap: HashMap<Int, Float>): Int {
        // rgb
        val red = (channelValueMap[4] ?: 0f) / 100 * 255f
        val green = (channelValueMap[5] ?: 0f) / 100 * 255f
        val blue = (channelValueMap[6] ?: 0f) / 100 * 255f
        return Color.rgb(red.toInt(), green.toInt(), blue.toInt())
    }

    /**
     * whiteMix is a truncated percentage that weights the supplied color, with the CCT color
     * taking the rest. 0 gives pure CCT, and 100 gives the pure color. At 25, with red 255 and CCT
     * red 0, red becomes 63.
     */
    private fun getMixColor(channelValueMap: HashMap<Int, Float>, cctRGB: Triple<Int, Int, Int>, red: Int, green: Int, blue: Int): Int {
        val whiteMix = (channelValueMap[17] ?: 0f).toInt()
        val whiteRed = (red * whiteMix / 100f + cctRGB.first * (100 - whiteMix) / 100f).toInt()
        val whiteGreen = (green * whiteMix / 100f + cctRGB.second * (100 - whiteMix) / 100f).toInt()
        val whiteBlue = (blue * whiteMix / 100f + cctRGB.third * (100 - whiteMix) / 100f).toInt()
        return Color.rgb(whiteRed, whiteGreen, whiteBlue)
    }

    fun calculateContinuousIdleChannels(continuousIdleChannels: MutableList<Triple<Int, Int, Int>>) {
        // 清空之前的结果
        continuousIdleChannels.clear()
        // -1 means no run is in progress. It is reset after each row, so runs never span two
        // lines.
        var startChannel = -1  // 连续空闲通道的起始位置

        appVM.allDMXChannelStatus.forEachIndexed { rowIndex, row ->
            row.forEachIndexed { colIndex, isOccupied ->
                if (!isOccupied) {
                    if (startChannel == -1) {
                        startChannel = colIndex + 1  // 设置起始DMX通道地址
                    }
                } else {
                    if (startChannel != -1) {
                        // colIndex is the occupied slot's 0-based index, which equals the 1-based
                        // address of the last free slot before it.
                        continuousIdleChannels.add(Triple(rowIndex + 1, startChannel, colIndex))  // 保存连续空闲通道段
                        startChannel = -1  // 重置起始位置
                    }
                }
            }
            // 处理以空闲结尾的情况
            if (startChannel != -1) {
                // A run reaching the row's end closes at row.size, the last 1-based address. An
                // empty row adds nothing.
                continuousIdleChannels.add(Triple(rowIndex + 1, startChannel, row.size))
                startChannel = -1  // 重置起始位置
            }
        }
    }
}
