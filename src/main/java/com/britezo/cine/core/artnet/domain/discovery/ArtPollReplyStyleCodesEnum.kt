package com.britezo.cine.core.artnet.domain.discovery

/**
 * The order of these constants sets their ordinals, so reordering them changes ordinal values.
 */
enum class ArtPollReplyStyleCodesEnum {
    //节点
    ST_NODE,

    //控制器
    ST_CONTROLLER,

    //媒体
    ST_MEDIA,

    //路由器
    ST_ROUTE,

    //备份
    ST_BACKUP,

    //配置工具
    ST_CONFIG,

    //可视化工具
    ST_VISUAL
}
