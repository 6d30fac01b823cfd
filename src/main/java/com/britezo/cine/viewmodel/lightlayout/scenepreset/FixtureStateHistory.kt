/*
 * Records fixture states as a doubly linked list that grows at the tail, and the tail's state
 * counts as the current one. Each node carries the preset id that produced it, so callers can
 * unlink one preset's nodes with removeNode. The head, which holds the first state saved, is never
 * removed.
 */
package com.britezo.cine.viewmodel.lightlayout.scenepreset

class FixtureStateHistory {

    private var head: FixtureStateNode? = null
    private var tail: FixtureStateNode? = null
    private var size = 0

    fun currentNode(): FixtureStateNode? = tail

    fun getCurrentState(): FixtureState? = tail?.state

    fun addState(state: FixtureState, presetId: Long?): FixtureStateNode {
        val newNode = FixtureStateNode(
            state = state,
            presetId = presetId,
            prevNode = tail
        )

        if (head == null) {
            head = newNode
        } else {
            tail?.nextNode = newNode
        }

        tail = newNode
        size++
        return newNode
    }

    fun removeNode(node: FixtureStateNode) {
        // 不允许删除根节点
        if (node == head) return

        // 1. 断开前后连接
        node.prevNode?.nextNode = node.nextNode
        node.nextNode?.prevNode = node.prevNode

        // 2. 更新尾节点指针
        if (node == tail) {
            tail = node.prevNode
        }

        size--  // 减少节点计数
    }

    fun reset() {
        head = null
        tail = null
        size = 0
    }

    /**
     * removeNode leaves the removed node's own prevNode link in place, so this walk can unlink the
     * node it is visiting and still continue backward.
     */
    fun forEachBackward(action: (node: FixtureStateNode) -> Unit) {
        var node = tail
        while (node != null) {
            action(node)
            node = node.prevNode
        }
    }
}
