/*
 * Fragment helpers: show a dialog under one shared tag, and navigate to a destination after
 * popping back to it.
 */
package com.britezo.cine.ktx

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

fun DialogFragment.showInFragment(childFM: FragmentManager) {
    val transaction = childFM.beginTransaction()
    // Removing an earlier "dialog" fragment in the same transaction leaves one dialog with that
    // tag.
    val prevFragment = childFM.findFragmentByTag("dialog")
    if (prevFragment != null) {
        transaction.remove(prevFragment)
    }
    transaction.addToBackStack(null)
    show(transaction, "dialog")
}

fun Fragment.navigateToPrePage(
    @IdRes destinationId: Int,
    bundle: Bundle? = null
) {
    // The inclusive pop drops the old copy.
    val navOptions = NavOptions.Builder()
        .setPopUpTo(destinationId, inclusive = true)
        .build()
    findNavController().navigate(destinationId, bundle, navOptions)
}
