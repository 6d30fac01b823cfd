/*
 * Lists the three states a recording can be in.
 */
package com.britezo.cine.view

enum class RecordState {
    STOP, PAUSE, RECORDING
}
