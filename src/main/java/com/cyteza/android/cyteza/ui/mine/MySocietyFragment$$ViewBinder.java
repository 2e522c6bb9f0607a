/*
 * Binds the views of MySocietyFragment's layout into its fields and releases them again.
 * ButterKnife calls bind with a Finder and the source to search, here the view inflated in the
 * fragment's onCreateView. Each step looks up one id and casts the found view to the type of the
 * field it is stored in. Every lookup is required, so a layout lacking one of these ids makes
 * binding fail with the quoted field description instead of leaving a null field. unbind, reached
 * through ButterKnife.unbind in onDestroyView, sets the same fields back to null so the fragment
 * holds no views after its view is destroyed.
 */
package com.cyteza.android.cyteza.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyteza.android.cyteza.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Typed to MySocietyFragment or a subclass so it can write the package-visible fields declared
 * there. It keeps no state of its own, so one binder can serve any number of targets.
 */
public class MySocietyFragment$$ViewBinder<T extends MySocietyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls reuses the single local view. findRequiredView locates the id in source,
   * and castView converts the result to the field's declared type, for example RoundedImageView
   * for avatar or FrameLayout for rootRefresh. The string only labels the field in the failure
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.tv_society_name, "field 'tvSocietyName'");
    target.tvSocietyName = finder.castView(view, R.id.tv_society_name, "field 'tvSocietyName'");
    view = finder.findRequiredView(source, R.id.ty_city, "field 'tyCity'");
    target.tyCity = finder.castView(view, R.id.ty_city, "field 'tyCity'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.tv_build_time, "field 'tvBuildTime'");
    target.tvBuildTime = finder.castView(view, R.id.tv_build_time, "field 'tvBuildTime'");
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.photo_title, "field 'photoTitle'");
    target.photoTitle = finder.castView(view, R.id.photo_title, "field 'photoTitle'");
    view = finder.findRequiredView(source, R.id.royal_title, "field 'royalTitle'");
    target.royalTitle = finder.castView(view, R.id.royal_title, "field 'royalTitle'");
    view = finder.findRequiredView(source, R.id.root_refresh, "field 'rootRefresh'");
    target.rootRefresh = finder.castView(view, R.id.root_refresh, "field 'rootRefresh'");
    view = finder.findRequiredView(source, R.id.fl_upload, "field 'flUpload'");
    target.flUpload = finder.castView(view, R.id.fl_upload, "field 'flUpload'");
    // photo1 to photo4 are bound in the order 1, 3, 2, 4. The order has no effect because each
    // lookup is independent, and showAlbum later arranges them as photo1, photo2, photo3, photo4.
    view = finder.findRequiredView(source, R.id.photo1, "field 'photo1'");
    target.photo1 = finder.castView(view, R.id.photo1, "field 'photo1'");
    view = finder.findRequiredView(source, R.id.photo3, "field 'photo3'");
    target.photo3 = finder.castView(view, R.id.photo3, "field 'photo3'");
    view = finder.findRequiredView(source, R.id.photo2, "field 'photo2'");
    target.photo2 = finder.castView(view, R.id.photo2, "field 'photo2'");
    view = finder.findRequiredView(source, R.id.photo4, "field 'photo4'");
    target.photo4 = finder.castView(view, R.id.photo4, "field 'photo4'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.member_title, "field 'memberTitle'");
    target.memberTitle = finder.castView(view, R.id.member_title, "field 'memberTitle'");
    view = finder.findRequiredView(source, R.id.member_container, "field 'memberContainer'");
    target.memberContainer = finder.castView(view, R.id.member_container, "field 'memberContainer'");
    // The field rootMember is filled from the id nav_member, matching the @Bind(R.id.nav_member)
    // on that field. The fragment's click handler switches on this same id.
    view = finder.findRequiredView(source, R.id.nav_member, "field 'rootMember'");
    target.rootMember = finder.castView(view, R.id.nav_member, "field 'rootMember'");
    view = finder.findRequiredView(source, R.id.fl_royal, "field 'flRoyal'");
    target.flRoyal = finder.castView(view, R.id.fl_royal, "field 'flRoyal'");
    view = finder.findRequiredView(source, R.id.royal_container, "field 'royalContainer'");
    target.royalContainer = finder.castView(view, R.id.royal_container, "field 'royalContainer'");
    view = finder.findRequiredView(source, R.id.album, "field 'album'");
    target.album = finder.castView(view, R.id.album, "field 'album'");
    view = finder.findRequiredView(source, R.id.btn_upload_album, "field 'btnUploadAlbum'");
    target.btnUploadAlbum = finder.castView(view, R.id.btn_upload_album, "field 'btnUploadAlbum'");
    view = finder.findRequiredView(source, R.id.btn_upload_royal, "field 'btnUploadRoyal'");
    target.btnUploadRoyal = finder.castView(view, R.id.btn_upload_royal, "field 'btnUploadRoyal'");
    view = finder.findRequiredView(source, R.id.royal, "field 'royal'");
    target.royal = finder.castView(view, R.id.royal, "field 'royal'");
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'");
    target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
    view = finder.findRequiredView(source, R.id.root_brief, "field 'rootBrief'");
    target.rootBrief = finder.castView(view, R.id.root_brief, "field 'rootBrief'");
    view = finder.findRequiredView(source, R.id.root_album, "field 'rootAlbum'");
    target.rootAlbum = finder.castView(view, R.id.root_album, "field 'rootAlbum'");
  }

  /**
   * Clears every field set in bind so the fragment stops referencing the destroyed view tree;
   * after this, any use of these fields meets null.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.tvSocietyName = null;
    target.tyCity = null;
    target.tvSchool = null;
    target.tvBuildTime = null;
    target.tvTeacher = null;
    target.photoTitle = null;
    target.royalTitle = null;
    target.rootRefresh = null;
    target.flUpload = null;
    target.photo1 = null;
    target.photo3 = null;
    target.photo2 = null;
    target.photo4 = null;
    target.ivBg = null;
    target.memberTitle = null;
    target.memberContainer = null;
    target.rootMember = null;
    target.flRoyal = null;
    target.royalContainer = null;
    target.album = null;
    target.btnUploadAlbum = null;
    target.btnUploadRoyal = null;
    target.royal = null;
    target.btnEdit = null;
    target.rootBrief = null;
    target.rootAlbum = null;
  }
}
