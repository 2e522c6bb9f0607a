package com.cyteza.android.cyteza;

import android.app.Application;

import com.cyteza.android.cyteza.ui.mine.domain.UserHome;
import com.cyteza.android.cyteza.ui.society.domain.SocietyHome;

/**
 * The application. It is reachable from anywhere through getInstance() and keeps the last loaded
 * club home and member home, which the brief and honour screens read and update.
 */
public class BaseApp extends Application {
    private static BaseApp instance;

    public SocietyHome societyHome;
    public UserHome userHome;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
