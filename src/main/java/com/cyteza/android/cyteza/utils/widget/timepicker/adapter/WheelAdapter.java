package com.cyteza.android.cyteza.utils.widget.timepicker.adapter;

/**
 * Adapter supplying the items of a wheel
 */
public interface WheelAdapter<T> {

    /**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item
     */
    T getItem(int index);
    
    /**
     * Gets the index of the given item.
     *
     * @param item the wheel item
     * @return the index of the item
     */
    int indexOf(T item);
}
