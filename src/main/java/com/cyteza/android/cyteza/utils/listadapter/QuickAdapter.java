/*
 * Inflates the row layout only when no view is offered for reuse and keeps a ViewHelper in the
 * row's tag, so a reused row brings its cached child lookups along. The list is the caller's, held
 * as passed, so changes to it appear after notifyDataSetChanged.
 */
package com.cyteza.android.cyteza.utils.listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list, with one row layout; subclasses fill each row in onBindData.
 */
public abstract class QuickAdapter<T> extends BaseAdapter {
    private final int layoutId;
    private final List<T> data;

    public QuickAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHelper helper;
        if (convertView == null) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent here.
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            helper = new ViewHelper(convertView);
            convertView.setTag(helper);
        } else {
            // The tag is always a ViewHelper here because every reused view was made by the branch
            // above.
            helper = (ViewHelper) convertView.getTag();
        }
        onBindData(parent.getContext(), position, getItem(position), layoutId, helper);
        return convertView;
    }

    protected abstract void onBindData(Context context, int position, T item, int itemLayoutId, ViewHelper helper);
}
