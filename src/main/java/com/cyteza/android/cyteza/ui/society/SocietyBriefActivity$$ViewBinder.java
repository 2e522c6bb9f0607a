/*
 * ButterKnife binder for SocietyBriefActivity. bind looks up four views by id in source and
 * assigns them, cast, to the target's annotated fields; unbind sets those fields back to null.
 */
package com.cyteza.android.cyteza.ui.society;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyteza.android.cyteza.R;

public class SocietyBriefActivity$$ViewBinder<T extends com.cyteza.android.cyteza.ui.society.SocietyBriefActivity> implements ButterKnife.ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source)
  {
    View view;
    // findRequiredView throws if the id is missing, naming the field in its message, so the layout
    // must keep all four ids.
    view = finder.findRequiredView(source, R.id.iv_brief_edit, "field 'ivBriefEdit'");
    target.ivBriefEdit = (ImageView) finder.castView(view, R.id.iv_brief_edit, "field 'ivBriefEdit'");
    view = finder.findRequiredView(source, R.id.tv_biref, "field 'tvBiref'");
    target.tvBiref = (TextView) finder.castView(view, R.id.tv_biref, "field 'tvBiref'");
    view = finder.findRequiredView(source, R.id.iv_royal_edit, "field 'ivRoyalEdit'");
    target.ivRoyalEdit = (ImageView) finder.castView(view, R.id.iv_royal_edit, "field 'ivRoyalEdit'");
    view = finder.findRequiredView(source, R.id.royal_container, "field 'royalContainer'");
    target.royalContainer = (LinearLayout) finder.castView(view, R.id.royal_container, "field 'royalContainer'");
  }

  @Override public void unbind(T target)
  {
    target.ivBriefEdit = null;
    target.tvBiref = null;
    target.ivRoyalEdit = null;
    target.royalContainer = null;
  }
}
