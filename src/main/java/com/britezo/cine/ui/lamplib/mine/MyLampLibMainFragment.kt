/*
 * Hosts the user's own lamp library screen in a nested navigation host and keeps fixture brands in
 * sync with the server. A sync is attempted when the view is created and whenever a default
 * network becomes available while the fragment is resumed. Each attempt needs a non-blank account
 * id and is skipped when brands are already marked latest; an atomic flag allows only one attempt
 * at a time. A run uploads locally added brands, then asks the main view model to fetch and save
 * the brand list, and then clears the flag.
 */
package com.britezo.cine.ui.lamplib.mine

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.databinding.ActMyLampLibBinding
import com.britezo.cine.http.AddFixtureBrandRequest
import com.britezo.cine.model.FixtureBrandRecord_
import com.britezo.cine.model.LocalLibraryBrand
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.lamplib.viewmodel.LampLibViewModel
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.common.base.BaseAppFragment
import com.britezo.common.utils.Prefs
import com.britezo.lib.getAppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class MyLampLibMainFragment : BaseAppFragment<MainViewModel, ActMyLampLibBinding>() {
    private lateinit var connectivityManager: ConnectivityManager
    private var navController: NavController? = null
    private val lampLibVM: LampLibViewModel by activityViewModels()
    /**
     * Set by compareAndSet before a sync starts and cleared once the brand fetch has been
     * requested; while it is true, new attempts return at once.
     */
    private val brandSyncRunning = AtomicBoolean(false)

    /**
     * Registered in onResume and unregistered in onPause, so network events start a sync only
     * while the fragment is resumed.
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

            if (appVM.isFixtureBrandsTheLatest) {
                return@launch
            }
            // Claims the flag atomically, so a network callback and onViewCreated cannot both
            // start an upload at the same moment.
            if (!brandSyncRunning.compareAndSet(false, true)) {
                return@launch
            }
            getAndSaveFixtureBrandsList()
        }
    }

    private fun getAndSaveFixtureBrandsList() {
        // Selects brand records whose companyId equals -1; their company names are queued for
        // upload.
        val query = ObjectBox.fixtureBrandBox.query()
        query.apply(
            FixtureBrandRecord_.companyId.equal(-1)
        )
        val builtQuery = query.build()
        val localAddedFixtureBrandRecordList = builtQuery.find()
        builtQuery.close()
        query.close()

        val list = ArrayList<AddFixtureBrandRequest>()
        localAddedFixtureBrandRecordList.forEach { localFixtureBrandRecord ->
            list.add(AddFixtureBrandRequest(localFixtureBrandRecord.companyName))
        }

        // 灯库中添加的品牌也进行上传
        val localLibBrandList = ObjectBox.store.boxFor(LocalLibraryBrand::class.java).all
        localLibBrandList.forEach { brand ->
            list.add(AddFixtureBrandRequest(brand.brand))
        }

        // With nothing to upload, the server brand list is fetched directly and the flag is
        // cleared at once.
        if (list.isNotEmpty()) {
            lampLibVM.postAddBrand(list) { isSucceeded, _, _ ->
                if (isSucceeded) {
                    // Only the uploaded local library brands are removed, and only after a
                    // successful upload, so failed ones are sent again next sync.
                    ObjectBox.localLibraryBrandBox.remove(localLibBrandList)
                }
                // Runs whether or not the upload succeeded, so the brand list is fetched either
                // way before the flag is released.
                mVM.getAndSaveFixtureBrandsList()
                brandSyncRunning.set(false)
            }
        } else {
            mVM.getAndSaveFixtureBrandsList()
            brandSyncRunning.set(false)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on the IO dispatcher because the preference read and the ObjectBox queries below
        // block.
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

    override fun initView(savedInstanceState: Bundle?) {
        val fragment =
            childFragmentManager.findFragmentById(R.id.nav_host_fragment_mine) as NavHostFragment
        navController = fragment.navController
        // onResume reads this lateinit field, so it must be set before the fragment resumes.
        connectivityManager =
            getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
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
