/*
 * Six letter constants for the regions around a triangle; they carry no data.
 */
package com.britezo.cine.view

/**
 * 三角形区域分布，上A，下D,左B，右C，左上E，右上F
 */
enum class TriangleOutsideArea {
    A, B, C, D, E, F
}
