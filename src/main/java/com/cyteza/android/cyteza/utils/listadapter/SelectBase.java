package com.cyteza.android.cyteza.utils.listadapter;

/**
 * Base of list items that can be selected in a list.
 */
public class SelectBase implements ISelectable {
    private boolean selected;

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
