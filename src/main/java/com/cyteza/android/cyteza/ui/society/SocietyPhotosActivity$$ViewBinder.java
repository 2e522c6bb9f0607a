/*
 * Generated ButterKnife binder for SocietyPhotosActivity. It assigns the add-photo button and the
 * album RecyclerView on bind and clears both fields on unbind.
 */
package com.cyteza.android.cyteza.ui.society;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.cyteza.android.cyteza.R;

public class SocietyPhotosActivity$$ViewBinder<T extends com.cyteza.android.cyteza.ui.society.SocietyPhotosActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required; a missing id is reported under the quoted field name.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_add_photo, "field 'btnAddPhoto'");
    target.btnAddPhoto = finder.castView(view, R.id.btn_add_photo, "field 'btnAddPhoto'");
    view = finder.findRequiredView(source, R.id.list_album, "field 'listAlbum'");
    target.listAlbum = finder.castView(view, R.id.list_album, "field 'listAlbum'");
  }

  @Override public void unbind(T target) {
    target.btnAddPhoto = null;
    target.listAlbum = null;
  }
}
