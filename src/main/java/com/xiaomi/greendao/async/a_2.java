/*
 * Holds one async operation's state. a() tests bit 1 of d, a(other) checks that both operations
 * set it and share a database, b() returns j or the DAO's database, c() sets k and wakes waiters,
 * and d() resets results.
 */
package com.xiaomi.greendao.async;

import android.database.sqlite.SQLiteDatabase;

import com.xiaomi.greendao.AbstractDao;

public final class a_2 {

	AbstractDao<Object, Object> b;
	int d;
    volatile long e;
    volatile long f;
    volatile int i;
    volatile Object h;
    volatile Throwable g;
    AsyncOperation$OperationType a;
    Object c;
    private SQLiteDatabase j;
    private volatile boolean k;

    public final boolean a() {
        return (d & 1) != 0;
    }

    final boolean a(a_2 other) {
        return other != null && a() && other.a() && b() == other.b();
    }
    
    final SQLiteDatabase b() {
        if (j == null)
            return b.getDatabase();
        else
            return j;
    }

    /**
     * This must be synchronized because notifyAll throws IllegalMonitorStateException unless the
     * monitor is held.
     */
    final synchronized void c() {
        k = true;
        notifyAll();
    }
    
    final void d() {
        e = 0;
        f = 0;
        k = false;
        g = null;
        h = null;
        i = 0;
    }
}
