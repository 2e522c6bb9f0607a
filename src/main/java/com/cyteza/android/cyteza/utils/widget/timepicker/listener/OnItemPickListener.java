/*
 * Callback that receives the picked item together with its index.
 */
package com.cyteza.android.cyteza.utils.widget.timepicker.listener;

/**
 * Item selected event.
 */
public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
