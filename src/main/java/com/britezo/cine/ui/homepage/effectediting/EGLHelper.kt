/*
 * Wraps a native rendering engine, reached through the long handle mEGLPtr, and turns each Kotlin
 * call into a JNI call that takes the handle as its first argument. The handle is created in the
 * init block, and created again by surfaceCreated or surfaceChanged after surfaceDestroyed has
 * reset it to zero. The expected order is: construct, surfaceCreated, surfaceChanged, then any
 * commands, with surfaceDestroyed ending one surface cycle. The companion object loads the
 * effect_editing library before any instance can call a native method. Selection and position
 * results are relayed to listeners registered with the two setters by boxSelectCallBack and
 * positionChangeCallBack. onDestory drops those listeners.
 */
package com.britezo.cine.ui.homepage.effectediting

import android.view.Surface
import com.britezo.cine.data.FixtureImageInfo
import com.britezo.cine.data.FixtureLayoutInfo
import com.britezo.cine.data.PresetBean
import com.britezo.cine.data.SOLOBean

class EGLHelper {
    /**
     * Zero means there is no native instance; any other value is what n_EGLPtrInit returned.
     * updateMatrixInfo, boxSelect and touchEventEnd return early on zero, while the other wrappers
     * pass the value through as it is.
     */
    var mEGLPtr = 0L
    // 上一次回调的选中灯编号
    private var lastSelectFixtureNoArr = intArrayOf()

    /**
     * Receives the fixture number array and the saveStep flag. It is null until
     * setFixtureSelectedCallback is called and again after onDestory.
     */
    private var mFixtureSelectedCallback:((IntArray, Boolean) -> Unit)? = null

    /**
     * Receives fixture numbers, old positions and new positions as three arrays, exactly as
     * positionChangeCallBack is given them.
     */
    private var mFixturePositionChangeCallback:((IntArray, IntArray, IntArray) -> Unit)? = null


    /**
     * Creates the handle at construction, so commands issued before a surface exists already have
     * a handle to pass.
     */
    init {
        eglPtrInit()
    }

    /**
     * The zero check stops repeated calls from surfaceCreated and surfaceChanged from replacing a
     * live handle. The helper itself is passed to n_EGLPtrInit.
     */
    private fun eglPtrInit() {
        if (mEGLPtr == 0L) {
            mEGLPtr = n_EGLPtrInit(this)
        }
    }

    fun surfaceCreated(surface: Surface) {
        eglPtrInit()
        n_surfaceCreated(mEGLPtr, surface)
    }

    fun surfaceChanged(surface: Surface, width: Int, height: Int, translationX: Float, translationY: Float, scale: Float, scaleCenterX: Float, scaleCenterY: Float) {
        eglPtrInit()
        n_surfaceChanged(mEGLPtr, surface, width, height, translationX, translationY, scale, scaleCenterX, scaleCenterY)
    }

    /**
     * Resetting the handle to zero makes the guarded wrappers return early afterwards, and lets
     * the next surfaceCreated obtain a fresh handle.
     */
    fun surfaceDestroyed() {
        if (mEGLPtr != 0L) {
            n_surfaceDestroyed(mEGLPtr)
            mEGLPtr = 0L
        }
    }

    /**
     * drawAll defaults to false. The call is skipped when there is no handle, for example between
     * surfaceDestroyed and the next surfaceCreated.
     */
    fun updateMatrixInfo(translationX: Float, translationY: Float, scale: Float, scaleCenterX: Float, scaleCenterY: Float, drawAll: Boolean = false) {
        if (mEGLPtr == 0L) {
            return
        }
        n_updateMatrixInfo(mEGLPtr,translationX ,translationY, scale, scaleCenterX, scaleCenterY, drawAll)
    }

    fun initFixtures(fixtureImgs: Array<FixtureImageInfo>, fixtures: Array<FixtureLayoutInfo>) {
        n_initFixtures(mEGLPtr, fixtureImgs, fixtures)
    }

    fun updateFixtures(fixtureImgs: Array<FixtureImageInfo>, fixtures: Array<FixtureLayoutInfo>) {
        n_updateFixtures(mEGLPtr, fixtureImgs, fixtures)
    }

