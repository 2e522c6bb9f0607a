/*
 * Shows one club's detail page: it reads a club id from the launching intent, asks an inner
 * presenter for the club's home data, and fills the header, album preview and honour list from the
 * reply. The presenter sends each request with a string key and routes the reply back by that key,
 * either to setSocietyHome or to onJoinSuccess. Clicks on the brief, album and member areas open
 * other screens, passing either the club id or the brief text and honour list saved from the last
 * home reply. Joining first checks that the user's profile is complete and otherwise opens the
 * profile screen.
 */
package com.cyteza.android.cyteza.ui.society;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.config.AppConfig;
import com.cyteza.android.cyteza.config.AppPreference;
import com.cyteza.android.cyteza.config.UserPreference;
import com.cyteza.android.cyteza.core.event.UpdatePersonInfo;
import com.cyteza.android.cyteza.core.retroft.RetrofitWapper;
import com.cyteza.android.cyteza.core.retroft.api.ClubApi;
import com.cyteza.android.cyteza.core.retroft.base.BasePresenter;
import com.cyteza.android.cyteza.core.retroft.base.IView;
import com.cyteza.android.cyteza.core.retroft.base.Result;
import com.cyteza.android.cyteza.ui.BaseActivity;
import com.cyteza.android.cyteza.ui.mine.CompletePersonInfoActivity;
import com.cyteza.android.cyteza.ui.mine.domain.Royal;
import com.cyteza.android.cyteza.ui.society.domain.Album;
import com.cyteza.android.cyteza.ui.society.domain.SocietyHome;
import com.cyteza.android.cyteza.ui.society.presenter.SocietyHomePresenter;
import com.cyteza.android.cyteza.utils.imageloader.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SocietyDetailActivity extends BaseActivity implements IView, View.OnClickListener {
    /**
     * Intent extra key under which callers, such as the club list, pass the integer id of the club
     * to show.
     */
    public static final String CLUB_ID = "club_id";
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
    @Bind(R.id.btn_brief)
    LinearLayout btnBrief;
    @Bind(R.id.btn_album)
    LinearLayout btnAlbum;
    @Bind(R.id.btn_member)
    LinearLayout btnMember;
    @Bind(R.id.photo1)
    ImageView photo1;
    @Bind(R.id.photo3)
    ImageView photo3;
    @Bind(R.id.photo2)
    ImageView photo2;
    @Bind(R.id.photo4)
    ImageView photo4;
    @Bind(R.id.album)
    LinearLayout album;
    @Bind(R.id.root_refresh)
    FrameLayout rootRefresh;
    @Bind(R.id.photo_title)
    TextView photoTitle;
    @Bind(R.id.royal_title)
    TextView royalTitle;
    @Bind(R.id.royal_container)
    LinearLayout royalContainer;
    @Bind(R.id.royal)
    LinearLayout royal;
    @Bind(R.id.tv_join)
    TextView tvJoin;
    @Bind(R.id.no_album)
    TextView noAlbum;
    @Bind(R.id.all_album)
    LinearLayout allAlbum;
    @Bind(R.id.no_royal)
    TextView noRoyal;
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.joined)
    LinearLayout joined;

    /**
     * Stays 0 if the intent carried no CLUB_ID extra, and that 0 is then sent in every request.
     */
    int club_id;
    /**
     * Filled from the home reply and null until setSocietyHome runs, so tapping brief earlier
     * passes null extras.
     */
    String brief;
    ArrayList<Royal> honours;

    /**
     * Created in initView; the inner implementation calls back into this activity.
     */
    SocietyHomePresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_society_detail);
        // Binding must come before initView, which sets listeners on the bound views.
        ButterKnife.bind(this);
        setActionBarBack();
        initView();
    }

    private void initView() {
        club_id = getIntent().getIntExtra(CLUB_ID, 0);
        btnAlbum.setOnClickListener(this);
        btnBrief.setOnClickListener(this);
        btnMember.setOnClickListener(this);
        allAlbum.setOnClickListener(this);
        tvJoin.setOnClickListener(this);
        // rootRefresh is given to the presenter as its root view, and the home request starts at
        // once.
        mPresenter = new SocietyDetailPresenterImpl(this, rootRefresh);
        mPresenter.getSocietyHome(club_id);
    }


    /**
     * Called with the parsed reply of the home request; it sets the join state, loads images and
     * text, and stores brief and honours for onClick. The join state has three cases. When the
     * stored app type equals AppConfig.TYPE_CLUB, the join button is hidden and joined is left as
     * it was. Otherwise a positive if_member_in_club shows joined instead of the button, and zero
     * or less shows the button.
     */
    void setSocietyHome(SocietyHome home) {
        if (AppConfig.TYPE_CLUB == AppPreference.getType()) {
            tvJoin.setVisibility(View.GONE);
        } else if (home.if_member_in_club > 0) {
            tvJoin.setVisibility(View.GONE);
            joined.setVisibility(View.VISIBLE);
        } else {
            tvJoin.setVisibility(View.VISIBLE);
            joined.setVisibility(View.GONE);
        }
        ImageLoader.load(SocietyDetailActivity.this, home.club_logo, avatar);
        // The same logo feeds both the round avatar and a blurred background image.
        ImageLoader.loadWithBlur(SocietyDetailActivity.this, home.club_logo, ivBg);
        tvSocietyName.setText(home.club_name);
        tyCity.setText(home.city);
        tvSchool.setText(home.school_name);
        tvBuildTime.setText(home.build_time);
        tvTeacher.setText(home.teacher);
        honours = home.honour;
        brief = home.club_brief;

        showAlbum(home.album);
        showRoyal(home.honour);
    }

    /**
     * Shows at most four album thumbnails, or the empty-album text when the list is null or empty.
     * The bound is min(size, 4): six albums fill photo1 to photo4, while two albums fill only
     * photo1 and photo2 and leave photo3 and photo4 untouched.
     */
    void showAlbum(ArrayList<Album> data) {
        if (data == null || data.size() == 0) {
            album.setVisibility(View.GONE);
            noAlbum.setVisibility(View.VISIBLE);
            return;
        }

        album.setVisibility(View.VISIBLE);
        noAlbum.setVisibility(View.GONE);

        // Array order fixes which slot shows which album, from index 0 in photo1 through index 3
        // in photo4.
        ImageView[] imgs = {photo1, photo2, photo3, photo4};

        for (int i = 0; i < (data.size() > 4 ? 4 : data.size()); i++) {
            imgs[i].setVisibility(View.VISIBLE);
            ImageLoader.load(SocietyDetailActivity.this, data.get(i).img_url, imgs[i]);
        }

    }

    /**
     * Unlike albums, every honour gets a row: each is inflated from item_royal and appended to
     * royalContainer, so the number of rows follows the list size. A null or empty list shows the
     * no-honours text instead.
     */
    void showRoyal(ArrayList<Royal> royals) {
        if (royals == null || royals.size() == 0) {
            royal.setVisibility(View.GONE);
            noRoyal.setVisibility(View.VISIBLE);
            return;
        }

        royal.setVisibility(View.VISIBLE);
        noRoyal.setVisibility(View.GONE);
        for (int i = 0; i < royals.size(); i++) {
            // attachToRoot is false, so the row takes the container's layout params but is added
            // only by the addView below.
            View view = LayoutInflater.from(this).inflate(R.layout.item_royal, royalContainer, false);
            ImageView img = (ImageView) view.findViewById(R.id.royal_logo);
            TextView text = (TextView) view.findViewById(R.id.title);
            ImageLoader.load(SocietyDetailActivity.this, royals.get(i).img_url, img);
            text.setText(royals.get(i).honour_title);
            royalContainer.addView(view);
        }

    }


    @Override
    public void onClick(View view) {
        // Dispatch by view id. btn_album and all_album share one case, and both open the photo
        // screen for this club.
        switch (view.getId()) {
            case R.id.tv_join:
                // Joining needs a complete profile; without one the user is sent to fill it in and
                // no join request is made.
                if (!UserPreference.isComplete()) {
                    jumpTo(CompletePersonInfoActivity.class);
                } else {
                    mPresenter.joinInClub(club_id);
                }
                break;
            case R.id.btn_brief:
                Intent intentBrief = new Intent(this, SocietyBriefActivity.class);
                intentBrief.putExtra(SocietyBriefActivity.BRIEF, brief);
                // honours is the list kept from the home reply; its Royal items are passed as
                // parcelables.
                intentBrief.putParcelableArrayListExtra(SocietyBriefActivity.ROYAL, honours);
                startActivity(intentBrief);
                break;
            case R.id.btn_album:
            case R.id.all_album:
                Intent intentAlbum = new Intent(this, PhotoActivity.class);
                intentAlbum.putExtra(PhotoActivity.CLUB_ID, club_id);
                startActivity(intentAlbum);
                break;
            case R.id.btn_member:
                Intent intentMember = new Intent(this, SocietyMemberActivity.class);
                intentMember.putExtra(SocietyMemberActivity.ID, club_id);
                startActivity(intentMember);
                break;
        }
    }

    @Override
    public void setError(int errorCode, String error, String key) {

        switch (key) {
            case SocietyHomePresenter.JOIN_IN_CLUB:

                break;
        }

    }

    /**
     * Runs after a successful join reply. It swaps the button for the joined marker and posts
     * UpdatePersonInfo on the default EventBus so any subscriber can refresh user data.
     */
    void onJoinSuccess() {
        tvJoin.setVisibility(View.GONE);
        joined.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new UpdatePersonInfo());
    }


    /**
     * As an inner class, it lets onResult call the activity's methods directly. Each request goes
     * through requestData with a key, and onResult receives successful replies with that key and
     * switches on it.
     */
    class SocietyDetailPresenterImpl extends BasePresenter<SocietyDetailActivity> implements SocietyHomePresenter {
        public SocietyDetailPresenterImpl(SocietyDetailActivity view, ViewGroup rootView) {
            super(view, rootView);
        }

        @Override
        public void getSocietyHome(int club_id) {
            // Builds the getHome call from the ClubApi service and tags it GET_SOCIETY_HOME.
            requestData(RetrofitWapper
                    .getInstance()
                    .getNetService(ClubApi.class)
                    .getHome(club_id), GET_SOCIETY_HOME);
        }


        @Override
        public void joinInClub(int id) {
            // Same pattern with joinClub, tagged JOIN_IN_CLUB so the reply reaches onJoinSuccess.
            requestData(RetrofitWapper
                    .getInstance()
                    .getNetService(ClubApi.class)
                    .joinClub(id), JOIN_IN_CLUB);
        }

        @Override
        protected void onResult(Result result, String key) {
            switch (key) {
                case GET_SOCIETY_HOME:
                    // result.data is cast to SocietyHome; the cast relies on the GET_SOCIETY_HOME
                    // key belonging only to the getHome request.
                    setSocietyHome((SocietyHome) result.data);
                    break;
                case JOIN_IN_CLUB:
                    // The reply body is not read; reaching this case is taken as success.
                    onJoinSuccess();
                    break;
            }
        }
    }
}
