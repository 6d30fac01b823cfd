/*
 * Popup that shows a scene's name, an expiry time and a QR code built from qrString, and lets the
 * user save that content as an image. onViewCreated binds the layout, fills the text, generates
 * the QR bitmap and wires the buttons. Saving goes through saveBitmap, which captures the
 * llShareContent layout and reports success or failure in a toast. Below Android 11, the storage
 * write permission is requested before saving.
 */
package com.britezo.cine.view

import android.content.Context
import android.os.Build
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.britezo.cine.R
import com.britezo.cine.databinding.PopupShareSceneBinding
import com.britezo.cine.helper.AppPermissionInterceptor
import com.britezo.cine.helper.RequestPermissionShowWay
import com.britezo.cine.qrcode.QRCodeUtil
import com.britezo.cine.utils.ToolUtil
import razerdp.basepopup.BasePopupWindow

class ShareScenePopup(
    context: Context,
    private val qrString: String,
    private val sceneName: String
) : BasePopupWindow(context) {

    init {
        setContentView(R.layout.popup_share_scene)
    }

    /**
     * The binding is assigned only in onViewCreated; saveBitmap reads it, so saving before the
     * view exists would throw.
     */
    lateinit var binding: PopupShareSceneBinding

    override fun onViewCreated(contentView: View) {
        binding = PopupShareSceneBinding.bind(contentView)
        binding.tvSceneName.text = sceneName
        // The expiry shown is now plus 24 * 60 * 60 * 1000 = 86,400,000 ms, that is one day ahead,
        // formatted with TimeUtils' default pattern.
        binding.tvValidTimeTip.text = context.getString(R.string.scene_share_word4, TimeUtils.millis2String(System.currentTimeMillis() + 24 * 60 * 60 * 1000))
        binding.ivCancelShare.setOnClickListener { dismiss() }
        // 防止重复点击
        var lastClick = 0L
        binding.ivSaveLocal.setOnClickListener {
            if (System.currentTimeMillis() - lastClick < 500L) {
                return@setOnClickListener
            }
            lastClick = System.currentTimeMillis()
            // Only below API 30 is WRITE_EXTERNAL_STORAGE requested; from API 30 on, the image is
            // saved without asking.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                XXPermissions.with(context).interceptor(AppPermissionInterceptor("", "", requestWay = RequestPermissionShowWay.NONE))
                    .permission(Permission.WRITE_EXTERNAL_STORAGE).unchecked()
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            saveBitmap()
                        }

                        // When permission is denied, only the library's default handling runs and
                        // nothing is saved.
                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            super.onDenied(permissions, never)
                        }
                    })
            } else {
                saveBitmap()
            }
        }
        val qrSideLength = context.resources.getDimension(com.lorreto.cine.R.dimen.size160).toInt()
        // The QR code is a square whose side comes from the size160 dimension; if generation
        // returns null, the image view is left as it is.
        val qrImageBitmap = QRCodeUtil.createQRImage(qrString, qrSideLength, qrSideLength)
        qrImageBitmap?.let {
            binding.ivCode.setImageBitmap(it)
        }
    }

    /**
     * The drawing cache of llShareContent holds everything rendered in that layout, including the
     * scene name, the expiry text and the QR code; the callback's boolean picks the success or
     * failure message.
     */
    fun saveBitmap() {
        binding.llShareContent.isDrawingCacheEnabled = true
        binding.llShareContent.buildDrawingCache()
        val bitmap = binding.llShareContent.getDrawingCache()
        QRCodeUtil.saveSceneShareImage(context, bitmap) {
            ToolUtil.show(
                if (it) {
                    context.getString(R.string.scene_share_word9)
                } else {
                    context.getString(R.string.scene_share_word10)
                }
            )
        }
    }

}
