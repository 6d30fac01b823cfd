// Stand-in for AndroidPicker's DatePicker (com.github.gzuliyujiang.wheelpicker): a dialog with a
// title, a DateWheelLayout and cancel/OK buttons; OK reports the picked date to the listener.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

public class DatePicker extends Dialog {
    private final LinearLayout body;
    private final TextView titleView;
    private final DateWheelLayout wheelLayout;
    private OnDatePickedListener onDatePickedListener;
    private int bodyWidth = ViewGroup.LayoutParams.MATCH_PARENT;

    public DatePicker(Activity activity) {
        super(activity);
        body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(activity);
        cancel.setText(android.R.string.cancel);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        header.addView(cancel);
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(ok);
        body.addView(header);

        wheelLayout = new DateWheelLayout(activity);
        body.addView(wheelLayout);

        cancel.setOnClickListener(v -> dismiss());
        ok.setOnClickListener(v -> {
            dismiss();
            if (onDatePickedListener != null) {
                onDatePickedListener.onDatePicked(wheelLayout.getSelectedYear(),
                        wheelLayout.getSelectedMonth(), wheelLayout.getSelectedDay());
            }
        });
        setContentView(body);
    }

    public DateWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        onDatePickedListener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** Width of the dialog body in dp. */
    public void setBodyWidth(int widthDp) {
        bodyWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp,
                getContext().getResources().getDisplayMetrics());
    }

    public void setBackgroundColor(int color) {
        body.setBackgroundColor(color);
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().setLayout(bodyWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
