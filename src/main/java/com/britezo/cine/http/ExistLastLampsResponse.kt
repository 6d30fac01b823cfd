/*
 * Response telling whether lamps exist, plus a timestamp whose constructor default is 0.
 */
package com.britezo.cine.http

data class ExistLastLampsResponse(
        val existLamps: Boolean,
        val timestamp:Long=0
)
