/*
 * Supplies a count of fragments, plus the fragment, title text and title image value for each
 * position.
 */
package com.cyteza.android.cyteza.utils.widget;

import android.support.v4.app.Fragment;

public interface IFragmentsWrapper {
    String getTitle(int position);
    int getCount();
    Fragment getFragment(int i);

    int getTitleImg(int position);
}
