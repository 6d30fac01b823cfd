/*
 * Holds a fixture's preset: DMX mode index, channel values, colour and program ids; brightness is
 * a transient field.
 */
package com.britezo.cine.model

data class PresetFixture(
    var fixtureId: Long = 0L,     //灯具ID
    var dmxModeIndex: Int = 0,
    var dmxChannelValues: List<Float> = arrayListOf(),
    var lightColor: Int = 0,
    var fxProgramId: String = "",
    var strobeProgramId: String = "",
    var extFxProgramId: String = "",
    @Transient
    var brightness: Float = 100f    //亮度
)
