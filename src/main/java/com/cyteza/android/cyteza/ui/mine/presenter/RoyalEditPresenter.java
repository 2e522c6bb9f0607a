package com.cyteza.android.cyteza.ui.mine.presenter;

public interface RoyalEditPresenter {

    String NEW_ROYAL = "new_royal";
    String DELETE_ROYAL = "delete_royal";

    /**
     * Creating takes the uploaded image's url and the title; deleting takes the int obj_id.
     */
    void newRoyal(String imageUrl, String title);
    void deleteRoyal(int obj_id);
}
