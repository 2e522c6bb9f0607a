/*
 * Shows a club's members in a RecyclerView with pull-to-refresh and load-more paging. initView
 * finds the club id, creates an inner presenter and wires two triggers: pull-to-refresh resets
 * page to 1 and load-more increments it. Each trigger then calls the presenter's getMemberList.
 * When a page arrives, onResult hands it to getMembersSuccess. That method reads the shared page
 * field to decide whether the list is replaced or extended.
 */
package com.cyteza.android.cyteza.ui.society;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.config.AppPreference;
import com.cyteza.android.cyteza.core.retroft.RetrofitWapper;
import com.cyteza.android.cyteza.core.retroft.api.ClubApi;
import com.cyteza.android.cyteza.core.retroft.base.BasePresenter;
import com.cyteza.android.cyteza.core.retroft.base.IView;
import com.cyteza.android.cyteza.core.retroft.base.Result;
import com.cyteza.android.cyteza.ui.BaseActivity;
import com.cyteza.android.cyteza.ui.society.domain.Member;
import com.cyteza.android.cyteza.ui.society.presenter.SocietyMemberPresenter;
import com.cyteza.android.cyteza.utils.imageloader.ImageLoader;
import com.cyteza.android.cyteza.utils.listadapter.QuickRecycleViewAdapter;
import com.cyteza.android.cyteza.utils.listadapter.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class SocietyMemberActivity extends BaseActivity implements IView {

    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;
    @Bind(R.id.root_refresh)
    FrameLayout rootRefresh;
    QuickRecycleViewAdapter<Member> adapter;
    SocietyMemberPresenter mPresenter;
    /**
     * Club id taken from the CLUB_ID intent extra, or parsed from the stored token when the extra
     * is missing or not positive.
     */
    int id;
    /**
     * One-based page counter shared by both triggers and by getMembersSuccess. It must be set
     * before each request, because the success handler reads it later.
     */
    int page = 1;
    public static final String ID = "CLUB_ID";
    /**
     * Page size sent with every request and also handed to the adapter with each result.
     */
    int pageNum = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_society_member);
        ButterKnife.bind(this);
        setActionBarBack();
        initView();
    }

    private void initView() {
        // getIntExtra yields 0 when the extra is absent, so a missing id falls into the fallback
        // below.
        id = getIntent().getIntExtra(ID, 0);
        if (id <= 0) {
            if (TextUtils.isEmpty(AppPreference.getToken())) {
                goBack();
                // Returning here skips all setup, so mPresenter and adapter are never created for
                // this activity instance.
                return;
            } else {
                id = Integer.valueOf(AppPreference.getToken());
            }
        }
        mPresenter = new SocietyMemberPresenterImpl(this);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before the request makes getMembersSuccess replace the list instead of
                // appending.
                page = 1;
                mPresenter.getMemberList(id, page);
            }
        });
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuickRecycleViewAdapter<Member>(R.layout.item_member, new ArrayList<Member>(), list) {
            @Override
            protected void onBindData(Context context, int position, Member item, int itemLayoutId, ViewHelper helper) {
                ImageLoader.load(context, item.avatar, (ImageView) helper.getView(R.id.avatar));
                helper.setText(R.id.tv_name, item.member_name);
            }
        };
        adapter.setOnLoadMoreListener(new QuickRecycleViewAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request, so the result arrives with page above 1 and is
                // appended.
                page++;
                mPresenter.getMemberList(id, page);
            }
        });
        list.setAdapter(adapter);
        mPresenter.getMemberList(id, page);
    }

    /**
     * Example: a refresh leaves page at 1, so the members replace the list through setRefresh. A
     * second load-more leaves page at 3, so they are added through setLoaded. The spinner is
     * stopped in both cases.
     */
    void getMembersSuccess(List<Member> members) {
        refresh.setRefreshing(false);
        if (page == 1)
            adapter.setRefresh(members, pageNum);
        else
            adapter.setLoaded(members, pageNum);
    }

    /**
     * A non-static inner class, so onResult can call the outer activity's getMembersSuccess
     * directly.
     */
    class SocietyMemberPresenterImpl extends BasePresenter<SocietyMemberActivity> implements SocietyMemberPresenter {
        public SocietyMemberPresenterImpl(SocietyMemberActivity iView) {
            super(iView);
        }

        @Override
        protected void onResult(Result result, String action) {
            // Only GET_MEMBER_LIST is handled. Results tagged with any other action are ignored.
            switch (action) {
                case GET_MEMBER_LIST:
                    getMembersSuccess((List<Member>) result.data);
                    break;
            }
        }

        @Override
        public void getMemberList(int id, int page) {
            // requestData pairs the club-member call with the GET_MEMBER_LIST key, and onResult
            // later receives that key to route the result.
            requestData(
                    RetrofitWapper.getInstance().getNetService(ClubApi.class).getClubMember(id, page, pageNum),
                    GET_MEMBER_LIST);
        }
    }

    @Override
    public void setError(int errorCode, String error, String action) {
        refresh.setRefreshing(false);
    }
}
