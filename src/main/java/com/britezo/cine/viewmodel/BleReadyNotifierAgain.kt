/*
 * Assigns the device to bleReadyLiveData; as with any LiveData value write, callers must be on the
 * main thread.
 */
package com.britezo.cine.viewmodel

import com.britezo.cine.core.bluetooth.BleRssiDevice

private suspend fun ApplicationViewModel.notifyBleReadyAgain(device: BleRssiDevice) {
    bleReadyLiveData.value = device
}
