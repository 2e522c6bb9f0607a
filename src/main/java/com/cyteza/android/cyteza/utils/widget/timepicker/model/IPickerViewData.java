package com.cyteza.android.cyteza.utils.widget.timepicker.model;

/**
 * Implement to control the text a picker shows for an object.
 */
@SuppressWarnings("unused")
public interface IPickerViewData {
    /**
     * Get string for displaying in picker view.
     *
     * @return the string
     */
    String getPickerViewText();

}
