/*
 * ObjectBox entity that stores a scene id and a fixture count next to a to-one link to a
 * LibraryDMXChannelMode.
 */
package com.britezo.cine.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class SceneLibraryDMXChannelMode(
    @Id var id: Long = 0L,
    var sceneId: Long = 0,
    var usedFixtureNum: Int = 0,
) {

    @JvmField @kotlin.jvm.Transient @Suppress("PropertyName")
    var __boxStore: io.objectbox.BoxStore? = null

    /**
     * Built in the initializer with this entity as its source, so the relation works without the
     * bytecode plugin. The target resolves through __boxStore.
     */
    @JvmField var libraryDMXChannelMode: ToOne<LibraryDMXChannelMode> = ToOne(this, SceneLibraryDMXChannelMode_.libraryDMXChannelMode)
}
