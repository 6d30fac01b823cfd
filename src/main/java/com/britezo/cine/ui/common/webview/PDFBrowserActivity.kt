package com.britezo.cine.ui.common.webview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.LogUtils
import com.britezo.cine.R
import com.britezo.cine.utils.ToolUtil
import com.britezo.common.utils.MyLanguageUtil
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Shows a PDF by its URL under a title bar (a WebView does not show PDFs): the file is downloaded
 * into the cache and each page is drawn with PdfRenderer, one image per page, top to bottom.
 */
class PDFBrowserActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context, url: String, @StringRes titleRes: Int) {
            WebBrowserActivity.startBrowser(context, PDFBrowserActivity::class.java, url, titleRes)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(MyLanguageUtil.setLocaleForAttachBaseContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_webview_pdf)
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        val titleRes = intent.getIntExtra(WebBrowserActivity.EXTRA_TITLE_RES, 0)
        if (titleRes != 0) titleBar.title = getString(titleRes)
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })

        val url = intent.getStringExtra(WebBrowserActivity.EXTRA_URL) ?: ""
        val file = File(cacheDir, "pdf/" + Uri.parse(url).lastPathSegment)
        // Pages are drawn as wide as the screen less the list's padding.
        val width = resources.displayMetrics.widthPixels - 2 * resources.getDimensionPixelSize(R.dimen.size16)
        Thread {
            val pages = runCatching {
                download(url, file)
                render(file, width)
            }
            runOnUiThread {
                if (!isDestroyed) show(pages)
            }
        }.start()
    }

    private fun download(url: String, file: File) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            check(connection.responseCode == HttpURLConnection.HTTP_OK) { "HTTP ${connection.responseCode} for $url" }
            file.parentFile?.mkdirs()
            connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
        } finally {
            connection.disconnect()
        }
    }

    /** Each page on white, [width] pixels wide and as high as the page's own proportions give. */
    private fun render(file: File, width: Int): List<Bitmap> =
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
            PdfRenderer(descriptor).use { renderer ->
                (0 until renderer.pageCount).map { index ->
                    renderer.openPage(index).use { page ->
                        Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888).also {
                            it.eraseColor(Color.WHITE)
                            page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        }
                    }
                }
            }
        }

    private fun show(pages: Result<List<Bitmap>>) {
        findViewById<View>(R.id.progressBar).visibility = View.GONE
        val list = findViewById<LinearLayout>(R.id.ll_pages)
        pages.onSuccess {
            it.forEach { bitmap ->
                list.addView(ImageView(this).apply {
                    adjustViewBounds = true
                    setImageBitmap(bitmap)
                }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    bottomMargin = resources.getDimensionPixelSize(R.dimen.size16)
                })
            }
        }.onFailure {
            LogUtils.e("PDF not shown: $it")
            ToolUtil.show(getString(R.string.qjcwllj))
        }
    }
}
