/*
 * Hosts the main screen. It turns page requests from the shared view model into navigation-host
 * destinations or separate activities, and opens the profile screen when asked. While resumed, it
 * listens to the default network. When a network becomes available, it refreshes the connection
 * indicator and, for a signed-in account whose brand list is not marked current, uploads locally
 * created fixture brands before fetching the brand list again. A popup flow checks a beta code
 * with the server and stores a flag when the check succeeds.
 */
package com.britezo.cine.ui.homepage

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.britezo.cine.R
import com.britezo.cine.base.BaseAppActivity
import com.britezo.cine.base.appVM
import com.britezo.cine.data.BetaCodeValidateRequest
import com.britezo.cine.databinding.ActivityMainBinding
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.http.AddFixtureBrandRequest
import com.britezo.cine.http.apiService
import com.britezo.cine.ktx.requestCheckToken
import com.britezo.cine.model.FixtureBrandRecord
import com.britezo.cine.model.FixtureBrandRecord_
import com.britezo.cine.model.LocalLibraryBrand
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.detection.ChannelDetectionActivity
import com.britezo.cine.ui.lamplib.viewmodel.LampLibViewModel
import com.britezo.cine.ui.my.MineActivity
import com.britezo.cine.utils.CommonUtils
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.view.BetaValidationPopup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.dmxrecord.DmxRecordViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.common.utils.Prefs
import com.britezo.network.AppException
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : BaseAppActivity<MainViewModel, ActivityMainBinding>() {
    private lateinit var navController: NavController
    private lateinit var connectivityManager: ConnectivityManager
    private val lampLibVM by viewModels<LampLibViewModel>()
    private val dmxRecordVM by viewModels<DmxRecordViewModel>()

    override fun layoutId(): Int = R.layout.activity_main

    override fun createViewModel(): MainViewModel {
        // The view model is obtained through getShareScopeViewModel with the key "A" rather than
        // the default activity-scoped viewModels provider used for the other two view models.
        return getShareScopeViewModel<MainViewModel>(this, "A")
    }

    override fun initView(savedInstanceState: Bundle?) {
        AppLogger.log("MainAct-initView")
        // The cast throws if nav_host_fragment_main is not a NavHostFragment, and navController is
        // lateinit, so any navigate call before this assignment throws.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment
        navController = navHost.navController
        connectivityManager = applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // One-time setup runs only on a fresh start, so recreating the activity with saved state
        // does not copy the fonts, start logging or download the country codes again.
        if (savedInstanceState == null) {
            // getExternalFilesDir returns null when external storage is unavailable, and rootPath
            // is then passed on as null.
            val rootPath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath
            CommonUtils.copyAssetsDirToSDCard(this, "fonts", rootPath)

            getMViewModel().startLog()
            getMViewModel().downloadCountryCodeJsonFile()
        }
    }

    override fun createObserver() {
        super.createObserver()
        getMViewModel().curFragment.observe(this) { it ->
            val fragmentType = it.get("fragment_arg_page_type")
            // Types 1 and 2 pop any existing copy of the target, inclusive, before pushing it,
            // which leaves one instance on the back stack. Type 3 forwards the whole bundle as
            // arguments, and types 4 and 6 start activities. Any other value, including 5 or a
            // missing key, is ignored.
            when (fragmentType) {
                1 -> navController.navigate(
                    R.id.page_main_project,
                    null,
                    NavOptions.Builder().setPopUpTo(R.id.page_main_project, true, false)
                        .build()
                )

                2 -> navController.navigate(
                    R.id.page_main_scene,
                    null,
                    NavOptions.Builder().setPopUpTo(R.id.page_main_scene, true, false)
                        .build()
                )

                3 -> {
                    navController.navigate(resId = R.id.page_main_main, it,)
                }

                4 -> startActivity(
                    Intent(
                        this,
                        ChannelDetectionActivity::class.java
                    )
                )

                6 -> {
                    startActivity(Intent(this, LightListActivity::class.java))
                }
            }
        }

        // 观察个人信息按钮点击事件
        getMViewModel().showUserInfoPopup.observe(this) {
            // 跳转到个人信息页面
            val intent = Intent(this, MineActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration here is paired with unregistration in onPause, because ConnectivityManager
        // rejects registering the same callback twice or unregistering one that is not registered.
        connectivityManager.registerDefaultNetworkCallback(defaultNetworkCallback)
    }

    override fun onPause() {
        super.onPause()
        connectivityManager.unregisterNetworkCallback(defaultNetworkCallback)
    }

    /**
     * These callbacks run on a ConnectivityManager thread rather than the main thread, and
     * updateFixtureBrand moves its own work onto Dispatchers.IO.
     */
    private val defaultNetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            appVM.updateConnectStateLayout()
            updateFixtureBrand()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            appVM.updateConnectStateLayout()
        }
    }

    /**
     * 更新fixture品牌信息
     */
    private fun updateFixtureBrand() {
        // 没有登录succ，或品牌已最新，就不需要更新了
        lifecycleScope.launch(Dispatchers.IO) {
            val accId = Prefs.getInstance().getString("accountid")
            // A blank account id means nobody is signed in, so there is no account to sync brands
            // to.
            if (accId.isBlank()) {
                return@launch
            }

            val isBrandLatest = appVM.isFixtureBrandsTheLatest
            if (isBrandLatest) {
                return@launch
            }

            // Records with companyId -1 are the ones treated as unsynced, and each is sent by its
            // company name.
            val queryBuilder: QueryBuilder<FixtureBrandRecord> = ObjectBox.fixtureBrandBox.query()
            queryBuilder.apply(FixtureBrandRecord_.companyId.equal(-1))
            // use closes the built Query after find, while the builder is closed separately on the
            // next line.
            val unsyncBrandRecords = queryBuilder.build().use { it.find() }
            queryBuilder.close()

            val addBrandReqs = mutableListOf<AddFixtureBrandRequest>()
            unsyncBrandRecords.forEach { brandRecord ->
                addBrandReqs += AddFixtureBrandRequest(brandRecord.companyName)
            }

            // Every local library brand is appended after the unsynced records, with no removal of
            // duplicate names. For example, 2 unsynced records and 3 library brands give 5
            // requests.
            val localLibraryBrands = ObjectBox.store.boxFor(LocalLibraryBrand::class.java).all
            localLibraryBrands.forEach { brand ->
                addBrandReqs += AddFixtureBrandRequest(brand.brand)
            }

            // Local library brands are deleted only when the upload succeeds, so after a failure
            // they are sent again the next time a network appears. The brand list is fetched
            // either way, and it is fetched directly when there is nothing to upload.
            if (addBrandReqs.isNotEmpty()) {
                lampLibVM.postAddBrand(addBrandReqs) { isSucc, msg, brandRecords ->
                    if (isSucc) {
                        ObjectBox.localLibraryBrandBox.removeAll()
                    }
                    // 进行品牌更新
                    getMViewModel().getAndSaveFixtureBrandsList()
                }
            } else {
                getMViewModel().getAndSaveFixtureBrandsList()
            }
        }
    }

    private fun showValidateBetaCodePopup() {
        // 创建内测码验证弹出窗口
        val popWindow = BetaValidationPopup(this)
        // 绑定生命周期所有者
        popWindow.bindLifecycleOwner(this)
        // 设置弹出窗口的位置
        popWindow.setPopupGravity(Gravity.CENTER)
        // 初始化弹出窗口的数据和事件监听器
        popWindow.initData(onConfirm = { code ->
            // 验证输入的内测码
            validateBetaCode(code, {
                // The flag is saved before the popup closes, and only after the server answered
                // with code "200".
                Prefs.getInstance().saveBoolean("HAS_VALIDATE_BETA_CODE", true)
                popWindow.close()
            }, {
                // Any non-200 answer shows the fixed beta_tip_2 text, because the message passed
                // to onBetaFailed is ignored.
                popWindow.updateTip(getString(R.string.beta_tip_2))
            })
        })

        // 显示弹出窗口
        popWindow.showPopupWindow()
    }

    private fun validateBetaCode(betaCode: String, onBetaSuccess: () -> Unit, onBetaFailed: (String) -> Unit) {
        showLoading("")
        // The loading indicator is dismissed on both paths. A request error only shows its
        // errorMsg as a toast and calls neither callback, so the popup stays open with its earlier
        // tip.
        getMViewModel().requestCheckToken({
            apiService.validateBetaCode(BetaCodeValidateRequest(betaCode))
        }, {
            if (it.code == "200") {
                onBetaSuccess.invoke()
            } else {
                onBetaFailed.invoke("")
            }
            dismissLoading()
        }, { it: AppException ->
            dismissLoading()
            ToolUtil.show(it.errorMsg)
        })
    }

}
