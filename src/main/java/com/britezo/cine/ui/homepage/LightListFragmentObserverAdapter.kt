package com.britezo.cine.ui.homepage

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LightListFragmentObserverAdapter(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {

  override val functionDelegate get() = function

  /**
   * Equality follows the wrapped function, so two adapters around one lambda count as the same
   * observer.
   */
  override fun equals(other: Any?): Boolean {
    return other is Observer<*> && other is FunctionAdapter &&
      functionDelegate == other.functionDelegate
  }

  override fun hashCode(): Int = functionDelegate.hashCode()

  override fun onChanged(value: Any?) = function(value)
}
