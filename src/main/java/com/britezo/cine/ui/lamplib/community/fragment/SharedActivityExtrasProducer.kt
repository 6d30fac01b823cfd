/*
 * Yields the passed producer's creation extras when present, otherwise the host activity's default
 * extras, resolved on each call.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class SharedActivityExtrasProducer(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