    /**
     * removeLastAdded defaults to false and is forwarded together with the single image and the
     * full layout array.
     */
    fun addFixture(fixtureImg: FixtureImageInfo, fixtures: Array<FixtureLayoutInfo>, removeLastAdded: Boolean = false) {
        n_addFixture(mEGLPtr, fixtureImg, fixtures, removeLastAdded)
    }

    /**
     * 框选
     */
    fun boxSelect(startXOfBoxInCanvas:Float, startYOfBoxInCanvas: Float, endXOfBoxInCanvas: Float, endYOfBoxInCanvas: Float, startX: Float, startY: Float, endX: Float, endY: Float) {
        if (mEGLPtr == 0L) {
            return
        }
        // Passes both box corners twice: once in canvas coordinates and once as startX to endY.
        // Neither set is transformed here.
        n_boxSelect(mEGLPtr, startXOfBoxInCanvas, startYOfBoxInCanvas, endXOfBoxInCanvas, endYOfBoxInCanvas, startX, startY, endX, endY)
    }

    /**
     * touch事件结束
     */
    fun touchEventEnd() {
        if (mEGLPtr == 0L) {
            return
        }
        n_touch_event_end(mEGLPtr)
    }

    fun setFixtureSelectedCallback(cb: (IntArray, Boolean) -> Unit) {
        mFixtureSelectedCallback = cb
    }

    fun setFixturePositionChangeCallback(cb: (IntArray, IntArray, IntArray) -> Unit) {
        mFixturePositionChangeCallback = cb
    }

    fun deselect() {
        n_deselect(mEGLPtr)
    }

    fun deleteLights() {
        n_delete_lights(mEGLPtr, intArrayOf())
    }

    fun singleClick(pos: Int) {
        n_single_select(mEGLPtr, pos)
    }

    fun isSelectedPosition(pos: Int):Boolean {
        return n_isSelectedPosition(mEGLPtr, pos)
    }

    fun hasFixtureInTheGrid(pos: Int):Boolean {
        return n_hasFixtureInTheGrid(mEGLPtr, pos)
    }

    fun moveCanvasAndFixtures(translationXOfCanvas: Float, translationYOfCanvas: Float, scaleOfCanvas: Float,
                              scaleCenterXOfCanvas: Float, scaleCenterYOfCanvas: Float, translationXOfFixtures: Float,
                              translationYOfFixtures: Float, scaleOfFixtures: Float, scaleCenterXOfFixtures: Float, scaleCenterYOfFixtures: Float) {
        n_move_canvas_and_fixtures(mEGLPtr, translationXOfCanvas, translationYOfCanvas, scaleOfCanvas, scaleCenterXOfCanvas, scaleCenterYOfCanvas, translationXOfFixtures, translationYOfFixtures, scaleOfFixtures, scaleCenterXOfFixtures, scaleCenterYOfFixtures)
    }

    /**
     * These three properties are not cached. Each read is a fresh native call, so two reads return
     * different arrays if the selection changed in between.
     */
    val selectedFixturePositionArray: IntArray
        get() = n_getSelectedFixturePositionArray(mEGLPtr)

    val unSelectedFixturePositionArray: IntArray
        get() = n_getUnSelectedFixturePositionArray(mEGLPtr)

    val selectedFixtureNoArray: IntArray
        get() = n_getSelectedFixtureNoArray(mEGLPtr)

    /**
     * The array is forwarded as positionArray for the current selection. Nothing checks its length
     * against selectedFixturePositionArray.
     */
    fun modifySelectedFixturePosition(arr: IntArray) {
        n_modifySelectedFixturePosition(mEGLPtr, arr)
    }

    fun forwardOrBackward(translationX: Float, translationY: Float, scale: Float, scaleCenterX: Float, scaleCenterY: Float, posArr: IntArray, noArr: IntArray) {
        n_forward_or_backward(mEGLPtr, translationX, translationY, scale, scaleCenterX, scaleCenterY, posArr, noArr)
    }

    fun showHideMeshNo(show: Boolean) {
        n_showHideMeshNo(mEGLPtr, show)
    }

    fun showHideMeshLine(show: Boolean) {
        n_showHideMeshLine(mEGLPtr, show)
    }

    // 更新灯光颜色 onlySelectFixture
    fun updateFixtureColor(color: Int, onlySelectFixture: Boolean) {
        n_updateFixtureColor(mEGLPtr, color, onlySelectFixture)
    }

