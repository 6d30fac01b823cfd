// Stand-in for the native library `effect_editing` (libeffect_editing.so, the effect-editing canvas's renderer),
// which is not in the repository: a Robolectric shadow of EGLHelper's library load and `external` functions only,
// so that EGLHelper's own Kotlin methods run as written. It draws nothing; it keeps the canvas state the app reads
// back: the fixtures on the 100x100 grid and the selection in the order it was made. A fixture handed over with
// layoutIndex > 0 is selected (in that order), as EffectEditingFragment hands them over.
// Declared for every run in src/test/resources/robolectric.properties.
package com.britezo.cine.ui.homepage.effectediting;

import android.view.Surface;

import com.britezo.cine.data.FixtureImageInfo;
import com.britezo.cine.data.FixtureLayoutInfo;
import com.britezo.cine.data.PresetBean;
import com.britezo.cine.data.SOLOBean;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

@Implements(EGLHelper.class)
public class ShadowEGLHelper {
    @RealObject private EGLHelper real;
    private final List<FixtureLayoutInfo> fixtures = new ArrayList<>();
    private final List<FixtureLayoutInfo> selected = new ArrayList<>();
    private int width = 1;
    private int height = 1;

    /** No library to load. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    private void select(List<FixtureLayoutInfo> list) {
        List<FixtureLayoutInfo> copy = new ArrayList<>(list);
        selected.clear();
        selected.addAll(copy);
        real.boxSelectCallBack(numbers(selected), true);
    }

    private void load(FixtureLayoutInfo[] all) {
        fixtures.clear();
        fixtures.addAll(Arrays.asList(all));
        selected.clear();
        for (FixtureLayoutInfo f : all) if (f.getLayoutIndex() > 0) selected.add(f);
        selected.sort(Comparator.comparingInt(FixtureLayoutInfo::getLayoutIndex));
    }

    private static int[] numbers(List<FixtureLayoutInfo> list) {
        return list.stream().mapToInt(FixtureLayoutInfo::getFixtureNo).toArray();
    }

    private static int[] positions(List<FixtureLayoutInfo> list) {
        return list.stream().mapToInt(FixtureLayoutInfo::getLayoutPos).toArray();
    }

    @Implementation protected long n_EGLPtrInit(EGLHelper helper) { return 1L; }
    @Implementation protected void n_surfaceCreated(long p, Surface surface) {}
    @Implementation
    protected void n_surfaceChanged(long p, Surface surface, int width, int height, float tx, float ty, float s, float cx, float cy) {
        this.width = width;
        this.height = height;
    }
    @Implementation protected void n_surfaceDestroyed(long p) {}
    @Implementation protected void n_updateMatrixInfo(long p, float tx, float ty, float s, float cx, float cy, boolean all) {}
    @Implementation protected void n_initFixtures(long p, FixtureImageInfo[] imgs, FixtureLayoutInfo[] all) { load(all); }
    @Implementation protected void n_updateFixtures(long p, FixtureImageInfo[] imgs, FixtureLayoutInfo[] all) { load(all); }
    @Implementation protected void n_addFixture(long p, FixtureImageInfo img, FixtureLayoutInfo[] all, boolean removeLast) { load(all); }

    /** Selects the fixtures whose cell lies in the box (GL coordinates; cell = row * 100 + col + 1, as the view counts). */
    @Implementation
    protected void n_boxSelect(long p, float x1, float y1, float x2, float y2, float sx, float sy, float ex, float ey) {
        int a = cell(Math.min(x1, x2), Math.max(y1, y2)) - 1;
        int b = cell(Math.max(x1, x2), Math.min(y1, y2)) - 1;
        List<FixtureLayoutInfo> hit = new ArrayList<>();
        for (FixtureLayoutInfo f : fixtures) {
            int i = f.getLayoutPos() - 1;
            if (i / 100 >= a / 100 && i / 100 <= b / 100 && i % 100 >= a % 100 && i % 100 <= b % 100) hit.add(f);
        }
        select(hit);
    }

