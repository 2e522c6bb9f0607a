/*
 * Registration screen for a club or a person account, chosen by two title tabs that set type.
 * register checks the username, password, an 11-character phone number and the code, then calls
 * the club or person register endpoint according to type. On success it stores the returned id as
 * the token along with the type. The verification-code button starts a countdown driven by a
 * Handler that posts message 1 every second. The countdown field is shared between the click path
 * and handleMessage, and the inner presenter routes each result by key to the matching success
 * method.
 */
package com.cyteza.android.cyteza.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.config.AppConfig;
import com.cyteza.android.cyteza.config.AppPreference;
import com.cyteza.android.cyteza.core.retroft.RetrofitWapper;
import com.cyteza.android.cyteza.core.retroft.api.ClubApi;
import com.cyteza.android.cyteza.core.retroft.api.PersonApi;
import com.cyteza.android.cyteza.core.retroft.base.BasePresenter;
import com.cyteza.android.cyteza.core.retroft.base.CommonField;
import com.cyteza.android.cyteza.core.retroft.base.IView;
import com.cyteza.android.cyteza.core.retroft.base.Result;
import com.cyteza.android.cyteza.ui.BaseActivity;
import com.cyteza.android.cyteza.ui.login.presenter.RegisterPresenter;
import com.cyteza.android.cyteza.utils.Toaster;

