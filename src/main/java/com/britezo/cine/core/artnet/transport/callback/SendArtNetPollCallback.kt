/*
 * Single-method callback handed a possibly null list of ArtPollReply objects.
 */
package com.britezo.cine.core.artnet.transport.callback

import com.britezo.cine.core.artnet.domain.discovery.ArtPollReply

interface SendArtNetPollCallback {
    fun callback(data: List<ArtPollReply>?)
}
