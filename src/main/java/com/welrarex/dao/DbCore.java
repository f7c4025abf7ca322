/*
 * Holds one lazily opened DaoSession for the app database. init stores the application context,
 * and the first getDaoSession call opens the database through DevOpenHelper and caches the
 * session.
 */
package com.welrarex.dao;

import android.content.Context;

/**
 * 本地联系人数据库(greenDAO)，在 Application 中 init
 */
public class DbCore {

    private static final String DB_NAME = "welrarex.db";
    private static Context context;
    private static DaoSession daoSession;

    public static void init(Context context) {
        DbCore.context = context.getApplicationContext();
    }

    /**
     * The method is synchronized so that concurrent first calls open the database only once. init
     * must run first, because the helper is built from the stored context.
     */
    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
