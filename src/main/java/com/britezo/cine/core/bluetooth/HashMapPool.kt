/*
 * Keeps a shared stack of cleared TreeMaps for reuse. acquire pops a stored map or makes a new
 * one, and release stores a map only while fewer than five are held.
 */
package com.britezo.cine.core.bluetooth

import java.util.Stack
import java.util.TreeMap

class HashMapPool {

    companion object {
        const val TAG = "HashMapPool"
        private const val MAX_POOL_SIZE = 5
        private val pool = Stack<TreeMap<Int, Int>>()

        fun acquire(): TreeMap<Int, Int> {
            return if (pool.isNotEmpty()) {
                pool.pop()
            } else {
                TreeMap()
            }
        }

        fun release(hashMap: TreeMap<Int, Int>) {
            // A map offered when five are already stored is not kept or cleared.
            if (pool.size < MAX_POOL_SIZE) {
                hashMap.clear()
                pool.push(hashMap)
            }
        }
    }
}
