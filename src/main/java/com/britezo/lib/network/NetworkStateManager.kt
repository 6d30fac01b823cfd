/*
 * Ktx.install registers networkCallback as the default network callback. Observers of
 * mNetworkStateCallback then get NetState(true) when a default network becomes available and
 * NetState(false) when it is lost.
 */
package com.britezo.lib.network

import android.net.ConnectivityManager
import android.net.Network
import com.britezo.lib.livedata.QLiveData

/**
 * Tells observers when the default network comes or goes.
 */
class NetworkStateManager private constructor() {

    val mNetworkStateCallback = QLiveData<NetState>()

    internal val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            mNetworkStateCallback.postValue(NetState(true))
        }

        override fun onLost(network: Network) {
            mNetworkStateCallback.postValue(NetState(false))
        }
    }

    companion object {
        val instance: NetworkStateManager by lazy { NetworkStateManager() }

        /**
         * Renamed for Java so it does not clash with the getInstance getter generated for
         * instance.
         */
        @JvmName("instanceOf")
        fun getInstance() = instance
    }
}
