package com.cyteza.android.cyteza.ui.mine.presenter;

public interface MySocietyPresenter {
    String GET_MY_SOCIETY = "getMySociety";

    /**
     * Paged request: each call gives both the type and the page.
     */
    void getMySociety(int type, int page);
}
