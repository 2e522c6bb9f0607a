/*
 * Items expose a selected flag; constants name single and multi modes, and -1 as no position.
 */
package com.cyteza.android.cyteza.utils.listadapter;

public interface ISelectable {
    public static final int SELECT_MODE_SINGLE = 1;
    public static final int SELECT_MODE_MULTI = 2;
    public static final int INVALID_POSITION = -1;

    public boolean isSelected();

    public void setSelected(boolean selected);
}
