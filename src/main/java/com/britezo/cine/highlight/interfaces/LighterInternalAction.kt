/*
 * Contract for stepping through highlight guides: show, advance, dismiss, check for more.
 */
package com.britezo.cine.highlight.interfaces

interface LighterInternalAction {
    fun show()
    fun next()
    fun dismiss()
    fun hasNext(): Boolean
}
