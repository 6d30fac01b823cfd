// Stand-in for AndroidPicker's UnitDateFormatter (com.github.gzuliyujiang.wheelpicker.impl): plain
// numbers, month and day with two digits; the units are the wheel layout's labels.
package com.github.gzuliyujiang.wheelpicker.impl;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;

import java.util.Locale;

public class UnitDateFormatter implements DateFormatter {
    @Override
    public String formatYear(int year) {
        return String.valueOf(year);
    }

    @Override
    public String formatMonth(int month) {
        return String.format(Locale.US, "%02d", month);
    }

    @Override
    public String formatDay(int day) {
        return String.format(Locale.US, "%02d", day);
    }
}
