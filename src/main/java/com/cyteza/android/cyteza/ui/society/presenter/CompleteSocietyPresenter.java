/*
 * Declares fetching club types and submitting club details, each paired with a constant spelled
 * like its method.
 */
package com.cyteza.android.cyteza.ui.society.presenter;

public interface CompleteSocietyPresenter {
    String COMPLETE_INFO = "completeInfo";
    String GET_CLUB_TYPES = "getClubTypes";
    void getClubTypes();
    void completeInfo(String logo, String name, String school, String city, String build_time, int cateId, String teacher);
}
