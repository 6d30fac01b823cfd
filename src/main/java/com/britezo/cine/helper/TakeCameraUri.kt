/*
 * Launches the camera app to save a photo into a FileProvider content URI and returns that URI
 * when the capture succeeds. createIntent stores the URI in a field that parseResult later
 * returns, so one instance serves one launch at a time.
 */
package com.britezo.cine.helper

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import java.io.File

class TakeCameraUri(
    private val fileNameRandom: Boolean = false
) : ActivityResultContract<Unit, Uri?>() {

    private var uri: Uri? = null

    override fun createIntent(context: Context, input: Unit): Intent {
        // The fixed name makes every capture overwrite the same file; the random name uses the
        // current time in milliseconds.
        val fileName = if (fileNameRandom) {
            System.currentTimeMillis().toString() + ".jpg"
        } else {
            "avatar.jpg"
        }

        uri = FileProvider.getUriForFile(
            context,
            "com.lorreto.cine.provider",
            File(context.externalCacheDir?.absolutePath, fileName)
        )

        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        if (resultCode == RESULT_OK) {
            return uri
        }
        return null
    }
}
