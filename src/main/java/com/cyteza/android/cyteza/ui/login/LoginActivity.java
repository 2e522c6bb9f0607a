/*
 * Login screen that checks the username and password are non-empty and passes them to an inner
 * presenter, which calls the club login endpoint. On a result it saves the account into
 * preferences. An empty club_id in the response means a person account keyed by member_id;
 * otherwise it is a club account keyed by club_id. In both cases it opens the matching
 * info-completion screen when the stored info is incomplete, then calls goBack. Views are bound in
 * onCreate before initView attaches listeners, so that order matters.
 */
package com.cyteza.android.cyteza.ui.login;

import android.os.Bundle;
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
import com.cyteza.android.cyteza.config.SocietyPreference;
import com.cyteza.android.cyteza.config.UserPreference;
import com.cyteza.android.cyteza.core.retroft.RetrofitWapper;
import com.cyteza.android.cyteza.core.retroft.api.ClubApi;
import com.cyteza.android.cyteza.core.retroft.base.BasePresenter;
import com.cyteza.android.cyteza.core.retroft.base.IView;
import com.cyteza.android.cyteza.core.retroft.base.Result;
import com.cyteza.android.cyteza.ui.BaseActivity;
import com.cyteza.android.cyteza.ui.login.domain.Login;
import com.cyteza.android.cyteza.ui.login.presenter.LoginPresenter;
import com.cyteza.android.cyteza.ui.mine.CompletePersonInfoActivity;
import com.cyteza.android.cyteza.ui.society.CompleteSocietyInfoActivity;
import com.cyteza.android.cyteza.utils.Toaster;

public class LoginActivity extends BaseActivity implements View.OnClickListener, IView {
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.forget_account)
    TextView forgetAccount;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.btn_register)
    TextView btnRegister;

    /**
     * Created in initView; login() calls it, so it must exist before any click arrives.
     */
    LoginPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to follow setContentView, because it finds the views in the inflated layout,
        // and precede initView, which uses those fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The inner presenter gets this activity as its view, and its onResult calls loginSuccess
        // on the enclosing instance.
        mPresenter = new LoginPresenterImpl(this);
        forgetAccount.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
    }

    /**
     * 登录
     */
    private void login() {
        String userName = etUsername.getText().toString();
        String password = etPassword.getText().toString();
        // The checks run in order, so with both fields blank only the username prompt appears; no
        // request is sent until both fields are non-empty.
        if (TextUtils.isEmpty(userName)) {
            Toaster.show("请输入用户名");
        } else if (TextUtils.isEmpty(password)) {
            Toaster.show("请输入密码");
        } else {
            mPresenter.login(userName, password);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_register:
                // Opens the registration screen, then calls goBack. RegisterActivity's tv_go_login
                // does the same in reverse.
                jumpTo(RegisterActivity.class);
                goBack();
                break;
        }
    }

    /**
     * 登录成功
     *
     * @param login
     */
    private void loginSuccess(Login login) {
        // TextUtils.isEmpty treats null and "" alike. For example, club_id "" with member_id "42"
        // stores TYPE_PERSON and token "42", while any non-empty club_id stores TYPE_CLUB with
        // club_id as the token.
        if (TextUtils.isEmpty(login.club_id)) {
            AppPreference.setType(AppConfig.TYPE_PERSON);
            AppPreference.setToken(login.member_id);
            // The info is saved before isComplete is checked, so the check sees the values just
            // returned by the server.
            UserPreference.setInfo(login.member_num, login.city, login.school_name);
            if (!UserPreference.isComplete()) {
                jumpTo(CompletePersonInfoActivity.class);
            }
        } else {
            AppPreference.setType(AppConfig.TYPE_CLUB);
            AppPreference.setToken(login.club_id);
            // Club details from the response are stored first, so SocietyPreference.isComplete on
            // the next line judges this login's data.
            SocietyPreference.completeInfo(login.city, login.school_name, login.club_name, login.club_logo, login.build_time, login.club_cate, login.teacher);
            if (!SocietyPreference.isComplete()) {
                jumpTo(CompleteSocietyInfoActivity.class);
            }
        }
        // Reached on every successful login, including after a completion screen has been started.
        goBack();
    }

    /**
     * requestData sends the call and later hands the outcome to onResult together with the key it
     * was given, here LOGIN.
     */
    class LoginPresenterImpl extends BasePresenter implements LoginPresenter {
        public LoginPresenterImpl(IView view) {
            super(view);
        }

        @Override
        protected void onResult(Result result, String key) {
            // Only the LOGIN key is handled; result.data is cast to Login, so the login call must
            // yield that type under this key.
            switch (key) {
                case LOGIN:
                    loginSuccess((Login) result.data);
                    break;
            }
        }

        @Override
        public void login(String name, String pwd) {
            requestData(RetrofitWapper.getInstance().getNetService(ClubApi.class).login(name, pwd), LOGIN);
        }
    }

    @Override
    public void setError(int errorCode, String error, String key) {

    }
}