    private int cell(float x, float y) {
        float grid = Math.min(width, height) / 102f;
        float cw = grid / (width / 2f);
        float ch = grid / (height / 2f);
        int row = Math.max(0, Math.min(99, (int) ((50 * ch - y) / ch)));
        int col = Math.max(0, Math.min(99, (int) ((x + 50 * cw) / cw)));
        return row * 100 + col + 1;
    }

    @Implementation protected void n_touch_event_end(long p) {}
    @Implementation protected void n_deselect(long p) { selected.clear(); }
    @Implementation protected void n_delete_lights(long p, int[] lights) { fixtures.removeAll(selected); selected.clear(); }

    /** A tap on a fixture adds it to the selection or takes it out. */
    @Implementation
    protected void n_single_select(long p, int pos) {
        List<FixtureLayoutInfo> next = new ArrayList<>(selected);
        for (FixtureLayoutInfo f : fixtures) {
            if (f.getLayoutPos() != pos) continue;
            if (!next.remove(f)) next.add(f);
        }
        select(next);
    }

    @Implementation protected boolean n_hasFixtureInTheGrid(long p, int pos) { return fixtures.stream().anyMatch(f -> f.getLayoutPos() == pos); }
    @Implementation protected boolean n_isSelectedPosition(long p, int pos) { return selected.stream().anyMatch(f -> f.getLayoutPos() == pos); }
    @Implementation protected void n_move_canvas_and_fixtures(long p, float a, float b, float c, float d, float e, float f, float g, float h, float i, float j) {}
    @Implementation protected int[] n_getSelectedFixturePositionArray(long p) { return positions(selected); }
    @Implementation
    protected int[] n_getUnSelectedFixturePositionArray(long p) {
        List<FixtureLayoutInfo> rest = new ArrayList<>(fixtures);
        rest.removeAll(selected);
        return positions(rest);
    }
    @Implementation protected int[] n_getSelectedFixtureNoArray(long p) { return numbers(selected); }
    @Implementation
    protected void n_modifySelectedFixturePosition(long p, int[] arr) {
        for (int i = 0; i < selected.size() && i < arr.length; i++) selected.get(i).setLayoutPos(arr[i]);
    }
    @Implementation protected void n_forward_or_backward(long p, float a, float b, float c, float d, float e, int[] pos, int[] no) {}
    @Implementation protected void n_showHideMeshNo(long p, boolean shown) {}
    @Implementation protected void n_showHideMeshLine(long p, boolean shown) {}
    @Implementation protected void n_updateFixtureColor(long p, int color, boolean onlySelected) {}
    @Implementation protected void n_updateFixtureColorAlpha(long p, int alpha) {}
    @Implementation protected void n_updateSoloFixturesColor(long p, SOLOBean[] solo) {}
    @Implementation protected void n_updateFixturesColorAfterSolo(long p, SOLOBean[] solo) {}
    @Implementation protected void n_find_lights(long p, int mode) {}
    @Implementation protected void n_turn_off_all_lights(long p) {}
    @Implementation protected void n_modifyFixtureLine(long p, int no, int line) {}
    @Implementation protected void nativeModifyFixturesLine(long p, int[] no, int line) {}

    /** Number-select: the fixtures with these numbers become the selection. */
    @Implementation
    protected void n_numberedLights(long p, int[] noArr) {
        List<FixtureLayoutInfo> next = new ArrayList<>();
        for (int no : noArr) for (FixtureLayoutInfo f : fixtures) if (f.getFixtureNo() == no) next.add(f);
        select(next);
    }
    @Implementation protected void n_updatePresetFixturesColor(long p, PresetBean[] colors) {}
    @Implementation protected void updateFixtureColor(long p, int[] no, int[] colors) {}
    @Implementation protected void nativeMoveFixture(long p, boolean moving) {}
}
