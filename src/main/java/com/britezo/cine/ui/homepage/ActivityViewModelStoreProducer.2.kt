package com.britezo.cine.ui.homepage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ActivityViewModelStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {
    /**
     * Scopes the ViewModel store to the host activity; throws when not attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
