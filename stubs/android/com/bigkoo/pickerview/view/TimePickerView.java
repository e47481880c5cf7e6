// Stands in for the Android-PickerView library (com.bigkoo.pickerview, com.contrarywind): a date picker, each wheel kept inside the range for the ones to its left.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MAX = {0, 11, 0, 23, 59, 59};
    private static final String[] NAMES = {"year", "month", "day", "hour", "min", "second"};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final OnTimeSelectListener listener;
    private final WheelView[] wheels = new WheelView[6];
    private final int[] start = new int[6], end = new int[6], value = new int[6], low = new int[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String title, Calendar date,
                          Calendar startDate, Calendar endDate, int layoutRes, CustomListener customListener) {
        super(context);
        this.listener = listener;
        View root = null;
        if (layoutRes != 0) {
            root = LayoutInflater.from(context).inflate(layoutRes, null);
            customListener.customLayout(root);
        }
        // Unlike Android-PickerView, which falls back to year-month-day wheels, the current time
        // and the years 1900 to 2100, this stub throws when type, date, startDate or endDate is
        // null.
        for (int k = 0; k < 6; k++) {
            int level = k;
            wheels[k] = root != null
                    ? root.findViewById(context.getResources().getIdentifier(NAMES[k], "id", context.getPackageName()))
                    : new WheelView(context, null);
            wheels[k].setVisibility(type[k] ? View.VISIBLE : View.GONE);
            wheels[k].setOnValueChangedListener((p, o, n) -> {
                value[level] = low[level] + n;
                refresh(level + 1);
            });
            start[k] = startDate.get(FIELDS[k]);
            end[k] = endDate.get(FIELDS[k]);
            value[k] = date.get(FIELDS[k]);
        }
        refresh(0);
        setContent(root != null ? root : defaultLayout(title, wheels));
    }

    /** Refills the wheels from level on, each within the range left by the values before it. */
    private void refresh(int from) {
        boolean atStart = true, atEnd = true;
        for (int k = 0; k < 6; k++) {
            if (k >= from) {
                int lo = atStart ? start[k] : k == 2 ? 1 : 0;
                int hi = atEnd ? end[k] : k == 2 ? daysInMonth() : MAX[k];
                value[k] = Math.max(lo, Math.min(hi, value[k]));
                low[k] = lo;
                List<String> items = new ArrayList<>();
                for (int v = lo; v <= hi; v++) items.add((k == 1 ? v + 1 : v) + LABELS[k]);
                wheels[k].setItems(items);
                wheels[k].setValue(value[k] - lo);
            }
            atStart &= value[k] == start[k];
            atEnd &= value[k] == end[k];
        }
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value[0], value[1], 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private Date date() {
        for (int k = 0; k < 6; k++) value[k] = low[k] + wheels[k].getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value[0], value[1], value[2], value[3], value[4], value[5]);
        return c.getTime();
    }

    /** Hands the wheels' date to the listener (a custom layout's confirm button calls this). */
    public void returnData() {
        listener.onTimeSelect(date(), null);
    }

    @Override
    protected void onSubmit(View v) {
        listener.onTimeSelect(date(), v);
    }
}
