/*
 * Pairs an auth setting item type with an untyped payload that readers must cast.
 */
package com.britezo.cine.data.authsetting

data class AuthSettingItemBean(
    val itemType: AuthSettingItemType,
    val data: Any
)
