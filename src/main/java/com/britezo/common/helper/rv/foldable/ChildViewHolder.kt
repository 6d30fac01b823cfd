/*
 * Holder for child rows; it adds nothing to FoldableViewHolder's cached lookup.
 */
package com.britezo.common.helper.rv.foldable

import android.view.View

class ChildViewHolder(itemView: View):FoldableViewHolder(itemView) {
}
