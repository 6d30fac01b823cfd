/*
 * Holds a named group of fixtures, stored as a list of fixture ids. It also keeps the shared
 * library, DMX mode and channel values, plus UI selection and display order.
 */
package com.britezo.cine.model.json

class FixtureGroup {

    var name: String = ""
    var bgColor: String = "#FFFFFF"

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set when a group is built.
     */
    lateinit var fixtureIds: MutableList<Long>

    var brand: String = ""
    var libId: String = ""
    var libType: Int = 0
    var dmxModeIndex: Int = 0
    var modeName: String = ""
    var dmxChannelValues: MutableList<Float> = mutableListOf()

    // 其他UI设置
    var selected: Boolean = false //是否被选中
    var order: Int = 0 // 展示的顺序

    // 灯的特殊组 FX
    var extFxProgramId: String = ""

    /**
     * extFxProgramId is not part of this text.
     */
    override fun toString(): String {
        return "FixtureGroup(name='$name', bgColor='$bgColor', fixtureIds=$fixtureIds, brand='$brand', libId='$libId', libType=$libType, dmxModeIndex=$dmxModeIndex, modeName='$modeName', dmxChannelValues=$dmxChannelValues, selected=$selected, order=$order)"
    }

}
