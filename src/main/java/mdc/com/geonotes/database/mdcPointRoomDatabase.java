package mdc.com.geonotes.database;

import L.e_2;
import L.f_2;

import android.content.Context;

import data.PointDao;

public abstract class mdcPointRoomDatabase extends f_2 {
    private static mdcPointRoomDatabase instance;
    public abstract PointDao pointDao();
    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, the inner
     * test stops two threads that both saw null from each building a database.
     */
    public static mdcPointRoomDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (mdcPointRoomDatabase.class) {
                if (instance == null) {
                    // The application context is used so the singleton does not hold an activity
                    // alive.
                    instance = e_2.a(context.getApplicationContext(),
                                    mdcPointRoomDatabase.class, "point_database")
                            .a(callback)
                            .b();
                }
            }
        }
        return instance;
    }

    private static f_2.b_2 callback = new f_2.b_2() {
        @Override
        public void b(N.b_2 db) {
            super.b(db);
        }
    };

    @Override
    protected N.c_2 e(L.a_2 config) { return null; }
    @Override
    protected L.d_2 d() { return null; }
}
