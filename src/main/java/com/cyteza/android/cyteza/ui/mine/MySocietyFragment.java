/*
 * Shows a society's home page for the club id held in AppPreference's token: header details, up to
 * four album photos and a list of honours, with buttons that open the editing and browsing
 * screens. When the view is created it binds views and registers for UpdateSocietyInfo events. If
 * a token is stored, it fills the header from SocietyPreference and then asks
 * SocietyHomePresenterImpl to load the club home. The presenter's onResult passes the SocietyHome
 * to getHomeSuccess, which stores it on BaseApp, redraws the page through showSociety, showAlbum
 * and showRoyal, and writes the details back to SocietyPreference. Each UpdateSocietyInfo event
 * repeats the load, and onDestroyView unbinds the views and unregisters from the event bus.
 */
package com.cyteza.android.cyteza.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.cyteza.android.cyteza.config.SocietyPreference;
import com.cyteza.android.cyteza.core.event.UpdateSocietyInfo;
import com.cyteza.android.cyteza.core.retroft.RetrofitWapper;
import com.cyteza.android.cyteza.core.retroft.api.ClubApi;
import com.cyteza.android.cyteza.core.retroft.base.BasePresenter;
import com.cyteza.android.cyteza.core.retroft.base.IView;
import com.cyteza.android.cyteza.core.retroft.base.Result;
import com.cyteza.android.cyteza.ui.BaseFragment;
import com.cyteza.android.cyteza.ui.mine.domain.Royal;
import com.cyteza.android.cyteza.ui.society.CompleteSocietyInfoActivity;
import com.cyteza.android.cyteza.ui.society.PhotoActivity;
import com.cyteza.android.cyteza.ui.society.SocietyMemberActivity;
import com.cyteza.android.cyteza.ui.society.domain.Album;
import com.cyteza.android.cyteza.ui.society.domain.SocietyHome;
import com.cyteza.android.cyteza.ui.society.presenter.SocietyHomePresenter;
import com.cyteza.android.cyteza.utils.imageloader.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MySocietyFragment extends BaseFragment implements IView, View.OnClickListener {
    /**
     * Shared instance handed out by getInstance. Because it is held statically, the same fragment
     * object is reused for the life of the process once created.
     */
    private static MySocietyFragment mySocietyFragment;

    /**
     * Creates the fragment on the first call and returns that same object on every later call, so
     * all callers share one fragment and its fields.
     */
    public static MySocietyFragment getInstance() {
        if (mySocietyFragment == null)
            mySocietyFragment = new MySocietyFragment();
        return mySocietyFragment;
    }

    @Bind(R.id.avatar)
    RoundedImageView avatar;
    @Bind(R.id.tv_society_name)
    TextView tvSocietyName;
    @Bind(R.id.ty_city)
    TextView tyCity;
    @Bind(R.id.tv_school)
    TextView tvSchool;
    @Bind(R.id.tv_build_time)
    TextView tvBuildTime;
    @Bind(R.id.tv_teacher)
    TextView tvTeacher;
    @Bind(R.id.photo_title)
    TextView photoTitle;
    @Bind(R.id.royal_title)
    TextView royalTitle;
    @Bind(R.id.root_refresh)
    FrameLayout rootRefresh;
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
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.member_title)
    TextView memberTitle;
    @Bind(R.id.member_container)
    LinearLayout memberContainer;
    @Bind(R.id.nav_member)
    LinearLayout rootMember;
    @Bind(R.id.fl_royal)
    FrameLayout flRoyal;
    @Bind(R.id.royal_container)
    LinearLayout royalContainer;
    @Bind(R.id.album)
    LinearLayout album;
    @Bind(R.id.btn_upload_album)
    Button btnUploadAlbum;
    @Bind(R.id.btn_upload_royal)
    Button btnUploadRoyal;
    @Bind(R.id.royal)
    LinearLayout royal;
    @Bind(R.id.btn_edit)
    ImageView btnEdit;
    @Bind(R.id.root_brief)
    LinearLayout rootBrief;
    @Bind(R.id.root_album)
    LinearLayout rootAlbum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, so layout parameters declared on the layout's root are not
        // applied by this call.
        View view = inflater.inflate(R.layout.fragment_my_society, null);
        // Views must be bound before initView, which uses them to set click listeners and text.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Created in initView only when a token is stored; onEvent calls it, so it depends on that
     * branch having run.
     */
    SocietyHomePresenter mPresenter;

    private void initView() {
        // Paired with the unregister in onDestroyView, so the fragment receives UpdateSocietyInfo
        // only while its view exists.
        EventBus.getDefault().register(this);
        btnUploadAlbum.setOnClickListener(this);
        btnUploadRoyal.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        rootAlbum.setOnClickListener(this);
        rootBrief.setOnClickListener(this);
        rootMember.setOnClickListener(this);
        // With no stored token nothing is loaded, the header keeps the layout's defaults and no
        // presenter is created.
        if (!TextUtils.isEmpty(AppPreference.getToken())) {
            mPresenter = new SocietyHomePresenterImpl(this, rootRefresh);
            // The token string is parsed as the club id, so it must be a decimal int. For example,
            // "42" requests club 42, while a non-numeric value makes Integer.valueOf throw
            // NumberFormatException.
            mPresenter.getSocietyHome(Integer.valueOf(AppPreference.getToken()));
            // Values cached in SocietyPreference fill the header at once, before showSociety
            // replaces them with the network reply.
            ImageLoader.loadAvatar(getContext(), SocietyPreference.getLogo(), avatar);
            ImageLoader.loadWithBlur(getContext(), SocietyPreference.getLogo(), ivBg);
            tvSocietyName.setText(SocietyPreference.getOrganization());
            tyCity.setText(SocietyPreference.getCity());
            tvSchool.setText(SocietyPreference.getSchool());
            tvBuildTime.setText(SocietyPreference.getBuildTime());
            tvTeacher.setText(SocietyPreference.getTeacher());
        }
    }

    /**
     * Invoked by EventBus when an UpdateSocietyInfo is posted. It reloads the home with the same
     * token-derived id so the page reflects edits made on other screens.
     */
    public void onEvent(UpdateSocietyInfo event) {
        mPresenter.getSocietyHome(Integer.valueOf(AppPreference.getToken()));
    }

    /**
     * Stores the result on BaseApp first because showSociety reads it from there;
     * SocietyBriefActivity reads the same shared object.
     */
    void getHomeSuccess(SocietyHome home) {
        BaseApp.getInstance().societyHome = home;
        showSociety();
    }

    /**
     * Reads BaseApp's societyHome, which getHomeSuccess has just set. It is not null-checked, so
     * this must run only after a successful load.
     */
    private void showSociety() {
        SocietyHome home = BaseApp.getInstance().societyHome;
        ImageLoader.load(getContext(), home.club_logo, avatar);
        ImageLoader.loadWithBlur(getContext(), home.club_logo, ivBg);
        tvSocietyName.setText(home.club_name);
        tyCity.setText(home.city);
        tvSchool.setText(home.school_name);
        tvBuildTime.setText(home.build_time);
        tvTeacher.setText(home.teacher);
        showAlbum(home.album);
        showRoyal(home.honour);
        // Saves the fetched details into SocietyPreference so the next initView can show them
        // before its own request returns.
        SocietyPreference.completeInfo(home.city, home.school_name, home.club_name, home.club_logo, home.build_time, home.club_cate, home.teacher);


    }

    /**
     * Shows the album strip, or only the upload frame when the list is null or empty. With data,
     * the first min(size, 4) entries fill photo1, photo2, photo3 and photo4 in that order and the
     * remaining slots are hidden. For 2 albums, photo1 and photo2 show and photo3 and photo4 are
     * GONE; for 6 albums, only the first four are loaded.
     */
    void showAlbum(ArrayList<Album> data) {
        if (null != data && data.size() > 0) {
            flUpload.setVisibility(View.GONE);
            album.setVisibility(View.VISIBLE);
            ImageView[] imgs = new ImageView[]{photo1, photo2, photo3, photo4};
            int size = data.size() > 4 ? 4 : data.size();
            // Runs over all four slots, so a slot filled by an earlier, longer list is hidden
            // again.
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
     * Rebuilds the honour list from scratch. Old rows are removed first so repeated calls, such as
     * after each UpdateSocietyInfo, do not append duplicates.
     */
    void showRoyal(ArrayList<Royal> royals) {
        royalContainer.removeAllViews();
        // A null or empty list shows flRoyal and hides the royal section; the container is already
        // empty from the removal above.
        if (null != royals && royals.size() > 0) {
            flRoyal.setVisibility(View.GONE);
            royal.setVisibility(View.VISIBLE);
            for (int i = 0; i < royals.size(); i++) {
                // Inflated with the container as parent for layout params but not attached, then
                // added explicitly once its logo and title are set. Each Royal gives one row.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_royal, royalContainer, false);
                ImageView img = (ImageView) view.findViewById(R.id.royal_logo);
                TextView text = (TextView) view.findViewById(R.id.title);
                ImageLoader.load(getContext(), royals.get(i).img_url, img);
                text.setText(royals.get(i).honour_title);
                royalContainer.addView(view);
            }
        } else {
            flRoyal.setVisibility(View.VISIBLE);
            royal.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a screen chosen by the clicked view's id; ids without a case do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit:
                Intent intent = new Intent(getActivity(), CompleteSocietyInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.root_brief:
                Intent intentBrief = new Intent(getActivity(), SocietyBriefActivity.class);
                // IS_EDIT set to true makes SocietyBriefActivity keep its edit icons visible.
                intentBrief.putExtra(SocietyBriefActivity.IS_EDIT, true);
                startActivity(intentBrief);
                break;

            // Both this upload button and the album row open PhotoActivity with no extras.
            case R.id.btn_upload_album:
                Intent intentUpAlbum = new Intent(getActivity(), PhotoActivity.class);
                startActivity(intentUpAlbum);

                break;
            case R.id.btn_upload_royal:
                Intent royalIntent = new Intent(getActivity(), EditRoyalActivity.class);
                startActivity(royalIntent);
                break;
            case R.id.root_album:
                Intent intentAlbum = new Intent(getActivity(), PhotoActivity.class);
                startActivity(intentAlbum);
                break;
            case R.id.nav_member:
                Intent intentMember = new Intent(getActivity(), SocietyMemberActivity.class);
                startActivity(intentMember);
                break;

        }
    }

    /**
     * Unbinding nulls the view fields. The unregister matches the register in initView, so the
     * next onCreateView can register again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Errors reported by the presenter are ignored, so a failed load leaves whatever the header
     * already shows.
     */
    @Override
    public void setError(int errorCode, String error, String key) {

    }

    /**
     * Inner, non-static class, so each instance holds the enclosing fragment as well as the view
     * passed to BasePresenter. Requests go through BasePresenter.requestData, and replies come
     * back by key to onResult.
     */
    class SocietyHomePresenterImpl extends BasePresenter<MySocietyFragment> implements SocietyHomePresenter {

        public SocietyHomePresenterImpl(MySocietyFragment view, ViewGroup rootView) {
            super(view, rootView);
        }

        @Override
        public void getSocietyHome(int club_id) {
            // Builds the ClubApi getHome call for the id and hands it to requestData tagged with
            // GET_SOCIETY_HOME, the key that onResult matches.
            requestData(RetrofitWapper.getInstance().getNetService(ClubApi.class).getHome(club_id), GET_SOCIETY_HOME);
        }

        @Override
        public void joinInClub(int id) {

        }

        @Override
        protected void onResult(Result result, String key) {
            // Dispatches by the key given to requestData; keys other than GET_SOCIETY_HOME are
            // ignored.
            switch (key) {
                case GET_SOCIETY_HOME:
                    // The cast assumes that the reply to getHome carries a SocietyHome in
                    // result.data.
                    getHomeSuccess((SocietyHome) result.data);
                    break;

            }
        }
    }
}
