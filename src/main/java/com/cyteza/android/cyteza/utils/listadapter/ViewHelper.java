/*
 * The holder shared by both list adapters; it caches findViewById results per id in a SparseArray
 * so rebinding a reused row skips the view-tree search.
 */
package com.cyteza.android.cyteza.utils.listadapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holds one list row and finds its views by id, once each.
 */
public class ViewHelper extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHelper(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        // An id the row lacks is stored as null and looked up again on every call, since a stored
        // null reads the same as a missing entry.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }

    public View getRootView() {
        return itemView;
    }
}
