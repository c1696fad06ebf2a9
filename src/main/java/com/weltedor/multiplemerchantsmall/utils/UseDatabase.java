/*
 * Empties a named table through DatabaseHelper, opening the writable database for each call and
 * closing it afterwards.
 */
package com.weltedor.multiplemerchantsmall.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class UseDatabase {
    private DatabaseHelper helper;

    public UseDatabase(Context context) {
        helper = new DatabaseHelper(context);
    }

    /**
     * 清空表
     */
    public void delete(String table) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(table, null, null);
        db.close();
    }
}
