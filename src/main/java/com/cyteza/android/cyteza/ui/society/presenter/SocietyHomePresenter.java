/*
 * Declares loading a home page and joining a club by id, with name constants.
 */
package com.cyteza.android.cyteza.ui.society.presenter;

/**
 * 主页的一些方法
 */
public interface SocietyHomePresenter {
    String GET_SOCIETY_HOME = "getSocietyHome";
    String JOIN_IN_CLUB = "joinInClub";
    void getSocietyHome(int id);
    void joinInClub(int id);
}
