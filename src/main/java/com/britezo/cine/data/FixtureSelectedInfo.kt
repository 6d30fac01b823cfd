/*
 * Bundles a fixture selection: a same-light-and-mode flag, a nullable fixture list and a DMX
 * channel mode, plus three optional ids that default to null.
 */
package com.britezo.cine.data

import com.britezo.cine.model.DMXChannelMode
import com.britezo.cine.model.json.Fixture

data class FixtureSelectedInfo(
    var isSameLightAndMode: Boolean, //是否是同一灯光和模式
    var fixtures: List<Fixture>?, //灯光信息列表
    var dmxChannelMode: DMXChannelMode?, //灯光模式
    var fxProgramId: String ?= null,
    var strobeProgramId: String ?= null,
    var extFxProgramId: String ?= null,
)
