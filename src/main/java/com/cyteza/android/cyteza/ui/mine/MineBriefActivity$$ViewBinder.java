/*
 * Binds MineBriefActivity's four fields. Each id is looked up in the source view, cast to the
 * field's widget type and assigned, and unbind sets every field back to null.
 */
package com.cyteza.android.cyteza.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyteza.android.cyteza.R;

public class MineBriefActivity$$ViewBinder<T extends MineBriefActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing from the layout, naming the quoted field in
    // its message.
    view = finder.findRequiredView(source, R.id.iv_brief_edit, "field 'ivBriefEdit'");
    target.ivBriefEdit = (ImageView) finder.castView(view, R.id.iv_brief_edit, "field 'ivBriefEdit'");
    view = finder.findRequiredView(source, R.id.tv_biref, "field 'tvBiref'");
    target.tvBiref = (TextView) finder.castView(view, R.id.tv_biref, "field 'tvBiref'");
    view = finder.findRequiredView(source, R.id.iv_royal_edit, "field 'ivRoyalEdit'");
    target.ivRoyalEdit = (ImageView) finder.castView(view, R.id.iv_royal_edit, "field 'ivRoyalEdit'");
    view = finder.findRequiredView(source, R.id.royal_container, "field 'royalContainer'");
    target.royalContainer = (LinearLayout) finder.castView(view, R.id.royal_container, "field 'royalContainer'");
  }

  /**
   * Clearing the fields drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.ivBriefEdit = null;
    target.tvBiref = null;
    target.ivRoyalEdit = null;
    target.royalContainer = null;
  }
}
