/*
 * Shows a short toast through the application context, so callers need no activity.
 */
package com.cyteza.android.cyteza.utils;

import android.widget.Toast;

public class Toaster {

    public static void show(String msg) {
        Toast.makeText(ContextUtil.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
