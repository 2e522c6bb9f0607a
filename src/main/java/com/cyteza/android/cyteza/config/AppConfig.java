/*
 * Holds app-wide constants and a few mutable settings: server base URLs, activity request codes, a
 * picture directory on external storage, network timeouts and the two account type codes.
 */
package com.cyteza.android.cyteza.config;

import android.os.Environment;

import java.io.File;

public class AppConfig {
    public static final String[] ENVIRONMENT = {
            "https://server-a.example/api/",
            "https://server-b.example/client/",
            "https://server-a.example/api/",
    };
    public static final int REQUEST_UPATE_NICKNAME = 1001;
    public static final int REQUEST_UPATE_ADDRESS = 1002;
    public static final int REQUEST_CODE_SELECT_IMG = 1003;

    public static final String START_LOGO_NAME = "startLogoName.jpg";
    public static final String PIC_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator + "09drama_pic";

    /**
     * Index into ENVIRONMENT that UploadFileManager uses as its Retrofit base URL; 2 selects the
     * third entry, and it must stay between 0 and 2.
     */
    public static int index = 2;
    /**
     * These three values are read as seconds when the upload HTTP client is built.
     */
    public static int NET_CONNECT_TIMEOUT = 20;
    public static int NET_WRITE_TIMEOUT = 10;
    public static int NET_READ_TIMEOUT = 10;


    //个人 团体
    public static final int TYPE_CLUB = 1;
    public static final int TYPE_PERSON = 2;

}
