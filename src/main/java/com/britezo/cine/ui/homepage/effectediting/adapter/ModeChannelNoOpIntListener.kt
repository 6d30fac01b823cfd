/*
 * Shared Int listener that ignores its argument and does nothing.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

internal val ModeChannelNoOpIntListener: (Int) -> Unit = {}
