/*
 * Wraps a ComponentActivity as a zero-argument function, usable wherever a factory-producing
 * lambda is expected.
 */
package com.britezo.cine.ui.homepage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Supplies the activity's default ViewModel factory.
class LightListViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Read on every invoke; nothing is cached here.
        return activity.defaultViewModelProviderFactory
    }
}
