/*
 * Gives the host activity's default ViewModel factory on each call; requireActivity needs the
 * fragment to be attached.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class SharedActivityFactoryProducer(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
