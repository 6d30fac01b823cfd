/*
 * Hands out the host activity's ViewModelStore, so any ViewModel obtained through it is shared at
 * activity scope.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class SecondaryActivityStoreProducer(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
