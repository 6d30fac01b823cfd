/*
 * Adapts a plain function into a lifecycle Observer that passes each changed value straight to it.
 * The function is also exposed as the delegate, so equality and hash code follow the wrapped
 * function.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class SystemFXObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Two observers wrapping the same function are treated as equal
    override fun equals(other: Any?): Boolean {
        // Only an object that is both an Observer and a FunctionAdapter can be equal. Anything
        // else, including null, gives false.
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
