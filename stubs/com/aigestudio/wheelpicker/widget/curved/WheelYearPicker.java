// Plain stand-in for the aigestudio WheelPicker's WheelYearPicker (com.aigestudio.wheelpicker,
// which no registry serves). A curved wheel of the years 1900 up to this year, on this year.
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelYearPicker extends WheelCurvedPicker {

    private static final int FIRST_YEAR = 1900;

    public WheelYearPicker(Context context) {
        this(context, null);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        List<String> years = new ArrayList<>();
        for (int year = FIRST_YEAR; year <= thisYear; year++) {
            years.add(String.valueOf(year));
        }
        setData(years);
        setItemIndex(years.size() - 1);
    }
}
