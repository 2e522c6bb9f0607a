/*
 * Static helpers built on the BaseApp instance; they work only after BaseApp.onCreate has run.
 */
package com.cyteza.android.cyteza.utils;

import android.content.Context;

import com.cyteza.android.cyteza.BaseApp;

public class ContextUtil {

    public static Context getContext() {
        return BaseApp.getInstance();
    }

    public static int dip2Px(float dip) {
        // Adding 0.5 before truncating rounds to nearest: 3 dip at density 1.5 gives 4.5 + 0.5,
        // truncated to 5.
        return (int) (dip * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
