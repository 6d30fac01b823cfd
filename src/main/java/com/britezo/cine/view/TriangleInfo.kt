package com.britezo.cine.view

import android.graphics.PointF

/**
 * Groups the three vertices with one TriangleSideInfo for each side.
 */
data class TriangleInfo(
    val topVertex: PointF, //上顶点
    val leftVertex: PointF, //左顶点
    val rightVertex: PointF,  //右顶点
    val leftSide: TriangleSideInfo,  //左边线
    val rightSide: TriangleSideInfo, //右边线
    val bottomSide: TriangleSideInfo,//底边线
)
