/*
 * Lets a user pick images, compresses them off the main thread and uploads them as one batch.
 * getImageFromMatisse asks for permissions and opens the picker. onActivityResult passes the
 * chosen URIs to getImgUrlsFromMatisse, which shows a loading dialog and starts compressPath. A
 * background thread writes each compressed copy to a numbered cache file, filling compressPaths
 * and compressMap, then posts message 1 so updatePath runs on the main thread and sends all paths
 * through UploadFileManager.uploadFiles. Either outcome dismisses the dialog via onResult, and
 * subclasses receive the URL by overriding onUploadSuccess.
 */
package com.cyteza.android.cyteza.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.cyteza.android.cyteza.BaseApp;
import com.cyteza.android.cyteza.R;
import com.cyteza.android.cyteza.config.AppConfig;
import com.cyteza.android.cyteza.core.upload.UploadFileManager;
import com.cyteza.android.cyteza.utils.ContextUtil;
import com.cyteza.android.cyteza.utils.FileUtils;
import com.cyteza.android.cyteza.utils.PhotoUtils;
import com.cyteza.android.cyteza.utils.Toaster;
import com.cyteza.android.cyteza.utils.permission.PermissionReq;
import com.cyteza.android.cyteza.utils.permission.PermissionResult;
import com.cyteza.android.cyteza.utils.widget.dialog.LoadingDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdatePhotoBaseActivity extends BaseActivity {
    /**
     * Bound to the main thread's looper, since the activity and its fields are created there, so
     * message 1 from the compression thread is handled on the main thread.
     */
    MyHandler myHandler = new MyHandler(this);
    /**
     * Counter for temp file names; it only grows within one instance, so names repeat only in a
     * new instance.
     */
    int cropNum = 0;
    /**
     * Maps each picked URI to its compressed path; unlike compressPaths it is not cleared between
     * selections.
     */
    protected Map<Uri, String> compressMap = new HashMap<>();
    List<Uri> originImage;
    ArrayList<String> compressPaths = new ArrayList<>();

    /**
     * selectSize caps how many items can be picked.
     */
    protected void getImageFromMatisse(final int selectSize) {
        PermissionReq.with(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA)
                .result(new PermissionResult() {
                    @Override
                    public void onGranted() {
                        // The picked URIs come back through onActivityResult under
                        // AppConfig.REQUEST_CODE_SELECT_IMG.
                        Matisse.from(UpdatePhotoBaseActivity.this)
                                .choose(MimeType.allOf())
                                .countable(true)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, "com.cyteza.android.cyteza.core.manager.MyFileProvider"))
                                .maxSelectable(selectSize)
                                .theme(R.style.Matisse_Dracula)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .imageEngine(new PicassoEngine())
                                .forResult(AppConfig.REQUEST_CODE_SELECT_IMG);
                    }

                    @Override
                    public void onDenied() {
                        Toaster.show("请开启所需权限");
                    }
                })
                .request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and missing data return here, before any dialog is shown.
        if (data == null || resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case AppConfig.REQUEST_CODE_SELECT_IMG:
                List<Uri> imgUris = Matisse.obtainResult(data);
                getImgUrlsFromMatisse(imgUris);
                break;
        }

    }

    protected void getImgUrlsFromMatisse(List<Uri> imgUris) {
        LoadingDialog.showProgress(this, "请稍候...");
        originImage = imgUris;
        compressPath();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionReq.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Holds the activity weakly so a queued message does not keep a finished activity alive; once
     * it has been collected, the message is dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<UpdatePhotoBaseActivity> mActivity;

        public MyHandler(UpdatePhotoBaseActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UpdatePhotoBaseActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        activity.updatePath();
                        break;
                }
            }
        }
    }

    public void compressPath() {
        // Only the paths of the current selection are uploaded
        compressPaths.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < originImage.size(); i++) {
                    // Each image gets a fresh temp path from getCompressTempFilePath, so
                    // compressed copies do not overwrite each other.
                    String compressImgPath = PhotoUtils.getCompressImgPath(FileUtils.getPath(BaseApp.getInstance(), originImage.get(i)), getCompressTempFilePath());
                    compressPaths.add(compressImgPath);
                    compressMap.put(originImage.get(i), compressImgPath);
                }
                // Posted only after the loop, so updatePath sees the list filled for the whole
                // selection.
                myHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    public void updatePath() {
        // Uploads only when every picked image has a compressed path; otherwise nothing is sent.
        if (compressPaths.size() == originImage.size()) {
            UploadFileManager.uploadFiles(compressPaths, new UploadFileManager.UploadCallBack() {
                @Override
                public void onSuccess(String url) {
                    // The one reply answers for every file of the batch.
                    onResult();
                    onUploadSuccess(url);
                }

                @Override
                public void onFailed() {
                    onResult();
                    Toaster.show("图片上传失败！");
                }
            }, null);
        }
    }

    protected void onResult() {
        LoadingDialog.dismissProgress(this);
    }

    public String getCompressTempFilePath() {
        // Example: the first call, with cropNum 0, gives <cache dir>/cropped0.jpg and leaves
        // cropNum at 1.
        File croppedFile = new File(ContextUtil.getContext().getCacheDir(), "cropped" + cropNum++ + ".jpg");
        return croppedFile.getAbsolutePath();
    }

    /**
     * Empty by default; subclasses override it to use the URL returned for the batch.
     */
    protected void onUploadSuccess(String url) {
    }
}
