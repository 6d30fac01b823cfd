/*
 * Reads a scene-share link from a QR code, either live from the camera view or from an image
 * picked in the gallery, and hands valid links to the view model for download. Both sources go
 * through handleQrCodeContent. It drops input while a share is already being handled, then checks
 * the scheme, host, embedded expiry timestamp and network before calling downloadSceneShareFile.
 * The camera permission is requested during view setup, and scanning starts only once it is
 * granted. The screen closes with RESULT_OK when the view model's finishScanQrCodeActivity emits.
 */
package com.britezo.cine.qrcode

import android.net.Uri
import com.britezo.cine.http.ApiService
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.britezo.cine.R
import com.britezo.cine.base.BaseAppActivity
import com.britezo.cine.databinding.ActivityScanQrcodeBinding
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.helper.AppPermissionInterceptor
import com.britezo.cine.qrcode.analyser.PhotoQrcodeZxingAnalyser
import com.britezo.cine.qrcode.sound.SoundPoolUtil
import com.britezo.cine.qrcode.view.CameraXScanView
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.lib.utils.NetworkUtil

class ScanQrCodeActivity : BaseAppActivity<MainViewModel, ActivityScanQrcodeBinding>() {
    /**
     * Set in onCreate, because registerForActivityResult must be called before the activity is
     * started.
     */
    private var openGalleryLauncher: ActivityResultLauncher<String>? = null

    override fun createViewModel(): MainViewModel {
        // createObserver and handleQrCodeContent both rely on shareSceneLogic from this view
        // model.
        return getShareScopeViewModel(this, "A")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openGalleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) {
            AppLogger.log("uri: $it")
            // The picker returns null when the user cancels, and then nothing happens.
            it?.let {
                // 对二维码图片进行识别
                val analyser = PhotoQrcodeZxingAnalyser()
                // Text decoded from the photo goes through the same checks as camera results.
                analyser.onPhotoAnalyser(this, it) {
                    handleQrCodeContent(it)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        vBinding.ivBack.setOnClickListener { finish() }
        vBinding.cameraScannerView.bindToLifecycle(this, object : CameraXScanView.OnResultAndFlashListener {
            override fun onResult(result: String) {
                handleQrCodeContent(result)
            }
        })
        vBinding.llSelectImg.setOnClickListener {
            // The gallery picker opens only after READ_MEDIA_IMAGES is granted; a denial falls
            // back to the callback's default handling.
            XXPermissions.with(this)
                // 申请存储权限
                .permission(Permission.READ_MEDIA_IMAGES) // 设置权限拦截器
                .interceptor(
                    AppPermissionInterceptor(
                        getString(R.string.sqfwzpqx),
                        getString(R.string.xycqxrnxzyzzpzwtx2)
                    )
                ) // 请求权限
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        openGalleryLauncher?.launch("image/*")
                    }
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        super.onDenied(permissions, never)
                    }
                })
        }
        // The camera permission is requested as soon as the view is set up, not on a click.
        XXPermissions.with(this).permission(Permission.CAMERA)
            .interceptor(
                AppPermissionInterceptor(
                    getString(R.string.sysxtqx),
                    getString(R.string.scene_share_scan_tip_word3)
                )
            )
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    try {
                        // If starting the scan throws, the user sees a toast and the screen
                        // closes.
                        vBinding.cameraScannerView.startOneScan()
                    } catch (e: Exception) {
                        ToolUtil.show(getString(R.string.scene_share_scan_tip_word2))
                        finish()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                }
            })
    }

    override fun createObserver() {
        super.createObserver()
        // The download in the view model signals completion here, which reports success to the
        // caller and closes.
        mViewModel.shareSceneLogic.finishScanQrCodeActivity.observe(this) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun handleQrCodeContent(content: String) {
        // While a share is in progress, later scans are dropped entirely, including the beep.
        if (mViewModel.shareSceneLogic.isHandleSceneShare) {
            return
        }
        // 提示音
        SoundPoolUtil.getInstance().playQrcodeCompleted()
        val url = content.trim()
        AppLogger.log("扫描到的内容：${url}")
        if (url.isBlank() || !isSceneShareUrl(url)) {
            ToolUtil.show(getString(R.string.scene_share_scan_tip_word1))
            return
        }
        try {
            // 过期时间比较
            val timeStamp = url.substringAfterLast("_").run {
                substring(0, length - 5)
            }.toLong()
            // The timestamp is a deadline: with now at 6000 and a timestamp of 5000 the difference
            // is 1000, which is greater than 0, so the link is rejected as expired; an equal time
            // still passes.
            if (System.currentTimeMillis() - timeStamp > 0) {
                ToolUtil.show(getString(R.string.scene_share_scan_tip_word4))
                return
            }
            if (!NetworkUtil.isNetworkAvailable(this)) {
                ToolUtil.show(getString(R.string.qjcwllj))
                return
            }
            // Completion is handled asynchronously through the finishScanQrCodeActivity observer.
            mViewModel.shareSceneLogic.downloadSceneShareFile(url)
        } catch (e: Exception) {
            ToolUtil.show(getString(R.string.scene_share_scan_tip_word1))
        }
    }

    private fun isSceneShareUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        // Accepts only the scheme and host of the configured file server (where share links are
        // uploaded), with "sceneShare" anywhere in the URL.
        val fileHost = Uri.parse(ApiService.ALIYUN_OSS_ENDPOINT)
        // Kotlin's nullable equals treats two nulls as equal; the "sceneShare" match is
        // case-sensitive and may fall anywhere, including the query.
        return fileHost.scheme.equals(uri.scheme, ignoreCase = true) &&
            fileHost.host.equals(uri.host, ignoreCase = true) &&
            url.contains("sceneShare")
    }

}