    fun updateFixtureColorAlpha(alpha: Int) {
        n_updateFixtureColorAlpha(mEGLPtr, alpha)
    }

    fun updateSoloFixturesColor(fixtures: Array<SOLOBean>) {
        n_updateSoloFixturesColor(mEGLPtr, fixtures)
    }

    fun updateFixtureColorAfterSolo(fixtures: Array<SOLOBean>) {
        n_updateFixturesColorAfterSolo(mEGLPtr, fixtures)
    }

    fun findLights(state: Int) {
        n_find_lights(mEGLPtr, state)
    }

    fun turnOffAllLights() {
        n_turn_off_all_lights(mEGLPtr)
    }

    fun modifyFixtureLine(fixtureNo: Int, newLine: Int) {
        n_modifyFixtureLine(mEGLPtr, fixtureNo, newLine)
    }

    fun modifyFixturesLine(fixtureNoArr: IntArray, newLine: Int) {
        nativeModifyFixturesLine(mEGLPtr, fixtureNoArr, newLine)
    }

    fun numberedLights(fixtureNoArr: IntArray) {
        n_numberedLights(mEGLPtr, fixtureNoArr)
    }

    fun updatePresetFixturesColor(fixtures: Array<PresetBean>) {
        n_updatePresetFixturesColor(mEGLPtr, fixtures)
    }

    /**
     * Flattens the map into two parallel arrays in the map's iteration order, so index i of
     * fixtureNoArr pairs with index i of fixtureColorArr. For example, {3 to 0xFF0000, 7 to
     * 0x00FF00} gives [3, 7] and [0xFF0000, 0x00FF00]. An empty map gives two empty arrays.
     */
    fun updateFixturesColor(map: Map<Int, Int>) {
        val fixtureNoArr = IntArray(map.size)
        val fixtureColorArr = IntArray(map.size)
        var idx = 0
        map.forEach {
            fixtureNoArr[idx] = it.key
            fixtureColorArr[idx] = it.value
            idx++
        }
        // This resolves to the private external overload that takes the handle and two arrays, not
        // to the public updateFixtureColor(color, onlySelectFixture). The parameter types decide
        // which one is called.
        updateFixtureColor(mEGLPtr, fixtureNoArr, fixtureColorArr)
    }

    fun moveFixture(isMoving: Boolean) {
        nativeMoveFixture(mEGLPtr, isMoving)
    }

    /**
     * After this reset, the next boxSelectCallBack is reported even if its array equals the one
     * reported before.
     */
    fun clearLastSelectFixtureNoArr() {
        lastSelectFixtureNoArr = intArrayOf()
    }

    /**
     * Nothing in this class calls this method. contentEquals compares by order: after [1, 2] was
     * reported, a new [1, 2] is dropped but [2, 1] is reported. The incoming array reference
     * itself is stored, not a copy.
     */
    fun boxSelectCallBack(array: IntArray, saveStep: Boolean) {
        // 需要与上一次结果不一致才回调
        if (!lastSelectFixtureNoArr.contentEquals(array)) {
            lastSelectFixtureNoArr = array
            if (mFixtureSelectedCallback != null) {
                mFixtureSelectedCallback!!(array, saveStep)
            }
        }
    }

    // 位置更新回调
    fun positionChangeCallBack(no: IntArray, oldPos: IntArray, newPos: IntArray) {
        // Does nothing if no listener is set or after onDestory.
        mFixturePositionChangeCallback?.invoke(no, oldPos, newPos)
    }

    /**
     * Clears only the listeners. The native handle is released only by surfaceDestroyed.
     */
    fun onDestory() {
        mFixtureSelectedCallback = null
        mFixturePositionChangeCallback = null
    }

    companion object {
        /**
         * The companion's init runs when the class is first used, which is before the instance
         * init block calls n_EGLPtrInit.
         */
        init {
            System.loadLibrary("effect_editing")
        }
    }

    /**
     * All of the following are bound to the library loaded above. Every one except n_EGLPtrInit
     * takes the handle first.
     */
    private external fun n_EGLPtrInit(helper: EGLHelper):Long

    private external fun n_surfaceCreated(eglPtr: Long, surface: Surface)

