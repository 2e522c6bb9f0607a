/*
 * Shows a club's or a member's photo album as a four-column grid. In edit mode the user can also
 * pick new images, remove photos and save. The inner presenter loads the list through ClubApi or
 * PersonApi, depending on isClub, and sends each reply by its flag to getAlbums or
 * onRequestReturn. Edits stay local in albums, newAlbums and deleteArray until onActionSave, which
 * counts every pending delete and upload in processNum. Each reply or failure lowers that counter,
 * and at zero the activity posts a refresh event and closes.
 */
package com.cyteza.android.cyteza.ui.society;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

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
import com.cyteza.android.cyteza.ui.mine.presenter.PhotoPresenter;
import com.cyteza.android.cyteza.ui.society.domain.Album;
import com.cyteza.android.cyteza.utils.ContextUtil;
import com.cyteza.android.cyteza.utils.FileUtils;
import com.cyteza.android.cyteza.utils.PhotoUtils;
import com.cyteza.android.cyteza.utils.imageloader.ImageLoader;
import com.cyteza.android.cyteza.utils.widget.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends UpdatePhotoBaseActivity implements IView {
    /**
     * Intent extra key. A positive value opens that club's album read-only, while a missing or
     * zero value opens the current user's own album for editing.
     */
    public static String CLUB_ID = "club_id";
    /**
     * Rows the grid shows, in order: server photos from getAlbums first, then images appended by
     * getImgUrlsFromMatisse.
     */
    ArrayList<Album> albums = new ArrayList<>();
    /**
     * Picked images not yet uploaded. Each one also sits in albums, and removing it from the grid
     * drops it here too, so it is never uploaded.
     */
    ArrayList<Album> newAlbums = new ArrayList<>();
    /**
     * Server image ids removed in the grid; their delete requests are sent only on save.
     */
    ArrayList<Integer> deleteArray=new ArrayList<>();

    PhotoPresenter mPresenter;

    GridAdapter adapter;

    boolean isClub;
    /**
     * Id passed to the album endpoints: the club id from the intent, or the integer parsed from
     * AppPreference.getToken().
     */
    int objId;
    boolean isEdit;

    /**
     * Side length in pixels of each square thumbnail; it is set in onCreate before any ViewHolder
     * is built.
     */
    private int picSize;
    /**
     * Requests still outstanding after a save. onActionSave raises it and onRequestReturn lowers
     * it.
     */
    private int processNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        setActionBarBack();
        isClub = AppConfig.TYPE_CLUB == AppPreference.getType();
        objId = getIntent().getIntExtra(CLUB_ID, 0);
        // A club id in the intent forces club mode and read-only viewing, whatever type is stored
        // in preferences.
        if (objId > 0) {
            isClub = true;
            isEdit = false;
        } else {
            isEdit = true;
            // Without a club id the token must be a decimal integer string, otherwise
            // Integer.valueOf throws NumberFormatException and onCreate fails.
            objId = Integer.valueOf(AppPreference.getToken());
        }
        mPresenter = new PhotoPresenterImpl(this);

        Button add_btn = (Button) findViewById(R.id.btn_add_photo);
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImageFromMatisse(9);
            }
        });
        // Viewers cannot add photos, so the button is taken out of the layout.
        if (!isEdit) {
            add_btn.setVisibility(View.GONE);
        }
        if (!isClub) {
            add_btn.setBackgroundResource(R.drawable.shape_common_yellow_button);
        }
        RecyclerView gridView = (RecyclerView) findViewById(R.id.rv_grid_view);
        final int screenWidth = ContextUtil.getScreenWidth();
        // With 4 columns, spacing 10 and edges on, the decoration uses 50 px of horizontal offsets
        // per row, so on a 1080 px screen each cell is (1080 - 50) / 4 = 257 px.
        picSize = (screenWidth - 50) / 4;
        gridView.addItemDecoration(new GridSpacingItemDecoration(4, 10, true));
        adapter = new GridAdapter(this);
        gridView.setAdapter(adapter);
        mPresenter.getPhotoList(objId);
    }

    /**
     * Replaces the grid contents with the loaded list. A null list keeps the current one, and the
     * adapter is refreshed either way.
     */
    void getAlbums(ArrayList<Album> data) {

        if (data != null) {
            albums = data;
        }
        adapter.notifyDataSetChanged();
    }

    class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private Context mContext;

        public GridAdapter(Context context) {
            this.mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = mInflater.inflate(R.layout.item_grid_list, parent, false);
            return new ViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Server photos carry img_url, while picked images have only a local uri, so an empty
            // url falls back to loading the uri.
            final Album album=albums.get(position);
            if (!TextUtils.isEmpty(album.img_url)) {
                ImageLoader.getPicasso(mContext).load(album.img_url).into(holder.img);
            }else {
                ImageLoader.getPicasso(mContext).load(album.uri).into(holder.img);
            }
            // isEdit never changes after onCreate, so a recycled holder never needs its delete
            // icon shown again.
            if (!isEdit) {
                holder.delete.setVisibility(View.GONE);
            }
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A positive img_id marks a photo already on the server, which needs a delete
                    // request on save. A local pick is just dropped from the upload list.
                    if (album.img_id > 0) {
                        deleteArray.add(album.img_id);

                    } else {
                        newAlbums.remove(album);
                    }

                    // position was captured when this row was bound. Notifying the range after it
                    // rebinds the shifted rows, so their listeners hold current positions.
                    albums.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, albums.size() - position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return albums.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView img;
            public ImageView delete;

            public ViewHolder(View itemView) {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.photo);
                // Each cell is forced square at picSize, which must already be set when the
                // adapter first creates holders.
                img.getLayoutParams().height = picSize;
                img.getLayoutParams().width = picSize;
                delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            }
        }
    }

    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    @Override
    protected void getImgUrlsFromMatisse(List<Uri> imgUris) {
        int posStart=albums.size();
        for (int i = 0; i < imgUris.size(); i++) {
            Album album = new Album();
            album.uri = imgUris.get(i);
            albums.add(album);
            newAlbums.add(album);
        }
        adapter.notifyItemRangeInserted(posStart,imgUris.size());
    }


    @Override
    public void setError(int status, String msg, String flag) {
        // A failed delete or album call still counts as returned, so the counter can reach zero.
        if (!PhotoPresenter.GET_PHOTO_LIST.equals(flag)) {
            onRequestReturn();
        }
    }

    @Override
    protected void onActionSave() {
        // Deletes are sent first, one request per marked id, each counted before it is sent.
        for (int i = 0; i < deleteArray.size(); i++) {
            processNum++;
            mPresenter.delete(deleteArray.get(i));
        }
        // Uploads run on a background thread; they are counted here, before any answer comes back.
        processNum += newAlbums.size();
        compressAndUpload();
        // When nothing changed the screen closes at once; otherwise the progress dialog stays
        // until onRequestReturn brings the counter to zero. compressAndUpload still starts its
        // thread in the empty case, where its loop does nothing.
        if (deleteArray.size()<=0&&newAlbums.size()<=0){
            goBack();
        }else {
            LoadingDialog.showProgress(this,"请稍候...");

        }
    }

    /**
     * Compresses each picked image off the main thread and uploads it through UploadFileManager to
     * the club or member album endpoint. On success the file URL is registered through
     * uploadAlbum, whose reply or error lowers the counter; onFailed lowers it directly.
     */
    public void compressAndUpload() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                UploadFileManager.UploadCallBack callBack = new UploadFileManager.UploadCallBack() {
                    @Override
                    public void onSuccess(String fileUrl) {
                        mPresenter.uploadAlbum(fileUrl);
                    }

                    @Override
                    public void onFailed() {
                        onRequestReturn();
                    }


                };
                for (int i = 0; i < newAlbums.size(); i++) {
                    // 图片文件
                    String img_path = PhotoUtils.getCompressImgPath(FileUtils.getPath(BaseApp.getInstance(), newAlbums.get(i).uri), getCompressTempFilePath());
                    if (isClub) {
                        UploadFileManager.updateClubAlbum(img_path, callBack);
                    } else {
                        UploadFileManager.updateMemberAlbum(img_path, callBack);
                    }

                }
            }
        }).start();
    }

    /**
     * Called for each finished delete, registration or failed upload. At zero or below it
     * dismisses the dialog, posts UpdateSocietyInfo or UpdatePersonInfo on the default EventBus
     * and closes the screen.
     */
    void onRequestReturn(){
        processNum--;
        if (processNum<=0){
            LoadingDialog.dismissProgress(this);
            if (isClub) {
                EventBus.getDefault().post(new UpdateSocietyInfo());
            } else {
                EventBus.getDefault().post(new UpdatePersonInfo());
            }
            goBack();
        }

    }
    /**
     * Chooses ClubApi or PersonApi by isClub for every request. It tags each call with a flag that
     * onResult and setError use to route the reply.
     */
    class PhotoPresenterImpl extends BasePresenter<PhotoActivity> implements PhotoPresenter {

        public PhotoPresenterImpl(PhotoActivity view) {
            super(view);
        }

        @Override
        public void getPhotoList(int obj_id) {
            if (isClub) {
                // Page 1 with Integer.MAX_VALUE as the page size asks for the whole album in one
                // response.
                requestData(RetrofitWapper.getInstance().getNetService(ClubApi.class).getAlbums(obj_id, 1, Integer.MAX_VALUE), GET_PHOTO_LIST);
            } else {
                requestData(RetrofitWapper.getInstance().getNetService(PersonApi.class).getAlbums(obj_id, 1, Integer.MAX_VALUE), GET_PHOTO_LIST);
            }
        }

        @Override
        public void delete(int img_id) {
            if (isClub) {
                requestData(RetrofitWapper.getInstance().getNetService(ClubApi.class).deleteAlbum(img_id), DELETE);
            } else {
                requestData(RetrofitWapper.getInstance().getNetService(PersonApi.class).deleteAlbum(img_id), DELETE);
            }
        }

        @Override
        public void uploadAlbum(String img_url) {
            if (isClub) {
                requestData(RetrofitWapper.getInstance().getNetService(ClubApi.class).uploadAlbum(img_url), UPLOAD_ALBUM);
            } else {
                requestData(RetrofitWapper.getInstance().getNetService(PersonApi.class).uploadAlbum(img_url), UPLOAD_ALBUM);
            }
        }

        @Override
        protected void onResult(Result t, String flag) {
            switch (flag) {
                case GET_PHOTO_LIST:
                    getAlbums((ArrayList<Album>) t.data);
                    break;
                case DELETE:
                    onRequestReturn();
                    break;
                case UPLOAD_ALBUM:
                    onRequestReturn();
                    break;
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The save menu is inflated only in edit mode.
        if (isEdit) {
            getMenuInflater().inflate(R.menu.menu_save, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }
}
