/*
 * Shows a full-screen dialog whose body is a web page that walks the user through three steps that
 * help the app keep running: exempting it from battery optimization, starting SilentAudioService
 * after notification permission is granted, and opening a brand-specific settings screen.
 * onViewCreated builds the page URL with the current state of each step as query flags, configures
 * the WebView and registers MyJavaScriptInterface as "AndroidInterface", so page buttons call back
 * into the fragment. Each resume pushes fresh state to the page through changeBtnStatus, so
 * returning from a settings screen updates the buttons. MyDialog hides the soft keyboard when a
 * touch lands outside the focused EditText.
 */
package com.britezo.cine.dialog

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.Toast

import androidx.activity.ComponentDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.britezo.cine.R
import com.britezo.cine.base.MyApp
import com.britezo.cine.databinding.DialogFragmentAppBackgroundRunningManagementBinding
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.helper.AppPermissionInterceptor
import com.britezo.cine.helper.RequestPermissionShowWay
import com.britezo.cine.http.ApiService
import com.britezo.cine.service.SilentAudioService
import com.britezo.common.utils.MyLanguageUtil

import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

class AppBackgroundRunningManagementDialogFragment: DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! reads assume the view exists, while
     * changeBtnStatus checks for null because it can run after the view is gone.
     */
    private var binding: DialogFragmentAppBackgroundRunningManagementBinding? = null

    companion object Instance {
        fun newInstance(): AppBackgroundRunningManagementDialogFragment {
            return AppBackgroundRunningManagementDialogFragment()
        }
    }

    /**
     * 当前手机品牌是否需要进行后台运行设置
     */
    private var backgroundRunning = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run here, before onCreateDialog builds MyDialog with theme, or the R.style.dialog
        // theme would not reach the dialog.
        setStyle(
            STYLE_NO_TITLE,
            R.style.dialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentAppBackgroundRunningManagementBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Uses the fragment's lifecycleScope, not the view's, so the coroutine can outlive the
        // view; changeBtnStatus returns early on a null binding for that case. Coming back from a
        // settings screen or the exemption prompt resumes the fragment, and the state is read
        // again one second later.
        lifecycleScope.launch {
            delay(1000) // 等待1秒
            changeBtnStatus()
        }
    }


    /**
     * 更改按钮状态
     */
    fun changeBtnStatus(lockScreenRunning: Boolean = !SilentAudioService.isRunning) {

        if (binding == null) {
            return
        }

        // The ignoreBatteryOptimization flag is the negation of isIgnoreBatteryOptimization, so it
        // is true while the app is still under battery optimization. The object is inlined as a
        // JavaScript literal, e.g.
        // changeBtnStatus({"ignoreBatteryOptimization":true,"lockScreenRunning":true,"backgroundRunning":true})
        // for an app not yet exempt, with the service stopped, on a listed brand.
        val jsonObject = JSONObject()
        jsonObject.put("ignoreBatteryOptimization", !isIgnoreBatteryOptimization())
        jsonObject.put("lockScreenRunning", lockScreenRunning)
        jsonObject.put("backgroundRunning", backgroundRunning)

        val url = jsonObject.toString();

        // 调用JavaScript函数
        binding!!.webView.evaluateJavascript("javascript:changeBtnStatus($url)") { result ->
            // Callback with the function's return value if needed
            Log.d("WebView", "Returned value: $result")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.webView.isNestedScrollingEnabled= true

        binding!!.ivDelete.setOnClickListener {
            dismiss()
        }

        // 调用JavaScript函数
        val jsonObject = JSONObject()
        jsonObject.put("ignoreBatteryOptimization", false)
        jsonObject.put("lockScreenRunning", false)
        jsonObject.put("backgroundRunning", true)
        val url = jsonObject.toString()
        binding!!.webView.evaluateJavascript("javascript:changeBtnStatus($url)") { result ->
            // Callback with the function's return value if needed
            Log.d("WebView", "Returned value: $result")
        }

        val url1 = StringBuilder()
        // A null brand becomes "UNKNOWN"; Kotlin's lowercase() is locale-independent, so the
        // comparison matches the Locale.ROOT one in goToManufacturerSettings.
        var brand: String? = Build.BRAND
        brand = brand ?: "UNKNOWN"

        val manufacturer: String = brand.lowercase()
        // 获取手机品牌
        AppLogger.log("手机品牌：$brand")
        val manufacturers = listOf("xiaomi", "redmi", "huawei", "honor", "oppo", "vivo")
        // True only for the six listed names; any other brand, including "unknown", leaves the
        // field false, and changeBtnStatus reports this value on every resume.
        backgroundRunning = manufacturers.contains(manufacturer)

        // Only "chinese" selects the "zh" page; every other language falls back to "en". The
        // lowercased brand is also passed so the page can match the device.
        if (MyLanguageUtil.getCurrentLanguage(requireContext()) == "chinese") {
            url1.append(ApiService.getLocalAppBackgroupRunningManagementH5("zh", manufacturer))
        } else {
            url1.append(ApiService.getLocalAppBackgroupRunningManagementH5("en", manufacturer))
        }
        // Each flag is joined with "&" onto the query of the base URL, with the same meanings as
        // in changeBtnStatus; an exempt app with the service stopped on an unlisted brand gets
        // "&ignoreBatteryOptimization=false&lockScreenRunning=true&backgroundRunning=false".
        url1.append("&ignoreBatteryOptimization=" + !isIgnoreBatteryOptimization())
            .append("&lockScreenRunning=" + !SilentAudioService.isRunning)
            .append("&backgroundRunning=" + backgroundRunning)

        /**
         * 获取 WebView 的设置对象，用于配置 WebView 的各种属性。
         */
        val settings = binding!!.webView.getSettings()
        // 启用 JavaScript 支持，允许 WebView 执行 JavaScript 代码，增强网页的交互性。
        settings.setJavaScriptEnabled(true)
        // 启用 DOM 存储功能，允许 JavaScript 使用本地存储（如 localStorage 和 sessionStorage）。
        settings.setDomStorageEnabled(true)
        // 启用自动加载图片，使 WebView 在加载网页时自动下载和显示图片。
        settings.setLoadsImagesAutomatically(true)
        // 不使用 WebView 的缓存，确保每次加载页面时获取最新内容，避免使用旧缓存的数据。
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE)

        // 允许从文件URL访问其他来源的内容
        settings.setAllowUniversalAccessFromFileURLs(true)

        // 设置 WebViewClient，用于处理页面加载时的事件回调，如页面开始加载、页面加载完成等。
        binding!!.webView.setWebViewClient(webViewClient)
        // 设置 WebChromeClient，用于处理与用户界面相关的事件，如 JavaScript 弹窗、网页标题更改等。
        binding!!.webView.setWebChromeClient(webChromeClient)

        // 注入 JavaScript 接口，允许 Web 页面调用 Android 中的方法。
        binding!!.webView.addJavascriptInterface(MyJavaScriptInterface(
            {
                // 忽略电池优化设置
                if (!isIgnoreBatteryOptimization()) {
                    // Runs from the JavaScript bridge thread. The package URI makes the system
                    // prompt ask about this app only, and the check above skips the prompt once
                    // the app is already exempt, so repeated taps then do nothing.
                    val intent = Intent()
                    intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    intent.data = Uri.parse("package:${requireContext().packageName}")
                    startActivity(intent)
                }
            }, {
                // 监听锁屏运行的代码
                // 在UI线程中执行跳转的逻辑
                requireActivity().runOnUiThread {
                    // JavaScript interface calls arrive off the main thread, so the request is
                    // moved to the UI thread first. The service starts only after
                    // POST_NOTIFICATIONS is granted, with the interceptor given the two string
                    // resources and the system-dialog display mode.
                    XXPermissions.with(this)
                        .permission(Manifest.permission.POST_NOTIFICATIONS)
                        .interceptor(
                            AppPermissionInterceptor(
                                getString(R.string.grant_notification_permission_popup_title),
                                getString(R.string.auth_setting_word14),
                                this  ,
                                RequestPermissionShowWay.SHOW_WITH_SYSTEM_DIALOG
                            )
                        )
                        .request(object : OnPermissionCallback {

                            override fun onGranted(
                                permissions: MutableList<String>,
                                allGranted: Boolean
                            ) {
                                // Passes false explicitly instead of letting the default read
                                // SilentAudioService.isRunning, so the page switches state right
                                // after the service is started.
                                var activity = requireActivity()
                                SilentAudioService.startService(activity)
                                changeBtnStatus(false)
                            }

                            override fun onDenied(
                                permissions: MutableList<String>,
                                doNotAskAgain: Boolean
                            ) {
                                // Denial changes nothing on the page; the next resume reports the
                                // unchanged state.
                                super.onDenied(permissions, doNotAskAgain)
                            }
                        })
                }
            }, {
                // 后台运行设置的代码
                goToManufacturerSettings(this@AppBackgroundRunningManagementDialogFragment.requireContext());

            }
            ), "AndroidInterface")


        // 如果不想要白色边框背景 可以设置背景
        binding!!.webView.setBackgroundColor(Color.TRANSPARENT)
        // 加载指定的 URL 内容到 WebView 中，显示相应的网页。
        binding!!.webView.loadUrl(url1.toString())

    }

    /**
     * 检查应用是否已忽略电池优化。
     * @return 已忽略电池优化则返回true，否则返回false。
     */
    private fun isIgnoreBatteryOptimization(): Boolean {
        // True when the system already exempts this package. requireContext throws if the fragment
        // is detached, which changeBtnStatus avoids only indirectly through its binding check.
        val powerManager = MyApp.instance.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(requireContext().getPackageName())
    }

    /**
     * Starts an explicit component in a new task; when that component does not exist,
     * startActivity throws ActivityNotFoundException, which the brand branches catch to try their
     * next option.
     */
    private fun launchActivity(packageName: String, activityDir: String) {
        val intent = Intent()
        intent.component = ComponentName(packageName, activityDir)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Returns false when the package has no launcher intent or the launch throws, true once the
     * launch is started, letting callers chain attempts with &&.
     */
    private fun launchApp(context: Context, targetPackageName: String): Boolean {
        // 通过PackageManager获取应用的启动Intent
        val intent: Intent? = context.packageManager.getLaunchIntentForPackage(targetPackageName)
        if (intent == null) {
            // 如果应用未安装，获取Intent为null
            Log.e("LaunchApp", "App not found: $targetPackageName")
            return false
        }
        // 如果Context不是Activity的实例，添加Intent.FLAG_ACTIVITY_NEW_TASK
        if (context !is Activity) {
            // Starting an activity from a non-Activity context requires a new task, so the flag is
            // only added in that case.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        try {
            context.startActivity(intent)
            return true
        } catch (e: ActivityNotFoundException) {
            // 应用无法启动
            Log.e("LaunchApp", "Failed to launch app: $targetPackageName", e)
            return false
        }
    }

    /**
     * 进入应用信息
     */
    private fun openAppDetailsSettings() {
        // Opens this app's own details page in system settings; it is the target for most brand
        // branches.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.setData(Uri.fromParts("package", requireContext().packageName, null))
        startActivity(intent)
    }

    /**
     * 根据手机品牌进入权限设置页面
     */
    private fun goToManufacturerSettings(context: Context) {
        // Each branch catches its own failure and shows the fallback toast; the outer catch covers
        // anything else. The two empty branches open nothing and show no toast.
        val manufacturer = Build.BRAND
        try {
            when (manufacturer?.lowercase(Locale.ROOT) ?: "UNKNOWN") {
                "xiaomi", "redmi" -> {

                    try {
                        openAppDetailsSettings()
                    } catch (e: Exception) {
                        showToast(getString(R.string.auth_setting_word18))
                    }
                }
                "huawei", "honor" -> {
                    // Three tiers: an explicit component in the first package, then one in the
                    // second package, then the launcher of either package. The toast appears only
                    // when both launchers are missing or the last step throws.
                    try {
                        launchActivity(
                            "com.hihonor.systemmanager",
                            "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"
                        )
                    } catch (e: Exception) {
                        try {
                            launchActivity(
                                "com.huawei.systemmanager",
                                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
                            )
                        } catch (e: Exception) {
                            try {
                                if (!launchApp(
                                        requireContext(),
                                        "com.hihonor.systemmanager"
                                    ) && !launchApp(requireContext(), "com.huawei.systemmanager")
                                ) {
                                    showToast(getString(R.string.auth_setting_word18))
                                }
                            } catch (e: Exception) {
                                showToast(getString(R.string.auth_setting_word18))
                            }
                        }
                    }
                }
                "oppo" -> {

                    try {
                        openAppDetailsSettings()
                    } catch (e: Exception) {
                        showToast(getString(R.string.auth_setting_word18))

                    }
                }
                "vivo" -> {

                    try {

                        openAppDetailsSettings()
                    } catch (e: Exception) {
                        showToast(getString(R.string.auth_setting_word18))

                    }
                }
                "oneplus" -> {

                    try {

                        openAppDetailsSettings()
                    } catch (e: Exception) {
                        showToast(getString(R.string.auth_setting_word18))

                    }
                }
                "samsung" -> {
                }
                "meizu" -> {

                    try {
                        openAppDetailsSettings()
                    } catch (e: Exception) {
                        showToast(getString(R.string.auth_setting_word18))

                    }
                }
                "letv" -> {
                    try {
                        // Single explicit component; a missing component throws and falls through
                        // to the toast.
                        launchActivity(
                            "com.letv.android.letvsafe",
                            "com.letv.android.letvsafe.AutobootManageActivity"
                        )
                    } catch (e: Exception) {

                        showToast(getString(R.string.auth_setting_word18))

                    }
                }
                "smartisan" -> {
                    try {
                        // A missing package yields no launch intent, so this branch opens nothing
                        // and shows no toast, unlike the others.
                        startActivityByGetLaunchIntentForPackage("com.smartisanos.security")


                    } catch (e: Exception) {

                        showToast(getString(R.string.auth_setting_word18))

                    }
                }
                "amazon" -> {
                    try {
                        openAppDetailsSettings()
                    } catch (e: Exception) {

                        showToast(getString(R.string.auth_setting_word18))

                    }
                }
                "google" -> {
                    // 谷歌手机一般不需要跳转
                }
                else -> {

                    // Brands without a branch, including "UNKNOWN" from a null brand, get the
                    // toast and no screen.
                    showToast(getString(R.string.auth_setting_word18))
                }
            }
        } catch (e: Exception) {

            showToast(getString(R.string.auth_setting_word18))
        }
    }

    private fun startActivityByGetLaunchIntentForPackage(pkgName: String) {
        // Returns quietly when the fragment is detached or the package has no launcher intent.
        val context = context ?: return
        val pkgManager = context.packageManager ?: return
        val intent = pkgManager.getLaunchIntentForPackage(pkgName)
        if (intent != null) {
            startActivity(intent)
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
    class MyJavaScriptInterface(val ignoreBatteryOptimization: () -> Unit,
                                val lockScreenRunning: () -> Unit,
                                val backgroundRunning: () -> Unit) {
        @JavascriptInterface
        fun ignoreBatteryOptimization() {
            AppLogger.log("ignoreBatteryOptimization")
            ignoreBatteryOptimization.invoke()
        }

        @JavascriptInterface
        fun lockScreenRunning() {
            AppLogger.log("lockScreenRunning")
            lockScreenRunning.invoke()
        }

        @JavascriptInterface
        fun backgroundRunning() {
            AppLogger.log("backgroundRunning")
            backgroundRunning.invoke()
        }
    }

    /**
     * Only logs each finished URL; link handling keeps the default, which loads pages inside this
     * WebView.
     */
    private val webViewClient: WebViewClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            AppLogger.log("url:" + url)
        }
    }

    /**
     * Adds no behavior beyond the default.
     */
    private val webChromeClient: WebChromeClient = object : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The flags lay content out behind the status and navigation bars and hide both; with
        // IMMERSIVE_STICKY a swipe shows them for a moment and they hide again by themselves.
        return MyDialog(requireContext(), theme).apply {
            // 获取窗口对象
            window?.let {
                // 隐藏底部控制栏
                it.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
        }
    }

    class MyDialog(context: Context, themeResId: Int = 0) :
        ComponentDialog(context, themeResId) {
        /**
         * Only ACTION_DOWN is checked, so the keyboard hides once per gesture; the event is always
         * passed on, so the touched view still gets it.
         */
        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                if (currentFocus != null && isShouldHideInput(currentFocus!!, ev)) {
                    val imm = ContextCompat.getSystemService(context, InputMethodManager::class.java)
                    imm?.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                }
            }
            return super.dispatchTouchEvent(ev)
        }

        /**
         * Returns true only when the focused view is an EditText and the touch is outside it, and
         * it also drops focusability as a side effect so the field stops holding focus.
         */
        private fun isShouldHideInput(v: View, event: MotionEvent): Boolean {
            if (v is EditText) {
                // With the field at window position (100, 200) and size 300x50, the bounds are
                // 100..400 by 200..250; a touch at (50, 220) is outside and returns true. The
                // strict comparisons count a touch on an edge as outside.
                val l = intArrayOf(0, 0)
                v.getLocationInWindow(l)
                val left = l[0]
                val top = l[1]
                val bottom = top + v.height
                val right = left + v.width
                return if (event.x > left && event.x < right && event.y > top && event.y < bottom) {
                    // 点击的是输入框区域，保留点击EditText的事件
                    false
                } else {
                    // 设置不可编辑
                    v.setFocusable(false)
                    // 该方法 可在Touch事件中把View设为不可获取焦点，但windows必须有focusableInTouchMode属性
                    v.setFocusableInTouchMode(true)
                    true
                }
            }
            // Any other focused view keeps the keyboard as it is.
            return false
        }

    }
}
