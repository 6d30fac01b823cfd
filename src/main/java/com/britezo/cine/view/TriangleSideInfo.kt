/*
 * Describes one triangle side as a line by its slope k and distance d.
 */
package com.britezo.cine.view

data class TriangleSideInfo(
    val k: Float, //边线k值
    val d: Float, //线到原点距离
)
