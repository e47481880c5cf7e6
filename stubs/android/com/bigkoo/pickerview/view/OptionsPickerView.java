// Stands in for the Android-PickerView library (com.bigkoo.pickerview, com.contrarywind): up to three wheels, linked (each column lists the children of the item chosen to its left) or not.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final WheelView[] wheels = new WheelView[3];
    private List<?> o1, o2, o3;
    private boolean linked;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
        for (int k = 0; k < 3; k++) {
            int next = k + 1;
            wheels[k] = new WheelView(context, null);
            wheels[k].setOnValueChangedListener((p, o, n) -> {
                if (linked) for (int j = next; j < 3; j++) fill(j);
            });
        }
        setContent(defaultLayout(title, wheels));
    }

    public void setPicker(List<T> options1) {
        set(options1, null, null, false);
    }

    /** options2.get(i) holds the children of options1.get(i), options3.get(i).get(j) those of options2.get(i).get(j). */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        set(options1, options2, options3, true);
    }

    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        set(options1, options2, options3, false);
    }

    private void set(List<?> a, List<?> b, List<?> c, boolean linked) {
        o1 = a;
        o2 = b;
        o3 = c;
        this.linked = linked;
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        int[] selected = {option1, option2, option3};
        for (int k = 0; k < 3; k++) {
            fill(k);
            wheels[k].setValue(selected[k]);
        }
    }

    /** Lists column k's items for what is selected to its left; a column without data is hidden. */
    private void fill(int k) {
        List<?> l = k == 0 ? o1 : k == 1 ? o2 : o3;
        for (int j = 0; linked && j < k && l != null; j++) {
            int i = wheels[j].getValue();
            l = i < l.size() ? (List<?>) l.get(i) : Collections.emptyList();
        }
        wheels[k].setVisibility(l == null ? View.GONE : View.VISIBLE);
        wheels[k].setItems(l == null ? Collections.emptyList() : l);
    }

    @Override
    protected void onSubmit(View v) {
        listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), v);
    }
}
