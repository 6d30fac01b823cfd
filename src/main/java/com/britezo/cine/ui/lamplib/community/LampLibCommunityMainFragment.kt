/*
 * Finds the child NavHostFragment in initView and keeps its NavController for navigating within
 * this fragment's own nested graph.
 */
package com.britezo.cine.ui.lamplib.community

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.britezo.cine.R
import com.britezo.cine.databinding.ActLampLibCommunityBinding
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.common.base.BaseAppFragment

class LampLibCommunityMainFragment : BaseAppFragment<MainViewModel, ActLampLibCommunityBinding>() {

    private lateinit var navController: NavController

    override fun initView(savedInstanceState: Bundle?) {
        // The cast throws if no fragment sits under that container id or if it is not a
        // NavHostFragment.
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.nav_host_fragment_community) as NavHostFragment
        navController = navHostFragment.navController

    }
}
