package com.cyteza.android.cyteza.ui.society.presenter;

public interface SocietyPresenter {
    /**
     * Key naming the getClubList action.
     */
    String GET_CLUB_LIST = "getClubList";
    void getClubList(int typeId, int page, String keyword);
}
