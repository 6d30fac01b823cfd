/*
 * Reserves space for dividers between RecyclerView items and paints them with one drawable.
 * getItemOffsets adds the drawable's intrinsic height above, or its width to the left of, each
 * item after the first, depending on the stored orientation. onDrawOver ignores the orientation
 * and, for each attached child, draws one strip to its left and one strip above it that reaches
 * the parent's right edge. The shared drawable gets new bounds before every draw.
 */
package com.britezo.ui.widget.recyclerview.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable dividerDrawable;
    /**
     * Only the three-argument constructor changes this default.
     */
    private int orientation = RecyclerView.VERTICAL;

    public GridItemDecoration(Context context, @DrawableRes int resId){
        dividerDrawable = context.getResources().getDrawable(resId);
    }

    public GridItemDecoration(Context context, @DrawableRes int resId, @RecyclerView.Orientation int orientation){
        dividerDrawable = context.getResources().getDrawable(resId);
        this.orientation = orientation;
    }

    /**
     * A null drawable disables both the offsets and the drawing.
     */
    public GridItemDecoration(Drawable drawable){
        dividerDrawable = drawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no gap; vertical position 3 with a 2px-tall drawable gets top = 2.
        if(dividerDrawable != null &&  parent.getChildLayoutPosition(view) >= 1){
            if(orientation == RecyclerView.VERTICAL) {
                outRect.top = dividerDrawable.getIntrinsicHeight();
            } else if(orientation == RecyclerView.HORIZONTAL) {
                outRect.left = dividerDrawable.getIntrinsicWidth();
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if(dividerDrawable != null) {
            int childCount = parent.getChildCount();
            int parentWidth = parent.getWidth();
            for(int i = 0; i < childCount; i++){
                View childView = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
                int leftMargin = parent.getPaddingLeft() + childView.getPaddingLeft();
                // The top strip ends at the child's top minus its top margin and is one drawable
                // height tall: top 100, margin 8 and height 2 give y 90 to 92.
                int bottomMargin0 = childView.getTop() - layoutParams.topMargin;
                int topMargin0 = bottomMargin0 - dividerDrawable.getIntrinsicHeight();
                int topMargin1 = childView.getTop() + layoutParams.topMargin;
                int bottomMargin1 = childView.getBottom() + layoutParams.bottomMargin;
                // The left strip ends at the child's left minus its left margin and is one
                // drawable width wide.
                int rightMargin1 = childView.getLeft() - layoutParams.leftMargin;
                int leftMargin1 = rightMargin1 - dividerDrawable.getIntrinsicWidth();
                dividerDrawable.setBounds(leftMargin1, topMargin1, rightMargin1, bottomMargin1);
                dividerDrawable.draw(c);
                dividerDrawable.setBounds(leftMargin, topMargin0, parentWidth, bottomMargin0);
                dividerDrawable.draw(c);
            }
        }
    }
}
