package com.britezo.cine.ui.homepage.effectediting.helper

import java.util.LinkedList

/**
 * Stack of canvas steps holding at most maxSize entries; pushing onto a full stack drops the oldest.
 */
class StepStack<T>(private val name: String, private val maxSize: Int) {

    private val items = LinkedList<T>()

    fun push(item: T) {
        items.addLast(item)
        if (items.size > maxSize) {
            items.removeFirst()
        }
    }

    fun pop(): T? = items.pollLast()

    fun peek(): T? = items.peekLast()

    fun size() = items.size

    fun isEmpty() = items.isEmpty()

    fun clear() = items.clear()

    override fun toString() = "$name$items"
}
