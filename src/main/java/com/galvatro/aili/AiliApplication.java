package com.galvatro.aili;

import android.app.Application;

import org.xutils.x;

/**
 * Starts xUtils, which every x.http() request of the screens needs.
 */
public class AiliApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}
