/*
 * Mutable pair of a matched element and its zero-based list index.
 */
package com.britezo.cine.ktx

data class PredicateResult<T>(var item: T, var index: Int)
