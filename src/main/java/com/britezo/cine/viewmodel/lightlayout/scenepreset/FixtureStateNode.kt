package com.britezo.cine.viewmodel.lightlayout.scenepreset

/**
 * 状态节点类，用于构建双向链表
 */
data class FixtureStateNode(
    val state: FixtureState,
    val presetId: Long?,
    var prevNode: FixtureStateNode? = null,
    var nextNode: FixtureStateNode? = null
)
