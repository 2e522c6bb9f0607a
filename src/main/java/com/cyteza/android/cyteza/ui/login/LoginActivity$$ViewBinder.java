/*
 * Copies the login screen's views into LoginActivity's fields. bind looks up each view by resource
 * id in source and casts it to the type of the matching field. unbind sets those same five fields
 * back to null. The label passed with each lookup names the field in the error reported when the
 * view is absent or cannot be cast.
 */
package com.cyteza.android.cyteza.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyteza.android.cyteza.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.forget_account, "field 'forgetAccount'");
    target.forgetAccount = finder.castView(view, R.id.forget_account, "field 'forgetAccount'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // btnRegister is declared as a TextView in LoginActivity, so this cast is to TextView even
    // though the field name suggests a button.
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
  }

  @Override
  public void unbind(T target) {
    // Clearing exactly the fields set in bind drops the activity's references to the views, so the
    // activity must not use these fields after unbinding.
    target.etUsername = null;
    target.etPassword = null;
    target.forgetAccount = null;
    target.btnLogin = null;
    target.btnRegister = null;
  }
}
