/*
 * Callback through which the record view model receives each DMX media state change.
 */
package com.britezo.cine.viewmodel.dmxrecord

interface OnDmxMediaStateChangeListener {
    fun onRecordStateChange(recordState: DmxMediaState)
}
