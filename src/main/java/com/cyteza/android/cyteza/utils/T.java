package com.cyteza.android.cyteza.utils;

import android.util.Log;

/**
 * Debug switch and log shortcut: with isTesting on, network bodies and T.i messages are logged.
 */
public class T {
    public static boolean isTesting = true;
    private static final String TAG = "cyteza";

    public static void i(String msg) {
        if (isTesting) {
            Log.i(TAG, msg);
        }
    }
}
