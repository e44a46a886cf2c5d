package com.tornedex.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database: table standard holds the grading ranges (see user.database.StandardDao).
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String NAME = "tornedex.db";
    private static final int VERSION = 1;

    public DBHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE standard (type TEXT, project TEXT, people TEXT, level TEXT,"
                + " min REAL, max REAL, unit TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // version 1 is the only schema so far
    }
}
