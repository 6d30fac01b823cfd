/*
 * Hands out the host activity's ViewModelStore, so any ViewModel obtained through it is scoped to
 * that activity.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class PrimaryActivityStoreProducer(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
