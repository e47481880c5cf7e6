// Stands in for the Android-PickerView library (com.bigkoo.pickerview, com.contrarywind): a wheel of items with one selected (a NumberPicker; getValue() is the selected index).
package com.contrarywind.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class WheelView extends NumberPicker {
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // The wheel is turned, never typed into: its text field takes the items' texts unfiltered.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) ((EditText) getChildAt(i)).setFilters(new InputFilter[0]);
        }
    }

    /** Shows the items (an IPickerViewData by its text, others by toString) and selects the first. */
    public void setItems(List<?> items) {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            texts[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        setDisplayedValues(null);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        // Where displayed values are not drawn (Robolectric drops them), the same texts show through the formatter.
        setFormatter(i -> i < texts.length ? texts[i] : "");
        setWrapSelectorWheel(false);
        setValue(0);
    }
}
