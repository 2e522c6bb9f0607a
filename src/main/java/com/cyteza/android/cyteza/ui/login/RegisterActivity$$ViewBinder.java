/*
 * Copies the registration screen's nine views into RegisterActivity's fields. bind finds each
 * required view by resource id in source and casts it to the declared type of its field. unbind
 * sets the same fields back to null. The label given with each lookup names the field in the error
 * reported when the view is absent or cannot be cast. Both methods must list the same fields; any
 * field bound here but left out of unbind would keep its view referenced.
 */
package com.cyteza.android.cyteza.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyteza.android.cyteza.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_society, "field 'titleSociety'");
    target.titleSociety = finder.castView(view, R.id.title_society, "field 'titleSociety'");
    view = finder.findRequiredView(source, R.id.title_person, "field 'titlePerson'");
    target.titlePerson = finder.castView(view, R.id.title_person, "field 'titlePerson'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_phonenum, "field 'etPhonenum'");
    target.etPhonenum = finder.castView(view, R.id.et_phonenum, "field 'etPhonenum'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // The field getVerifyCode shares its name with a RegisterActivity method; Java keeps field and
    // method names separate, so both can exist.
    view = finder.findRequiredView(source, R.id.get_verify_code, "field 'getVerifyCode'");
    target.getVerifyCode = finder.castView(view, R.id.get_verify_code, "field 'getVerifyCode'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view = finder.findRequiredView(source, R.id.tv_go_login, "field 'tvGoLogin'");
    target.tvGoLogin = finder.castView(view, R.id.tv_go_login, "field 'tvGoLogin'");
  }

  @Override
  public void unbind(T target) {
    target.titleSociety = null;
    target.titlePerson = null;
    target.etUsername = null;
    target.etPassword = null;
    target.etPhonenum = null;
    target.etCode = null;
    target.getVerifyCode = null;
    target.btnRegister = null;
    target.tvGoLogin = null;
  }
}
