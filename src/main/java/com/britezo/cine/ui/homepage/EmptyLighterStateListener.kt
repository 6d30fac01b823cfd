/*
 * A no-op lighter state listener that ignores both show and dismiss notifications.
 */
package com.britezo.cine.ui.homepage

import com.britezo.cine.highlight.interfaces.OnLighterStateChangeListener

class EmptyLighterStateListener : OnLighterStateChangeListener {
    override fun onDismiss() {
    }

    override fun onShow(lighterId: Int) {
    }

}
