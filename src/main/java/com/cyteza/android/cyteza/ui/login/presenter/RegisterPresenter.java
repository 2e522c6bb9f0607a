/*
 * Sign-up contract: getVerifyCode asks for a code for a phone, and register or registerPerson
 * submit it with username, password and phone.
 */
package com.cyteza.android.cyteza.ui.login.presenter;

public interface RegisterPresenter {
    String REGISTER = "register";
    String GET_VERIFY_CODE = "getVerifyCode";
    void register(String username, String password, String cellphone, String code);

    void getVerifyCode(String phone);

    void registerPerson(String username, String password, String cellphone, String code);
}
