package com.britezo.cine.ui.lamplib.viewmodel

import androidx.annotation.IntDef

/**
 * Page codes that LampLibViewModel.switchFragment and switchDialogFragment take.
 */
@IntDef(
    LampLibViewModel.FRAGMENT_ADD_NEW_LIGHT_LIB,
    LampLibViewModel.FRAGMENT_MY_LAMP_LIB,
    LampLibViewModel.FRAGMENT_LAMP_LIB_MAIN,
    LampLibViewModel.FRAGMENT_PUBLISH_LAMP_LIB,
    LampLibViewModel.FRAGMENT_PUBLISH_RECORD,
    LampLibViewModel.FRAGMENT_DIALOG_CROP_IMAGE,
    LampLibViewModel.FRAGMENT_DIALOG_DISMISS,
    LampLibViewModel.RESHOOT_TYPE_CAMERA,
    LampLibViewModel.RESHOOT_TYPE_ALBUM,
)
@Retention(AnnotationRetention.SOURCE)
annotation class LampLibPageType
