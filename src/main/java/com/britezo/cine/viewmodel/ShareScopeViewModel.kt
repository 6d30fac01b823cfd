/*
 * Gives out ViewModels from a store shared by scope name, so several hosts get the same instance.
 * Both entry points fetch or create the MyVMStore for scopeName in vMStoresMap. They then register
 * the caller, so the store lasts while any of its hosts lives. Finally they resolve the ViewModel
 * from that store. The delegate defers creation until first access, while the direct call creates
 * it at once.
 */
package com.britezo.cine.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.britezo.ui.ext.getVmClazz

const val SHARE_SCOPE_VIEW_MODEL_MAIN = "A"

const val SHARE_SCOPE_VIEW_MODEL_LIGHT_LAYOUT = "B"

const val SHARE_SCOPE_VIEW_MODEL_LOCAL_LIBRARY = "C"

const val SHARE_SCOPE_VIEW_MODEL_COLOR_RESOURCE = "E"

const val SHARE_SCOPE_VIEW_MODEL_MAIN_DIALOG_FRAGMENT = "D"

/**
 * Maps each scope name to its store. Entries are added here and removed by MyVMStore when the last
 * host goes.
 */
val vMStoresMap = hashMapOf<String, MyVMStore>()

inline fun <reified VM : ViewModel> androidx.lifecycle.LifecycleOwner.shareScopeViewModels(
    scopeName: String,
    factory: ViewModelProvider.Factory? = null
): Lazy<VM> {
    lateinit var vModelStore: MyVMStore

    if (vMStoresMap.keys.contains(scopeName)) {
        vModelStore = vMStoresMap[scopeName]!!
    } else {
        vModelStore = MyVMStore(ViewModelStore())
        vMStoresMap[scopeName] = vModelStore
    }

    vModelStore.register(this)
    // With no factory given, NewInstanceFactory is used, and it needs a no-argument constructor.
    return ViewModelLazy(VM::class, { vModelStore.viewModelStore },
        { factory ?: ViewModelProvider.NewInstanceFactory() }
    )
}


fun <VM : ViewModel> getShareScopeViewModel(owner: LifecycleOwner, scopeName: String): VM {
    lateinit var vModelStore: MyVMStore
    if (vMStoresMap.keys.contains(scopeName)) {
        vModelStore = vMStoresMap[scopeName]!!
    } else {
        vModelStore = MyVMStore(ViewModelStore())
        vMStoresMap[scopeName] = vModelStore
    }
    vModelStore.register(owner)
    var vm = ViewModelProvider(vModelStore, ViewModelProvider.NewInstanceFactory())
    return vm.get(getVmClazz(owner))
}

/**
 * The same lookup with the calling host as owner.
 */
@JvmName("getShareScopeViewModelOfHost")
fun <VM : ViewModel> LifecycleOwner.getShareScopeViewModel(scopeName: String): VM = getShareScopeViewModel(this, scopeName)
