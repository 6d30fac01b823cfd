// Stand-in for AndroidPicker's DateWheelLayout (com.github.gzuliyujiang.wheelpicker.widget): year,
// month and day wheels with their labels, limited to a range; changing the year or month refills
// the wheels after it so only dates inside the range can be picked.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateWheelLayout extends LinearLayout {
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final TextView yearLabel;
    private final TextView monthLabel;
    private final TextView dayLabel;
    private DateFormatter formatter = new UnitDateFormatter();
    private DateEntity start = DateEntity.target(Calendar.getInstance().get(Calendar.YEAR) - 10, 1, 1);
    private DateEntity end = DateEntity.target(Calendar.getInstance().get(Calendar.YEAR) + 10, 12, 31);
    private int dateMode;
    private boolean resetWhenLinkage = true;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = new WheelView(context);
        monthWheel = new WheelView(context);
        dayWheel = new WheelView(context);
        yearLabel = new TextView(context);
        monthLabel = new TextView(context);
        dayLabel = new TextView(context);
        WheelView[] wheels = {yearWheel, monthWheel, dayWheel};
        TextView[] labels = {yearLabel, monthLabel, dayLabel};
        for (int i = 0; i < 3; i++) {
            addView(wheels[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            addView(labels[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        yearWheel.setFormatter(item -> formatter.formatYear((Integer) item));
        monthWheel.setFormatter(item -> formatter.formatMonth((Integer) item));
        dayWheel.setFormatter(item -> formatter.formatDay((Integer) item));
        yearWheel.setOnSelectedListener((view, position) -> fillMonths());
        monthWheel.setOnSelectedListener((view, position) -> fillDays());
        setRange(start, end, DateEntity.today());
    }

    /** 0: year, month and day; 1: year and month; 2: month and day. */
    public void setDateMode(int mode) {
        dateMode = mode;
        boolean year = mode != 2;
        boolean day = mode != 1;
        yearWheel.setVisibility(year ? VISIBLE : GONE);
        yearLabel.setVisibility(year ? VISIBLE : GONE);
        dayWheel.setVisibility(day ? VISIBLE : GONE);
        dayLabel.setVisibility(day ? VISIBLE : GONE);
    }

    public void setDateLabel(CharSequence year, CharSequence month, CharSequence day) {
        yearLabel.setText(year);
        monthLabel.setText(month);
        dayLabel.setText(day);
    }

    public void setDateFormatter(DateFormatter formatter) {
        this.formatter = formatter;
        yearWheel.invalidate();
        monthWheel.invalidate();
        dayWheel.invalidate();
    }

    public void setRange(DateEntity start, DateEntity end, DateEntity defaultValue) {
        this.start = start;
        this.end = end;
        List<Integer> years = new ArrayList<>();
        for (int y = start.getYear(); y <= end.getYear(); y++) {
            years.add(y);
        }
        yearWheel.setData(years);
        DateEntity def = defaultValue != null ? defaultValue : start;
        yearWheel.setDefaultValue(def.getYear());
        fillMonths();
        monthWheel.setDefaultValue(def.getMonth());
        fillDays();
        dayWheel.setDefaultValue(def.getDay());
    }

    private void fillMonths() {
        int year = getSelectedYear();
        int from = year == start.getYear() ? start.getMonth() : 1;
        int to = year == end.getYear() ? end.getMonth() : 12;
        Object old = monthWheel.currentItem;
        List<Integer> months = new ArrayList<>();
        for (int m = from; m <= to; m++) {
            months.add(m);
        }
        monthWheel.setData(months);
        monthWheel.setDefaultValue(resetWhenLinkage ? months.get(0) : old);
        fillDays();
    }

    private void fillDays() {
        int year = getSelectedYear();
        int month = getSelectedMonth();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int from = year == start.getYear() && month == start.getMonth() ? start.getDay() : 1;
        int to = year == end.getYear() && month == end.getMonth()
                ? end.getDay() : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        Object old = dayWheel.currentItem;
        List<Integer> days = new ArrayList<>();
        for (int d = from; d <= to; d++) {
            days.add(d);
        }
        dayWheel.setData(days);
        dayWheel.setDefaultValue(resetWhenLinkage ? days.get(0) : old);
    }

    public int getSelectedYear() {
        Object y = yearWheel.currentItem;
        return y != null ? (Integer) y : start.getYear();
    }

    public int getSelectedMonth() {
        Object m = monthWheel.currentItem;
        return m != null ? (Integer) m : 1;
    }

    public int getSelectedDay() {
        Object d = dayWheel.currentItem;
        return d != null ? (Integer) d : 1;
    }

    public void setResetWhenLinkage(boolean reset) {
        resetWhenLinkage = reset;
    }

    public void setCurtainEnabled(boolean enabled) {
        yearWheel.setCurtainEnabled(enabled);
        monthWheel.setCurtainEnabled(enabled);
        dayWheel.setCurtainEnabled(enabled);
    }

    public void setCurtainColor(int color) {
        yearWheel.setCurtainColor(color);
        monthWheel.setCurtainColor(color);
        dayWheel.setCurtainColor(color);
    }

    public void setIndicatorEnabled(boolean enabled) {
        yearWheel.setIndicatorEnabled(enabled);
        monthWheel.setIndicatorEnabled(enabled);
        dayWheel.setIndicatorEnabled(enabled);
    }

    public void setIndicatorColor(int color) {
        yearWheel.setIndicatorColor(color);
        monthWheel.setIndicatorColor(color);
        dayWheel.setIndicatorColor(color);
    }

    public void setIndicatorSize(float size) {
        yearWheel.setIndicatorSize(size);
        monthWheel.setIndicatorSize(size);
        dayWheel.setIndicatorSize(size);
    }

    public void setTextColor(int color) {
        yearWheel.setTextColor(color);
        monthWheel.setTextColor(color);
        dayWheel.setTextColor(color);
    }

    public void setTextSize(float size) {
        yearWheel.setTextSize(size);
        monthWheel.setTextSize(size);
        dayWheel.setTextSize(size);
    }

    public void setSelectedTextColor(int color) {
        yearWheel.setSelectedTextColor(color);
        monthWheel.setSelectedTextColor(color);
        dayWheel.setSelectedTextColor(color);
    }

    public TextView getYearLabelView() {
        return yearLabel;
    }

    public TextView getMonthLabelView() {
        return monthLabel;
    }

    public TextView getDayLabelView() {
        return dayLabel;
    }
}
