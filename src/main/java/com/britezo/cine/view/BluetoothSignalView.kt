/*
 * Frame layout that centers one ImageView and swaps its icon by RSSI bucket. init calls
 * changeSignal(4), which is in the top bucket, so the view starts at full strength.
 */
package com.britezo.cine.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.britezo.cine.R

class BluetoothSignalView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private val signalView: ImageView = ImageView(context)

    init {
        val ivParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        ivParams.gravity = Gravity.CENTER
        addView(signalView, ivParams)
        changeSignal(4)
    }

    fun changeSignal(rssi: Int) {
        // Buckets: -55 and up shows 4, -69 to -56 shows 3, -79 to -70 shows 2, -99 to -80 shows 1,
        // and -100 or below shows 0; for example, -60 gives iv_signal_3.
        if (rssi >= -55) {
            signalView?.setImageResource(R.drawable.iv_signal_4)
        } else if (rssi < -55 && rssi > -70) {
            signalView?.setImageResource(R.drawable.iv_signal_3)
        } else if (rssi <= -70 && rssi > -80) {
            signalView?.setImageResource(R.drawable.iv_signal_2)
        } else if (rssi <= -80 && rssi > -100) {
            signalView?.setImageResource(R.drawable.iv_signal_1)
        } else {
            signalView?.setImageResource(R.drawable.iv_signal_0)
        }

    }
}
