/*
 * Enumerates the eleven kinds of menu entry, from profile editing to account closing.
 */
package com.britezo.cine.data

enum class MinePageMenuType {
    EditProfile, AuthSetting, Language, FeedBack, HelpCenter,
    CustomService, UserAgreement, PrivatePolicy, AboutUs,
    ModifyPWD, CloseAccount
}
