/*
 * Reports Bluetooth, location and permission state across Android versions and opens the system
 * screens that change them. Location permission counts as required from Android 6 up to but not
 * including 12. The scan and connect permissions are checked only from 12 onward, and on older
 * versions they count as granted.
 */
package com.britezo.cine.core.bluetooth.utils

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

object BleUtil {
    fun isBleEnabled(): Boolean {
        // A null adapter, as on devices without Bluetooth, is reported as disabled.
        val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        return bluetoothAdapter?.isEnabled ?: false
    }

    fun isLocationPermissionRequired(): Boolean {
        return isMarshmallowOrAbove() && !isSOrAbove()
    }

    fun isLocationPermissionGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun isBluetoothScanPermissionGranted(context: Context): Boolean {
        // Below Android 12 this runtime permission does not exist, so it counts as granted.
        return if (!isSOrAbove()) {
            true
        } else ContextCompat.checkSelfPermission(
            context, Manifest.permission.BLUETOOTH_SCAN
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun isBluetoothConnectPermissionGranted(context: Context): Boolean {
        return if (!isSOrAbove()) {
            true
        } else ContextCompat.checkSelfPermission(
            context, Manifest.permission.BLUETOOTH_CONNECT
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun isLocationEnable(context: Context): Boolean {
        // Below Android 6 location is reported as on without asking LocationManager.
        return if (isMarshmallowOrAbove()) {
            val manager = context.getSystemService(LocationManager::class.java)
            LocationManagerCompat.isLocationEnabled(manager)
        } else true
    }

    @SuppressLint("MissingPermission")
    fun requestBleEnable(context: Context) {
        // Without connect permission nothing is shown; unlike the settings helpers, the intent
        // sets no FLAG_ACTIVITY_NEW_TASK.
        if (isBluetoothConnectPermissionGranted(context)) {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            context.startActivity(intent)
        }
    }

    fun openLocationSetting(context: Context) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            .apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        context.startActivity(intent)
    }

    fun openPermissionSetting(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package URI limits the details screen to this app.
            data = Uri.fromParts("package", context.packageName, null)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    fun isMarshmallowOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    fun isSOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
