/*
 * Gives the superclass a throwaway Bundle, so the real outState receives nothing it writes.
 */
package com.britezo.cine.view

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment

// 使得 NavHostFragment 无法保留 状态.
class MyNavHostFragment : NavHostFragment() {
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(Bundle())
    }
}
