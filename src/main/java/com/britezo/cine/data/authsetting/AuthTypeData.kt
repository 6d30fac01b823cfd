/*
 * Holds one auth entry: a fixed title, plus mutable fields defaulting to disallowed, no right text
 * and an empty description.
 */
package com.britezo.cine.data.authsetting

data class AuthTypeData(
    val title: String,
    var isAllowed: Boolean = false,
    var rightText: String? = null,
    var desc: String = ""
)
