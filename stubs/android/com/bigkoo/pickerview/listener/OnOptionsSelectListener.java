// Stands in for the Android-PickerView library (com.bigkoo.pickerview, com.contrarywind).
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Gets the confirmed index of each column (0 for a column that is absent or empty). */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
