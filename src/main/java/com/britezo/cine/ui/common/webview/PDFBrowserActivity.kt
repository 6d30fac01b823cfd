package com.britezo.cine.ui.common.webview

import android.content.Context
import androidx.annotation.StringRes

/**
 * Shows a PDF by its URL in the same title bar and WebView page as WebBrowserActivity.
 */
class PDFBrowserActivity : WebBrowserActivity() {
    companion object {
        fun start(context: Context, url: String, @StringRes titleRes: Int) {
            startBrowser(context, PDFBrowserActivity::class.java, url, titleRes)
        }
    }
}
