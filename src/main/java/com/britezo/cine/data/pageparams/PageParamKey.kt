/*
 * Holds string keys for passing page parameters; each key's value equals its name.
 */
package com.britezo.cine.data.pageparams

object PageParamKey {
    const val KEY_MINE_PAGE_MENU_TYPE = "KEY_MINE_PAGE_MENU_TYPE"
}
