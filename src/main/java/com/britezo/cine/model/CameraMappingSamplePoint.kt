/*
 * Stores one camera-mapping sample point as an ObjectBox entity. It holds position, scale, z
 * level, brightness and fine-tuning offsets, and links to a Scene. Field changes stay in memory
 * until reset or save puts the entity into the shared box.
 */
package com.britezo.cine.model

import android.graphics.RectF

import com.britezo.cine.model.json.Fixture
import com.britezo.cine.model.manager.ObjectBox

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToOne

/**
 * With id 0, ObjectBox assigns a new id on the first put.
 */
@Entity
data class CameraMappingSamplePoint (
    @Id var id: Long = 0,
    var no: Int = 0,
    var fixtureId: Long = 0,
    var scaleLevel: Float = 1.0F,
    var x: Float = 0F,
    var y: Float = 0F,
    @Index var zAxisLevel: Int = 0,
    var brightness: Float = 1.0F,
    var fineTuningHUE: Int = 0,
    var fineTuningSAT: Int = 0,
    var fineTuningCCT: Int = 0,
    var fineTuningGM: Float = 0.0F,
    @Index var isSampling: Boolean = true,
) {
    /**
     * Not persisted, so it is null again after each load.
     */
    @Transient
    var fixture: Fixture? = null
    @Transient
    var rect: RectF = RectF()
    @JvmField @kotlin.jvm.Transient @Suppress("PropertyName")
    var __boxStore: io.objectbox.BoxStore? = null

    /**
     * Initialised here, as ObjectBox documents for builds without its bytecode plugin.
     */
    @JvmField var sceneOfSamplePoint: ToOne<Scene> = ToOne(this, CameraMappingSamplePoint_.sceneOfSamplePoint)

    /**
     * Restores default scale, brightness and HUE/SAT/CCT offsets, sets GM to gm, and persists at
     * once. Position, z level and the sampling flag are unchanged.
     */
    fun reset(gm: Float = 0.0F) {
        scaleLevel = 1.0F
        brightness = 1.0F
        fineTuningHUE = 0
        fineTuningSAT = 0
        fineTuningCCT = 0
        fineTuningGM = gm
        ObjectBox.cameraMappingSamplePointBox.put(this)
    }

    fun save() {
        ObjectBox.cameraMappingSamplePointBox.put(this)
    }
}
