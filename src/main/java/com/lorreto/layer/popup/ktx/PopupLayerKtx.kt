/*
 * Chainable setter for PopupLayer.offsetYpx, returning the receiver.
 */
package com.lorreto.layer.popup.ktx

import com.lorreto.layer.popup.PopupLayer

fun <T : PopupLayer> T.offsetYpx(px: Float): T = apply { offsetYpx = px }
