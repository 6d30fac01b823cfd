/*
 * Wraps a ComponentActivity as a zero-argument function, usable wherever a store-producing lambda
 * is expected.
 */
package com.britezo.cine.ui.homepage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// Supplies the activity's ViewModelStore.
class LightListViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // Fetched fresh on each call.
        return activity.viewModelStore
    }
}
