/*
 * Casts whatever ownerProducer returns to ViewModelStoreOwner. A result of any other type, or
 * null, makes the cast throw.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwnerProvider(private val ownerProducer: () -> Any?) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
