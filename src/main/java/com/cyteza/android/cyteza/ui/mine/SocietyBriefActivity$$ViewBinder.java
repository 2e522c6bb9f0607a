/*
 * Binds the four views of SocietyBriefActivity's layout into its fields and nulls the same fields
 * in unbind. Binding fails with the quoted field description if any id is missing.
 */
package com.cyteza.android.cyteza.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyteza.android.cyteza.R;

public class SocietyBriefActivity$$ViewBinder<T extends SocietyBriefActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The source is the activity itself, as passed by ButterKnife.bind(this) in onCreate. The two
    // edit icons are cast to ImageView, tvBiref to TextView and royalContainer to LinearLayout.
    view = finder.findRequiredView(source, R.id.iv_brief_edit, "field 'ivBriefEdit'");
    target.ivBriefEdit = finder.castView(view, R.id.iv_brief_edit, "field 'ivBriefEdit'");
    view = finder.findRequiredView(source, R.id.tv_biref, "field 'tvBiref'");
    target.tvBiref = finder.castView(view, R.id.tv_biref, "field 'tvBiref'");
    view = finder.findRequiredView(source, R.id.iv_royal_edit, "field 'ivRoyalEdit'");
    target.ivRoyalEdit = finder.castView(view, R.id.iv_royal_edit, "field 'ivRoyalEdit'");
    view = finder.findRequiredView(source, R.id.royal_container, "field 'royalContainer'");
    target.royalContainer = finder.castView(view, R.id.royal_container, "field 'royalContainer'");
  }

  @Override public void unbind(T target) {
    target.ivBriefEdit = null;
    target.tvBiref = null;
    target.ivRoyalEdit = null;
    target.royalContainer = null;
  }
}
