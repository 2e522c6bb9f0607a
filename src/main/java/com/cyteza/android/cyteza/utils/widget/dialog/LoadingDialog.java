/*
 * Dialogs are kept per activity: repeated showProgress calls on one activity reuse one dialog and
 * change only its text, and dismissProgress removes it so the next show builds a fresh dialog.
 */
package com.cyteza.android.cyteza.utils.widget.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.WeakHashMap;

/**
 * One modal progress dialog per activity: showProgress shows it (or changes its text),
 * dismissProgress closes it.
 */
public class LoadingDialog {
    private static final WeakHashMap<Activity, ProgressDialog> dialogs = new WeakHashMap<>();

    public static void showProgress(Activity activity, String text) {
        ProgressDialog dialog = dialogs.get(activity);
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            // Not cancelable, so the back key cannot close it; only dismissProgress does.
            dialog.setCancelable(false);
            dialogs.put(activity, dialog);
        }
        dialog.setMessage(text);
        dialog.show();
    }

    public static void dismissProgress(Activity activity) {
        ProgressDialog dialog = dialogs.remove(activity);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
