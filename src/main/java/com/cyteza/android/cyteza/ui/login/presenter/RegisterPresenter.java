package com.cyteza.android.cyteza.ui.login.presenter;

public interface RegisterPresenter {
    /**
     * Path tags naming the register and verify-code requests.
     */
    String REGISTER = "register";
    String GET_VERIFY_CODE = "getVerifyCode";
    void register(String phone, String verifyCode, String pwd, String confirmPwd);

    void getVerifyCode(String account);

    void registerPerson(String phone, String verifyCode, String pwd, String confirmPwd);
}
