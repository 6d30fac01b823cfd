/*
 * Wraps a one-argument Kotlin function as an Observer, so that onChanged passes each value
 * straight to that function.
 */
package com.britezo.cine.ui.homepage

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LightListFragmentObserverAdapter(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {

  override fun getFunctionDelegate(): Function<*> = function

  /**
   * Two adapters count as equal when they wrap the same function, so removing or looking up by
   * equality treats them as one observer.
   */
  override fun equals(other: Any?): Boolean {
    return other is Observer<*> && other is FunctionAdapter &&
      getFunctionDelegate() == other.getFunctionDelegate()
  }

  /**
   * The hash comes from the wrapped function, which keeps it consistent with equals.
   */
  override fun hashCode(): Int = getFunctionDelegate().hashCode()

  override fun onChanged(value: Any?) = function(value)
}
