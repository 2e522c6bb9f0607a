/*
 * Shows the current member's brief text and honour list from the cached user home, and opens the
 * matching editor when an edit icon is tapped. It listens for UpdatePersonInfo events from
 * onCreate until onDestroy. Each event redraws the text and the honours from the cache, and
 * EditRoyalActivity posts one after it saves a member's honours.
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
import com.cyteza.android.cyteza.core.event.UpdatePersonInfo;
import com.cyteza.android.cyteza.ui.BaseActivity;
import com.cyteza.android.cyteza.ui.mine.domain.Royal;
import com.cyteza.android.cyteza.utils.imageloader.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MineBriefActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_brief_edit)
    ImageView ivBriefEdit;
    @Bind(R.id.tv_biref)
    TextView tvBiref;
    @Bind(R.id.iv_royal_edit)
    ImageView ivRoyalEdit;
    @Bind(R.id.royal_container)
    LinearLayout royalContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_brief);
        setActionBarBack();
        // Binding has to come before initView, which sets listeners on the bound views and fills
        // them.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        ivBriefEdit.setOnClickListener(this);
        ivRoyalEdit.setOnClickListener(this);
        showView();
    }

    /**
     * EventBus delivers each posted UpdatePersonInfo to this method by its onEvent name.
     */
    public void onEvent(UpdatePersonInfo event) {
        showView();
    }
    private void showView(){
        // An empty brief leaves the view's current text as it was.
        if(!TextUtils.isEmpty(BaseApp.getInstance().userHome.member_brief))
            tvBiref.setText(BaseApp.getInstance().userHome.member_brief);
        initRoyal();
    }

    /**
     * Redraws the honours: one item_royal row per honour, in list order.
     */
    private void initRoyal() {
        // Clearing first keeps rows from doubling, because every event redraws the whole list.
        royalContainer.removeAllViews();
        ArrayList<Royal> royals = BaseApp.getInstance().userHome.honour;
        for (int i = 0; i < royals.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_royal,
                    royalContainer, false);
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
        // Unregistering stops event delivery to the destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_brief_edit:
                jumpTo(EditPersonBriefActivity.class);
                break;
            case R.id.iv_royal_edit:
                jumpTo(EditRoyalActivity.class);
                break;
        }
    }
}
