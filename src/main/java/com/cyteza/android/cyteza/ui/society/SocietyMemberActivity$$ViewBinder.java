/*
 * Generated ButterKnife binder for SocietyMemberActivity. bind looks up the list, refresh and
 * root_refresh views in the source and stores them in the activity's package-private fields.
 * unbind clears those fields again.
 */
package com.cyteza.android.cyteza.ui.society;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.cyteza.android.cyteza.R;

public class SocietyMemberActivity$$ViewBinder<T extends com.cyteza.android.cyteza.ui.society.SocietyMemberActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: findRequiredView reports the quoted field name if an id is absent, and
   * castView converts the view to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.root_refresh, "field 'rootRefresh'");
    target.rootRefresh = finder.castView(view, R.id.root_refresh, "field 'rootRefresh'");
  }

  /**
   * Nulling the fields lets the activity drop its view references.
   */
  @Override public void unbind(T target) {
    target.list = null;
    target.refresh = null;
    target.rootRefresh = null;
  }
}
