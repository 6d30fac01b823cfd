/*
 * Base for child items, with flags marking the first and last entries.
 */
package com.britezo.common.helper.rv.foldable

open class FoldableChildrenBean{
    var isFirst = false
    var isLast = false
}
