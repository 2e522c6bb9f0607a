/*
 * Guards actions that need a signed-in user by opening the login screen when no token is stored.
 */
package com.cyteza.android.cyteza.core.manager;

import android.content.Intent;
import android.text.TextUtils;

import com.cyteza.android.cyteza.config.AppPreference;
import com.cyteza.android.cyteza.ui.BaseActivity;
import com.cyteza.android.cyteza.ui.login.LoginActivity;

public class LoginManager {

    public static boolean loginIntercept(BaseActivity activity) {
        // A null or empty token starts LoginActivity and returns true, so the caller should abort
        // its own action; otherwise the caller proceeds.
        if (TextUtils.isEmpty(AppPreference.getToken())) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            return true;
        }
        return false;
    }
}
