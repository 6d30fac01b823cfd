/*
 * Holds one light fixture's state as a mutable class that can be built with no arguments, since
 * every field has a default. It covers identity, library and DMX mode choice, layout position,
 * per-channel values and UI flags.
 */
package com.britezo.cine.model.json

class Fixture {
    var id: Long = 0L // 灯id，fixtureUUID
    var name: String = ""
    var bgColor: String = "#FFFFFF"
    var no: Int = 0 // 灯编号
    var model: String = ""
    var type: Int = 1
    var brand: String = ""
    var imgUrl: String = ""
    var layoutPos: Int = 0 // matrix index
    var layoutIndex: Int = 0 // matrix index
    var lightColor: Int = 0
    var line: Int = 0
    var startChannel: Int = 0 // 起始通道
    var libId: String = ""
    var libType: Int = 0
    var dmxModeIndex: Int = 0 // 当前选择的DMX模式，默认选择第1个
    var modeName: String = ""
    var modeChannelCount: Int = 0
    var modeType: Int = 0
    var channelValues: MutableList<Float> = mutableListOf() // dmx 通道值, in the channel's own units
    var selected: Boolean = false // UI：是否被选中, 选中后展示边框
    /**
     * Defaults to null, while the other text fields default to an empty string.
     */
    var gel: String? = null
    var order: Int = 0 // UI: 快捷灯组展示的顺序

    var lightLayoutRightMenuSelectedItem: Int = 0
    var selectedColorMode: Int = -1

    /**
     * The three program ids default to an empty string.
     */
    var fxProgramId: String = ""
    var strobeProgramId: String = ""
    var extFxProgramId: String = ""

    /**
     * Lists fields only up to order; the menu item, colour mode and the three program ids are left
     * out.
     */
    override fun toString(): String {
        return "Fixture(id=$id, name='$name', bgColor='$bgColor', no=$no, model='$model', type=$type, brand='$brand', imgUrl='$imgUrl', layoutPos=$layoutPos, layoutIndex=$layoutIndex, lightColor=$lightColor, line=$line, startChannel=$startChannel, libId='$libId', libType=$libType, dmxModeIndex=$dmxModeIndex, modeName='$modeName', modeChannelCount=$modeChannelCount, modeType=$modeType, channelValues=$channelValues, selected=$selected, gel=$gel, order=$order)"
    }
}
