/*
 * Edits one brief text for the profile the account type selects: club_brief on BaseApp's
 * societyHome for clubs, or member_brief on BaseApp's userHome otherwise. The field is prefilled
 * from that shared object. The complete action rejects empty text, finishes at once if nothing
 * changed, and otherwise sends the text through an inner presenter to ClubApi or PersonApi. When
 * the COMPLETE_BRIEF result arrives, onEditComplete writes the text into the same shared object,
 * posts UpdateSocietyInfo or UpdatePersonInfo, and goes back.
 */
package com.cyteza.android.cyteza.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyteza.android.cyteza.BaseApp;
import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.config.AppConfig;
import com.cyteza.android.cyteza.config.AppPreference;
import com.cyteza.android.cyteza.core.event.UpdatePersonInfo;
import com.cyteza.android.cyteza.core.event.UpdateSocietyInfo;
import com.cyteza.android.cyteza.core.retroft.RetrofitWapper;
import com.cyteza.android.cyteza.core.retroft.api.ClubApi;
import com.cyteza.android.cyteza.core.retroft.api.PersonApi;
import com.cyteza.android.cyteza.core.retroft.base.BasePresenter;
import com.cyteza.android.cyteza.core.retroft.base.IView;
import com.cyteza.android.cyteza.core.retroft.base.Result;
import com.cyteza.android.cyteza.ui.BaseActivity;
import com.cyteza.android.cyteza.ui.society.presenter.CompleteBriefPresenter;
import com.cyteza.android.cyteza.utils.Toaster;

import de.greenrobot.event.EventBus;

public class EditPersonBriefActivity extends BaseActivity implements IView {

    @Bind(R.id.et_brief)
    EditText etBrief;
    /**
     * Decided once in initView; onEditComplete relies on it to update the same object the prefill
     * came from.
     */
    private boolean isClub;
    CompleteBriefPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_brief_edit);
        ButterKnife.bind(this);
        setActionBarBack();
        initView();
    }

    private void initView() {
        mPresenter = new EditBriefPresenterImpl(this);
        isClub = AppPreference.getType() == AppConfig.TYPE_CLUB;
        // The chosen holder on BaseApp must be non-null here, since its field is read directly.
        String brief = isClub ? BaseApp.getInstance().societyHome.club_brief : BaseApp.getInstance().userHome.member_brief;
        if (!TextUtils.isEmpty(brief)) {
            etBrief.setText(brief);
            etBrief.setSelection(brief.length());
        }
    }

    /**
     * Overrides BaseActivity's onActionComplete to validate and submit the brief.
     */
    @Override
    protected void onActionComplete() {
        super.onActionComplete();
        // Empty input only shows a toast and keeps the screen open.
        if (TextUtils.isEmpty(etBrief.getText())) {
            Toaster.show("内容不能为空");
        } else {
            // TextUtils.equals treats null and any non-empty text as different, so a brief that
            // was never set always triggers a request.
            String briefCompare = isClub ? BaseApp.getInstance().societyHome.club_brief : BaseApp.getInstance().userHome.member_brief;
            if (TextUtils.equals(etBrief.getText().toString(), briefCompare)) {
                // Unchanged text skips the network but still runs the normal completion, which
                // rewrites the same value and posts the update event.
                onEditComplete();
            } else {
                mPresenter.completeBrief(etBrief.getText().toString());
            }
        }
    }

    /**
     * Changes the shared home objects in place so other screens see the new brief; the event tells
     * listeners to read them again.
     */
    void onEditComplete() {
        if (isClub) {
            BaseApp.getInstance().societyHome.club_brief = etBrief.getText().toString();
            EventBus.getDefault().post(new UpdateSocietyInfo());
        } else {
            BaseApp.getInstance().userHome.member_brief = etBrief.getText().toString();
            EventBus.getDefault().post(new UpdatePersonInfo());
        }
        goBack();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_complete, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void setError(int errCode, String error, String path) {

    }

    /**
     * Inner presenter; the COMPLETE_BRIEF path passed to requestData comes back in onResult and
     * leads to onEditComplete.
     */
    class EditBriefPresenterImpl extends BasePresenter<EditPersonBriefActivity> implements CompleteBriefPresenter {

        public EditBriefPresenterImpl(EditPersonBriefActivity view) {
            super(view);
        }

        @Override
        protected void onResult(Result result, String path) {
            switch (path) {
                case COMPLETE_BRIEF:
                    onEditComplete();
                    break;
            }
        }

        @Override
        public void completeBrief(String contents) {
            // Reads the account type again instead of isClub; both follow AppPreference.getType,
            // so the API choice matches the object that gets updated.
            if (AppPreference.getType() == AppConfig.TYPE_CLUB) {
                requestData(RetrofitWapper.getInstance().getNetService(ClubApi.class).completeBrief(contents), COMPLETE_BRIEF);
            } else {
                requestData(RetrofitWapper.getInstance().getNetService(PersonApi.class).completeBrief(contents), COMPLETE_BRIEF);
            }
        }
    }

}
