/*
 * ObjectBox entity for a named fixture group in a scene, with a colour, a selection flag and
 * library and channel-mode references. It links to many SceneFixture rows and to one owning Scene
 * through relations.
 */
package com.britezo.cine.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

@Entity
data class SceneFixtureGroup(
    @Id var id: Long = 0,
    var name: String = "",
    var bgColor: String = "#ffffff",
    var isSelected: Boolean = false,
    var libraryId: String = "",
    var modeName: String = "",
    var libraryDMXChannelModeId: Long = 0L,
    ) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString leave it out. Reading it before
     * it is assigned throws.
     */
    lateinit var dmxChannelValues: List<DmxChannelValue>
    /**
     * ObjectBox sets this store field on loaded or put entities so the ToMany and ToOne below can
     * resolve their targets. Transient keeps it out of Java serialization.
     */
    @JvmField @kotlin.jvm.Transient @Suppress("PropertyName")
    var __boxStore: io.objectbox.BoxStore? = null

    /**
     * Initialised here, as ObjectBox documents for builds without its bytecode plugin.
     */
    @JvmField var fixturesOfGroup: ToMany<SceneFixture> = ToMany(this, SceneFixtureGroup_.fixturesOfGroup)
    /**
     * To-one link to the Scene that owns this group.
     */
    @JvmField var sceneOfGroup: ToOne<Scene> = ToOne(this, SceneFixtureGroup_.sceneOfGroup)




}
