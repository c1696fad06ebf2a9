/*
 * Opens or creates the SQLite database through SQLiteOpenHelper and, on first creation, builds one
 * four-column JILU table.
 */
package com.weltedor.multiplemerchantsmall.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "Test";
    private static final int DATABASE_VERSION = 1;
    private static final String JILU = "JILU";


    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet; INNERID is the primary key, so
        // inserting a duplicate INNERID fails.
        String sqldept = "create table JILU"
                + "(INNERID String PRIMARY KEY ,DEPTCODE text,DEPTNAME text,PARENTID text)";
        db.execSQL(sqldept);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


}
