package com.britezo.cine.ui.homepage.effectediting

import android.view.Surface
import com.britezo.cine.data.FixtureImageInfo
import com.britezo.cine.data.FixtureLayoutInfo
import com.britezo.cine.data.PresetBean
import com.britezo.cine.data.SOLOBean
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Stand-in for the native renderer behind EGLHelper (libeffect_editing is not in the repository): no drawing, only
 * the canvas state its callers read back — fixtures on the 100x100 grid and the selection in the order it was made.
 * A fixture with layoutIndex > 0 is selected (the order of selection), as EffectEditingFragment hands them over.
 */
@Implements(EGLHelper::class)
class ShadowEGLHelper {
    @RealObject lateinit var real: EGLHelper
    private val fixtures = mutableListOf<FixtureLayoutInfo>()
    private val selected = mutableListOf<FixtureLayoutInfo>()

    companion object {
        @JvmStatic @Implementation fun __staticInitializer__() {}
    }

    private fun select(list: List<FixtureLayoutInfo>) {
        selected.clear(); selected.addAll(list)
        real.boxSelectCallBack(selected.map { it.fixtureNo }.toIntArray(), true)
    }

    private fun load(all: Array<FixtureLayoutInfo>) {
        fixtures.clear(); fixtures.addAll(all)
        selected.clear(); selected.addAll(all.filter { it.layoutIndex > 0 }.sortedBy { it.layoutIndex })
    }

    @Implementation fun n_EGLPtrInit(helper: EGLHelper): Long = 1L
    @Implementation fun surfaceCreated(surface: Surface?) {}
    private var w = 1; private var h = 1
    @Implementation fun surfaceChanged(surface: Surface?, width: Int, height: Int, tx: Float, ty: Float, s: Float, cx: Float, cy: Float) { w = width; h = height }
    @Implementation fun surfaceDestroyed() {}
    @Implementation fun n_updateMatrixInfo(p: Long, tx: Float, ty: Float, s: Float, cx: Float, cy: Float, all: Boolean) {}
    @Implementation fun n_initFixtures(p: Long, imgs: Array<FixtureImageInfo>, all: Array<FixtureLayoutInfo>) = load(all)
    @Implementation fun n_updateFixtures(p: Long, imgs: Array<FixtureImageInfo>, all: Array<FixtureLayoutInfo>) = load(all)
    @Implementation fun n_addFixture(p: Long, img: FixtureImageInfo, all: Array<FixtureLayoutInfo>, removeLast: Boolean) = load(all)

    /** Selects the fixtures whose cell lies in the box (grid coordinates: cell = row * 100 + col, as the view counts). */
    @Implementation fun n_boxSelect(p: Long, x1: Float, y1: Float, x2: Float, y2: Float, sx: Float, sy: Float, ex: Float, ey: Float) {
        val g = minOf(w, h) / 102f; val cw = g / (w / 2f); val ch = g / (h / 2f)
        val cell = { x: Float, y: Float -> ((50 * ch - y) / ch).toInt().coerceIn(0, 99) * 100 + ((x + 50 * cw) / cw).toInt().coerceIn(0, 99) + 1 }
        val a = cell(minOf(x1, x2), maxOf(y1, y2)); val b = cell(maxOf(x1, x2), minOf(y1, y2))
        select(fixtures.filter { (it.layoutPos - 1) / 100 in (a - 1) / 100..(b - 1) / 100 && (it.layoutPos - 1) % 100 in (a - 1) % 100..(b - 1) % 100 })
    }
    @Implementation fun n_touch_event_end(p: Long) {}
    @Implementation fun n_deselect(p: Long) = selected.clear()
    @Implementation fun n_delete_lights(p: Long, lights: IntArray) { fixtures.removeAll(selected); selected.clear() }
    /** A tap on a fixture adds it to the selection or takes it out. */
    @Implementation fun n_single_select(p: Long, pos: Int) {
        val hit = fixtures.first { it.layoutPos == pos }
        select(if (hit in selected) selected - hit else selected + hit)
    }
    @Implementation fun n_hasFixtureInTheGrid(p: Long, pos: Int) = fixtures.any { it.layoutPos == pos }
    @Implementation fun n_isSelectedPosition(p: Long, pos: Int) = selected.any { it.layoutPos == pos }
    @Implementation fun n_move_canvas_and_fixtures(p: Long, a: Float, b: Float, c: Float, d: Float, e: Float, f: Float, g: Float, h: Float, i: Float, j: Float) {}
    @Implementation fun n_getSelectedFixturePositionArray(p: Long) = selected.map { it.layoutPos }.toIntArray()
    @Implementation fun n_getUnSelectedFixturePositionArray(p: Long) = (fixtures - selected.toSet()).map { it.layoutPos }.toIntArray()
    @Implementation fun n_getSelectedFixtureNoArray(p: Long) = selected.map { it.fixtureNo }.toIntArray()
    @Implementation fun n_modifySelectedFixturePosition(p: Long, arr: IntArray) = selected.forEachIndexed { i, f -> f.layoutPos = arr[i] }
    @Implementation fun n_forward_or_backward(p: Long, a: Float, b: Float, c: Float, d: Float, e: Float, pos: IntArray, no: IntArray) {}
    @Implementation fun n_showHideMeshNo(p: Long, shown: Boolean) {}
    @Implementation fun n_showHideMeshLine(p: Long, shown: Boolean) {}
    @Implementation fun n_updateFixtureColor(p: Long, color: Int, onlySelected: Boolean) {}
    @Implementation fun n_updateFixtureColorAlpha(p: Long, alpha: Int) {}
    @Implementation fun n_updateSoloFixturesColor(p: Long, solo: Array<SOLOBean>) {}
    @Implementation fun n_updateFixturesColorAfterSolo(p: Long, solo: Array<SOLOBean>) {}
    @Implementation fun n_find_lights(p: Long, mode: Int) {}
    @Implementation fun n_turn_off_all_lights(p: Long) {}
    @Implementation fun n_modifyFixtureLine(p: Long, no: Int, line: Int) {}
    @Implementation fun nativeModifyFixturesLine(p: Long, no: IntArray, line: Int) {}
    /** Number-select: the fixtures with these numbers become the selection. */
    @Implementation fun n_numberedLights(p: Long, noArr: IntArray) = select(noArr.map { no -> fixtures.first { it.fixtureNo == no } })
    @Implementation fun n_updatePresetFixturesColor(p: Long, colors: Array<PresetBean>) {}
    @Implementation fun updateFixtureColor(p: Long, no: IntArray, colors: IntArray) {}
    @Implementation fun nativeMoveFixture(p: Long, moving: Boolean) {}
}
