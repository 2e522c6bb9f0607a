/*
 * Reads the count, icon and title for each position from the wrapper, so the tab views follow the
 * wrapper's order.
 */
package com.cyteza.android.cyteza.utils.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyteza.android.cyteza.R;

/**
 * Makes the custom views of a TabLayout's tabs from an IFragmentsWrapper: the tab's icon above its
 * title.
 */
public class TabAdapter {
    private final Context context;
    private final IFragmentsWrapper wrapper;

    public TabAdapter(Context context, IFragmentsWrapper wrapper) {
        this.context = context;
        this.wrapper = wrapper;
    }

    public int getCount() {
        return wrapper.getCount();
    }

    public View getTabView(int position) {
        // Inflated without a parent, so the root's layout attributes from item_tab are not applied
        // here; the view takes its layout params from the container it is later added to.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab, null);
        ((ImageView) view.findViewById(R.id.tab_icon)).setImageResource(wrapper.getTitleImg(position));
        ((TextView) view.findViewById(R.id.tab_title)).setText(wrapper.getTitle(position));
        return view;
    }
}
