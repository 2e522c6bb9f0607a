/*
 * Declares one call taking name, city and school, plus a string constant naming it.
 */
package com.cyteza.android.cyteza.ui.mine.presenter;

public interface CompletePersonInfoPresenter {
    String COMPLETE_PERSON_INFO = "completePersonInfo";

    void completeInfo(String name, String city, String school);
}
