/*
 * Keeps a society's profile as seven string fields: city, school, organization, logo, build time,
 * type and teacher. They live in their own private SharedPreferences file, opened lazily from the
 * application context. Each field has a getter that returns null when its key is absent and a
 * setter that commits at once. completeInfo writes all seven fields in one commit. isComplete
 * reads them back through the getters to decide whether the profile is filled in. This file's type
 * is a string, independent of the integer type kept by AppPreference.
 */
package com.cyteza.android.cyteza.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyteza.android.cyteza.utils.ContextUtil;

public class SocietyPreference {

    private static SharedPreferences preference = null;
    private static final String USER = "Society";

    private static final String CITY = "city";
    private static final String SCHOOL = "school";
    private static final String ORGANIZATION = "organization";
    private static final String LOGO = "logo";
    private static final String BUILD_TIME = "build_time";
    private static final String TYPE = "type";
    private static final String TEACHER = "teacher";

    /**
     * Caches the preference handle in a static field, so every accessor after the first reuses it.
     */
    private static void instance() {
        if (preference == null) {
            preference = ContextUtil.getContext().getSharedPreferences(USER, Context.MODE_PRIVATE);
        }
    }

    //城市
    public static String getCity() {
        instance();
        // The contains check and the null default both yield null for a missing key, so callers
        // must handle null from every getter here.
        String value = null;
        if (preference.contains(CITY)) {
            value = preference.getString(CITY, null);
        }
        return value;
    }

    public static void setCity(String city) {
        instance();
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(CITY, city);
        editor.commit();
    }

    //学校
    public static String getSchool() {
        instance();
        String value = null;
        if (preference.contains(SCHOOL)) {
            value = preference.getString(SCHOOL, null);
        }
        return value;
    }

    public static void setSchool(String school) {
        instance();
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(SCHOOL, school);
        editor.commit();
    }

    //团体
    public static String getOrganization() {
        instance();
        String value = null;
        if (preference.contains(ORGANIZATION)) {
            value = preference.getString(ORGANIZATION, null);
        }
        return value;
    }

    public static void setOrganization(String organization) {
        instance();
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(ORGANIZATION, organization);
        editor.commit();
    }

    //logo
    public static String getLogo() {
        instance();
        String value = null;
        if (preference.contains(LOGO)) {
            value = preference.getString(LOGO, null);
        }
        return value;
    }

    public static void setLogo(String logo) {
        instance();
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(LOGO, logo);
        editor.commit();
    }

    //成立时间
    public static String getBuildTime() {
        instance();
        String value = null;
        if (preference.contains(BUILD_TIME)) {
            value = preference.getString(BUILD_TIME, null);
        }
        return value;
    }

    /**
     * The parameter is named logo, but its value is stored under the build-time key.
     */
    public static void setBuildTime(String logo) {
        instance();
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(BUILD_TIME, logo);
        editor.commit();
    }

    //社团类别
    public static String getType() {
        instance();
        String value = null;
        if (preference.contains(TYPE)) {
            value = preference.getString(TYPE, null);
        }
        return value;
    }

    public static void setType(String type) {
        instance();
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(TYPE, type);
        editor.commit();
    }

    //指导老师
    public static String getTeacher() {
        instance();
        String value = null;
        if (preference.contains(TEACHER)) {
            value = preference.getString(TEACHER, null);
        }
        return value;
    }

    public static void setTeacher(String teacher) {
        instance();
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(TEACHER, teacher);
        editor.commit();
    }


    /**
     * Writes all seven fields through one editor and one commit, so no reader can see some fields
     * updated and others not. A null argument is stored as null for its key.
     */
    public static void completeInfo(String city, String school, String organization,
                                    String logo, String buildTime, String type, String teacher) {
        instance();
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(CITY, city);
        editor.putString(SCHOOL, school);
        editor.putString(ORGANIZATION, organization);
        editor.putString(LOGO, logo);
        editor.putString(BUILD_TIME, buildTime);
        editor.putString(TYPE, type);
        editor.putString(TEACHER, teacher);
        editor.commit();
    }

    //判断信息是否完整
    public static boolean isComplete() {
        // Returns false as soon as any field is null or empty. For example, after completeInfo
        // with teacher passed as "", getTeacher() yields "", and the check fails even though the
        // other six are set.
        if (TextUtils.isEmpty(getCity()) || TextUtils.isEmpty(getSchool()) || TextUtils.isEmpty(getOrganization())
                || TextUtils.isEmpty(getLogo()) || TextUtils.isEmpty(getBuildTime()) || TextUtils.isEmpty(getType()) ||
                TextUtils.isEmpty(getTeacher())) {
            return false;
        }
        return true;
    }

}
