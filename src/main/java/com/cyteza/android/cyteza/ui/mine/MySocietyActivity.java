/*
 * Shows the clubs the user has joined as a paged list with pull-to-refresh and load-more. onCreate
 * binds the views and calls initView, which builds the inner presenter, the adapter and both
 * listeners, then requests page 1. Swipe-refresh resets the page to 1 and load-more advances it;
 * both ask the presenter, whose onResult hands the list to getSocietySuccess. getSocietySuccess
 * reads the shared page field to choose between replacing the list and appending to it, and errors
 * reach it with null data.
 */
package com.cyteza.android.cyteza.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.core.retroft.RetrofitWapper;
import com.cyteza.android.cyteza.core.retroft.api.PersonApi;
import com.cyteza.android.cyteza.core.retroft.base.BasePresenter;
import com.cyteza.android.cyteza.core.retroft.base.IView;
import com.cyteza.android.cyteza.core.retroft.base.Result;
import com.cyteza.android.cyteza.ui.BaseActivity;
import com.cyteza.android.cyteza.ui.mine.presenter.MySocietyPresenter;
import com.cyteza.android.cyteza.ui.society.SocietyDetailActivity;
import com.cyteza.android.cyteza.ui.society.domain.Photo;
import com.cyteza.android.cyteza.ui.society.domain.SocietyListItem;
import com.cyteza.android.cyteza.utils.ContextUtil;
import com.cyteza.android.cyteza.utils.imageloader.ImageLoader;
import com.cyteza.android.cyteza.utils.listadapter.QuickRecycleViewAdapter;
import com.cyteza.android.cyteza.utils.listadapter.ViewHelper;

import java.util.ArrayList;

public class MySocietyActivity extends BaseActivity implements IView {

    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.root_refresh)
    FrameLayout rootRefresh;

    QuickRecycleViewAdapter<SocietyListItem> adapter;
    MySocietyPresenter mPresenter;
    /**
     * Current 1-based page, shared by both listeners and getSocietySuccess; its value when a
     * result arrives decides replace versus append.
     */
    private int page = 1;
    /**
     * Page size sent with every request and passed to the adapter with every result.
     */
    private int pageNum = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_society);
        // Must run before initView, which reads the bound list, swipe and rootRefresh fields.
        ButterKnife.bind(this);
        setActionBarBack();
        initView();
    }

    private void initView() {
        // rootRefresh is passed to the presenter as its root view group.
        mPresenter = new MySocietyPresenterImpl(this, rootRefresh);
        list.setLayoutManager(new LinearLayoutManager(this));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before requesting so that getSocietySuccess sees page 1 and replaces the
                // list rather than appending.
                page = 1;
                mPresenter.getMySociety(page, pageNum);
            }
        });
        adapter = new QuickRecycleViewAdapter<SocietyListItem>(R.layout.item_society, new ArrayList<SocietyListItem>(), list) {
            @Override
            protected void onBindData(Context mContext, int position, final SocietyListItem item, int layoutId, ViewHelper helper) {
                ImageLoader.load(mContext, item.club_logo, (ImageView) helper.getView(R.id.iv_avatar));
                helper.setText(R.id.tv_name, item.club_name);
                helper.setText(R.id.tv_school, item.school_name);
                helper.setText(R.id.tv_member_num, "社团人数 " + item.member_num);
                helper.setText(R.id.tv_type, item.club_class);
                LinearLayout photoContainer = (LinearLayout) helper.getView(R.id.photo_container);
                // Rows are reused, so photos added for an earlier item must be removed before this
                // item's album is added.
                photoContainer.removeAllViews();
                showPhotos(item.album, photoContainer);
                helper.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MySocietyActivity.this, SocietyDetailActivity.class);
                        intent.putExtra(SocietyDetailActivity.CLUB_ID, item.club_id);
                        startActivity(intent);
                    }
                });
            }
        };
        adapter.setOnLoadMoreListener(new QuickRecycleViewAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, e.g. after page 1 is shown the next load-more
                // asks for page 2, and because page is then not 1 the result is appended.
                page++;
                mPresenter.getMySociety(page, pageNum);
            }
        });
        list.setAdapter(adapter);
        mPresenter.getMySociety(page, pageNum);
    }

    /**
     * 图片显示，每行四张等宽图片
     */
    private void showPhotos(ArrayList<Photo> albums, LinearLayout rowContainer) {
        int margin = ContextUtil.dip2Px(7);
        int space = ContextUtil.dip2Px(6);
        int every = 3;
        // Screen width minus five margins (two outer, three gaps); e.g. a 1080px screen with a
        // 21px margin gives 1080 - 42 - 63 = 975.
        int containerWidth = ContextUtil.getScreenWidth() - margin - margin - margin * every;
        // Splits the width into four equal squares, so 975 / 4 gives 243px per photo after integer
        // division.
        int photoWidth = containerWidth / (every + 1);
        for (int i = 0; i < albums.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(photoWidth, photoWidth);
            ImageView roundedImage = new ImageView(this);
            // The fourth photo (index 3) ends the row and gets no right margin; every other index
            // gets the 6dp space.
            if (i == 3) {
                params.rightMargin = 0;
            } else {
                params.rightMargin = space;
            }
            rowContainer.addView(roundedImage, params);
            ImageLoader.load(MySocietyActivity.this, albums.get(i).img_url, roundedImage);
        }
    }

    @Override
    public void setError(int resultCode, String error, String flag) {
        // A failed request is handled as a null result, so the spinner still stops and the adapter
        // is told about the current page.
        getSocietySuccess(null);
    }

    void getSocietySuccess(ArrayList<SocietyListItem> list) {
        // Stops the indicator for both refresh and load-more results.
        swipe.setRefreshing(false);
        if (page == 1) {
            adapter.setRefresh(list, pageNum);
        } else {
            adapter.setLoaded(list, pageNum);
        }
    }

    class MySocietyPresenterImpl extends BasePresenter<MySocietyActivity> implements MySocietyPresenter {

        public MySocietyPresenterImpl(MySocietyActivity mContext, ViewGroup root) {
            super(mContext, root);
        }

        @Override
        public void getMySociety(int page, int pageNum) {
            // The GET_MY_SOCIETY flag tags the call so that onResult can route its result.
            requestData(RetrofitWapper.getInstance().getNetService(PersonApi.class).getJoinedClub(page, pageNum), GET_MY_SOCIETY);
        }

        @Override
        protected void onResult(Result result, String flag) {
            switch (flag) {
                case GET_MY_SOCIETY:
                    // result.data is cast unchecked to the list type that the adapter expects.
                    getSocietySuccess((ArrayList<SocietyListItem>) result.data);
                    break;
            }
        }
    }
}
