package com.britezo.cine.data

/**
 * Holds one popup list row: title, imgRes and optional right-side text, null by default.
 */
data class UserInfoPopupListItemBean(
    val title: String,
    val imgRes: Int,
    val rightTxt: String?=null
)
