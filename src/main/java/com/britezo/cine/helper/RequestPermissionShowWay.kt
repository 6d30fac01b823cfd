package com.britezo.cine.helper

/**
 * Three ways of showing a permission request, relative to the system dialog.
 */
enum class RequestPermissionShowWay {
    NONE,
    SHOW_BEFORE_SYSTEM_DIALOG,
    SHOW_WITH_SYSTEM_DIALOG
}
