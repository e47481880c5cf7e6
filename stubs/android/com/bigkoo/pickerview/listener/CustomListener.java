// Stands in for the Android-PickerView library (com.bigkoo.pickerview, com.contrarywind).
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Gets the root of a custom picker layout, to wire its own buttons. */
public interface CustomListener {
    void customLayout(View v);
}
