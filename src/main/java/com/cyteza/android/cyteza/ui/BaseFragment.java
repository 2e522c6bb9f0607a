/*
 * Empty support-library Fragment subclass that adds no behavior.
 */
package com.cyteza.android.cyteza.ui;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
