package com.britezo.cine.data

/**
 * Canvas 步骤状态
 * @property isCanUndo 是否可以撤销
 * @property isCanRedo 是否可以重做
 */
data class CanvasStepState(
    var isCanUndo: Boolean = false,
    var isCanRedo: Boolean = false
) {
    /**
     * Same text the generated data-class toString would produce.
     */
    override fun toString(): String {
        return "CanvasStepState(isCanUndo=$isCanUndo, isCanRedo=$isCanRedo)"
    }
}
