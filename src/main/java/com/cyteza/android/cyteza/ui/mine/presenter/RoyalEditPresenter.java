package com.cyteza.android.cyteza.ui.mine.presenter;

public interface RoyalEditPresenter {

    String NEW_ROYAL = "new_royal";
    String DELETE_ROYAL = "delete_royal";

    /**
     * Creating takes a String member id; deleting takes the int obj_id.
     */
    void newRoyal(String memberId, String title);
    void deleteRoyal(int obj_id);
}
