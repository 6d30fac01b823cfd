package com.britezo.cine.ui.lamplib.model

// 封装总的发布和下载统计数据的类
data class PublishAndDownloadedCount(
    val publishCount: Int,
    val downloadCount: Int
)
