package com.lorreto.layer.core.ktx

import com.lorreto.layer.core.Layer

fun <T : Layer> T.level(level: Int): T = apply { this.level = level }

/** Runs block each time the layer has been dismissed. */
fun <T : Layer> T.onDismiss(block: T.() -> Unit): T = apply { onDismissListeners.add { block() } }
