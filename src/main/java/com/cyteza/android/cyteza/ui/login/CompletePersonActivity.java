/*
 * An activity that only runs the base activity's creation step, without setting a layout or
 * binding any views.
 */
package com.cyteza.android.cyteza.ui.login;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cyteza.android.cyteza.ui.BaseActivity;

//个人信息完善
public class CompletePersonActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
