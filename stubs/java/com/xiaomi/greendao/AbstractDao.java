// Stand-in for the Xiaomi game-centre SDK's copy of greenDAO: the DAO base, as far as its async operations use it.
package com.xiaomi.greendao;

import android.database.sqlite.SQLiteDatabase;

public abstract class AbstractDao<T, K> {
    protected final SQLiteDatabase db;

    public AbstractDao(SQLiteDatabase db) {
        this.db = db;
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }
}
