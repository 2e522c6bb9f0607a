/*
 * Login contract taking an account and a password; LOGIN is a string constant available to
 * implementers.
 */
package com.cyteza.android.cyteza.ui.login.presenter;

public interface LoginPresenter {

    String LOGIN = "login";

    void login(String account, String pwd);
}
