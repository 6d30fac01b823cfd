/*
 * Returns the view model store of the lazily held owner, resolving that owner on the first call if
 * it is not yet resolved.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
