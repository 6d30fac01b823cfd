/*
 * A transition listener whose five callbacks all do nothing. It can be used wherever a listener is
 * required but no events need handling.
 */
package com.britezo.cine.ui.homepage

import androidx.transition.Transition

class EmptyTransitionListener : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {
    }

    override fun onTransitionEnd(transition: Transition) {
    }

    override fun onTransitionCancel(transition: Transition) {
    }

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionResume(transition: Transition) {
    }
}
