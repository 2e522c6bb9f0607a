/*
 * Lists clubs page by page in a RecyclerView with a search header, pull-to-refresh and load-more.
 * page, pageNum and searchContent are shared by all three triggers: refresh and search reset page
 * to 1, load-more increments it, and each then asks the inner presenter for that page. The reply
 * comes back to setSocietyList, which uses the current page to decide whether to replace the list
 * or append to it, so page must be set before the request goes out. Each row shows a club summary
 * with its album thumbnails and opens that club's detail screen when tapped.
 */
package com.cyteza.android.cyteza.ui.society;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.core.retroft.RetrofitWapper;
import com.cyteza.android.cyteza.core.retroft.api.ClubApi;
import com.cyteza.android.cyteza.core.retroft.base.BasePresenter;
import com.cyteza.android.cyteza.core.retroft.base.IView;
import com.cyteza.android.cyteza.core.retroft.base.Result;
import com.cyteza.android.cyteza.ui.BaseFragment;
import com.cyteza.android.cyteza.ui.society.domain.Photo;
import com.cyteza.android.cyteza.ui.society.domain.SocietyListItem;
import com.cyteza.android.cyteza.ui.society.presenter.SocietyPresenter;
import com.cyteza.android.cyteza.utils.ContextUtil;
import com.cyteza.android.cyteza.utils.imageloader.ImageLoader;
import com.cyteza.android.cyteza.utils.listadapter.QuickRecycleViewAdapter;
import com.cyteza.android.cyteza.utils.listadapter.ViewHelper;

import java.util.ArrayList;

public class SocietyFragment extends BaseFragment implements IView {
    /**
     * Holds the single instance handed out by getInstance.
     */
    private static SocietyFragment societyFragment;
    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.root)
    FrameLayout root;

    QuickRecycleViewAdapter<SocietyListItem> mAdapter;
    SocietyPresenter mPresenter;

    /**
     * Pages start at 1, and page 1 means the next reply replaces the list.
     */
    private int page = 1;
    private int pageNum = 10;
    /**
     * Empty text is sent until the user searches; refresh and load-more reuse the last searched
     * text.
     */
    private String searchContent = "";

    /**
     * Creates the fragment on the first call; every later call returns the same object.
     */
    public static SocietyFragment getInstance() {
        if (societyFragment == null) {
            societyFragment = new SocietyFragment();
        }
        return societyFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_society, null);
        // Binding comes before initView because initView uses list, swipe and root.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mPresenter = new SocietyPresenterImpl(this, root);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.getClubList(page, pageNum,searchContent);
            }
        });
        // The adapter starts empty and fills from replies; onBindData runs for each row shown.
        mAdapter = new QuickRecycleViewAdapter<SocietyListItem>(R.layout.item_society, new ArrayList<SocietyListItem>(), list) {
            @Override
            protected void onBindData(Context context, int position, final SocietyListItem item, int itemLayoutId, ViewHelper helper) {
                ImageLoader.load(context, item.club_logo, (ImageView) helper.getView(R.id.iv_avatar));
                helper.setText(R.id.tv_name, item.club_name);
                helper.setText(R.id.tv_school, item.school_name);
                // The member count is shown after a fixed label prefix.
                helper.setText(R.id.tv_member_num, "社团人数 " + item.member_num);
                helper.setText(R.id.tv_type, item.club_class);
                LinearLayout ll = (LinearLayout) helper.getView(R.id.photo_container);
                // Rows are reused, so old thumbnails are removed before this item's are added.
                ll.removeAllViews();
                showPhotos(item.album, ll);
                // item is final so the listener can read its club_id, which the detail screen
                // receives under CLUB_ID.
                helper.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), SocietyDetailActivity.class);
                        intent.putExtra(SocietyDetailActivity.CLUB_ID, item.club_id);
                        startActivity(intent);
                    }
                });
            }
        };
        // Each load-more asks for the next page with the same page size and search text.
        mAdapter.setOnLoadMoreListener(new QuickRecycleViewAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                mPresenter.getClubList(page, pageNum, searchContent);
            }
        });
        list.setAdapter(mAdapter);
        // The search bar is added as a header row after the adapter is set.
        mAdapter.addHeaderView(initHeaderView());
        mPresenter.getClubList(page, pageNum, searchContent);
    }

    /**
     * Adds one square ImageView per photo to the row. The side length is (screen width - 5 *
     * space) / 4 with integer division: if dip2Px(7) gives 21 on a 1080-pixel screen, (1080 - 105)
     * / 4 = 243 pixels. Each view gets the 6-dp right margin except index 3, which gets none.
     */
    private void showPhotos(ArrayList<Photo> photos, LinearLayout ll) {
        int space = ContextUtil.dip2Px(7);
        int horzontalMargin = ContextUtil.dip2Px(6);
        int length = (ContextUtil.getScreenWidth() - space * 2 - space * 3) / 4;
        for (int i = 0; i < photos.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(length, length);
            ImageView iv = new ImageView(getContext());
            if (i == 3) {
                params.rightMargin = 0;
            } else {
                params.rightMargin = horzontalMargin;
            }
            ll.addView(iv, params);
            ImageLoader.load(getContext(), photos.get(i).img_url, iv);
        }
    }

    private View initHeaderView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.list_title_society, list, false);
        final EditText editText =(EditText)v.findViewById(R.id.et_search);
        View fl=v.findViewById(R.id.fl_search);
        // Tapping the search frame, not the text field, runs the search with the field's current
        // text.
        fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchContent=editText.getText().toString();
                // a new search always starts from the first page
                page = 1;
                mPresenter.getClubList(page, pageNum,searchContent);
                // The spinner shows until setSocietyList hides it when the reply or failure
                // arrives.
                swipe.setRefreshing(true);
            }
        });
        return v;
    }

    /**
     * Stops the spinner, then replaces the list for page 1 or appends for later pages; pageNum
     * goes to the adapter along with the data. A failed list request also arrives here, with null.
     */
    private void setSocietyList(ArrayList<SocietyListItem> list) {
        swipe.setRefreshing(false);
        if (page == 1) {
            mAdapter.setRefresh(list, pageNum);
        } else {
            mAdapter.setLoaded(list, pageNum);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void setError(int errorCode, String error, String key) {
        switch (key) {
            case SocietyPresenter.GET_CLUB_LIST:
                setSocietyList(null);
                break;
        }
    }

    class SocietyPresenterImpl extends BasePresenter<SocietyFragment> implements SocietyPresenter {
        public SocietyPresenterImpl(SocietyFragment view, ViewGroup rootView) {
            super(view, rootView);
        }

        @Override
        public void getClubList(int page, int pageNum,String searchContent) {
            // The argument order differs from this method's: search text first, then page and page
            // size.
            requestData(RetrofitWapper
                    .getInstance()
                    .getNetService(ClubApi.class)
                    .clubList(searchContent, page, pageNum), GET_CLUB_LIST);
        }

        @Override
        protected void onResult(Result result, String key) {
            switch (key) {
                case GET_CLUB_LIST:
                    // result.data is cast to a list of SocietyListItem; the cast relies on
                    // GET_CLUB_LIST being used only for clubList.
                    setSocietyList((ArrayList<SocietyListItem>) result.data);
                    break;
            }
        }
    }
}
