/*
 * Enum of BLE operation types; LINKING is its only value.
 */
package com.britezo.cine.helper

enum class BleOperationType {
    LINKING
}
