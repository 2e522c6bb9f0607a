/*
 * Shows the user's profile page: realname, city and school, up to four album photos, the clubs
 * with each club's photos, and the honours. When the view is created, the fields are bound, the
 * fragment registers for events, and an inner presenter requests the home data using the stored
 * token. That result comes back through onResult into getInfoSuccess, which fills every section.
 * An UpdatePersonInfo event repeats the request, and taps on section headers and buttons open the
 * matching screens.
 */
package com.cyteza.android.cyteza.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyteza.android.cyteza.BaseApp;
import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.config.AppPreference;
import com.cyteza.android.cyteza.core.event.UpdatePersonInfo;
import com.cyteza.android.cyteza.core.retroft.RetrofitWapper;
import com.cyteza.android.cyteza.core.retroft.api.PersonApi;
import com.cyteza.android.cyteza.core.retroft.base.BasePresenter;
import com.cyteza.android.cyteza.core.retroft.base.IView;
import com.cyteza.android.cyteza.core.retroft.base.Result;
import com.cyteza.android.cyteza.ui.BaseFragment;
import com.cyteza.android.cyteza.ui.mine.domain.Album;
import com.cyteza.android.cyteza.ui.mine.domain.Royal;
import com.cyteza.android.cyteza.ui.mine.domain.UserHome;
import com.cyteza.android.cyteza.ui.mine.presenter.MineInfoPresenter;
import com.cyteza.android.cyteza.ui.society.PhotoActivity;
import com.cyteza.android.cyteza.ui.society.domain.Photo;
import com.cyteza.android.cyteza.ui.society.domain.SocietyListItem;
import com.cyteza.android.cyteza.utils.ContextUtil;
import com.cyteza.android.cyteza.utils.imageloader.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 我
 */
public class MineFragment extends BaseFragment implements IView, View.OnClickListener {

