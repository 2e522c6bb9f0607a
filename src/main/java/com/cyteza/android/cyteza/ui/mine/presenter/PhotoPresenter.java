package com.cyteza.android.cyteza.ui.mine.presenter;

public interface PhotoPresenter {
    String GET_PHOTO_LIST = "getPhotoList";
    String DELETE = "delete";
    String UPLOAD_ALBUM = "upload_album";

    void getPhotoList(int memberId);

    void delete(int obj_id);

    /**
     * Takes the member id as a String, while getPhotoList takes it as an int.
     */
    void uploadAlbum(String memberId);
}
