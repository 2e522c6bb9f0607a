/*
 * Fetches each of MySocietyActivity's three bound views by id, casts it to its field's type and
 * assigns it; unbind sets the same three fields back to null.
 */
package com.cyteza.android.cyteza.ui.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.cyteza.android.cyteza.R;

public class MySocietyActivity$$ViewBinder<T extends com.cyteza.android.cyteza.ui.mine.MySocietyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is passed along so a missing or wrongly typed view can be reported by
    // its field name.
    view = (View) finder.findRequiredView(source, R.id.list, "field 'list'");
      target.list = (RecyclerView) finder.castView(view, R.id.list, "field 'list'");
    view = (View) finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
      target.swipe = (SwipeRefreshLayout) finder.castView(view, R.id.swipe, "field 'swipe'");
    view = (View) finder.findRequiredView(source, R.id.root_refresh, "field 'rootRefresh'");
      target.rootRefresh = (FrameLayout) finder.castView(view, R.id.root_refresh, "field 'rootRefresh'");
  }

  @Override
  public void unbind(T target) {
      target.list = null;
      target.swipe = null;
      target.rootRefresh = null;
  }
}
