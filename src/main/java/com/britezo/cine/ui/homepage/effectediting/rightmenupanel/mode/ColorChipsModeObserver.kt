/*
 * Wraps a Kotlin function as a LiveData Observer and forwards each changed value to it.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

//把函数适配为 LiveData 观察者
internal class ColorChipsModeObserver (private val function: (Any?) -> Unit): Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    /**
     * Equality and hashing go by the wrapped function, so two wrappers of the same function
     * compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
