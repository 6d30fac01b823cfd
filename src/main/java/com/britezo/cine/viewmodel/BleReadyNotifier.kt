/*
 * Sets bleReadyLiveData to the given device; LiveData requires this assignment on the main thread.
 */
package com.britezo.cine.viewmodel

import com.britezo.cine.core.bluetooth.BleRssiDevice

private suspend fun ApplicationViewModel.notifyBleReady(device: BleRssiDevice) {
    bleReadyLiveData.value = device
}
