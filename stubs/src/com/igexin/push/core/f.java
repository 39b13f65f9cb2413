// Stand-in for a Getui push SDK internal class (not served): only the members com.igexin.push.b.d uses.
package com.igexin.push.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class f {
    private static final f INSTANCE = new f();

    private final SQLiteOpenHelper database = new SQLiteOpenHelper(null, null, null, 1) {
        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    };

    public static f a() {
        return INSTANCE;
    }

    public SQLiteOpenHelper k() {
        return database;
    }
}
