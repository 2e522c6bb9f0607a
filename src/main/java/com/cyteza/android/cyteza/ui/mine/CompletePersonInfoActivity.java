/*
 * Lets the user edit name, city and school. The fields are prefilled from UserPreference, and the
 * button sends them through an inner presenter to PersonApi.completeInfo. A result under the
 * COMPLETE_PERSON_INFO path stores them back in UserPreference, posts UpdatePersonInfo on EventBus
 * and leaves the screen. The activity is both the IView handed to the presenter and the owner of
 * the callback the presenter invokes.
 */
package com.cyteza.android.cyteza.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.config.UserPreference;
import com.cyteza.android.cyteza.core.event.UpdatePersonInfo;
import com.cyteza.android.cyteza.core.retroft.RetrofitWapper;
import com.cyteza.android.cyteza.core.retroft.api.PersonApi;
import com.cyteza.android.cyteza.core.retroft.base.BasePresenter;
import com.cyteza.android.cyteza.core.retroft.base.IView;
import com.cyteza.android.cyteza.core.retroft.base.Result;
import com.cyteza.android.cyteza.ui.BaseActivity;
import com.cyteza.android.cyteza.ui.mine.presenter.CompletePersonInfoPresenter;

import de.greenrobot.event.EventBus;

public class CompletePersonInfoActivity extends BaseActivity implements IView {

    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_city)
    EditText etCity;
    @Bind(R.id.et_school)
    EditText etSchool;
    @Bind(R.id.btn_complete)
    Button btnComplete;
    CompletePersonInfoPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_person);
        ButterKnife.bind(this);
        setActionBarBack();
        initView();
    }

    private void initView() {
        // The presenter is created before the click listener so that completeInfo always has it.
        mPresenter = new CompletePersonInfoPresenterImpl(this);
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completeInfo();
            }
        });
        // Each field is filled only when its stored value is non-empty, with the cursor placed at
        // the end of the text.
        String name = UserPreference.getName();
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
            etName.setSelection(name.length());
        }
        String city = UserPreference.getCity();
        if (!TextUtils.isEmpty(city)) {
            etCity.setText(city);
            etCity.setSelection(city.length());
        }
        String school = UserPreference.getSchool();
        if (!TextUtils.isEmpty(school)) {
            etSchool.setText(school);
            etSchool.setSelection(school.length());
        }
    }

    private void completeInfo() {
        // Field texts are passed as they are, empty strings included.
        mPresenter.completeInfo(etName.getText().toString(), etCity.getText().toString(), etSchool.getText().toString());
    }

    /**
     * Called from onResult for COMPLETE_PERSON_INFO, so local preferences change only after the
     * request reports a result; UpdatePersonInfo lets subscribers refresh before the screen
     * closes.
     */
    void completeInfoSuccess() {
        UserPreference.setInfo(etName.getText().toString(), etCity.getText().toString(), etSchool.getText().toString());
        EventBus.getDefault().post(new UpdatePersonInfo());
        goBack();
    }

    @Override
    public void setError(int errCode, String error, String path) {

    }

    /**
     * Inner class so onResult can reach the activity's package-level completeInfoSuccess; the path
     * given to requestData comes back in onResult and selects the handler.
     */
    class CompletePersonInfoPresenterImpl extends BasePresenter<CompletePersonInfoActivity> implements CompletePersonInfoPresenter {

        public CompletePersonInfoPresenterImpl(CompletePersonInfoActivity view) {
            super(view);
        }

        @Override
        protected void onResult(Result result, String path) {
            switch (path) {
                case COMPLETE_PERSON_INFO:
                    completeInfoSuccess();
                    break;
            }
        }

        @Override
        public void completeInfo(String name, String city, String school) {
            // The API takes school before city, unlike this method's own parameter order.
            requestData(RetrofitWapper.getInstance().getNetService(PersonApi.class).completeInfo(name, school, city), COMPLETE_PERSON_INFO);
        }
    }

}
