/*
 * Lets the user crop the image whose URI arrives as the intent data, writes the crop as a JPEG in
 * the cache directory, and hands its file URI back to the caller. Pressing OK calls
 * generateUriAndReturn, which clips, compresses and returns RESULT_OK with the URI. Cancel or a
 * failed write just finishes, leaving the caller with the default canceled result.
 */
package com.britezo.cine.ui.common.clip

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.britezo.cine.R
import com.britezo.cine.base.BaseAppActivity
import com.britezo.cine.databinding.ActivityClipImageBinding
import com.britezo.ui.viewmodel.BaseViewModel
import java.io.File
import java.io.IOException
import java.io.OutputStream

/**
 * <p>裁剪界面
 *
 */
class ClipImageActivity : BaseAppActivity<BaseViewModel, ActivityClipImageBinding>() {

   override fun layoutId(): Int  = R.layout.activity_clip_image

    override fun initView(savedInstanceState: Bundle?) {
        LogUtils.e(intent.data) //图片路径
        vBinding.clipViewLayout2.setImageSrc(intent.data)
        vBinding.btOk.setOnClickListener {
            generateUriAndReturn()
        }
        vBinding.btnCancel.setOnClickListener {
            finish()
        }

    }

    private fun generateUriAndReturn() {
        //调用返回剪切图
        val resultBitmap = vBinding.clipViewLayout2.clip()
        // 将 bitmap 存储到临时文件中
        val file = File(cacheDir, "cropped_${System.currentTimeMillis()}.jpg")

        var outputStream: OutputStream? = null
        // Becomes true only when compress reports success, and a failing close resets it, so the
        // check below covers open, write and close.
        var saved = false
        val imageUri: Uri? = Uri.fromFile(file)
        if (imageUri == null) {
            return
        }

        // If writing fails, the partial file is removed and no RESULT_OK result is sent
        // with this URI.
        try {
            outputStream = contentResolver.openOutputStream(imageUri)
            outputStream?.let { output ->
                saved = resultBitmap.compress(Bitmap.CompressFormat.JPEG, 90, output)
            }
        } catch (e: IOException) {
            Log.e("android", "Cannot open file: $imageUri", e)
        } finally {
            try {
                outputStream?.close()
            } catch (e: IOException) {
                saved = false
                e.printStackTrace()
            }
        }

        if (!saved) {
            file.delete()
            finish()
            return
        }

        // 返回 resultUri 到调用方
        val result = Intent().apply {
            data = imageUri
        }

        setResult(Activity.RESULT_OK, result)

        finish()

    }
}
