/*
 * Provides three ways to render a RecyclerView item while it is swiped or dragged, each through
 * the ItemTouchUIUtil callbacks clearView, onSelected, onDraw and onDrawOver. Honeycomb moves the
 * real view with translation properties. Lollipop extends Honeycomb by lifting the view's
 * elevation above every sibling during the gesture and restoring it afterwards, keeping the old
 * value in a view tag. Gingerbread instead hides the real view and paints it onto the canvas at
 * the offset. clearView must follow each gesture to undo what onSelected or onDraw changed.
 */
package com.britezo.common.helper.rv.swipe;

import android.graphics.Canvas;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.R;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A set of implementations for {@link ItemTouchUIUtil}, depending on the Android API version.
 */
class ItemTouchUIUtilImpl {

    /**
     * The base implementation for the Honeycomb and above.
     */
    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    static class Honeycomb implements ItemTouchUIUtil {
        @Override
        public void clearView(@NonNull View view) {
            // Zeroing both translations puts the view back at its layout position, undoing the
            // only change Honeycomb's onDraw makes.
            view.setTranslationX(0f);
            view.setTranslationY(0f);
        }

        @Override
        public void onSelected(@NonNull View view) {
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                           @NonNull View view, float dX, float dY, int actionState,
                           boolean isCurrentlyActive) {
            // The offsets are applied directly on each frame, so the view sits at its layout
            // position plus the offset; e.g. dX = -120 shows it 120 px to the left.
            view.setTranslationX(dX);
            view.setTranslationY(dY);
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull View view,
                               float dX, float dY, int actionState, boolean isCurrentlyActive) {
        }
    }

    /**
     * The implementation for Lollipop and above.
     * <p>
     * While the item is active, its elevation is raised above all other children of the
     * RecyclerView; the previous elevation is stored as a tag and restored in
     * {@link #clearView(View)}.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    static class Lollipop extends Honeycomb {
        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull View view,
                           float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (isCurrentlyActive) {
                Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
                // The tag is empty only on the first active frame of a gesture. Later frames skip
                // this block, so the elevation is raised once and the saved value is the true
                // original, not an already raised one.
                if (originalElevation == null) {
                    originalElevation = ViewCompat.getElevation(view);
                    // Example: if the highest other child sits at elevation 4, the item goes to 5;
                    // with no other children it goes to 1.
                    float newElevation = 1f + findMaxElevation(recyclerView, view);
                    ViewCompat.setElevation(view, newElevation);
                    view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
                }
            }
            super.onDraw(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
        }

        /**
         * Scans only the attached children and skips the item itself, so its own raised elevation
         * is never counted. The scan starts at 0, so negative elevations never lower the result.
         */
        private float findMaxElevation(RecyclerView recyclerView, View itemView) {
            final int childCount = recyclerView.getChildCount();
            float max = 0;
            for (int i = 0; i < childCount; i++) {
                final View child = recyclerView.getChildAt(i);
                if (child == itemView) {
                    continue;
                }
                final float elevation = ViewCompat.getElevation(child);
                if (elevation > max) {
                    max = elevation;
                }
            }
            return max;
        }

        @Override
        public void clearView(@NonNull View view) {
            final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
            if (tag != null && tag instanceof Float) {
                ViewCompat.setElevation(view, (Float) tag);
            }
            // Clearing the tag lets the next gesture record a fresh original elevation.
            view.setTag(R.id.item_touch_helper_previous_elevation, null);
            super.clearView(view);
        }
    }

    /**
     * The implementation for Gingerbread and above.
     * <p>
     * Draws the item translated by the given offsets, hiding the original view while it is selected.
     * While dragging, the item is drawn in onDrawOver; otherwise in onDraw.
     */
    static class Gingerbread implements ItemTouchUIUtil {

        private void draw(Canvas c, RecyclerView parent, View view,
                          float dX, float dY) {
            // save and restore keep the translation from affecting later drawing on the same
            // canvas, while drawChild paints the item at the shifted origin.
            c.save();
            c.translate(dX, dY);
            parent.drawChild(c, view, (long) 0);
            c.restore();
        }

        @Override
        public void clearView(@NonNull View view) {
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSelected(@NonNull View view) {
            // The real view is hidden so that only the copy painted by draw is visible while the
            // item is selected.
            view.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull View view,
                           float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // ItemTouchHelper calls onDraw before the rows are drawn and onDrawOver after them. A
            // swiped item is therefore painted beneath the other rows, while a dragged item is
            // painted on top.
            if (actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
                draw(c, parent, view, dX, dY);
            }
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull View view,
                               float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                draw(c, parent, view, dX, dY);
            }
        }
    }
}
