package com.britezo.cine.ui.homepage

import androidx.fragment.app.Fragment

class ActivityViewModelExtrasProducer(
    private val extrasProducer: (() -> androidx.lifecycle.viewmodel.CreationExtras?)?,
    private val thisActivityViewModels: Fragment,
) : kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras> {

    // Falls back to the activity's default extras when no producer is given or it yields null.
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
        // requireActivity throws IllegalStateException while the fragment is detached, so call
        // this only when attached.
        return extrasProducer?.invoke()
            ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
    }
}
