/*
 * Declares paged, searchable club-list loading, with a constant holding its name.
 */
package com.cyteza.android.cyteza.ui.society.presenter;

public interface SocietyPresenter {
    String GET_CLUB_LIST = "getClubList";
    void getClubList(int page, int pageNum, String searchContent);
}
