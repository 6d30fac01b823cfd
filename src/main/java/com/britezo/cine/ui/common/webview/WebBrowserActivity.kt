package com.britezo.cine.ui.common.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.britezo.cine.databinding.FragmentWebBrowserBinding
import com.britezo.common.utils.MyLanguageUtil
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

/**
 * Shows one web page under a title bar. The URL and the title's string resource come as extras.
 */
open class WebBrowserActivity : AppCompatActivity() {

    object Instance {
        fun start(context: Context, url: String, @StringRes titleRes: Int) {
            startBrowser(context, WebBrowserActivity::class.java, url, titleRes)
        }
    }

    lateinit var vBinding: FragmentWebBrowserBinding

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(MyLanguageUtil.setLocaleForAttachBaseContext(newBase))
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vBinding = FragmentWebBrowserBinding.inflate(layoutInflater)
        val titleBar = TitleBar(this)
        val titleRes = intent.getIntExtra(EXTRA_TITLE_RES, 0)
        if (titleRes != 0) titleBar.title = getString(titleRes)
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            addView(vBinding.root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })

        vBinding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadsImagesAutomatically = true
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        vBinding.webView.webViewClient = WebViewClient()
        vBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    vBinding.progressBar.visibility = View.GONE
                } else {
                    vBinding.progressBar.progress = newProgress
                }
            }
        }
        vBinding.webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    override fun onDestroy() {
        vBinding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE_RES = "titleRes"

        internal fun startBrowser(context: Context, clazz: Class<out AppCompatActivity>, url: String, @StringRes titleRes: Int) {
            // Callers may pass the application context, so the activity gets its own task flag.
            context.startActivity(Intent(context, clazz).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_TITLE_RES, titleRes)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
