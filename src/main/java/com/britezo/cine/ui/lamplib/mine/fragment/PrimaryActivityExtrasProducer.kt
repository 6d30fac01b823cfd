/*
 * Supplies ViewModel creation extras. When a producer is given, its result is used; otherwise the
 * host activity's default extras are used, and requireActivity throws if the fragment is detached.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class PrimaryActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
