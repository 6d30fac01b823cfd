/*
 * Project is an ObjectBox entity holding a name, timestamps and a demo flag, and groups its scenes
 * through the backlink of each Scene's project relation.
 */
package com.britezo.cine.model

import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class Project(
    @Id var id: Long = 0L,
    var createDate: Long = 0L,
    var modifyDate: Long = 0L,
    var name: String = "",
    var isDemo: Boolean = false,
) {
    @JvmField @kotlin.jvm.Transient @Suppress("PropertyName")
    var __boxStore: io.objectbox.BoxStore? = null

    @Backlink(to = "project")
    @JvmField var scenes: ToMany<Scene> = ToMany(this, Project_.scenes)
}
