/*
 * Adapts a Kotlin function into a LiveData Observer, so each value is passed straight to that
 * function.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * An [Observer] wraper for lambda expressions or function references.
 */
private class ObserverFunctionAdapter<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    /**
     * Both equals and hashCode go by the wrapped function, so two adapters around the same
     * function count as one observer.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else false
    }

    override fun hashCode() = functionDelegate.hashCode()

    override fun getFunctionDelegate() = function

    override fun onChanged(value: T) = function(value)
}
