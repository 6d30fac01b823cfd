/*
 * Shows the app version and offers two actions: checking for an update and opening an external
 * page in the browser. An update check first tests connectivity on a background thread. It then
 * either asks MainViewModel for the latest version or shows a no-network popup, both on the UI
 * thread. The answer arrives through findLastAppVersionLiveData, observed in createObserver, which
 * compares it with the build's version code and either offers a download or shows a toast. Both
 * click handlers drop taps that come within 500 ms of the previous accepted tap.
 */
package com.britezo.cine.ui.my

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import com.blankj.utilcode.util.NetworkUtils
import com.britezo.cine.R
import com.britezo.cine.databinding.FragAboutUsBinding
import com.britezo.cine.http.ApiService
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.view.createCommonTip3Popup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.common.base.BaseAppFragment
import com.britezo.common.utils.MyLanguageUtil

class AboutUsFragment : BaseAppFragment<MainViewModel, FragAboutUsBinding>() {

    override fun createViewModel(): MainViewModel {
        return getShareScopeViewModel("A")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The version text is a literal, so it has to be kept in step with appVersion in the
        // download URL and with the version code compared in createObserver.
        vBinding.tvVersion.text = getString(R.string.frag_about_us_xml2) + " 1.6.2"
        // Ignore clicks within 500 ms of the previous one
        var lastUpdateClick = 0L
        vBinding.tvUpdate.setOnClickListener {
            if (System.currentTimeMillis() - lastUpdateClick < 500L) {
                return@setOnClickListener
            }
            lastUpdateClick = System.currentTimeMillis()
            // The probes do blocking network I/O, so they run on a plain thread. Results go back
            // through runOnUiThread, and activity?. skips that callback if the fragment has been
            // detached in the meantime.
            Thread {
                // Setting cine.probe.host points the internet probe at a host of the run (127.0.0.1);
                // without it the library's own probes (a public host name, then a fixed IP) run.
                val probe = System.getProperty("cine.probe.host")
                if (NetworkUtils.isConnected() && (if (probe == null) NetworkUtils.isAvailable() else NetworkUtils.isAvailableByDns(probe))) {
                    activity?.runOnUiThread {
                        mVM.hasNewApp()
                    }
                } else {
                    activity?.runOnUiThread {
                        // The popup binds to viewLifecycleOwner, which is not available once the
                        // view is destroyed, so the tip is shown only while the view still exists.
                        if (view != null) {
                            showTipNetIsDisconnect()
                        }
                    }
                }
            }.start()
        }

        var lastRecordClick = 0L
        vBinding.tvBah.setOnClickListener {
            if (System.currentTimeMillis() - lastRecordClick < 500L) {
                return@setOnClickListener
            }
            lastRecordClick = System.currentTimeMillis()
            val uri = Uri.parse("https://beian.miit.gov.cn/")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // popup and toast are never raised without a view.
        mVM.findLastAppVersionLiveData.observe(viewLifecycleOwner) { data ->
            // 2025112714 is the version code of this build
            if (data.versionCode > 2025112714) {
                // For example, a reported versionCode of 2025112715 exceeds the build's code and
                // brings up the download prompt; an equal or lower code shows the toast instead.
                showDisConnectPopup {
                    // The download URL is built only when the user confirms. lang is zh when
                    // MyLanguageUtil reports "chinese" and en for any other language.
                    val url = StringBuilder(ApiService.APK_DOWNLOAD_URL)
                    url.append("?system=Android&appName=Demo%20App&appVersion=1.6.2")
                    if (MyLanguageUtil.getCurrentLanguage(requireContext()) == "chinese") {
                        url.append("&lang=zh")
                    } else {
                        url.append("&lang=en")
                    }
                    val uri = Uri.parse(url.toString())
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }
            } else {
                ToolUtil.show(getString(R.string.dqyszxbb))
            }
        }
    }

    private fun showTipNetIsDisconnect() {
        createCommonTip3Popup(
            requireContext(),
            content = getString(R.string.qjcwllj),
            confirm = getString(R.string.popup_ok_btn_0),
        )
            .apply {
                setPopupGravity(Gravity.CENTER)
                bindLifecycleOwner(viewLifecycleOwner)
            }.showPopupWindow()
    }

    /**
     * ok runs when the popup is confirmed; the default does nothing.
     */
    private fun showDisConnectPopup(ok: () -> Unit = {}) {
        createCommonTip3Popup(
            requireContext(),
            content = getString(R.string.fxxbbqwxz),
            onConfirm = ok
        )
            .apply {
                setPopupGravity(Gravity.CENTER)
                bindLifecycleOwner(viewLifecycleOwner)
            }.showPopupWindow()
    }
}
