/*
 * Copies the list, swipe layout and root frame of the club list layout into a SocietyFragment's
 * fields by id, failing with an exception naming the field when one is missing or has the wrong
 * type. unbind sets all three back to null.
 */
package com.cyteza.android.cyteza.ui.society;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.cyteza.android.cyteza.R;

public class SocietyFragment$$ViewBinder<T extends SocietyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  /**
   * Reached from ButterKnife.unbind in the fragment's onDestroyView, so the fragment drops its
   * views when they are destroyed.
   */
  @Override public void unbind(T target) {
    target.list = null;
    target.swipe = null;
    target.root = null;
  }
}
