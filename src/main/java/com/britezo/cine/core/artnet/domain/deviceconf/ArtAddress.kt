/*
 * Mutable data holder for a device's short and long name.
 */
package com.britezo.cine.core.artnet.domain.deviceconf

import com.britezo.cine.core.artnet.domain.artnet.ArtNetObject

data class ArtAddress(
        var shortName: String,
        var longName: String
) : ArtNetObject() {

}
