/*
 * Fills each view field of MineFragment with the view that has the matching id inside a given
 * source, and later clears those fields. ButterKnife.bind(this, view) in MineFragment reaches this
 * binder once the fragment's layout is inflated, passing a Finder that knows how to search the
 * source. Every field is set the same way: look up the required view by id, then cast it to the
 * field's declared type. bind and unbind cover the same twenty-eight fields, so a field added to
 * one must also be added to the other.
 */
package com.cyteza.android.cyteza.ui.mine;

import android.view.View;

import com.cyteza.android.cyteza.R;

/**
 * The type bound lets T be MineFragment or a subclass, so the fields written here are the
 * package-visible ones MineFragment declares. Sharing that package is what lets this class assign
 * them directly.
 */
public class MineFragment$$ViewBinder<T extends com.cyteza.android.cyteza.ui.mine.MineFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the root view given to ButterKnife.bind, and finder decides how that object is
   * searched. Every lookup is required, so the first id missing from the inflated layout stops
   * binding with an error that names the field. Fields after that point are left unset.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only labels the error message. The view local is reused for every lookup.
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'");
    // castView returns the view typed as the target field, here ImageView. A layout whose btn_edit
    // is a different widget type therefore fails here, at bind time, not later at first use.
    target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.tv_yuanxi, "field 'tvYuanxi'");
    target.tvYuanxi = finder.castView(view, R.id.tv_yuanxi, "field 'tvYuanxi'");
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'");
    target.tvFrom = finder.castView(view, R.id.tv_from, "field 'tvFrom'");
    view = finder.findRequiredView(source, R.id.root_brief, "field 'rootBrief'");
    target.rootBrief = finder.castView(view, R.id.root_brief, "field 'rootBrief'");
    view = finder.findRequiredView(source, R.id.root_photo, "field 'rootPhoto'");
    target.rootPhoto = finder.castView(view, R.id.root_photo, "field 'rootPhoto'");
    view = finder.findRequiredView(source, R.id.root_society, "field 'rootSociety'");
    target.rootSociety = finder.castView(view, R.id.root_society, "field 'rootSociety'");
    view = finder.findRequiredView(source, R.id.photo_title, "field 'photoTitle'");
    target.photoTitle = finder.castView(view, R.id.photo_title, "field 'photoTitle'");
    view = finder.findRequiredView(source, R.id.btn_upload_album, "field 'btnUploadAlbum'");
    target.btnUploadAlbum = finder.castView(view, R.id.btn_upload_album, "field 'btnUploadAlbum'");
    view = finder.findRequiredView(source, R.id.fl_upload, "field 'flUpload'");
    target.flUpload = finder.castView(view, R.id.fl_upload, "field 'flUpload'");
    view = finder.findRequiredView(source, R.id.photo1, "field 'photo1'");
    target.photo1 = finder.castView(view, R.id.photo1, "field 'photo1'");
    // photo3 is bound before photo2. The order of these pairs has no effect, because each id is
    // looked up on its own.
    view = finder.findRequiredView(source, R.id.photo3, "field 'photo3'");
    target.photo3 = finder.castView(view, R.id.photo3, "field 'photo3'");
    view = finder.findRequiredView(source, R.id.photo2, "field 'photo2'");
    target.photo2 = finder.castView(view, R.id.photo2, "field 'photo2'");
    view = finder.findRequiredView(source, R.id.photo4, "field 'photo4'");
    target.photo4 = finder.castView(view, R.id.photo4, "field 'photo4'");
    view = finder.findRequiredView(source, R.id.all_album, "field 'allAlbum'");
    target.allAlbum = finder.castView(view, R.id.all_album, "field 'allAlbum'");
    view = finder.findRequiredView(source, R.id.album, "field 'album'");
    target.album = finder.castView(view, R.id.album, "field 'album'");
    view = finder.findRequiredView(source, R.id.club_title, "field 'clubTitle'");
    target.clubTitle = finder.castView(view, R.id.club_title, "field 'clubTitle'");
    view = finder.findRequiredView(source, R.id.club_container, "field 'clubContainer'");
    target.clubContainer = finder.castView(view, R.id.club_container, "field 'clubContainer'");
    // MineFragment's initView hands rootRefresh to the presenter as its root view, so it must
    // already be bound by then.
    view = finder.findRequiredView(source, R.id.root_refresh, "field 'rootRefresh'");
    target.rootRefresh = finder.castView(view, R.id.root_refresh, "field 'rootRefresh'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.no_club, "field 'noClub'");
    target.noClub = finder.castView(view, R.id.no_club, "field 'noClub'");
    view = finder.findRequiredView(source, R.id.royal_title, "field 'royalTitle'");
    target.royalTitle = finder.castView(view, R.id.royal_title, "field 'royalTitle'");
    view = finder.findRequiredView(source, R.id.btn_upload_royal, "field 'btnUploadRoyal'");
    target.btnUploadRoyal = finder.castView(view, R.id.btn_upload_royal, "field 'btnUploadRoyal'");
    view = finder.findRequiredView(source, R.id.fl_royal, "field 'flRoyal'");
    target.flRoyal = finder.castView(view, R.id.fl_royal, "field 'flRoyal'");
    view = finder.findRequiredView(source, R.id.royal_container, "field 'royalContainer'");
    target.royalContainer = finder.castView(view, R.id.royal_container, "field 'royalContainer'");
    view = finder.findRequiredView(source, R.id.royal, "field 'royal'");
    target.royal = finder.castView(view, R.id.royal, "field 'royal'");
  }

  /**
   * Sets every bound field back to null so the fragment stops holding views from a layout that is
   * going away. The views themselves are not touched, and any code that reads these fields after
   * this sees null.
   */
  @Override public void unbind(T target) {
    target.btnEdit = null;
    target.avatar = null;
    target.tvName = null;
    target.tvSchool = null;
    target.tvYuanxi = null;
    target.tvFrom = null;
    target.rootBrief = null;
    target.rootPhoto = null;
    target.rootSociety = null;
    target.photoTitle = null;
    target.btnUploadAlbum = null;
    target.flUpload = null;
    target.photo1 = null;
    target.photo3 = null;
    target.photo2 = null;
    target.photo4 = null;
    target.allAlbum = null;
    target.album = null;
    target.clubTitle = null;
    target.clubContainer = null;
    target.rootRefresh = null;
    target.ivBg = null;
    target.noClub = null;
    target.royalTitle = null;
    target.btnUploadRoyal = null;
    target.flRoyal = null;
    target.royalContainer = null;
    target.royal = null;
  }
}