import java.lang.ref.WeakReference;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, IView {

    @Bind(R.id.title_society)
    TextView titleSociety;
    @Bind(R.id.title_person)
    TextView titlePerson;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_phonenum)
    EditText etPhonenum;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.get_verify_code)
    TextView getVerifyCode;
    @Bind(R.id.btn_register)
    Button btnRegister;
    @Bind(R.id.tv_go_login)
    TextView tvGoLogin;
    /**
     * Seconds shown on the code button, where 60 means idle. Each tick lowers it by one, and it is
     * reset to 60 once a tick finds it at 0.
     */
    private int countdown = 60;
    RegisterPresenter mPresenter;
    /**
     * Read by register and registerSuccess. It starts as club to match titleSociety being selected
     * in initView, and the two tabs switch it.
     */
    int type = AppConfig.TYPE_CLUB;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleSociety.setSelected(true);
        mPresenter = new RegisterPresenterImpl(this);
        titleSociety.setOnClickListener(this);
        titlePerson.setOnClickListener(this);
        getVerifyCode.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        tvGoLogin.setOnClickListener(this);
    }

    /**
     * 验证码倒计时
     */
    private void countDown() {
        // Worked example: the first tick takes 60 to 59 and shows "59". The label then counts down
        // to "0", and one second later this branch restores the text, re-enables the button and
        // resets the count.
        if (countdown == 0) {
            getVerifyCode.setText("获取验证码");
            getVerifyCode.setEnabled(true);
            countdown = 60;
        } else {
            // Keeping the button disabled during the count stops a second tap from starting
            // another chain of delayed messages.
            getVerifyCode.setEnabled(false);
            countdown--;
            getVerifyCode.setText(String.valueOf(countdown));
            myHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    private void getVerifyCode() {
        String cellphone = etPhonenum.getText().toString();
        // Only the length is checked, not the characters; for example, a 10-character entry is
        // refused before any request is sent.
        if (TextUtils.isEmpty(cellphone) || cellphone.length() != 11) {
            Toaster.show("请输入正确的手机号");
        } else {
            // The countdown starts at once, whatever the outcome of the request.
            myHandler.sendEmptyMessage(1);
            mPresenter.getVerifyCode(cellphone);
        }
    }

    /**
     * 获取验证码成功
     */
    private void getVerifyCodeSuccess() {
        Toaster.show("获取手机验证码成功");
    }

    /**
     * 注册
     */
    private void register() {
        String cellphone = etPhonenum.getText().toString();
        String username = etUsername.getText().toString();
        String password = etPassword.getText().toString();
        String code = etCode.getText().toString();
        // The checks run in order and stop at the first problem, so only one prompt shows per tap.
        if (TextUtils.isEmpty(username)) {
            Toaster.show("请输入用户名");
        } else if (TextUtils.isEmpty(password)) {
            Toaster.show("请输入密码");
        } else if (TextUtils.isEmpty(cellphone) || cellphone.length() != 11) {
            Toaster.show("请输入正确的手机号");
        } else if (TextUtils.isEmpty(code)) {
            Toaster.show("请输入验证码");
        } else {
            // The current tab decides which service receives the same four values.
            if (type == AppConfig.TYPE_CLUB)
                mPresenter.register(username, password, cellphone, code);
            else
                mPresenter.registerPerson(username, password, cellphone, code);
        }
    }

    /**
     * 注册成功
     */
    private void registerSuccess(CommonField field) {
        // The id read depends on type: club_id for a club, member_id for a person.
        AppPreference.setToken(type == AppConfig.TYPE_CLUB ? field.club_id : field.member_id);
        AppPreference.setType(type);
        Toaster.show("注册成功");
        goBack();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                register();
                break;
            // Switching tabs changes only the type and the selection state; text already entered
            // stays.
            case R.id.title_society:
                type = AppConfig.TYPE_CLUB;
                titlePerson.setSelected(false);
                titleSociety.setSelected(true);
                break;
            case R.id.title_person:
                type = AppConfig.TYPE_PERSON;
                titlePerson.setSelected(true);
                titleSociety.setSelected(false);
                break;
            case R.id.get_verify_code:
                getVerifyCode();
                break;
            // The reverse of LoginActivity's register link: it opens login, then calls goBack.
            case R.id.tv_go_login:
                jumpTo(LoginActivity.class);
                goBack();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending message 1 ends the countdown chain, so no delayed tick calls countDown
        // after destruction.
        myHandler.removeMessages(1);
    }


    /**
     * Static, and holding only a weak reference, so queued delayed messages do not hold the
     * activity in memory.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<RegisterActivity> mActivity;

        public MyHandler(RegisterActivity activity) {
            mActivity = new WeakReference<RegisterActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message, whatever its what value, runs one countDown tick, which schedules the
            // next tick itself.
            RegisterActivity activity = mActivity.get();
            activity.countDown();
        }
    }
    /**
     * The no-argument Handler constructor uses the looper of the thread building the activity,
     * which is the main thread, where countDown updates views.
     */
    MyHandler myHandler = new MyHandler(this);

    class RegisterPresenterImpl extends BasePresenter<RegisterActivity> implements RegisterPresenter {
        public RegisterPresenterImpl(RegisterActivity registerActivity) {
            super(registerActivity);
        }

        @Override
        public void getVerifyCode(String phone) {
            // The second argument, 1, is passed unchanged to the club service's code request.
            requestData(RetrofitWapper.getInstance().getNetService(ClubApi.class).getVerifyCode(phone, 1), GET_VERIFY_CODE);
        }

        @Override
        public void register(String username, String password, String cellphone, String code) {
            // Both register calls use the REGISTER key, so onResult cannot tell them apart, and
            // registerSuccess relies on type instead.
            requestData(RetrofitWapper.getInstance().getNetService(ClubApi.class).register(cellphone, username, password, code), REGISTER);
        }

        @Override
        public void registerPerson(String username, String password, String cellphone, String code) {
            requestData(RetrofitWapper.getInstance().getNetService(PersonApi.class).register(cellphone, username, password, code), REGISTER);
        }


        @Override
        protected void onResult(Result result, String key) {
            // Each key selects one success method; for REGISTER, result.data must be a CommonField
            // for the cast.
            switch (key) {
                case GET_VERIFY_CODE:
                    getVerifyCodeSuccess();
                    break;
                case REGISTER:
                    registerSuccess((CommonField) result.data);
                    break;
            }
        }
    }


    @Override
    public void setError(int errorCode, String error, String key) {
    }
}
