/*
 * Keeps an undo history for each fixture id, with one FixtureStateManager per fixture.
 * initDefaultState must run first, because savePresetStates only appends to fixtures that already
 * have a manager. Each manager adds states to its FixtureStateHistory and tracks a current state.
 * undoPreset and removeFixtureState unlink every node tagged with a given preset id, and
 * undoPreset also returns the state each affected fixture falls back to. clearFixtureStates drops
 * fixtures completely, so they need initDefaultState again.
 */
package com.britezo.cine.viewmodel.lightlayout.scenepreset

import com.britezo.cine.model.PresetFixture

class PresetFixtureStateManager  {

    // 存储每个灯具的状态管理器
    private val fixtureStateManagers = mutableMapOf<Long, FixtureStateManager>()

    // 初始化空白状态
    fun initDefaultState(fixtureStates: Map<Long, FixtureState>) {
        fixtureStates.forEach { (fixtureId, state) ->
            if (fixtureStateManagers[fixtureId] == null) {
                // The baseline state gets brightness -1f and is saved with a null preset id, so
                // preset removals never match it. This changes the caller's state object.
                state.presetFixture.brightness = -1f
                val stateManager = FixtureStateManager(fixtureId)
                stateManager.saveState(state, null)
                fixtureStateManagers[fixtureId] = stateManager
            }
        }
        printSequence("初始化状态")
    }

    fun updateFixturesBrightness(fixtureIds: List<Long>, brightness: Float) {
        fixtureIds.forEach { fixtureId ->
            fixtureStateManagers[fixtureId]?.let { stateManager ->
                if(stateManager.getCurrentState() != null) {
                    // Both the current state and the tail state are written, because after an undo
                    // the current state is a copy and no longer the tail's object.
                    stateManager.getCurrentState()?.presetFixture?.brightness = brightness
                    stateManager.stateHistory.currentNode()?.state?.presetFixture?.brightness = brightness
                }
            }
        }
    }

    // 保存所有灯具状态
    fun savePresetStates(presetId: Long, fixtureStates: Map<Long, FixtureState>) {
        fixtureStates.forEach { (fixtureId, state) ->
            fixtureStateManagers[fixtureId]?.saveState(state, presetId)
        }
        printSequence("添加")
    }

    // 指定预设id，删除所有灯具状态
    fun removeFixtureState(presetId: Long) {
        fixtureStateManagers.forEach { (_, stateManager) ->
            stateManager.removeStateByPresetId(presetId)
        }

        printSequence("删除")
    }

    // 清除指定灯具的所有状态
    fun clearFixtureStates(fixtureIds: List<Long>) {
        fixtureIds.forEach { fixtureId ->
            fixtureStateManagers[fixtureId]?.clearAllStates()

            fixtureStateManagers.remove(fixtureId)
        }

        printSequence("参数调节")
    }

    fun undoPreset(presetId: Long): Map<Long, FixtureState> {
        val recoverStates = mutableMapOf<Long, FixtureState>()
        fixtureStateManagers.forEach { (_, stateManager) ->
            // 向上遍历链表，移除指定预设的状态
            stateManager.stateHistory.forEachBackward { node ->
                if (node.presetId == presetId) {
                    // 移除该节点（保持链表连接）
                    stateManager.stateHistory.removeNode(node)

                    // 更新当前状态 - 尝试恢复到该预设之前的状态
                    val previousState = stateManager.stateHistory.getCurrentState()?.copy() ?: createDefaultState(stateManager.id)
                    stateManager.setCurrentState(previousState)

                    // When several nodes match, the oldest one is visited last and its fallback is
                    // kept. Fixtures with no match are left out of the map.
                    recoverStates[stateManager.id] = previousState
                }
            }
        }

        printSequence("撤销")

        return recoverStates
    }

    // 创建默认状态（当没有历史状态时）
    private fun createDefaultState(fixtureId: Long): FixtureState {
        // Uses a fresh PresetFixture with its own defaults.
        return FixtureState(fixtureId, PresetFixture())
    }

    // 内部类：管理单个灯具的所有状态
    inner class FixtureStateManager(
        val id: Long,
        val stateHistory: FixtureStateHistory = FixtureStateHistory()
    ) {
        // 当前状态
        private var current: FixtureState? = null

        fun saveState(state: FixtureState, presetId: Long?) {
            stateHistory.addState(state, presetId)
            // The node and current refer to the same state object, so a brightness update or the
            // equality check in removeStateByPresetId sees them as one.
            current = state
        }

        fun getCurrentState(): FixtureState? {
            return current
        }

        fun setCurrentState(state: FixtureState?) {
            current = state
        }

        fun clearAllStates() {
            stateHistory.reset()
        }

        // 删除指定预设id对应的所有状态
        fun removeStateByPresetId(presetId: Long) {
            // 向上遍历链表，移除指定预设的状态
            stateHistory.forEachBackward { node ->
                if (node.presetId == presetId) {
                    // 移除该节点（保持链表连接）
                    stateHistory.removeNode(node)
                    // Data class equality compares fields, so a separate state with the same
                    // values as the removed one also counts as current.
                    if(current == node.state) {
                        current = stateHistory.getCurrentState()?.copy()
                    }
                }
            }
        }

        fun getStateHistorySequence(): List<Pair<Long, Long?>> {
            val sequence = mutableListOf<Pair<Long, Long?>>()
            stateHistory.forEachBackward { node ->
                sequence.add(node.state.presetFixture.fixtureId to node.presetId)
            }

            // The walk collects pairs from tail to head, so reversing puts the oldest entry first.
            return sequence.reversed()
        }
    }

    fun printSequence(operation: String) {
    }
}
