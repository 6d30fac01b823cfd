/*
 * Adapts a lambda to a LiveData Observer. Equality and hash code follow the wrapped function, so
 * two wrappers around the same lambda count as equal.
 */
package com.britezo.cine.ui.homepage

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LightMappingFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else false
    }

    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) = function(value)
}
