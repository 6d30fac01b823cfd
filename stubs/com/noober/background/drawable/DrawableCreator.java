// Stand-in for BackgroundLibrary's DrawableCreator (com.noober.background.drawable): a fluent builder
// that turns its settings into a GradientDrawable, a selected/unselected StateListDrawable or a
// ColorStateList, using Android's own drawable classes.
package com.noober.background.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableCreator {

    public static class Builder {
        private Integer solidColor;
        private Integer selectedSolidColor;
        private Integer unSelectedSolidColor;
        private Integer strokeColor;
        private Integer selectedStrokeColor;
        private Integer unSelectedStrokeColor;
        private float strokeWidth;
        private float strokeDashWidth;
        private float strokeDashGap;
        private float cornersRadius;
        private Drawable selectedDrawable;
        private Drawable unSelectedDrawable;
        private Integer selectedTextColor;
        private Integer unSelectedTextColor;

        public Builder() {
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder setSelectedSolidColor(int selected, int unSelected) {
            selectedSolidColor = selected;
            unSelectedSolidColor = unSelected;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setSelectedStrokeColor(int selected, int unSelected) {
            selectedStrokeColor = selected;
            unSelectedStrokeColor = unSelected;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setStrokeWidth(int width) {
            return setStrokeWidth((float) width);
        }

        public Builder setStrokeDashWidth(float width) {
            strokeDashWidth = width;
            return this;
        }

        public Builder setStrokeDashGap(float gap) {
            strokeDashGap = gap;
            return this;
        }

        public Builder setCornersRadius(float radius) {
            cornersRadius = radius;
            return this;
        }

        public Builder setSelectedDrawable(Drawable drawable) {
            selectedDrawable = drawable;
            return this;
        }

        public Builder setUnSelectedDrawable(Drawable drawable) {
            unSelectedDrawable = drawable;
            return this;
        }

        public Builder setSelectedTextColor(int color) {
            selectedTextColor = color;
            return this;
        }

        public Builder setUnSelectedTextColor(int color) {
            unSelectedTextColor = color;
            return this;
        }

        private GradientDrawable shape(Integer solid, Integer stroke) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.RECTANGLE);
            if (solid != null) {
                d.setColor(solid);
            }
            if (stroke != null && strokeWidth > 0) {
                d.setStroke(Math.round(strokeWidth), stroke, strokeDashWidth, strokeDashGap);
            }
            if (cornersRadius > 0) {
                d.setCornerRadius(cornersRadius);
            }
            return d;
        }

        /** Builds the background: a state list when any selected/unselected setting is given. */
        public Drawable build() {
            boolean stateful = selectedDrawable != null || unSelectedDrawable != null
                    || selectedSolidColor != null || selectedStrokeColor != null;
            if (!stateful) {
                return shape(solidColor, strokeColor);
            }
            Drawable selected = selectedDrawable;
            Drawable unSelected = unSelectedDrawable;
            if (selected == null && unSelected == null) {
                selected = shape(selectedSolidColor != null ? selectedSolidColor : solidColor,
                        selectedStrokeColor != null ? selectedStrokeColor : strokeColor);
                unSelected = shape(unSelectedSolidColor != null ? unSelectedSolidColor : solidColor,
                        unSelectedStrokeColor != null ? unSelectedStrokeColor : strokeColor);
            }
            StateListDrawable states = new StateListDrawable();
            if (selected != null) {
                states.addState(new int[]{android.R.attr.state_selected}, selected);
            }
            if (unSelected != null) {
                states.addState(new int[]{-android.R.attr.state_selected}, unSelected);
            }
            return states;
        }

        /** Text colours for the selected and unselected states. */
        public ColorStateList buildTextColor() {
            int sel = selectedTextColor != null ? selectedTextColor : 0;
            int unSel = unSelectedTextColor != null ? unSelectedTextColor : sel;
            return new ColorStateList(
                    new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{sel, unSel});
        }
    }
}
