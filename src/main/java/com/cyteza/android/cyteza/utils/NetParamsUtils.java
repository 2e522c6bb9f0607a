/*
 * Attaches the stored token to outgoing requests as a form-encoded prefix, a URL query parameter,
 * or a multipart part. Each reads the token afresh and adds nothing when it is null or empty.
 */
package com.cyteza.android.cyteza.utils;

import android.text.TextUtils;

import com.cyteza.android.cyteza.config.AppConfig;
import com.cyteza.android.cyteza.config.AppPreference;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * @description: 用于添加参数
 */
@SuppressWarnings("WeakerAccess")
public class NetParamsUtils {
    /**
     * 社团id
     */
    private static final String CLUB = "club_id";
    /**
     * 用户id
     */
    private static final String MEMBER = "member_id";

    public static String getAdditionParamsInPostMethod() {
        StringBuilder parameter = new StringBuilder();
        String fansId = AppPreference.getToken();
        if (!TextUtils.isEmpty(fansId)) {
            // The trailing '&' lets the caller append more fields; with token abc under the club
            // type this yields club_id=abc&.
            parameter.append(getParams() + "=" + fansId + "&");
        }
        return parameter.toString();
    }

    /**
     * Builds a new URL from the request's URL, leaving the request itself untouched.
     */
    public static HttpUrl processAdditionParamsInGetMethod(Request request) {
        HttpUrl.Builder builder = request.url().newBuilder();
        String fansId = AppPreference.getToken();
        if (!TextUtils.isEmpty(fansId))
            builder.addQueryParameter(getParams(), fansId);
        return builder.build();
    }

    /**
     * A new map on every call, empty when there is no token.
     */
    public static Map<String, RequestBody> processAdditionInMulitpartBody() {
        Map<String, RequestBody> map = new HashMap<>();
        String fansId = AppPreference.getToken();
        if (!TextUtils.isEmpty(fansId)) {
            RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), fansId);
            map.put(getParams(), token);
        }
        return map;
    }

    /**
     * Names the parameter club_id when the stored type equals the club type, otherwise member_id.
     */
    private static String getParams() {
        return AppPreference.getType() == AppConfig.TYPE_CLUB ? CLUB : MEMBER;
    }

}
