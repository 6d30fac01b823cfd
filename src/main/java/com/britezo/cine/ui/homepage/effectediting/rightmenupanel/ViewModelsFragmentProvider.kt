/*
 * Returns the same fragment it was built with on every call, as a fragment producer.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel

import androidx.fragment.app.Fragment

class ViewModelsFragmentProvider(private val thisViewModels: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
