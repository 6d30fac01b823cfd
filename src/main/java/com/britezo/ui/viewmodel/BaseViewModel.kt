/*
 * Gives subclasses lazily created QLiveData signals for showing and dismissing a loading dialog,
 * the show signal carrying a String, and for finishing the Activity.
 */
package com.britezo.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.britezo.lib.livedata.QLiveData

open class BaseViewModel: ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    val finishActivity: QLiveData<Unit> by lazy { QLiveData<Unit>() }

    inner class UiLoadingChange {
        val showDialog: QLiveData<String> by lazy { QLiveData<String>()}
        val dismissDialog: QLiveData<Unit> by lazy { QLiveData<Unit>()}
    }
}
