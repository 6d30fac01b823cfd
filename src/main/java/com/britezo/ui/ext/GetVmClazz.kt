package com.britezo.ui.ext

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * The view model class an owner declares as a type argument of its generic base class, found by
 * walking up from the owner's own class: the nearest argument that is a ViewModel class wins.
 */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): VM = findTypeArgument(obj.javaClass, ViewModel::class.java) as VM

/**
 * The binding class a screen declares as a type argument of its generic base class.
 */
fun getVbClazz(obj: Any): Class<*>? = findTypeArgument(obj.javaClass, ViewBinding::class.java)

private fun findTypeArgument(start: Class<*>, bound: Class<*>): Class<*>? {
    var clazz: Class<*>? = start
    while (clazz != null && clazz != Any::class.java) {
        val type = clazz.genericSuperclass
        if (type is ParameterizedType) {
            type.actualTypeArguments.forEach {
                val argument = (it as? ParameterizedType)?.rawType ?: it
                if (argument is Class<*> && bound.isAssignableFrom(argument)) return argument
            }
        }
        clazz = clazz.superclass
    }
    return null
}
