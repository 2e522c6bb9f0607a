/*
 * Lets the user add and delete honour entries for the current member or club, then saves the
 * changes as a batch of network requests and publishes the edited list. The cached list from
 * BaseApp is copied into royals, and container gets one row per entry. Rows of unsaved entries go
 * into newRoot, and ids of removed saved entries go into deleteId. On save, each delete and each
 * image upload adds one to processNum, and each answer subtracts one through onRequestReturn. At
 * zero the list is stored back on the cached home, an update event is posted and the screen
 * closes.
 */
package com.cyteza.android.cyteza.ui.mine;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyteza.android.cyteza.BaseApp;
import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.config.AppConfig;
import com.cyteza.android.cyteza.config.AppPreference;
import com.cyteza.android.cyteza.core.event.UpdatePersonInfo;
import com.cyteza.android.cyteza.core.event.UpdateSocietyInfo;
import com.cyteza.android.cyteza.core.retroft.RetrofitWapper;
import com.cyteza.android.cyteza.core.retroft.UploadFileManager;
import com.cyteza.android.cyteza.core.retroft.api.ClubApi;
import com.cyteza.android.cyteza.core.retroft.api.PersonApi;
import com.cyteza.android.cyteza.core.retroft.base.BasePresenter;
import com.cyteza.android.cyteza.core.retroft.base.IView;
import com.cyteza.android.cyteza.core.retroft.base.Result;
import com.cyteza.android.cyteza.ui.UpdatePhotoBaseActivity;
import com.cyteza.android.cyteza.ui.mine.domain.Royal;
import com.cyteza.android.cyteza.ui.mine.presenter.RoyalEditPresenter;
import com.cyteza.android.cyteza.utils.FileUtils;
import com.cyteza.android.cyteza.utils.PhotoUtils;
import com.cyteza.android.cyteza.utils.imageloader.ImageLoader;
import com.cyteza.android.cyteza.utils.widget.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditRoyalActivity extends UpdatePhotoBaseActivity implements IView {

    @Bind(R.id.root_add)
    RelativeLayout rootAdd;
    @Bind(R.id.container)
    LinearLayout container;

    /**
     * Image view of the row whose change_img was tapped last; getImgUrlsFromMatisse shows the
     * picked picture here.
     */
    ImageView holdImage;
    /**
     * Rows of entries not yet saved on the server, each tagged with its Royal; only these can be
     * uploaded on save.
     */
    ArrayList<View> newRoot = new ArrayList<>();
    /**
     * Server ids of saved entries the user removed; each one becomes a delete request on save.
     */
    ArrayList<Integer> deleteId = new ArrayList<>();
    RoyalEditPresenter mPresenter;

    /**
     * Requests still waiting for an answer; onRequestReturn counts it down and finishes the save
     * once it is zero or below.
     */
    int processNum;

    /**
     * Set once from the stored account type; it picks club or member data, the upload call and the
     * API throughout.
     */
    boolean isClub;

    /**
     * Working copy of the honour list, kept in the same order as the rows in container; when the
     * save finishes it replaces the cached list.
     */
    ArrayList<Royal> royals = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_royal_edit);
        // Binding has to come before initView, which sets a listener on rootAdd and fills
        // container.
        ButterKnife.bind(this);
        setActionBarBack();
        initView();
    }

    private void initView() {
        // Set before the list is loaded, because the choice of source list below depends on it.
        isClub = AppPreference.getType() == AppConfig.TYPE_CLUB;
        mPresenter = new EditRoyalPresenterImpl(this);
        rootAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends an empty entry to the list and a row to container together, so their
                // indexes stay aligned; showRoyal treats it as new when its obj_id is not
                // positive.
                Royal royal = new Royal();
                royals.add(royal);
                showRoyal(royal, container);
            }
        });
        // The list object is this screen's own, but the Royal objects in it are shared with the
        // cached home.
        royals.clear();
        if(isClub)
        royals.addAll(BaseApp.getInstance().societyHome.honour);
        else
        royals.addAll(BaseApp.getInstance().userHome.honour);

        for (int i = 0; i < royals.size(); i++) {
            showRoyal(royals.get(i),container);
        }
    }

    private void showRoyal(final Royal royal, final LinearLayout container) {
        // Inflated without attaching, so the row can be set up first and then appended at the end
        // of container.
        final View root = LayoutInflater.from(EditRoyalActivity.this).inflate(R.layout
                .item_royal_edit, container, false);
        final EditText edit = (EditText) root.findViewById(R.id.info_edit);
        if(royal.obj_id<=0){
            //要新建
            root.setTag(royal);
            newRoot.add(root);
        }else{
            // A saved entry's title cannot be edited in place.
            edit.setFocusable(false);
        }

        final ImageView img = (ImageView) root.findViewById(R.id.iv_img);
        ImageView delete = (ImageView) root.findViewById(R.id.iv_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The row's position in container is the index into royals, which holds because
                // rows and entries are added and removed together; deleting the second of three
                // rows removes royals[1].
                int index = container.indexOfChild(root);
                royals.remove(index);
                // A saved entry needs a server delete on save; an unsaved one simply drops out of
                // the upload set.
                if (royal.obj_id > 0) deleteId.add(royal.obj_id);
                else newRoot.remove(root);
                container.removeView(root);
            }
        });

        View changeImgTv = root.findViewById(R.id.change_img);
        changeImgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(royal.obj_id<=0) {
                    // Records which row asked, so the picker result lands in that row's image.
                    holdImage = img;
                    getImageFromMatisse(1);
                }
                //已经创建的则不允许修改
            }
        });

        if(!TextUtils.isEmpty(royal.img_url)){
            ImageLoader.load(this,royal.img_url,img);
        }
        if(!TextUtils.isEmpty(royal.honour_title)){
            String info = royal.honour_title;
            edit.setText(info);
            // Puts the cursor after the existing title.
            edit.setSelection(info.length());

        }
        container.addView(root);
    }

    @Override
    protected void getImgUrlsFromMatisse(List<Uri> imgUris) {
        // The Uri tag marks the row as having a picked image; onActionSave collects these tags and
        // compressAndUpload matches them back to rows.
        holdImage.setTag(imgUris.get(0));

        // Only the first Uri is used; it is resolved to a file path and shown scaled to fit the
        // view.
        ImageLoader.getPicasso(this).load(new File(FileUtils.getPath(BaseApp
                .getInstance(),imgUris.get(0)))).fit()
                .into(holdImage);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActionSave() {
        super.onActionSave();
        // Nothing to send, so the screen closes without touching the cached list or posting an
        // event.
        if(newRoot.size()<=0&&deleteId.size()<=0){
            goBack();
        }else{
            // Each delete is counted before it is sent, so an early answer cannot bring the count
            // to zero.
            for (int i = 0; i < deleteId.size(); i++) {
                processNum++;
                mPresenter.deleteRoyal(deleteId.get(i));
            }

            //压缩文件
            List<Uri> originImages = new ArrayList<>();
            // New rows without a picked image have no tag, so they are neither uploaded nor
            // created on the server.
            for(int i = 0;i<newRoot.size();i++){
                if(newRoot.get(i).findViewById(R.id.iv_img).getTag()!=null) {
                    originImages.add((Uri) newRoot.get(i).findViewById(R.id.iv_img).getTag());
                }
            }
            // At this point processNum counts only the deletes; the uploads are counted here too,
            // on the main thread, before any answer can count down.
            if(processNum+originImages.size()>0){
                // Example: 2 deletes and 1 image give 2 + 1 = 3 > 0, so the dialog shows and
                // processNum ends at 3.
                LoadingDialog.showProgress(this,"请稍候...");
            }else{
                // Only new rows without images remain, so nothing is sent; the upload below then
                // gets an empty list and does no work.
                goBack();
            }
            processNum += originImages.size();
            compressAndUpload(originImages);
        }
    }

    public void compressAndUpload(final List<Uri> imgUris) {
        // Compression and the upload calls run on a background thread; results come back through
        // the callbacks below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for(int i = 0;i<imgUris.size();i++){
                    // find the new row whose picked image this is
                    View imageRoot = null;
                    // Comparing by identity works because these Uris were taken from the same tags
                    // in onActionSave.
                    for (View candidate : newRoot) {
                        if (candidate.findViewById(R.id.iv_img).getTag() == imgUris.get(i)) {
                            imageRoot = candidate;
                            break;
                        }
                    }
                    final View finalRoot = imageRoot;
                    // The title is read when the upload starts, so whatever was typed before
                    // saving is what gets stored.
                    final String currentTitle = ((EditText) finalRoot
                            .findViewById(R.id.info_edit)).getText().toString();
                    // The picked file is compressed to the temp path, and the compressed copy is
                    // what gets uploaded.
                    String convertedPath = PhotoUtils.getCompressImgPath(FileUtils
                                    .getPath(BaseApp.getInstance(),imgUris.get(i)),
                            getCompressTempFilePath());
                    UploadFileManager.UploadCallBack callBack = new UploadFileManager
                            .UploadCallBack() {
                        @Override
                        public void onSuccess(String url) {
                            // The tag is the same Royal object held in royals, so filling it here
                            // updates the list that will be published.
                            Royal royal = (Royal) finalRoot.getTag();
                            royal.honour_title = currentTitle;
                            royal.img_url = url;
                            // This upload is counted down only when the create request answers,
                            // through onResult or setError.
                            mPresenter.newRoyal(url,currentTitle);

                        }

                        @Override
                        public void onFailed() {
                            // A failed upload still counts as returned, so the counter can reach
                            // zero; its entry was not saved, so it is not published.
                            royals.remove(finalRoot.getTag());
                            onRequestReturn();
                        }
                    };
                    if (isClub) {
                        UploadFileManager.updateClubRoyal(convertedPath, callBack);
                    } else {
                        UploadFileManager.updateMemberRoyal(convertedPath, callBack);
                    }
                }
            }
        }).start();
    }

    void onRequestReturn() {
        // Called once for each answered request; testing <= 0 means extra answers still reach the
        // finishing branch.
        processNum--;
        if (processNum <= 0) {
            LoadingDialog.dismissProgress(EditRoyalActivity.this);
            if(isClub){
                // The working list itself is stored, not a copy, and the event lets other screens
                // redraw from it.
                BaseApp.getInstance().societyHome.honour = royals;
                EventBus.getDefault().post(new UpdateSocietyInfo());
            }else{
                BaseApp.getInstance().userHome.honour=royals;
                EventBus.getDefault().post(new UpdatePersonInfo());
            }
            goBack();
        }
    }

    @Override
    public void setError(int errorCode, String error, String key) {
        // An error counts as an answer, so a failed delete or create cannot keep the dialog open.
        onRequestReturn();
    }

    /**
     * An inner class, so its choice of API follows the activity's isClub at the moment each
     * request is made.
     */
    class EditRoyalPresenterImpl extends BasePresenter<EditRoyalActivity>
            implements RoyalEditPresenter{

        public EditRoyalPresenterImpl(EditRoyalActivity view) {
            super(view);
        }

        @Override
        public void deleteRoyal(int id) {
            if(isClub){
                requestData(RetrofitWapper.getInstance().getNetService(ClubApi.class)
                        .deleteHonour(id),DELETE_ROYAL);
            }else {
                requestData(RetrofitWapper.getInstance().getNetService(PersonApi.class)
                        .deleteHonour(id), DELETE_ROYAL);
            }
        }

        @Override
        public void newRoyal(String imageUrl, String title) {
            if(isClub){
                // Passes the title before the image url, the order newHonour takes them in.
                requestData(RetrofitWapper.getInstance().getNetService(ClubApi.class).
                    newHonour(title,imageUrl),NEW_ROYAL);
            }else {
                requestData(RetrofitWapper.getInstance().getNetService(PersonApi.class).
                        newHonour(title, imageUrl), NEW_ROYAL);
            }
        }

        @Override
        protected void onResult(Result result, String key) {
            // Both request kinds only count down and the result body is not read; any other key is
            // ignored.
            switch (key){
                case NEW_ROYAL:
                    onRequestReturn();
                    break;
                case DELETE_ROYAL:
                    onRequestReturn();
                    break;
            }
        }
    }
}
