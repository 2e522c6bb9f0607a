package com.cyteza.android.cyteza.ui.society.presenter;

public interface CompleteSocietyPresenter {
    /**
     * Key naming the completeInfo action.
     */
    String COMPLETE_INFO = "completeInfo";
    String GET_CLUE_TYPES = "getClubTypes";
    void setGetClueTypes();
    void completeInfo(String name, String icon, String brief, String category, String location, int typeId, String contact);
}
