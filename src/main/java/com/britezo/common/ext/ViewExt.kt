package com.britezo.common.ext

import android.view.View
import com.britezo.cine.ktx.setSafeListener as setThrottledListener

/** A click listener that drops clicks within 500 ms of the last accepted one. */
fun View.setSafeListener(action: () -> Unit) = setThrottledListener(action)
