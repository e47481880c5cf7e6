// Stands in for the Android-PickerView library (com.bigkoo.pickerview, com.contrarywind): a wheel item's text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
