/*
 * Two constants that tag which kind of item an AuthSettingItemBean carries.
 */
package com.britezo.cine.data.authsetting

enum class AuthSettingItemType {
    ItemType1,
    ItemType2
}
