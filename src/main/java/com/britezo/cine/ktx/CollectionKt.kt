/*
 * Finds the first matching element and passes it with its zero-based index to success, else calls
 * failure.
 */
package com.britezo.cine.ktx

inline fun <T> List<T>.validIndexOfFirst(
    predicate: (T) -> Boolean,
    success: (PredicateResult<T>) -> Unit,
    failure: () -> Unit = {}
) {
    var index = 0
    for (item in this) {
        if (predicate(item)) {
            success(PredicateResult(item, index))
            return
        }
        index++
    }
    failure()
}
