/*
 * Lazily hands out the hosting activity's ViewModelStore, so ViewModels resolved through it live
 * in the activity's scope rather than the fragment's.
 */
package com.britezo.cine.ui.homepage

import androidx.fragment.app.Fragment

class ActivityViewModelStoreProducer(
    private val thisActivityViewModels: Fragment,
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {

    override fun invoke(): androidx.lifecycle.ViewModelStore =
        thisActivityViewModels.requireActivity().viewModelStore
}
