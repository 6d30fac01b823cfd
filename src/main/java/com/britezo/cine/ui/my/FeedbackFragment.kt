/*
 * Shows a feedback web page in a WebView, loading a URL whose query carries the stored account id,
 * a contact value, a device id and the interface language. The WebChromeClient reports load
 * progress to a progress bar and takes over file-chooser requests from the page. The chooser's
 * callback is held in mUploadMessageForAndroid5 while a permission request runs and then the
 * gallery picker. The picker result, a permission denial or a cancelled request each hand it a
 * value and then clear it. The gallery launcher is registered in onCreate, so it exists before
 * initView loads the page.
 */
package com.britezo.cine.ui.my

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.LogUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.britezo.cine.R
import com.britezo.cine.base.MyApp
import com.britezo.cine.databinding.FragmentWebBrowserBinding
import com.britezo.cine.helper.AppPermissionInterceptor
import com.britezo.cine.helper.Installation
import com.britezo.cine.http.ApiService
import com.britezo.common.base.BaseAppFragment
import com.britezo.common.utils.MyLanguageUtil
import com.britezo.common.utils.Prefs
import com.britezo.ui.viewmodel.BaseViewModel

class FeedbackFragment : BaseAppFragment<BaseViewModel, FragmentWebBrowserBinding>() {


    val webViewClient: WebViewClient = object : WebViewClient() {}
    val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Progress callbacks can arrive while binding is null, so the progress bar is left
            // alone in that case.
            if (binding == null) return
            // At 100 the bar is hidden. Nothing here makes it visible again, so later progress
            // values only change its stored progress.
            if (newProgress == 100) {
                vBinding.progressBar.visibility = View.GONE
            } else {
                vBinding.progressBar.progress = newProgress
            }
        }

        // Returning true tells the WebView the app will answer filePathCallback itself, so the
        // page waits until a value is delivered through it.
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            openFileChooserImplForAndroid5(filePathCallback)
            return true
        }
    }

    /**
     * Callback of the chooser request in progress, or null when none is waiting.
     */
    private var mUploadMessageForAndroid5: ValueCallback<Array<Uri>>? = null

    private var openGalleryLauncher: ActivityResultLauncher<String>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Activity-result launchers must be registered before the fragment starts, which is why
        // this is done in onCreate. GetContent returns a single Uri, or null when the picker is
        // closed without a choice.
        openGalleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            LogUtils.e("uri: $uri")

            if (uri != null) {
                mUploadMessageForAndroid5?.onReceiveValue(arrayOf(uri))
            } else {
                // An empty array ends the request with no file instead of leaving the page
                // waiting.
                mUploadMessageForAndroid5?.onReceiveValue(arrayOf())
            }
            // Cleared so a later picker result cannot reach a callback that has already been
            // answered.
            mUploadMessageForAndroid5 = null

        }

    }


    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {


        vBinding.webView.settings.apply {

            javaScriptEnabled = true
            domStorageEnabled = true
            loadsImagesAutomatically = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            allowUniversalAccessFromFileURLs = true

        }
        vBinding.webView.webViewClient = webViewClient
        vBinding.webView.webChromeClient = webChromeClient


        // The same base URL is used for every language; the lang parameter added below carries the
        // language instead.
        val sb_params = StringBuilder(ApiService.h5_feedback_zh)
        // The query reads, for example, "?accountId=…&contact=…&system=Android…&lang=en". Values
        // other than the contact are appended without URL encoding.
        sb_params.append("?accountId=" + Prefs.getInstance().getString("accountid"));
        // Prefer the phone number as contact, fall back to the e-mail address
        if (!Prefs.getInstance().getString("phone").isBlank()) {
            sb_params.append("&contact=" + Uri.encode(Prefs.getInstance().getString("phone")));
        } else {
            sb_params.append("&contact=" + Uri.encode(Prefs.getInstance().getString("email")));
        }
        sb_params.append("&system=Android&appName=Lorreto KNOWLED&appVersion=1.6.2")
        sb_params.append("&MachineId=" + Installation.id(MyApp.instance.applicationContext))
        // Any language value other than "chinese" produces lang=en.
        if (MyLanguageUtil.getCurrentLanguage(requireContext()) == "chinese") {
            sb_params.append("&lang=zh")
        } else {
            sb_params.append("&lang=en")
        }

        vBinding.webView.setBackgroundColor(
            resources.getColor(R.color.color_panel_main_bg)
        )
        // Loads the page only after the settings, both clients and the background are in place.
        vBinding.webView.loadUrl(sb_params.toString())

    }


    /**
     * Saves the callback first, because the permission callbacks and the picker result answer it
     * later through the field, not through this parameter.
     */
    private fun openFileChooserImplForAndroid5(uploadMsg: ValueCallback<Array<Uri>>) {
        mUploadMessageForAndroid5 = uploadMsg

        val appPermission = XXPermissions.with(this).permission("android.permission.READ_MEDIA_IMAGES")

        // Two messages handed to AppPermissionInterceptor for display during the permission
        // request.
        val permissionMsgSq = getString(R.string.sqfwzpqx)
        val permissionMsgSy = getString(R.string.xycqxrnxzyzzpzwtx2)


        // When the permission request is cancelled, null is sent to release the pending chooser.
        appPermission.interceptor(AppPermissionInterceptor(permissionMsgSq, permissionMsgSy, cancelCallBack = {
            mUploadMessageForAndroid5?.onReceiveValue(null)
            mUploadMessageForAndroid5 = null

        })).request(object : OnPermissionCallback{
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // Opens the picker limited to image types; its result goes to the handler
                // registered in onCreate.
                openGalleryLauncher?.launch("image/*")
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                super.onDenied(permissions, never)
                // On denial the chooser gets null rather than an empty array, and the field is
                // cleared as well.
                mUploadMessageForAndroid5?.onReceiveValue(null)
                mUploadMessageForAndroid5 = null
            }

        })

    }
}
