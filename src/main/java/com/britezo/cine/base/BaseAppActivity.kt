/*
 * Base activity for screens with a view model and view binding. Before the framework onCreate it
 * may send the user back to the splash screen, hides the system bars, and registers with EventBus
 * if the subclass opts in. Focus changes hide the bars again. isRegisterEventBus is read in both
 * onCreate and onDestroy, so registration and unregistration stay paired. Each context gets its
 * locale from MyLanguageUtil in attachBaseContext.
 */
package com.britezo.cine.base

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.britezo.cine.ui.homepage.MainActivity
import com.britezo.cine.ui.start.SplashActivity
import com.britezo.common.dialog.LoadingDialog
import com.britezo.common.utils.MyLanguageUtil
import com.britezo.common.utils.Prefs
import com.britezo.ui.activity.BaseVmVbActivity
import com.britezo.ui.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus

abstract class BaseAppActivity<VM : BaseViewModel, VB : ViewBinding> :
    BaseVmVbActivity<VM, VB>() {

    /**
     * Holds at most one loading dialog; it is null when nothing is showing.
     */
    private var mLoadingDialog: LoadingDialog? = null

    override fun showLoading(message: String) {
        // Dismisses any previous dialog before replacing the reference, so an earlier dialog is
        // never left open and unreachable.
        mLoadingDialog?.dismissDialog()
        mLoadingDialog = LoadingDialog(this)
        mLoadingDialog?.showDialog(message)
    }

    override fun dismissLoading() {
        mLoadingDialog?.dismissDialog()
        mLoadingDialog = null
    }

    override fun createObserver() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A non-null bundle means the activity is being recreated. If the shared view model then
        // reports no data, the splash is relaunched. The setup below still runs in both branches.
        if (savedInstanceState != null && appVM.isDataEmpty) {
            // 数据为空时从启动页重新启动
            restartActivity()
        } else {
            appVM.isDataEmpty = false
        }
        BarUtils.setNavBarVisibility(this, false)
        BarUtils.setStatusBarVisibility(this, false)
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this)
        }
        // The framework onCreate runs only after the bars are hidden and any EventBus registration
        // is done.
        super.onCreate(savedInstanceState)
    }


    /**
     * Runs whenever focus is gained or lost and hides the bars again. A swipe shows them only
     * briefly. Because the decor no longer fits system windows, content is drawn edge to edge.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        val windowInsetsController =
            WindowCompat.getInsetsController(this.window, this.window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        // 滑动时临时显示系统栏
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        windowInsetsController.isAppearanceLightStatusBars = false
        WindowCompat.setDecorFitsSystemWindows(this.window, false)
    }

    /**
     * Subclasses override this to return true to receive EventBus events. It must return the same
     * value in onCreate and onDestroy.
     */
    open fun isRegisterEventBus(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 设置竖屏或横屏
     */
    protected fun setScreenRotate(screenRotate: Boolean) {
        // true locks the screen to portrait. false allows either landscape direction, chosen by
        // the sensor.
        if (screenRotate) {
            //竖屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            //横屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // 使用自定义语言工具类修改 Context
        val context = MyLanguageUtil.setLocaleForAttachBaseContext(newBase)
        super.attachBaseContext(context)
    }

    private fun restartActivity() {
        val intent = Intent(this, SplashActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the back stack, so the splash screen becomes
        // the only activity.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * 检查登录状态
     */
    fun checkLoginAccountStatus() {
        val accountId = Prefs.getInstance().getString("accountid")
        // Triggers on a blank stored account id or a flagged account change. The flag is reset so
        // the next check does not fire again for the same change.
        if (accountId.isBlank() || appVM.isAccountChange) {
            finish()
            appVM.isAccountChange = false
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return 0
    }
}
