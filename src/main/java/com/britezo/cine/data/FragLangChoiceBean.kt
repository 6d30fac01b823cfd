/*
 * Holds one language option's fixed title and its changeable selection flag.
 */
package com.britezo.cine.data

data class FragLangChoiceBean (
    val title: String,
    var isSelected: Boolean
)
