/*
 * Shares one ViewModelStore among every lifecycle host bound to a scope, and clears it once the
 * last host is destroyed for good. Each register call adds a host once and attaches an observer to
 * it. On ON_DESTROY the observer detaches itself and drops the host from the list. If the host is
 * only being rebuilt for a configuration change, the store is kept. Otherwise, once the list is
 * empty, the store is found in vMStoresMap, cleared, and its key is removed.
 */
package com.britezo.cine.viewmodel

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.britezo.cine.helper.AppLogger

class MyVMStore(override val viewModelStore: ViewModelStore) : ViewModelStoreOwner {
    internal val bindTargets = ArrayList<LifecycleOwner>()

    fun register(host: LifecycleOwner) {
        // Skipping a host that is already listed keeps it from getting a second observer.
        if (!bindTargets.contains(host)) {
            bindTargets.add(host)
            host.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        host.lifecycle.removeObserver(this)
                        // The host leaves the list even when a configuration change then stops the
                        // clear.
                        bindTargets.remove(host)
                        AppLogger.log("LifecycleEventObserver-onStateChanged-host:" + host)

                        // Keep the shared store while the host is only being recreated
                        if (host is ComponentActivity) {
                            if (host.isChangingConfigurations) {
                                return
                            }
                        }

                        if (host is Fragment) {
                            if (host.activity?.isChangingConfigurations == true) {
                                return
                            }
                        }

                        // Clear and drop the shared store once no host is bound to it
                        if (bindTargets.isEmpty()) {
                            // If the store is no longer in the map, the scope was already dropped,
                            // and nothing is cleared.
                            val entry = vMStoresMap.entries.find { it.value == this@MyVMStore }
                            entry?.let {
                                viewModelStore.clear()
                                vMStoresMap.remove(it.key)
                            }
                        }
                    }
                }
            })
        }
    }
}
