/*
 * Declares a no-argument getInfo call and a string constant naming it.
 */
package com.cyteza.android.cyteza.ui.mine.presenter;

public interface MineInfoPresenter {
    String GET_MINE_INFO = "getMineInfo";

    void getInfo();
}
