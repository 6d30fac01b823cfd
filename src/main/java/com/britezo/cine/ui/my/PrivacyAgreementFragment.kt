package com.britezo.cine.ui.my

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.britezo.cine.R
import com.britezo.cine.databinding.FragmentWebBrowserBinding
import com.britezo.cine.http.ApiService
import com.britezo.common.base.BaseAppFragment
import com.britezo.common.utils.MyLanguageUtil
import com.britezo.ui.viewmodel.BaseViewModel

/**
 * Profile-centre page showing the privacy policy page in the current language.
 */
class PrivacyAgreementFragment : BaseAppFragment<BaseViewModel, FragmentWebBrowserBinding>() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        vBinding.webView.settings.javaScriptEnabled = true
        vBinding.webView.webViewClient = WebViewClient()
        vBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (binding == null) return
                if (newProgress == 100) {
                    vBinding.progressBar.visibility = View.GONE
                } else {
                    vBinding.progressBar.progress = newProgress
                }
            }
        }
        vBinding.webView.setBackgroundColor(resources.getColor(R.color.color_panel_main_bg))
        // Only the value "chinese" gives the Chinese page. Every other language gets the English one.
        if (MyLanguageUtil.getCurrentLanguage(requireContext()) == "chinese") {
            vBinding.webView.loadUrl(ApiService.PRIVACYAGREEMENT_ZH)
        } else {
            vBinding.webView.loadUrl(ApiService.PRIVACYAGREEMENT_EN)
        }
    }
}
