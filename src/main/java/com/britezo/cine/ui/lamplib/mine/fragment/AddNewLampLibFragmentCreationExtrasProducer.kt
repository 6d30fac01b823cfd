/*
 * Supplies the CreationExtras for view-model creation: the caller's producer result when one is
 * given, otherwise the host activity's default extras.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class AddNewLampLibFragmentCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
