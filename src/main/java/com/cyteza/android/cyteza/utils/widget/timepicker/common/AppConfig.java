/*
 * Holds app-level constants: a log tag string and a debug flag fixed at false.
 */
package com.cyteza.android.cyteza.utils.widget.timepicker.common;

@SuppressWarnings("unused")
public class AppConfig {

    /**
     * app level debug identity
     */
    public static final String DEBUG_TAG = "AndroidPicker";
    public static final boolean DEBUG_ENABLE = false;
}
