/*
 * ObjectBox entity for a named DMX record, holding its file name, line list, times and a to-one
 * link to a Scene.
 */
package com.britezo.cine.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class DmxRecordInfo(
    @Id var id: Long = 0,
    var name: String = "",
    var time: Long = 0,
    var fileName: String = "",
    var lines: List<Int> = listOf(),
    var createDate: Long = 0L,
    var modifyDate: Long = 0L,
) {
    /**
     * Transient BoxStore reference for the scene relation, which is not persisted.
     */
    @JvmField @kotlin.jvm.Transient @Suppress("PropertyName")
    var __boxStore: io.objectbox.BoxStore? = null

    @JvmField var scene: ToOne<Scene> = ToOne(this, DmxRecordInfo_.scene)
}
