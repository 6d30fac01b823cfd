/*
 * Returns the host activity's ViewModelStore, so ViewModels obtained through it outlive a single
 * fragment.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class SharedActivityStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
