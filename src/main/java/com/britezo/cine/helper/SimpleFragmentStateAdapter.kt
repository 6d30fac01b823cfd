/*
 * ViewPager2 adapter that pages over a caller-supplied list of fragment instances. There is one
 * constructor per FragmentStateAdapter host: activity, fragment, or manager plus lifecycle.
 */
package com.britezo.cine.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

@Deprecated("不用这种方式，会有内存泄漏")
class SimpleFragmentStateAdapter : FragmentStateAdapter {
    var data: List<Fragment>

    constructor(fragmentActivity: FragmentActivity, data: List<Fragment>) : super(fragmentActivity) {
        this.data = data
    }

    constructor(fragment: Fragment, data: List<Fragment>) : super(fragment) {
        this.data = data
    }

    constructor(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        data: List<Fragment>
    ) : super(fragmentManager, lifecycle) {
        this.data = data
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance itself rather than building a new one, so a position always
        // maps to the same object.
        return data[position]
    }
}
