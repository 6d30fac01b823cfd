/*
 * Provides one bottom-navigation tab for the tab strip library, made of an inflated icon, a title
 * and a message dot. initialize loads the unchecked and checked icons and the title. setChecked
 * swaps the icon and text colour and records the state. The drawable setters use that recorded
 * state to decide whether to refresh the icon. Text colours take effect only on the next
 * setChecked call, so they should be set before it.
 */
package com.britezo.cine.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.britezo.cine.databinding.ItemMainBottomTabBinding;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

public class MainBottomTabItem extends BaseTabItem {

    private ItemMainBottomTabBinding mViewBinding;

    private Drawable mDefaultDrawable,//未选中图标
            mCheckedDrawable;//选中图标
    /**
     * Both colours start out equal, so the title keeps the same colour in both states until a
     * setter changes one of them.
     */
    private int mDefaultTextColor = 0x56000000,
            mCheckedTextColor = 0x56000000;//文字颜色

    private boolean mChecked;//是否被选中

    private View.OnClickListener mOnClickListener;

    public MainBottomTabItem(Context context) {
        this(context, null);
    }

    public MainBottomTabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainBottomTabItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflates the layout with this view as parent and attaches it immediately.
        mViewBinding = ItemMainBottomTabBinding.inflate(LayoutInflater.from(context),this,true);
    }

    public void initialize(@DrawableRes int defaultResId, @DrawableRes int checkedResId, String titleStr) {
        // Neither icon is shown until setChecked runs.
        mDefaultDrawable = ContextCompat.getDrawable(getContext(), defaultResId);
        mCheckedDrawable = ContextCompat.getDrawable(getContext(), checkedResId);

        mViewBinding.tvText.setText(titleStr);
    }

    /**
     * 设置未选中文本颜色
     */
    public void setTextDefaultColor(@ColorInt int color) {
        mDefaultTextColor = color;
    }

    /**
     * 设置选中文本颜色
     */
    public void setTextCheckedColor(@ColorInt int color) {
        mCheckedTextColor = color;
    }

    // ================= 最核心的方法 ======================
    @Override
    public void setChecked(boolean checked) {
        if (checked) {
            mViewBinding.ivIcon.setImageDrawable(mCheckedDrawable);
            mViewBinding.tvText.setTextColor(mCheckedTextColor);
        } else {
            mViewBinding.ivIcon.setImageDrawable(mDefaultDrawable);
            mViewBinding.tvText.setTextColor(mDefaultTextColor);
        }
        mChecked = checked;
    }

    /**
     * 设置是否有新消息
     *
     * @param hasMessage true:有 false:无
     */
    @Override
    public void setHasMessage(boolean hasMessage) {
        // GONE also frees the dot's space in the layout.
        mViewBinding.vMsg.setVisibility(hasMessage ? VISIBLE : GONE);
    }

    @Override
    public void setMessageNumber(int num) {

    }

    @Override
    public void setTitle(String title) {
        mViewBinding.tvText.setText(title);
    }

    @Override
    public void setDefaultDrawable(Drawable defaultDrawable) {
        mDefaultDrawable = defaultDrawable;
        // The displayed icon changes only when it is the one currently in use.
        if (!mChecked) {
            mViewBinding.ivIcon.setImageDrawable(defaultDrawable);
        }
    }

    @Override
    public void setSelectedDrawable(Drawable selectedDrawable) {
        mCheckedDrawable = selectedDrawable;
        if (mChecked) {
            mViewBinding.ivIcon.setImageDrawable(selectedDrawable);
        }
    }

    @Override
    public String getTitle() {
        return mViewBinding.tvText.getText().toString();
    }

    /**
     * The stored listener reaches the view only through setOnClickListener below, so it must be
     * set before that is called.
     */
    public void setItemClickListener(View.OnClickListener onClickListener){

        mOnClickListener = onClickListener;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The argument is ignored, and the listener stored by setItemClickListener is installed
        // instead; if none was stored, null is installed.
        super.setOnClickListener(mOnClickListener);
    }
}
