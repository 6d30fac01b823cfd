/*
 * Base page that requests location permissions, watches the default network and reports a status
 * text through the abstract updateNetworkTip. A default-network callback is registered while the
 * page is resumed, and network gain, network loss or a permission grant all run the same refresh.
 * The refresh shows an ethernet text, a Wi-Fi SSID with its IP, or a fallback text. The
 * connectivityManager field is lateinit and assigned in initView, so initView must run before
 * onResume registers the callback.
 */
package com.britezo.cine.ui.dialogfragment.connect

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.britezo.cine.R
import com.britezo.cine.base.BaseBindingFragment
import com.britezo.cine.base.MyApp
import com.britezo.cine.helper.AppPermissionInterceptor
import android.net.NetworkCapabilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseNetSettingFragment<VB:ViewBinding> : BaseBindingFragment<VB>() {

    /**
     * ConnectivityManager delivers these callbacks on its own thread, which is why
     * updateConnectivityState switches to the main dispatcher before touching views.
     */
    private val defaultNetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            updateConnectivityState()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            updateConnectivityState()
        }
    }

    override fun onResume() {
        super.onResume()
        connectivityManager.registerDefaultNetworkCallback(defaultNetworkCallback)
    }

    override fun onPause() {
        super.onPause()
        // This unregister must pair with the register in onResume. Registering the same callback
        // twice, or unregistering one that is not registered, throws IllegalArgumentException.
        connectivityManager.unregisterNetworkCallback(defaultNetworkCallback)
    }

    private lateinit var connectivityManager : ConnectivityManager
    override fun initView(savedInstanceState: Bundle?) {
        XXPermissions.with(this)
            .permission(ACCESS_COARSE_LOCATION,ACCESS_FINE_LOCATION)
            .interceptor(AppPermissionInterceptor(getString(R.string.permission_title_1),getString(R.string.permission_content_1),parentFragment))
            .request(object : OnPermissionCallback {

                // On grant, the tip is refreshed right away instead of waiting for a network
                // change. Android needs location permission to read the Wi-Fi SSID.
                override fun onGranted(
                    permissions: MutableList<String>,
                    allGranted: Boolean
                ) {
                    updateConnectivityState()
                }
                // Denial only runs the interface's default handling. After that, the tip changes
                // only through the network callback.
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                }
            })
        connectivityManager =
            requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }



    private fun updateConnectivityState(){
        // This coroutine runs on the main thread inside the fragment's lifecycle, so
        // updateNetworkTip can set view text.
        lifecycleScope.launch(Dispatchers.Main) {
            val connectivityManager: ConnectivityManager =
                MyApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: Network? = connectivityManager.activeNetwork
            val networkCapabilities: NetworkCapabilities? =
                connectivityManager.getNetworkCapabilities(activeNetwork)

            // Ethernet is checked before Wi-Fi, so a network that has both transports shows the
            // ethernet text. Null capabilities, such as when there is no active network, fall
            // through to the last branch.
            if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                updateNetworkTip(getString(R.string.ylj))
            } else if (networkCapabilities != null && networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI)) {
                // Produces text of the form name(IPv4 address), because getIPAddress(true) asks
                // for an IPv4 address.
                updateNetworkTip("${com.blankj.utilcode.util.NetworkUtils.getSSID()}(${com.blankj.utilcode.util.NetworkUtils.getIPAddress(true)})")
            } else {
                updateNetworkTip(getString(R.string.wlj))
            }
        }
    }

    /**
     * Subclasses show the status text; it is always called from the main-dispatcher coroutine
     * above.
     */
    abstract fun updateNetworkTip(tip:String)
}
