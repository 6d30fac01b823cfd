/*
 * Wraps a function as a LiveData Observer that forwards each value to it; equality and hash code
 * follow the wrapped function, so two such wrappers around the same function compare equal.
 */
package com.britezo.cine.ui.homepage

internal class LightControlFragmentObserver(
	private val function: (Any?) -> Unit
) : androidx.lifecycle.Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
	override fun onChanged(value: Any?) = function(value)

	override fun getFunctionDelegate(): Function<*> = function

	override fun equals(other: Any?): Boolean =
		if (other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate()
		else false

	override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
