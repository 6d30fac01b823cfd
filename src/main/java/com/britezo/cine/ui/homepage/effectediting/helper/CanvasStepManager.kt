/*
 * Keeps undo and redo histories of string snapshots for a canvas and reports, after each change,
 * whether undo and redo are possible. pushUndoStep adds the current snapshot and drops the redo
 * history. undoStep moves the top snapshot to the redo side and returns the one now on top.
 * redoStep moves it back and returns it. The listener, if one is set, hears every change.
 */
package com.britezo.cine.ui.homepage.effectediting.helper

class CanvasStepManager {

    private val undoStack = StepStack<String>("undo stack", 11)
    private val redoStack = StepStack<String>("redo stack", 10)

    private var mOnStepStateListener: OnStepStateListener? = null

    fun setOnStepStateListener(onStepStateListener: OnStepStateListener) {
        mOnStepStateListener = onStepStateListener
    }

    fun pushUndoStep(jsonObject: String) {
        undoStack.push(jsonObject)
        // Any new step makes the redo history stale, so it is dropped.
        if (!redoStack.isEmpty()) {
            redoStack.clear()
        }
        callback()
    }

    /**
     * Returns the snapshot below the one undone, which is the state to restore; with undo [A, B],
     * B moves to redo and A is returned. An empty undo stack returns null without notifying.
     */
    val undoStep: String?
        get() {
            val undoObject = undoStack.pop()
            if (undoObject != null) {
                redoStack.push(undoObject)
            } else {
                return null
            }
            callback()

            return undoStack.peek()
        }

    /**
     * Returns the moved snapshot itself, since it is the state to reapply; the listener is called
     * even when the redo stack was empty.
     */
    val redoStep: String?
        get() {
            val redoObject = redoStack.pop()
            if (redoObject != null) {
                undoStack.push(redoObject)
            }
            callback()

            return redoObject
        }

    private fun callback() {
        if (mOnStepStateListener != null) {
            mOnStepStateListener!!.onStateChange(isCanUndo, isCanRedo)
        }
    }

    /**
     * Needs more than one entry, because undoStep returns the entry beneath the one it pops.
     */
    val isCanUndo: Boolean
        get() = undoStack.size() > 1

    val isCanRedo: Boolean
        get() = redoStack.size() > 0

    fun clear() {
        undoStack.clear()
        redoStack.clear()

        callback()
    }

    interface OnStepStateListener {
        fun onStateChange(isCanUndo: Boolean, isCanRedo: Boolean)
    }
}
