/*
 * Shows the society brief and honour list held in BaseApp's shared SocietyHome. When started with
 * IS_EDIT true, it also shows edit icons that open the brief and honour editors. onCreate binds
 * views, registers for UpdateSocietyInfo and draws the page. Each such event redraws the page from
 * the same shared object, and onDestroy unregisters.
 */
package com.cyteza.android.cyteza.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyteza.android.cyteza.BaseApp;
import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.core.event.UpdateSocietyInfo;
import com.cyteza.android.cyteza.ui.BaseActivity;
import com.cyteza.android.cyteza.ui.mine.domain.Royal;
import com.cyteza.android.cyteza.utils.imageloader.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SocietyBriefActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key read in initView; when it is absent the value is false, which hides both
     * edit icons.
     */
    public static final String IS_EDIT = "is_edit";
    boolean isEdit;
    @Bind(R.id.tv_biref)
    TextView tvBiref;
    @Bind(R.id.royal_container)
    LinearLayout royalContainer;
    @Bind(R.id.iv_brief_edit)
    ImageView ivBriefEdit;
    @Bind(R.id.iv_royal_edit)
    ImageView ivRoyalEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_society_brief);
        setActionBarBack();
        ButterKnife.bind(this);
        // Registered before initView and released in onDestroy, so edits posted as
        // UpdateSocietyInfo redraw this page while it exists.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        isEdit = getIntent().getBooleanExtra(IS_EDIT, false);
        if (!isEdit) {
            ivBriefEdit.setVisibility(View.GONE);
            ivRoyalEdit.setVisibility(View.GONE);
        }
        ivBriefEdit.setOnClickListener(this);
        ivRoyalEdit.setOnClickListener(this);
        showView();
    }

    public void onEvent(UpdateSocietyInfo event) {
        showView();
    }

    private void showView() {
        // Depends on BaseApp's societyHome having been set, as MySocietyFragment.getHomeSuccess
        // does. An empty brief keeps the text already shown.
        if (!TextUtils.isEmpty(BaseApp.getInstance().societyHome.club_brief)) {
            tvBiref.setText(BaseApp.getInstance().societyHome.club_brief);
        }
        initRoyal();
    }

    private void initRoyal() {
        // Clears old rows first so each redraw replaces the list rather than appending to it; a
        // null honour list leaves the container empty.
        royalContainer.removeAllViews();
        ArrayList<Royal> royals = BaseApp.getInstance().societyHome.honour;
        if (royals == null) {
            return;
        }
        for (int i = 0; i < royals.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_royal, royalContainer, false);
            TextView title = (TextView) view.findViewById(R.id.title);
            ImageView img = (ImageView) view.findViewById(R.id.royal_logo);
            ImageLoader.load(this, royals.get(i).img_url, img);
            title.setText(royals.get(i).honour_title);
            royalContainer.addView(view);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_brief_edit:
                // jumpTo comes from BaseActivity and is given the editor class to open.
                jumpTo(EditPersonBriefActivity.class);
                break;
            case R.id.iv_royal_edit:
                jumpTo(EditRoyalActivity.class);
                break;

        }
    }
}
