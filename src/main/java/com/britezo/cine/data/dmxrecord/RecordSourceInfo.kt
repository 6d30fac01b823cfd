/*
 * Pairs one RecordSource value with a name, both fixed after construction.
 */
package com.britezo.cine.data.dmxrecord

data class RecordSourceInfo(
    val source: RecordSource,
    val name: String
)
