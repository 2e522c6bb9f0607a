/*
 * Declares paged member-list loading by id, with a constant holding its name.
 */
package com.cyteza.android.cyteza.ui.society.presenter;

public interface SocietyMemberPresenter {
    String GET_MEMBER_LIST = "getMemberList";
    void getMemberList(int id, int page);
}