    /**
     * Each field is filled by MineFragment$$ViewBinder from the fragment_mine layout and is nulled
     * again in onDestroyView. None of them may be read outside that window.
     */
    @Bind(R.id.btn_edit)
    ImageView btnEdit;
    @Bind(R.id.avatar)
    RoundedImageView avatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_school)
    TextView tvSchool;
    @Bind(R.id.tv_yuanxi)
    TextView tvYuanxi;
    @Bind(R.id.tv_from)
    TextView tvFrom;
    @Bind(R.id.root_brief)
    LinearLayout rootBrief;
    @Bind(R.id.root_photo)
    LinearLayout rootPhoto;
    @Bind(R.id.root_society)
    LinearLayout rootSociety;
    @Bind(R.id.photo_title)
    TextView photoTitle;
    @Bind(R.id.btn_upload_album)
    Button btnUploadAlbum;
    @Bind(R.id.fl_upload)
    FrameLayout flUpload;
    @Bind(R.id.photo1)
    ImageView photo1;
    @Bind(R.id.photo3)
    ImageView photo3;
    @Bind(R.id.photo2)
    ImageView photo2;
    @Bind(R.id.photo4)
    ImageView photo4;
    @Bind(R.id.all_album)
    LinearLayout allAlbum;
    @Bind(R.id.album)
    LinearLayout album;

    @Bind(R.id.club_title)
    TextView clubTitle;
    @Bind(R.id.club_container)
    LinearLayout clubContainer;
    @Bind(R.id.root_refresh)
    FrameLayout rootRefresh;
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.no_club)
    FrameLayout noClub;

    @Bind(R.id.royal_title)
    TextView royalTitle;
    @Bind(R.id.btn_upload_royal)
    Button btnUploadRoyal;
    @Bind(R.id.fl_royal)
    FrameLayout flRoyal;
    @Bind(R.id.royal_container)
    LinearLayout royalContainer;
    @Bind(R.id.royal)
    LinearLayout royal;

    /**
     * The one shared instance handed out by getInstance. It outlives view destruction, so the same
     * fragment object can have its view created more than once.
     */
    private static MineFragment mineFragment;
    MineInfoPresenter mPresenter;

    /**
     * Creates the fragment on the first call and returns that same object on every later call.
     */
    public static MineFragment getInstance() {
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        return mineFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the layout's root gets default layout params instead of
        // ones generated for container.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        // Binding must come before initView, because initView reads the bound fields right away.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so each created view is registered once for
        // onEvent.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView() {
        // The presenter gets rootRefresh as its root view. getInfo starts the request at once, and
        // the answer arrives later through onResult.
        mPresenter = new MineInfoPresenterImpl(this, rootRefresh);
        mPresenter.getInfo();
        // Every clickable part shares this fragment as its listener, and onClick tells them apart
        // by view id.
        rootBrief.setOnClickListener(this);
        rootPhoto.setOnClickListener(this);
        rootSociety.setOnClickListener(this);
        btnUploadAlbum.setOnClickListener(this);

        btnUploadRoyal.setOnClickListener(this);

        allAlbum.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
    }

    /**
     * Stores the home data on the application object first, then fills the views. The avatar URL
     * is loaded twice: plainly into the round avatar, and blurred into the header background ivBg.
     */
    void getInfoSuccess(UserHome home) {
        BaseApp.getInstance().userHome = home;
        ImageLoader.load(getContext(), home.avatar, avatar);
        ImageLoader.loadWithBlur(getContext(), home.avatar, ivBg);

        tvName.setText(home.realname);
        tvFrom.setText(home.city);
        tvSchool.setText(home.school_name);
        // Each section chooses for itself between showing its list and showing its empty-state
        // view.
        showAlbum(home.album);
        showClub(home.club);
        showRoyal(home.honour);
    }


    /**
     * Shows at most the first four albums, one per slot, and hides unused slots; a null or empty
     * list swaps the grid for the flUpload prompt. With 2 albums, size is 2: photo1 and photo2 get
     * images, and photo3 and photo4 are hidden. With 6 albums, size is capped at 4, and albums 5
     * and 6 are not shown.
     */
    void showAlbum(ArrayList<Album> data) {
        if (data != null && data.size() != 0) {
            flUpload.setVisibility(View.GONE);
            album.setVisibility(View.VISIBLE);
            // Fixes the slot order so data index i always goes to the i-th photo field, whatever
            // order the fields were bound in.
            ImageView[] imgs = {photo1, photo2, photo3, photo4};
            int size;
            if (data.size() > 4) {
                size = 4;
            } else {
                size = data.size();
            }
            // Loops over all four slots, not just size, so slots left visible by an earlier,
            // longer list are hidden again on refresh.
            for (int i = 0; i < 4; i++) {
                if (i < size) {
                    imgs[i].setVisibility(View.VISIBLE);
                    ImageLoader.load(getActivity(), data.get(i).img_url, imgs[i]);
                } else {
                    imgs[i].setVisibility(View.GONE);
                }
            }

        } else {
            flUpload.setVisibility(View.VISIBLE);
            album.setVisibility(View.GONE);
        }
    }


    /**
     * Rebuilds the club list from scratch; clearing first keeps repeated refreshes from stacking
     * duplicate rows. Each club gets an item_society row with logo, name, school, member count and
     * class, plus a strip of its photos. A null or empty list shows the noClub placeholder
     * instead.
     */
    void showClub(ArrayList<SocietyListItem> data) {
        clubContainer.removeAllViews();
        if (data != null && data.size() != 0) {
            clubContainer.setVisibility(View.VISIBLE);
            noClub.setVisibility(View.GONE);
            for (int i = 0; i < data.size(); i++) {
                // Inflating against the container without attaching gives the row LinearLayout
                // params from its XML. addView attaches it after it is filled.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_society, clubContainer, false);
                ImageLoader.load(getContext(), data.get(i).club_logo, (ImageView) view.findViewById(R.id.iv_avatar));
                ((TextView) view.findViewById(R.id.tv_name)).setText(data.get(i).club_name);
                ((TextView) view.findViewById(R.id.tv_school)).setText(data.get(i).school_name);
                ((TextView) view.findViewById(R.id.tv_member_num)).setText("社团人数 " + data.get(i).member_num);
                ((TextView) view.findViewById(R.id.tv_type)).setText(data.get(i).club_class);
                // The club's album list goes straight to showPhotos, which calls size() on it.
                showPhotos(data.get(i).album, (LinearLayout) view.findViewById(R.id.photo_container));
                clubContainer.addView(view);
            }
        } else {
            clubContainer.setVisibility(View.GONE);
            noClub.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Follows the same rebuild pattern as showClub, but for honours: one item_royal row per entry
     * with its image and title. When the list is null or empty, the flRoyal prompt is shown
     * instead.
     */
    void showRoyal(ArrayList<Royal> data) {
        royalContainer.removeAllViews();
        if (data != null&& data.size() > 0) {
            flRoyal.setVisibility(View.GONE);
            royal.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.size(); i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_royal, royalContainer, false);
                ImageView img = (ImageView) view.findViewById(R.id.royal_logo);
                TextView text = (TextView) view.findViewById(R.id.title);
                ImageLoader.load(getContext(), data.get(i).img_url, img);
                text.setText(data.get(i).honour_title);
                royalContainer.addView(view);
            }
        }else{
            flRoyal.setVisibility(View.VISIBLE);
            royal.setVisibility(View.GONE);
        }
    }

    /**
     * Appends one square ImageView per photo to the given row, sized so that four fit across the
     * screen.
     */
    private void showPhotos(ArrayList<Photo> photos, LinearLayout container) {
        int margin = ContextUtil.dip2Px(7);
        int padding = ContextUtil.dip2Px(6);
        // The screen width minus five 7dp gaps is split four ways. For example, if dip2Px(7)
        // returned 14 on a 720-pixel-wide screen, imageSize is (720 - 28 - 42) / 4 = 162 pixels
        // after integer division.
        int imageSize = (ContextUtil.getScreenWidth() - margin * 2 - margin * 3) / 4;
        for (int i = 0; i < photos.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
            ImageView img = new ImageView(getContext());
            // Only index 3 drops its right margin, so a four-photo row ends flush. Every other
            // index, including any after the fourth, is followed by a 6dp gap.
            if (i == 3) {
                params.rightMargin = 0;
            } else {
                params.rightMargin = padding;
            }
            container.addView(img, params);
            ImageLoader.load(getContext(), photos.get(i).img_url, img);
        }
    }

    //事件 更新个人信息
    public void onEvent(UpdatePersonInfo event) {
        // EventBus calls onEvent for each posted UpdatePersonInfo. A fresh presenter is built and
        // the home data is fetched again; the show methods clear their containers, so the page is
        // replaced rather than appended to.
        mPresenter = new MineInfoPresenterImpl(this, rootRefresh);
        mPresenter.getInfo();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes what onCreateView set up. After this the view fields stay null until onCreateView
        // runs again.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Errors reported by the presenter are ignored, and the page keeps whatever it last showed.
     */
    @Override
    public void setError(int errorCode, String error, String key) {

    }

    @Override
    public void onClick(View view) {
        // Routes each tap by view id. root_photo, all_album and btn_upload_album all open
        // PhotoActivity, and any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_edit:
                Intent intentEdit = new Intent(getActivity(), CompletePersonInfoActivity.class);
                startActivity(intentEdit);
                break;
            case R.id.root_brief:
                Intent intentBrief = new Intent(getActivity(), MineBriefActivity.class);
                startActivity(intentBrief);
                break;
            case R.id.root_photo:
            case R.id.all_album:
            case R.id.btn_upload_album:
                Intent intentPhoto = new Intent(getActivity(), PhotoActivity.class);
                startActivity(intentPhoto);
                break;
            case R.id.root_society:
                Intent intentSociety = new Intent(getActivity(), MySocietyActivity.class);
                startActivity(intentSociety);
                break;
            case R.id.btn_upload_royal:
                Intent intentEditRoyal = new Intent(getActivity(), EditRoyalActivity.class);
                startActivity(intentEditRoyal);
                break;
            default:
                break;
        }
    }

    /**
     * An inner, non-static presenter, so onResult can call the fragment's getInfoSuccess directly.
     * BasePresenter receives the fragment as its view and rootRefresh as its root view.
     */
    class MineInfoPresenterImpl extends BasePresenter<MineFragment>
            implements MineInfoPresenter {
        public MineInfoPresenterImpl(MineFragment view, ViewGroup rootView) {
            super(view, rootView);
        }

        @Override
        protected void onResult(Result result, String key) {
            // Results are matched to handlers by the key passed to requestData. Only GET_MINE_INFO
            // is handled, and its data is cast to UserHome; as a String switch label, the key must
            // be a compile-time constant.
            switch (key) {
                case GET_MINE_INFO:
                    getInfoSuccess((UserHome) result.data);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void getInfo() {
            // The stored token is turned into an Integer argument for getHome, and the call is
            // tagged with GET_MINE_INFO so its result reaches the case above.
            requestData(RetrofitWapper.getInstance().getNetService(PersonApi.class)
                    .getHome(Integer.valueOf(AppPreference.getToken())), GET_MINE_INFO);
        }

    }

}
