/*
 * Mutable data holder for poll settings: diagnostics message type, whether to send diagnostics,
 * whether to reply on changes, and an optional priority defaulting to null.
 */
package com.britezo.cine.core.artnet.domain.discovery

import com.britezo.cine.core.artnet.domain.artnet.ArtNetObject
import com.britezo.cine.core.artnet.domain.enums.DiagnosticsMsgTypeEnum
import com.britezo.cine.core.artnet.domain.enums.PriorityCodesEnum

data class ArtPoll(
    var diagnosticsMsgType: DiagnosticsMsgTypeEnum,
    var sendMeDiagnosticsMsg: Boolean,
    var artPollReplyWhenConditionsChanges: Boolean,
    var priorityCodes: PriorityCodesEnum? = null

) : ArtNetObject() {
}
