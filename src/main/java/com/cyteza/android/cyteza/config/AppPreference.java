/*
 * Stores the account type and the login token in a private SharedPreferences file. The file is
 * opened lazily through the application context from ContextUtil. Every accessor calls instance()
 * before touching the static handle, and setters write synchronously with commit(), so a value set
 * here can be read back at once.
 */
package com.cyteza.android.cyteza.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyteza.android.cyteza.utils.ContextUtil;

public class AppPreference {
    private static final String APP = "drama";
    private static final String TYPE = "type";
    private static final String TOKEN = "token";

    private static SharedPreferences preference = null;

    /**
     * Opens the preference file on first use and caches it in the static field, so later calls
     * reuse one handle.
     */
    private static void instance() {
        if (preference == null) {
            preference = ContextUtil.getContext().getSharedPreferences(APP, Context.MODE_PRIVATE);
        }
    }

    //1团体 2个人

    public static int getType() {
        instance();
        // When no type was ever stored, the result is TYPE_CLUB (1) rather than 0.
        int flag = AppConfig.TYPE_CLUB;
        if (preference.contains(TYPE)) {
            flag = preference.getInt(TYPE, AppConfig.TYPE_CLUB);
        }
        return flag;
    }

    public static void setType(int type) {
        instance();
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(TYPE, type);
        editor.commit();
    }

    //token
    public static String getToken() {
        instance();
        // A token that was never set comes back as null, not an empty string; LoginManager's
        // TextUtils.isEmpty check treats both cases alike.
        String value = null;
        if (preference.contains(TOKEN)) {
            value = preference.getString(TOKEN, "");
        }
        return value;
    }

    public static void setToken(String token) {
        instance();
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(TOKEN, token);
        editor.commit();
    }

}
