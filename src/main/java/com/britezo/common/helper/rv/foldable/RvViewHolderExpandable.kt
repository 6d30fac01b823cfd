/*
 * Lets a view holder supply the view that RvKeepOneExpandUtil passes to openH and closeH.
 */
package com.britezo.common.helper.rv.foldable

import android.view.View

interface RvViewHolderExpandable {
    val expandView: View
}
