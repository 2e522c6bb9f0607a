package com.cyteza.android.cyteza.ui.mine.presenter;

public interface MySocietyPresenter {
    String GET_MY_SOCIETY = "getMySociety";

    /**
     * Paged request: each call gives both the page and the page size.
     */
    void getMySociety(int page, int pageNum);
}
