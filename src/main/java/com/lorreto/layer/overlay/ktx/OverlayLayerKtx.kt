/*
 * Chainable setters for OverlayLayer. Each extension assigns one property on the receiver and
 * returns that same receiver through apply. Because the type parameter T is the caller's own type,
 * a chain that starts on a subclass keeps that subclass type to its end.
 */
package com.lorreto.layer.overlay.ktx

import android.view.View
import com.lorreto.layer.overlay.OverlayLayer

fun <T : OverlayLayer> T.overlayView(view: View): T = apply { overlayView = view }

/** Edges (OverlayLayer.EDGE_* flags) the view moves to when released; 0 for none. */
fun <T : OverlayLayer> T.snapEdge(edges: Int): T = apply { snapEdge = edges }

fun <T : OverlayLayer> T.defPercentX(percent: Float): T = apply { defPercentX = percent }

fun <T : OverlayLayer> T.defPercentY(percent: Float): T = apply { defPercentY = percent }

fun <T : OverlayLayer> T.normalAlpha(alpha: Float): T = apply { normalAlpha = alpha }

fun <T : OverlayLayer> T.normalScale(scale: Float): T = apply { normalScale = scale }

fun <T : OverlayLayer> T.lowProfileAlpha(alpha: Float): T = apply { lowProfileAlpha = alpha }

fun <T : OverlayLayer> T.lowProfileScale(scale: Float): T = apply { lowProfileScale = scale }

fun <T : OverlayLayer> T.outside(outside: Boolean): T = apply { this.outside = outside }

/**
 * The vararg arrives as an array, and that array is assigned to the property as it is.
 */
fun <T : OverlayLayer> T.nonInterceptViewTypes(vararg types: Class<*>): T = apply { nonInterceptViewTypes = types }

fun <T : OverlayLayer> T.resetPositionOnAppear(reset: Boolean): T = apply { resetPositionOnAppear = reset }
