/*
 * Hosts the personal lamp-library pages in a navigation host and keeps fixture brands in step with
 * the server. A brand sync is tried once when the activity is created and again each time the
 * default network becomes available while it is resumed. A sync runs only when a non-blank account
 * id is stored and the app view model reports the brands are not the latest. The atomic flag keeps
 * a second sync from starting until the running one releases it. Page changes arrive as bundles
 * from the lamp-library view model and are mapped to destinations by a page-type argument.
 */
package com.britezo.cine.ui.lamplib.mine

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.britezo.cine.R
import com.britezo.cine.base.BaseAppActivity
import com.britezo.cine.base.appVM
import com.britezo.cine.databinding.ActMyLampLibBinding
import com.britezo.cine.http.AddFixtureBrandRequest
import com.britezo.cine.model.FixtureBrandRecord_
import com.britezo.cine.model.LocalLibraryBrand
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.lamplib.viewmodel.LampLibViewModel
import com.britezo.cine.ui.my.MineActivity
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.common.utils.Prefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class MyLampLibActivity : BaseAppActivity<MainViewModel, ActMyLampLibBinding>() {

    private val lampLibVM: LampLibViewModel by viewModels()
    private lateinit var navController: NavController
    private lateinit var connectivityManager: ConnectivityManager
    /**
     * Claimed with compareAndSet(false, true) by both onCreate and the network callback, so a
     * trigger arriving during a sync returns early.
     */
    private val brandSyncRunning = AtomicBoolean(false)

    /**
     * Registered in onResume and unregistered in onPause, so connectivity triggers a sync only
     * while resumed; Android also calls onAvailable on registration when a default network already
     * exists.
     */
    private val defaultNetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            updateFixtureBrand()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
        }
    }

    private fun updateFixtureBrand() {
        lifecycleScope.launch(Dispatchers.IO) {
            val accountId = Prefs.getInstance().getString("accountid")
            if (accountId.isBlank()) {
                return@launch
            }
            if (!appVM.isFixtureBrandsTheLatest) {//不是最新的
                // Only the caller that flips the flag from false to true continues.
                if (!brandSyncRunning.compareAndSet(false, true)) {
                    return@launch
                }
                getAndSaveFixtureBrandsList()
            }
        }
    }

    /**
     * Runs on the IO dispatcher. It collects two sources into one upload: fixture brand records
     * whose companyId is -1, and every local library brand. For example, 2 such records and 3
     * library brands give 5 requests.
     */
    private fun getAndSaveFixtureBrandsList() {
        val qb = ObjectBox.fixtureBrandBox.query()
        qb.apply(FixtureBrandRecord_.companyId.equal(-1))
        val builtQuery = qb.build()
        val list = builtQuery.find()
        // Query and builder are closed right after find, once the results are in the list.
        builtQuery.close()
        qb.close()

        val sendList = arrayListOf<AddFixtureBrandRequest>()
        for (item in list) {
            sendList.add(AddFixtureBrandRequest(item.companyName))
        }

        val libraryList = ObjectBox.store.boxFor(LocalLibraryBrand::class.java).all
        for (item in libraryList){
            sendList.add(AddFixtureBrandRequest(item.brand))
        }

        // With nothing to upload, it goes straight to the server refresh and still releases the
        // flag.
        if (sendList.isNotEmpty()) {
            lampLibVM.postAddBrand(sendList) { isSuc, msg, bean ->
                if (isSuc) {
                    // Only the uploaded local library brands are removed, and only after a
                    // successful upload, so a failed upload is retried on the next sync.
                    ObjectBox.localLibraryBrandBox.remove(libraryList)
                }
                // The refresh runs whether the upload succeeded or not.
                mViewModel.getAndSaveFixtureBrandsList()
                // Releasing the flag here lets the next network or create trigger start a new
                // sync.
                brandSyncRunning.set(false)
            }
        } else {
            mViewModel.getAndSaveFixtureBrandsList()
            brandSyncRunning.set(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same checks as updateFixtureBrand, in early-return form.
        lifecycleScope.launch(Dispatchers.IO) {
            if (Prefs.getInstance().getString("accountid").isBlank()) {
                return@launch
            }
            if (appVM.isFixtureBrandsTheLatest) {
                return@launch
            }
            if (!brandSyncRunning.compareAndSet(false, true)) {
                return@launch
            }
            getAndSaveFixtureBrandsList()
        }
    }

    override fun layoutId() = R.layout.act_my_lamp_lib

    /**
     * connectivityManager is lateinit and is used in onResume and onPause, so it must be assigned
     * here before them.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_mine) as NavHostFragment
        navController = navHostFragment.navController
        connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        initObserver()
    }

    private fun initObserver() {
        lampLibVM.curCommunityFragment.observe(this) {
            // Page type 100 opens the add page and pops the list page inclusively, and 101 or 500
            // do the reverse. Other values are ignored.
            when (it.get("fragment_arg_page_type")) {
                100 -> navController.navigate(
                    R.id.page_add_lamp_lib,
                    it,
                    NavOptions.Builder().setPopUpTo(
                        R.id.page_my_lamp_lib,
                        true, false
                    ).build()
                )

                // 500 (the library's main page, where the profile page goes after a save) is
                // this host's list page.
                101, 500 -> navController.navigate(
                    R.id.page_my_lamp_lib,
                    null,
                    NavOptions.Builder().setPopUpTo(
                        R.id.page_add_lamp_lib,
                        true, false
                    ).build()
                )
            }
        }

        // Any emission opens the profile activity; the emitted value is not read.
        lampLibVM.showUserInfoPopup.observe(this) {
            startActivity(Intent(this, MineActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        connectivityManager.registerDefaultNetworkCallback(defaultNetworkCallback)
    }

    override fun onPause() {
        super.onPause()
        connectivityManager.unregisterNetworkCallback(defaultNetworkCallback)
    }
}
