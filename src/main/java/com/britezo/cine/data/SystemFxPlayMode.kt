/*
 * Two modes an effect can be played by: Count and Time.
 */
package com.britezo.cine.data

enum class SystemFxPlayMode {
    Count, Time
}
