package com.britezo.cine.base

import androidx.viewbinding.ViewBinding
import com.britezo.common.base.BaseAppFragment
import com.britezo.ui.viewmodel.BaseViewModel

/**
 * Base of pages that need only a view binding; their view models are shared ones they fetch
 * themselves.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : BaseAppFragment<BaseViewModel, VB>()
