/*
 * Shows a privacy-policy popup on first launch, then routes either to the onboarding pager or to
 * MainActivity. Agreement and the version code recorded at the last boot-page visit are kept in
 * Prefs. Later launches therefore skip the popup and, when that stored code matches, the boot page
 * too. goToNextScreen is the exit for every path except declining. It records agreement and starts
 * crash reporting when asked, then picks the next activity and finishes this one.
 */
package com.britezo.cine.ui.start

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import com.blankj.utilcode.util.DeviceUtils
import com.britezo.cine.R
import com.britezo.cine.base.BaseAppActivity
import com.britezo.cine.databinding.ActivitySplashBinding
import com.britezo.cine.ui.homepage.MainActivity
import com.britezo.cine.view.PrivacyPolicyPopup
import com.britezo.common.utils.Prefs
import com.britezo.ui.viewmodel.BaseViewModel
import com.tencent.bugly.crashreport.CrashReport

class SplashActivity : BaseAppActivity<BaseViewModel, ActivitySplashBinding>() {

    override fun layoutId(): Int = R.layout.activity_splash

    override fun initView(savedInstanceState: Bundle?) {
        showPrivacyPopup()
    }

    /**
     * 显示隐私政策弹窗
     * 如果用户之前已同意，则直接跳过弹窗进入下一个界面。
     */
    private fun showPrivacyPopup() {
        val prefs = Prefs.getInstance()
        // 检查用户是否已经同意过隐私政策
        if (!prefs.getBoolean("AGREE_PRIVACY_POLICY", false)) {
            try {
                // 如果没有同意过，则显示隐私政策弹窗
                val popup = PrivacyPolicyPopup(this)
                popup.bindLifecycleOwner(this)
                popup.setPopupGravity(Gravity.CENTER)
                popup.initData(
                    {
                        // 结束Activity
                        finish()
                    },
                    {
                        // 进入下一个界面
                        goToNextScreen()
                    }
                )
                popup.showPopupWindow()
            } catch (e: Exception) {
                // 如果在显示弹窗时发生意外，直接跳过; the user has not agreed, so nothing is stored
                goToNextScreen(false)
            }
        } else {
            // 用户已同意过，直接进入下一个界面
            goToNextScreen()
        }
    }

    /**
     * 跳转到下一个界面
     * 首次安装或者升级，到启动页，否则到首页
     */
    private fun goToNextScreen(agreed: Boolean = true) {
        // The default true is used both by the popup's agree callback and on every launch with
        // agreement already stored, so crash reporting is initialised again on each such launch.
        if (agreed) {
            // Crash reporting starts here, reached from the agree callback or a
            // stored agreement.
            CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
            CrashReport.setDeviceModel(this, DeviceUtils.getModel());

            // Stored once agreed, so the popup is not shown on later launches.
            Prefs.getInstance().saveBoolean("AGREE_PRIVACY_POLICY", true)
        }

        // The boot page is skipped only when it was seen before and the stored code equals the
        // constant below; a fresh install reads the default 0 and falls through to
        // BootPageActivity.
        if (Prefs.getInstance().getBoolean("HAS_SEEN_BOOT_PAGE", false)) {
            val lastVersion = Prefs.getInstance().getInt("LAST_APP_VERSION_CODE", 0)

            if (lastVersion == 2025112714) {
                // 版本匹配 -> 跳过引导页直接进主页
                startActivity(Intent(this, MainActivity::class.java))
                finish()
                return
            }
        }

        // 更新版本并进引导页
        Prefs.getInstance().saveBoolean("HAS_SEEN_BOOT_PAGE", true)
        Prefs.getInstance().saveInt("LAST_APP_VERSION_CODE", 2025112714)
        startActivity(Intent(this, BootPageActivity::class.java))
        finish()
    }
}
