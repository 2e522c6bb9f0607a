/*
 * Maps each position and item to a view type and a layout id.
 */
package com.cyteza.android.cyteza.utils.listadapter;

public interface MultiItemTypeSupport<T> {
    int getItemViewType(int position, T object);

    int getViewTypeCount();

    int getLayoutId(int position, T object);
}
