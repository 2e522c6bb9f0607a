/*
 * Stores three user fields in a private "User" SharedPreferences file, under the keys "nick",
 * "avatar" and "cellphone". The file is opened lazily. Each accessor passes ContextUtil's context
 * to instance() and commits writes at once. setInfo and clear change all three keys together, and
 * isComplete checks that none is empty.
 */
package com.cyteza.android.cyteza.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyteza.android.cyteza.utils.ContextUtil;

public class UserPreference {

    private static SharedPreferences preference = null;
    private static final String USER = "User";

    private static final String NAME = "nick";
    /**
     * The constant CITY maps to the "avatar" key, so getCity and setCity read and write that
     * entry.
     */
    private static final String CITY = "avatar";

    /**
     * The constant SCHOOL maps to the "cellphone" key.
     */
    private static final String SCHOOL = "cellphone";


    /**
     * The context is used only on the first call; later calls ignore it and reuse the cached
     * handle.
     */
    private static void instance(Context context) {
        if (preference == null) {
            preference = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        }
    }

    public static String getName() {
        instance(ContextUtil.getContext());
        String value = null;
        if (preference.contains(NAME)) {
            value = preference.getString(NAME, null);
        }
        return value;
    }

    public static void setName(String name) {
        instance(ContextUtil.getContext());
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(NAME, name);
        editor.commit();
    }

    public static String getCity() {
        instance(ContextUtil.getContext());
        String value = null;
        if (preference.contains(CITY)) {
            value = preference.getString(CITY, null);
        }
        return value;
    }

    public static void setCity(String city) {
        instance(ContextUtil.getContext());
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(CITY, city);
        editor.commit();
    }

    public static String getSchool() {
        instance(ContextUtil.getContext());
        String value = null;
        if (preference.contains(SCHOOL)) {
            value = preference.getString(SCHOOL, null);
        }
        return value;
    }

    public static void setSchool(String school) {
        instance(ContextUtil.getContext());
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(SCHOOL, school);
        editor.commit();
    }

    /**
     * Writes null for all three keys in one commit. Afterwards every getter returns null and
     * isComplete returns false.
     */
    public static void clear() {
        instance(ContextUtil.getContext());
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(NAME, null);
        editor.putString(CITY, null);
        editor.putString(SCHOOL, null);
        editor.commit();
    }

    /**
     * Replaces all three fields in a single commit, so they never mix old and new values.
     */
    public static void setInfo(String name, String city, String school) {
        instance(ContextUtil.getContext());
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(NAME, name);
        editor.putString(CITY, city);
        editor.putString(SCHOOL, school);
        editor.commit();
    }

    //判断信息是否完整
    public static boolean isComplete() {
        // Any null or empty field makes the user info count as incomplete.
        if (TextUtils.isEmpty(getCity()) || TextUtils.isEmpty(getSchool()) || TextUtils.isEmpty(getName())) {
            return false;
        }
        return true;
    }

}
