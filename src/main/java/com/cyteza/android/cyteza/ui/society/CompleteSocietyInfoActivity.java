/*
 * Screen for editing a club's profile: it prefills the form from SocietyPreference, lets the user
 * pick a logo image, build time and category, and submits through the inner presenter. On open the
 * presenter requests the category list; that result reaches onResult under GET_CLUB_TYPES, which
 * stores the list and resolves selectCateId from the saved type name. Submitting compares each
 * field with the values loaded at start and calls goBack if nothing changed and no logo was
 * picked. Otherwise it sends the form directly, or first compresses and uploads the new logo on a
 * background thread and sends the returned logo URL. A successful submit posts UpdateSocietyInfo
 * on EventBus and then calls goBack.
 */
package com.cyteza.android.cyteza.ui.society;

import android.app.DatePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyteza.android.cyteza.BaseApp;
import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.config.SocietyPreference;
import com.cyteza.android.cyteza.core.event.UpdateSocietyInfo;
import com.cyteza.android.cyteza.core.retroft.RetrofitWapper;
import com.cyteza.android.cyteza.core.retroft.UploadFileManager;
import com.cyteza.android.cyteza.core.retroft.api.ClubApi;
import com.cyteza.android.cyteza.core.retroft.base.BasePresenter;
import com.cyteza.android.cyteza.core.retroft.base.IView;
import com.cyteza.android.cyteza.core.retroft.base.Result;
import com.cyteza.android.cyteza.ui.UpdatePhotoBaseActivity;
import com.cyteza.android.cyteza.ui.login.domain.Category;
import com.cyteza.android.cyteza.ui.society.presenter.CompleteSocietyPresenter;
import com.cyteza.android.cyteza.utils.FileUtils;
import com.cyteza.android.cyteza.utils.PhotoUtils;
import com.cyteza.android.cyteza.utils.Toaster;
import com.cyteza.android.cyteza.utils.imageloader.ImageLoader;
import com.cyteza.android.cyteza.utils.widget.dialog.ListDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CompleteSocietyInfoActivity extends UpdatePhotoBaseActivity implements View.OnClickListener, IView {
    CompleteSocietyPresenter mPresenter;
    @Bind(R.id.et_city)
    EditText etCity;
    @Bind(R.id.et_school)
    EditText etSchool;
    @Bind(R.id.et_society)
    EditText etSociety;
    @Bind(R.id.root_logo)
    RelativeLayout rootLogo;
    @Bind(R.id.root_time)
    RelativeLayout rootTime;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.root_type)
    RelativeLayout rootType;
    @Bind(R.id.et_teacher)
    EditText etTeacher;
    @Bind(R.id.btn_complete)
    Button btnComplete;
    @Bind(R.id.root_refresh)
    FrameLayout rootRefresh;
    @Bind(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @Bind(R.id.tv_build_time)
    TextView tvBuildTime;
    /**
     * Null until the category request returns; while it is null or empty, tapping the type row
     * re-requests the list instead of opening the dialog.
     */
    ArrayList<Category> categories;
    /**
     * Category id sent on submit; it stays 0 unless getCategorySucess matches the saved type name
     * or the user picks a category, and 0 is sent in that case.
     */
    int selectCateId;
    /**
     * Set only when the user picks a new image; a non-null value makes submit upload it before
     * sending the form.
     */
    Uri logoUri;
    String logoUrl;
    /**
     * These strings keep the values loaded from SocietyPreference in initView; completeInfo
     * compares the current form against them to decide whether anything changed.
     */
    String buildTime;
    String type;
    String teacher;
    String city;
    String schoolName;
    String clubName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_society);
        ButterKnife.bind(this);
        setActionBarBack();
        initView();
    }

    private void initView() {
        // The presenter is created and the category request starts before any listener is
        // attached, so every click handler finds mPresenter set.
        mPresenter = new CompleteSocietyPresenterImpl(this, rootRefresh);
        mPresenter.getClubTypes();
        rootLogo.setOnClickListener(this);
        rootTime.setOnClickListener(this);
        rootType.setOnClickListener(this);
        btnComplete.setOnClickListener(this);

        city = SocietyPreference.getCity();
        // Each field is filled only when a saved value exists; setSelection puts the cursor after
        // the prefilled text.
        if (!TextUtils.isEmpty(city)) {
            etCity.setText(city);
            etCity.setSelection(city.length());
        }
        schoolName = SocietyPreference.getSchool();
        if (!TextUtils.isEmpty(schoolName)) {
            etSchool.setText(schoolName);
            etSchool.setSelection(schoolName.length());
        }
        clubName = SocietyPreference.getOrganization();
        if (!TextUtils.isEmpty(clubName)) {
            etSociety.setText(clubName);
            etSociety.setSelection(clubName.length());
        }

        ImageLoader.loadAvatar(this, SocietyPreference.getLogo(), ivAvatar);
        logoUrl = SocietyPreference.getLogo();
        buildTime = SocietyPreference.getBuildTime();
        // If no build time or type is saved, the text view keeps its layout text, and completeInfo
        // compares that text against the saved value.
        if (!TextUtils.isEmpty(buildTime))
            tvBuildTime.setText(buildTime);
        type = SocietyPreference.getType();
        if (!TextUtils.isEmpty(type))
            tvType.setText(type);
        teacher = SocietyPreference.getTeacher();
        if (!TextUtils.isEmpty(teacher)) {
            etTeacher.setText(teacher);
            etTeacher.setSelection(teacher.length());
        }
    }

    /**
     * Opens a date dialog starting at today's date; the pick only changes tvBuildTime, so
     * completeInfo sees it as a change against buildTime. Day and month are not zero-padded: month
     * index 2 and day 5 give "-3-5" after the year.
     */
    private void showBuildTimePicker() {
        Calendar mCalendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // month is zero-based
                tvBuildTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Lists the loaded categories by cate_name; a pick also changes tvType's text, which
     * completeInfo compares against type.
     */
    private void showTypeDialog() {
        ListDialog dialog = new ListDialog<>(this, categories);
        dialog.setDialogItem(new ListDialog.ListDialogItem<Category>() {
            @Override
            public void onItemClick(int position) {
                // selectCateId holds the preloaded type's id until a category is picked here;
                // completeInfo sends it as is.
                selectCateId = categories.get(position).cate_id;
                tvType.setText(categories.get(position).cate_name);
            }

            @Override
            public String bindData(Category item) {
                return item.cate_name;

            }
        });
        // Tapping outside dismisses the dialog without changing selectCateId or tvType.
        dialog.setCanceledOnTouchOutSide(true);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.root_logo:
                // The chosen image returns through getImgUrlsFromMatisse, which keeps only the
                // first Uri.
                getImageFromMatisse(1);
                break;
            case R.id.root_time:
                showBuildTimePicker();
                break;
            case R.id.root_type:
                // With no list yet this tap only re-requests it; the dialog opens on a later tap
                // once getCategorySucess has stored a non-empty list.
                if (categories == null || categories.size() == 0)
                    mPresenter.getClubTypes();
                else
                    showTypeDialog();
                break;
            case R.id.btn_complete:
                completeInfo();
                break;
            default:
                break;
        }
    }

    private void completeInfo() {
        String lSociety = etSociety.getText().toString();
        String lSchool = etSchool.getText().toString();
        String lCity = etCity.getText().toString();
        String lBuildTime = tvBuildTime.getText().toString();
        String lCate = tvType.getText().toString();
        String lTeacher = etTeacher.getText().toString();
        // Every comparison is against the values loaded in initView; the screen only calls goBack
        // when all texts match and no logo was picked.
        if (lSociety.equals(clubName) &&
                lSchool.equals(schoolName) &&
                lCity.equals(city) &&
                lBuildTime.equals(buildTime) &&
                lCate.equals(type) &&
                lTeacher.equals(teacher) &&
                logoUri == null)
            goBack();
        else if (logoUri == null) {
            // No new image: the logo argument is an empty string and the rest are the current form
            // values.
            mPresenter.completeInfo("", etSociety.getText().toString(), etSchool.getText().toString(), etCity.getText().toString()
                    , tvBuildTime.getText().toString(), selectCateId, etTeacher.getText().toString());

        } else {
            // Resolving the path, compressing and uploading run on a new thread; the presenter
            // call happens from the upload callback with the returned logo URL.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String sourcePath = FileUtils.getPath(BaseApp.getInstance(), logoUri);
                    // The compressed copy is written to this temp path and its path, not the
                    // source, is what gets uploaded.
                    String destinationPath = getCompressTempFilePath();
                    String realPath = PhotoUtils.getCompressImgPath(sourcePath, destinationPath);
                    UploadFileManager.updateClubLogo(realPath, new UploadFileManager.UploadCallBack() {
                        @Override
                        public void onSuccess(String logo) {
                            mPresenter.completeInfo(logo, etSociety.getText().toString(), etSchool.getText().toString(), etCity.getText().toString()
                                    , tvBuildTime.getText().toString(), selectCateId, etTeacher.getText().toString());
                        }

                        @Override
                        public void onFailed() {
                            // On upload failure only a toast is shown and the form is not
                            // submitted.
                            Toaster.show("图片上传失败");
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Stores the list, then scans it for the category whose name equals the saved type. The loop
     * condition also handles a null list. Example: type "Art" with entries (3,"Music") and
     * (7,"Art") sets selectCateId to 7; once it is non-zero, later entries and repeated fetches
     * leave it unchanged.
     */
    private void getCategorySucess(ArrayList<Category> data) {
        this.categories = data;
        // The preloaded type keeps its id unless another category is picked.
        for (int i = 0; data != null && i < data.size(); i++) {
            if (selectCateId == 0 && TextUtils.equals(data.get(i).cate_name, type)) {
                selectCateId = data.get(i).cate_id;
            }
        }
    }

    /**
     * Notifies EventBus subscribers with an UpdateSocietyInfo event before leaving the screen.
     */
    private void completeInfoSuccess() {
        EventBus.getDefault().post(new UpdateSocietyInfo());
        goBack();
    }

    /**
     * Empty body: this screen takes no action of its own on request errors.
     */
    @Override
    public void setError(int errorCode, String error, String key) {
    }

    @Override
    protected void getImgUrlsFromMatisse(List<Uri> imgUris) {
        // The image is shown at once but is uploaded only when the user submits.
        logoUri = imgUris.get(0);
        ImageLoader.getPicasso(this).load(logoUri).into(ivAvatar);
    }

    /**
     * Inner, non-static class, so onResult can call the activity's private handlers directly;
     * rootView is handed to BasePresenter.
     */
    class CompleteSocietyPresenterImpl extends BasePresenter<CompleteSocietyInfoActivity> implements CompleteSocietyPresenter {

        public CompleteSocietyPresenterImpl(CompleteSocietyInfoActivity view, ViewGroup rootView) {
            super(view, rootView);
        }

        @Override
        public void getClubTypes() {
            // The category list comes back through onResult under GET_CLUB_TYPES.
            requestData(RetrofitWapper.getInstance().getNetService(ClubApi.class).getCates()
                    , GET_CLUB_TYPES);
        }

        @Override
        public void completeInfo(String logo, String name, String school, String city, String build_time, int cateId, String teacher) {
            // Arguments follow ClubApi.completeInfo's order: logo, name, school, city, build time,
            // category id, teacher; the reply arrives under COMPLETE_INFO.
            requestData(RetrofitWapper.getInstance().getNetService(ClubApi.class)
                    .completeInfo(logo,name, school,city,build_time,cateId,teacher),COMPLETE_INFO);
        }

        @Override
        protected void onResult(Result result, String key) {
            // Routes each finished request by the key it was issued with; unknown keys are
            // ignored.
            switch (key) {
                case GET_CLUB_TYPES:
                    // Unchecked cast of result.data to the category list.
                    getCategorySucess((ArrayList) result.data);
                    break;
                case COMPLETE_INFO:
                    completeInfoSuccess();
                    break;
                default:
                    break;
            }
        }
    }
}
