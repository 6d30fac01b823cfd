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
     * Not a relation. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dmxChannelValues: List<DmxChannelValue>
    /**
     * ObjectBox initializes these relation fields on the entities it creates.
     */
    lateinit var fixturesOfGroup: ToMany<SceneFixture>
    lateinit var sceneOfGroup: ToOne<Scene>




}
