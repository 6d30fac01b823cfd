package com.britezo.cine.helper

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the system location settings; the result is the code the page returned with.
 */
class OpenLocationSource : ActivityResultContract<Unit, Int>() {

    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)

    override fun parseResult(resultCode: Int, intent: Intent?): Int = resultCode
}
