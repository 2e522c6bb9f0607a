/*
 * Shows club photos as a vertical list in which each row holds three equally sized images.
 * onCreate computes the image size from the screen width, builds an adapter whose items are
 * PhotoItem rows, and installs a load-more hook. setPhoto splits a flat page of Photo objects into
 * three-photo rows and keeps every received photo in imgs. It then replaces or appends rows
 * depending on page. page and loadingPhoto are the state shared between the load-more hook and
 * setPhoto.
 */
package com.cyteza.android.cyteza.ui.society;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.ui.BaseActivity;
import com.cyteza.android.cyteza.ui.society.domain.Photo;
import com.cyteza.android.cyteza.ui.society.domain.PhotoItem;
import com.cyteza.android.cyteza.utils.ContextUtil;
import com.cyteza.android.cyteza.utils.imageloader.ImageLoader;
import com.cyteza.android.cyteza.utils.listadapter.QuickRecycleViewAdapter;
import com.cyteza.android.cyteza.utils.listadapter.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class SocietyPhotosActivity extends BaseActivity {

    @Bind(R.id.btn_add_photo)
    Button btnAddPhoto;
    @Bind(R.id.list_album)
    RecyclerView listAlbum;
    QuickRecycleViewAdapter<PhotoItem> mAdapter;
    /**
     * Collects every photo passed to setPhoto across all pages, in arrival order.
     */
    ArrayList<Photo> imgs = new ArrayList<>();
    private static final int PHOTO_COL = 5;
    private int margin;
    private int width;
    private int page = 1;
    /**
     * Cleared by setPhoto; while it is true, load-more does not advance page.
     */
    boolean loadingPhoto = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_society_photos);
        ButterKnife.bind(this);
        btnAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        margin = ContextUtil.dip2Px(3);
        // Screen width minus 20dp padding on each side and two margins per image, split three
        // ways. Example: a 1080px screen, 60px for 20dp and a 9px margin give (1080 - 120 - 54) /
        // 3 = 302px.
        width = (ContextUtil.getScreenWidth() - ContextUtil.dip2Px(20) * 2 - margin * 6) / 3;
        LinearLayoutManager manager = new LinearLayoutManager(this);
        listAlbum.setLayoutManager(manager);
        mAdapter = new QuickRecycleViewAdapter<PhotoItem>(R.layout.item_photo, new ArrayList<PhotoItem>(), listAlbum) {
            @Override
            protected void onBindData(Context context, int position, final PhotoItem item, int itemLayoutId, ViewHelper helper) {
                LinearLayout container = (LinearLayout) helper.getView(R.id.container);
                // Fits one image plus its top and bottom margins.
                container.getLayoutParams().height = width + margin * 2;
                // Recycled row views still hold the images added on an earlier bind. Clearing them
                // keeps each row at exactly three.
                container.removeAllViews();
                for (int i = 0; i < 3; i++) {
                    ImageView img = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width, 1.f);
                    params.setMargins(margin, margin, margin, margin);
                    img.setLayoutParams(params);
                    // A slot gets an image only if the row has a photo at index i. A one-photo row
                    // still adds three views, with the last two blank, so the columns stay
                    // aligned.
                    if (i <= item.photoItems.size() - 1)
                        ImageLoader.load(context, item.photoItems.get(i).img_url, img);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    container.addView(img);
                }
            }
        };
        mAdapter.setOnLoadMoreListener(new QuickRecycleViewAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!loadingPhoto) {
                    page++;
                }
            }
        });
        listAlbum.setAdapter(mAdapter);
    }

    private void setPhoto(List<Photo> data) {
        loadingPhoto = false;
        // Stays 0 unless the page has exactly 20 photos. It is passed to the adapter as the second
        // argument.
        int count = 0;
        List<PhotoItem> photoItems = null;
        // With null data, photoItems stays null and is passed to the adapter as it is.
        if (data != null) {
            imgs.addAll(data);
            photoItems = new ArrayList<>();
            PhotoItem item = null;
            // group photos into rows of three
            for (int i = 0; i < data.size(); i++) {
                // Example: 7 photos start rows at indexes 0, 3 and 6, giving rows of 3, 3 and 1.
                // The last row is added after the loop.
                if (i % 3 == 0) {
                    if (null != item)
                        photoItems.add(item);
                    item = new PhotoItem();
                    item.photoItems = new ArrayList<>();
                }
                item.photoItems.add(data.get(i));
            }
            if (null != item)
                photoItems.add(item);
            if (data.size() == 20)
                count = 5;
        }
        // Page 1 replaces the adapter contents; later pages are appended.
        if (page == 1) {
            mAdapter.setRefresh(photoItems, count);
        } else {
            mAdapter.setLoaded(photoItems, count);
        }
    }
}
