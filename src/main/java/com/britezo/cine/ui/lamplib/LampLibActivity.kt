/*
 * Hosts the lamp library navigation graph. It reads the starting tab from the intent and switches
 * destinations whenever LampLibViewModel posts a bundle carrying a page type. A showUserInfoPopup
 * event opens MineActivity.
 */
package com.britezo.cine.ui.lamplib

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.britezo.cine.R
import com.britezo.cine.base.BaseAppActivity
import com.britezo.cine.databinding.ActLampLibBinding
import com.britezo.cine.ui.lamplib.viewmodel.LampLibViewModel
import com.britezo.cine.ui.my.MineActivity
import com.britezo.cine.viewmodel.MainViewModel

open class LampLibActivity : BaseAppActivity<MainViewModel, ActLampLibBinding>() {

    companion object {
        const val LAMP_LIB_PAGE_TYPE = "lamp_lib_page_type"
    }

    private val lampLibVM: LampLibViewModel by viewModels()
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // On recreation the ViewModel keeps its tab, so the intent value is applied only on the
        // first creation. A missing extra gives 0.
        if (savedInstanceState == null) lampLibVM.lampLibTab = intent.getIntExtra(LAMP_LIB_PAGE_TYPE, 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The cast assumes nav_host_fragment_main is a NavHostFragment. navController is lateinit,
        // so it must be assigned before any page event is handled.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment).navController
    }

    override fun createObserver() {
        super.createObserver()
        lampLibVM.curCommunityFragment.observe(this) {
            // The value is untyped and is compared with Int literals. A missing key or an
            // unmatched number matches no branch, and nothing navigates.
            val pageType = it.get("fragment_arg_page_type")

            // 根据页面类型切换导航目标
            when(pageType) {
                100 -> {
                    // The bundle is passed as arguments, and page_my_lamp_lib is popped
                    // inclusively, so Back does not return to it.
                    navController.navigate(R.id.page_add_lamp_lib, it,  NavOptions.Builder().setPopUpTo(R.id.page_my_lamp_lib, true, false).build())
                }
                // 101 (FRAGMENT_LAMP_LIB_COMMUNITY) is the page the add page returns to in this
                // host: the main page with its community and mine tabs.
                500, 101 -> {
                    // Popping the add page means Back from the main page skips it.
                    navController.navigate(R.id.page_lamp_lib_main, null,  NavOptions.Builder().setPopUpTo(R.id.page_add_lamp_lib, true, false).build())
                }
                501 -> {
                    // 501 and 502 push onto the current stack without popping anything.
                    navController.navigate(R.id.page_publish_lamp_lib)
                }
                502 -> {
                    navController.navigate(R.id.page_publish_record)
                }
            }

        }

        lampLibVM.showUserInfoPopup.observe(this) {
            // Every emission starts a new MineActivity, and the emitted value is ignored.
            startActivity(Intent(this, MineActivity::class.java))
        }
    }


}
