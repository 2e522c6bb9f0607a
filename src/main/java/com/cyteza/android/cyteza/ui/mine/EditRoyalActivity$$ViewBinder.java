/*
 * Binds EditRoyalActivity's rootAdd and container fields: each id is looked up in the source view,
 * cast to the field's widget type and assigned, and unbind sets both fields back to null.
 */
package com.cyteza.android.cyteza.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cyteza.android.cyteza.R;

public class EditRoyalActivity$$ViewBinder<T extends EditRoyalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the quoted field name appears in the
    // message.
    view = finder.findRequiredView(source, R.id.root_add, "field 'rootAdd'");
    target.rootAdd = (RelativeLayout) finder.castView(view, R.id.root_add, "field 'rootAdd'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (LinearLayout) finder.castView(view, R.id.container, "field 'container'");
  }

  @Override public void unbind(T target) {
    target.rootAdd = null;
    target.container = null;
  }
}
