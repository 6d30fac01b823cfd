/*
 * An ObjectBox entity for one fixture placed in a scene, holding its library reference, DMX start
 * channel and mode, layout position and selection state. Its relation fields link it to many
 * fixture groups and one owning scene.
 */
package com.britezo.cine.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

/**
 * Every constructor parameter has a default, so Kotlin also generates the no-argument constructor
 * that ObjectBox uses to build entities.
 */
@Entity
data class SceneFixture(
        @Id
        var id: Long = 0,

        var name: String = "",
        var bgColor: String = "#FFFFFF",
        var no: Int = 0,
        var model: String = "",
        var fixtureType: Int = 1,
        var brand: String = "",
        var imgUrl: String = "",
        var line: Int = 0,
        var startChannel: Int = 0,
        var libraryId: String = "",
        var  libraryType: Int = 0,
//layout Plan params
        var layoutPos: Int = 0,
//Combined light params
        var lightColor: Int = 0,
        var isSelected: Boolean = false,

        var modeName: String = "",
        var modeDmxChannelCount: Int = 0,
        var libraryDMXChannelModeId: Long = 0) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var dmxChannelValues: List<DmxChannelValue>
    /**
     * ObjectBox sets this store handle so the relation fields below can resolve their targets.
     */
    @JvmField @kotlin.jvm.Transient @Suppress("PropertyName")
    var __boxStore: io.objectbox.BoxStore? = null

    /**
     * Initialised here, as ObjectBox documents for builds without its bytecode plugin; the code never assigns them.
     */
    @JvmField var groupOfFixture: ToMany<SceneFixtureGroup> = ToMany(this, SceneFixture_.groupOfFixture)
    @JvmField var sceneOfFixture: ToOne<Scene> = ToOne(this, SceneFixture_.sceneOfFixture)

}
