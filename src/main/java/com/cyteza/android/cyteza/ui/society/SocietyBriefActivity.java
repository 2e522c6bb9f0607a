/*
 * A read-only screen that shows a brief text and a list of honours passed in the intent under
 * BRIEF and ROYAL. onCreate binds the views with ButterKnife after setContentView, because binding
 * needs the inflated layout. initView then reads the extras, hides both edit icons and fills the
 * views.
 */
package com.cyteza.android.cyteza.ui.society;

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

import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.ui.BaseActivity;
import com.cyteza.android.cyteza.ui.mine.domain.Royal;
import com.cyteza.android.cyteza.utils.imageloader.ImageLoader;

import java.util.ArrayList;

public class SocietyBriefActivity extends BaseActivity {
    public static final String ROYAL ="royal" ;
    public static final String BRIEF ="brief";
    String brief;
    ArrayList<Royal> royals;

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
        setContentView(R.layout.activity_society_brief);
        setActionBarBack();
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        brief=getIntent().getStringExtra(BRIEF);
        royals=getIntent().getParcelableArrayListExtra(ROYAL);
        ivBriefEdit.setVisibility(View.GONE);
        ivRoyalEdit.setVisibility(View.GONE);
        showView();
    }

    private void showView() {
        // An empty or missing brief leaves the text view as the layout defines it.
        if (!TextUtils.isEmpty(brief)){
            tvBiref.setText(brief);
        }
        // Any non-null list reaches initRoyal; an empty one adds no rows.
        if (royals!=null&&royals.size()>=0){
            initRoyal();
        }
    }

    private void initRoyal() {
        for (int i=0;i<royals.size();i++){
            // Each row is inflated with the container as parent for its layout params, but is
            // attached only by addView, one row per Royal in list order.
            View royalView=LayoutInflater.from(this).inflate(R.layout.item_royal, royalContainer, false);
            TextView title=(TextView) royalView.findViewById(R.id.title);
            ImageView royal= (ImageView) royalView.findViewById(R.id.royal_logo);
            ImageLoader.load(this,royals.get(i).img_url,royal);
            title.setText(royals.get(i).honour_title);
            royalContainer.addView(royalView);
        }

    }
}
