/*
 * ObjectBox entity for a scene preset holding a colour, fade time, order and optional effect type,
 * plus lists of preset fixtures and effect parameters, linked to one Scene. An extension maps it
 * to a SharedScenePreset by copying these fields.
 */
package com.britezo.cine.model

import com.alibaba.fastjson2.annotation.JSONField
import com.britezo.cine.data.DimGradientFxParam
import com.britezo.cine.data.FxType
import com.britezo.cine.data.StrobeParam
import com.britezo.cine.data.SystemFxParam
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class ScenePreset(
    @Id var id: Long = 0,
    var name: String = "",
    var hexColor: String = "",
    var fadeTime: Int = 1000,
    var onlySaveSelectedFixture: Boolean = true,
    var isSelected: Boolean = true,
    var progress: Float = 0f,
    var order: Int = 0,
    var presetFxType: FxType? = null,
) {
    @JvmField @kotlin.jvm.Transient @Suppress("PropertyName")
    var __boxStore: io.objectbox.BoxStore? = null

    /**
     * Skipped by fastjson2 in both directions, so a preset's JSON never carries its scene link.
     */
    @JSONField(deserialize = false, serialize = false)
    @JvmField var sceneOfPresets: ToOne<Scene> = ToOne(this, ScenePreset_.sceneOfPresets)

    /**
     * These lists are body properties, so equals, hashCode and copy leave them out. A copied
     * preset starts with new empty lists.
     */
    var presetFixtures: MutableList<PresetFixture> = ArrayList()
    var fxProgramList: MutableList<SystemFxParam> = ArrayList()
    var strobeParamList: MutableList<StrobeParam> = ArrayList()
    var extFxParamList: MutableList<DimGradientFxParam> = ArrayList()


    /**
     * Lists only scalar fields and leaves out id, order, presetFxType, the relation and the lists.
     */
    override fun toString(): String {
        return "ScenePreset(name='$name', hexColor='$hexColor', fadeTime=$fadeTime, onlySaveSelectedFixture=$onlySaveSelectedFixture, isSelected=$isSelected, progress=$progress)"
    }
}

/**
 * Copies scalar fields and the effect type. Id and the scene relation are not carried over.
 */
fun ScenePreset.toSharedScenePreset(): SharedScenePreset {
    return SharedScenePreset().also {
        it.name = this.name
        it.hexColor = this.hexColor
        it.fadeTime = this.fadeTime
        it.onlySaveSelectedFixture = this.onlySaveSelectedFixture
        it.isSelected = this.isSelected
        it.progress = this.progress
        it.order = this.order
        it.presetFxType = this.presetFxType

        // Hands over this preset's own list references, and no copy is made here.
        it.presetFixtures = this.presetFixtures
        it.fxProgramList = this.fxProgramList
        it.strobeParamList = this.strobeParamList
        it.extFxParamList = this.extFxParamList
    }
}
