/*
 * Binds MainActivity's tabs field to the R.id.tabs view when ButterKnife.bind runs, and sets it
 * back to null on unbind.
 */
package com.cyteza.android.cyteza.ui.main;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.cyteza.android.cyteza.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the layout has no R.id.tabs view, and the string names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.<TabLayout>castView(view, R.id.tabs, "field 'tabs'");
    }

    @Override public void unbind(T target) {
        target.tabs = null;
    }
}
