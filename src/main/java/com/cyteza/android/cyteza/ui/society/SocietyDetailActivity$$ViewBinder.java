/*
 * Copies the views of the society detail layout into the matching fields of a
 * SocietyDetailActivity and clears them again. bind looks up each of 25 ids in the source,
 * requires each one to exist, casts it to the field's declared type and stores it. unbind sets the
 * same 25 fields back to null. ButterKnife.bind(this) in the activity's onCreate reaches this
 * binder, so every field is filled before initView wires listeners. A field added to the activity
 * needs a matching pair of lines in bind and a null assignment in unbind.
 */
package com.cyteza.android.cyteza.ui.society;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyteza.android.cyteza.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The type parameter T lets the binder serve SocietyDetailActivity or a subclass of it, since it
 * writes only fields declared there. It can reach them because they are package-private and in the
 * same package.
 */
public class SocietyDetailActivity$$ViewBinder<T extends SocietyDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds the view by id, failing with an exception that quotes the given
   * field description if the layout lacks it. It then casts the view to the target field's type,
   * again failing with that description on a mismatch. finder decides whether source is searched
   * as an activity or as a view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn and is overwritten on every step.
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
    view = finder.findRequiredView(source, R.id.btn_brief, "field 'btnBrief'");
    target.btnBrief = finder.castView(view, R.id.btn_brief, "field 'btnBrief'");
    view = finder.findRequiredView(source, R.id.btn_album, "field 'btnAlbum'");
    target.btnAlbum = finder.castView(view, R.id.btn_album, "field 'btnAlbum'");
    view = finder.findRequiredView(source, R.id.btn_member, "field 'btnMember'");
    target.btnMember = finder.castView(view, R.id.btn_member, "field 'btnMember'");
    view = finder.findRequiredView(source, R.id.photo1, "field 'photo1'");
    target.photo1 = finder.castView(view, R.id.photo1, "field 'photo1'");
    // photo3 is looked up before photo2 here, but each field gets its own id, so the order of
    // these lookups does not change the result.
    view = finder.findRequiredView(source, R.id.photo3, "field 'photo3'");
    target.photo3 = finder.castView(view, R.id.photo3, "field 'photo3'");
    view = finder.findRequiredView(source, R.id.photo2, "field 'photo2'");
    target.photo2 = finder.castView(view, R.id.photo2, "field 'photo2'");
    view = finder.findRequiredView(source, R.id.photo4, "field 'photo4'");
    target.photo4 = finder.castView(view, R.id.photo4, "field 'photo4'");
    view = finder.findRequiredView(source, R.id.album, "field 'album'");
    target.album = finder.castView(view, R.id.album, "field 'album'");
    // This frame layout is later handed to the activity's presenter as its root view.
    view = finder.findRequiredView(source, R.id.root_refresh, "field 'rootRefresh'");
    target.rootRefresh = finder.castView(view, R.id.root_refresh, "field 'rootRefresh'");
    view = finder.findRequiredView(source, R.id.photo_title, "field 'photoTitle'");
    target.photoTitle = finder.castView(view, R.id.photo_title, "field 'photoTitle'");
    view = finder.findRequiredView(source, R.id.royal_title, "field 'royalTitle'");
    target.royalTitle = finder.castView(view, R.id.royal_title, "field 'royalTitle'");
    view = finder.findRequiredView(source, R.id.royal_container, "field 'royalContainer'");
    target.royalContainer = finder.castView(view, R.id.royal_container, "field 'royalContainer'");
    view = finder.findRequiredView(source, R.id.royal, "field 'royal'");
    target.royal = finder.castView(view, R.id.royal, "field 'royal'");
    view = finder.findRequiredView(source, R.id.tv_join, "field 'tvJoin'");
    target.tvJoin = finder.castView(view, R.id.tv_join, "field 'tvJoin'");
    view = finder.findRequiredView(source, R.id.no_album, "field 'noAlbum'");
    target.noAlbum = finder.castView(view, R.id.no_album, "field 'noAlbum'");
    view = finder.findRequiredView(source, R.id.all_album, "field 'allAlbum'");
    target.allAlbum = finder.castView(view, R.id.all_album, "field 'allAlbum'");
    view = finder.findRequiredView(source, R.id.no_royal, "field 'noRoyal'");
    target.noRoyal = finder.castView(view, R.id.no_royal, "field 'noRoyal'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.joined, "field 'joined'");
    target.joined = finder.castView(view, R.id.joined, "field 'joined'");
  }

  /**
   * Dropping the references lets the target stop holding the views. It mirrors bind field for
   * field, so after it runs any method call through these fields throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.tvSocietyName = null;
    target.tyCity = null;
    target.tvSchool = null;
    target.tvBuildTime = null;
    target.tvTeacher = null;
    target.btnBrief = null;
    target.btnAlbum = null;
    target.btnMember = null;
    target.photo1 = null;
    target.photo3 = null;
    target.photo2 = null;
    target.photo4 = null;
    target.album = null;
    target.rootRefresh = null;
    target.photoTitle = null;
    target.royalTitle = null;
    target.royalContainer = null;
    target.royal = null;
    target.tvJoin = null;
    target.noAlbum = null;
    target.allAlbum = null;
    target.noRoyal = null;
    target.ivBg = null;
    target.joined = null;
  }
}
