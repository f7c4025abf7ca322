package com.hyphenate.easeui.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the local chat database that DemoHelper reads and writes: table friends (the name, avatar
 * and badge data of each chat user or group, keyed by chat id) and table searchs (search history).
 * The application hands it its context at start through EaseUI.init.
 */
public class DataBaseManager {
    private static final String DB_NAME = "easeui_friends.db";
    private static final int DB_VERSION = 1;

    private static DataBaseManager instance;

    private final SQLiteOpenHelper helper;
    private SQLiteDatabase database;

    private DataBaseManager(Context context) {
        helper = new FriendsOpenHelper(context.getApplicationContext());
    }

    /**
     * Binds the manager to the application; a later call (a new application) replaces the
     * earlier binding.
     */
    public static synchronized void initializeInstance(Context context) {
        if (instance != null) {
            instance.closeDatabase();
        }
        instance = new DataBaseManager(context);
    }

    public static synchronized DataBaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DataBaseManager is not initialized, call initializeInstance(..) first");
        }
        return instance;
    }

    /**
     * The open database; opened again if an earlier closeDatabase closed it.
     */
    public synchronized SQLiteDatabase openDatabase() {
        if (database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        if (database != null && database.isOpen()) {
            database.close();
        }
        database = null;
    }

    private static class FriendsOpenHelper extends SQLiteOpenHelper {

        FriendsOpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table friends(uid text, nickname text, imgurl text, organization_code text,"
                    + " position_star integer, position_color integer, is_nation integer, career_direction integer,"
                    + " eight_profit text)");
            db.execSQL("create table searchs(history text)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
