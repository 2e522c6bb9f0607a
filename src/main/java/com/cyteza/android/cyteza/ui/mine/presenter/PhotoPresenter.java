/*
 * Declares photo list, delete-by-id and upload-by-URL calls, each with a matching string key
 * constant.
 */
package com.cyteza.android.cyteza.ui.mine.presenter;

public interface PhotoPresenter {
    String GET_PHOTO_LIST = "getPhotoList";
    String DELETE = "delete";
    String UPLOAD_ALBUM = "upload_album";

    void getPhotoList(int obj_id);

    void delete(int obj_id);

    void uploadAlbum(String img_url);
}