    private external fun n_surfaceChanged(eglPtr: Long,surface: Surface, width: Int, height: Int, translationX: Float, translationY: Float, scale: Float, scaleCenterX: Float, scaleCenterY: Float)

    private external fun n_surfaceDestroyed(eglPtr: Long)

    private external fun n_updateMatrixInfo(eglPtr: Long, translationX: Float, translationY: Float, scale: Float, scaleCenterX: Float, scaleCenterY: Float, drawAll: Boolean)

    private external fun n_initFixtures(eglPtr: Long, fixtureImgs: Array<FixtureImageInfo>, fixtures: Array<FixtureLayoutInfo>)

    private external fun n_updateFixtures(eglPtr: Long, fixtureImgs: Array<FixtureImageInfo>, fixtures: Array<FixtureLayoutInfo>)

    private external fun n_addFixture(eglPtr: Long, fixtureImg: FixtureImageInfo, fixtures: Array<FixtureLayoutInfo>, removeLastAdded: Boolean)

    private external fun n_boxSelect(eglPtr: Long,startXOfBoxInCanvas:Float, startYOfBoxInCanvas: Float, endXOfBoxInCanvas: Float, endYOfBoxInCanvas: Float, startX: Float, startY: Float, endX: Float, endY: Float)

    private external fun n_touch_event_end(eglPtr: Long)

    private external fun n_deselect(eglPtr: Long)

    private external fun n_delete_lights(eglPtr: Long, lights: IntArray)

    private external fun n_single_select(eglPtr: Long, pos: Int)

    private external fun n_hasFixtureInTheGrid(eglPtr: Long, pos: Int): Boolean

    private external fun n_isSelectedPosition(eglPtr: Long, pos: Int): Boolean

    private external fun n_move_canvas_and_fixtures(eglPtr: Long, translationXOfCanvas: Float,
                    translationYOfCanvas: Float, scaleOfCanvas: Float,
                    scaleCenterXOfCanvas: Float, scaleCenterYOfCanvas: Float, translationXOfFixtures: Float,
                    translationYOfFixtures: Float, scaleOfFixtures: Float, scaleCenterXOfFixtures: Float, scaleCenterYOfFixtures: Float)

    private external fun n_getSelectedFixturePositionArray(eglPtr: Long): IntArray

    private external fun n_getUnSelectedFixturePositionArray(eglPtr: Long): IntArray

    private external fun n_getSelectedFixtureNoArray(eglPtr: Long): IntArray

    private external fun n_modifySelectedFixturePosition(eglPtr: Long, positionArray: IntArray)

    private external fun n_forward_or_backward(eglPtr: Long, translationX: Float, translationY: Float, scale: Float, scaleCenterX: Float, scaleCenterY: Float, posArr: IntArray, noArr: IntArray)

    private external fun n_showHideMeshNo(eglPtr: Long, isShown: Boolean)

    private external fun n_showHideMeshLine(eglPtr: Long, isShown: Boolean)

    private external fun n_updateFixtureColor(eglPtr: Long, colorIntValue: Int, onlySelectFixture: Boolean)

    private external fun n_updateFixtureColorAlpha(eglPtr: Long, alpha: Int)

    private external fun n_updateSoloFixturesColor(eglPtr: Long, solo: Array<SOLOBean>)

    private external fun n_updateFixturesColorAfterSolo(eglPtr: Long, solo: Array<SOLOBean>)

    private external fun n_find_lights(eglPtr: Long, warn_light_mode: Int)

    private external fun n_turn_off_all_lights(eglPtr: Long)

    private external fun n_modifyFixtureLine(eglPtr: Long, fixtureNo: Int, newLine: Int)

    private external fun nativeModifyFixturesLine(eglPtr: Long, fixtureNoArr: IntArray, newLine: Int)

    private external fun n_numberedLights(eglPtr: Long, fixtureNoArr: IntArray)

    private external fun n_updatePresetFixturesColor(eglPtr: Long, fixtureColor: Array<PresetBean>)

    /**
     * This shares its name with the public updateFixtureColor and is told apart only by its
     * parameter list.
     */
    private external fun updateFixtureColor(eglPtr: Long,fixtureNoArr: IntArray, fixtureColorArr: IntArray)

    private external fun nativeMoveFixture(eglPtr: Long, isMoving: Boolean)
}
