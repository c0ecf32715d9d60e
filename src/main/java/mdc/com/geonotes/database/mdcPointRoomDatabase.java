/*
 * Keeps one Room database for points per process: getInstance builds it once from the application
 * context under the file name point_database, and callers get the point DAO through pointDao. Room
 * builds the concrete subclass named with the _Impl suffix, which supplies the open helper and
 * invalidation tracker.
 */
package mdc.com.geonotes.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import data.PointDao;

public abstract class mdcPointRoomDatabase extends RoomDatabase {
    private static mdcPointRoomDatabase instance;
    public abstract PointDao pointDao();
    /**
     * Double-checked locking: the outer null test skips the lock once the database exists, and the
     * inner test stops two threads that both saw null from each building a database. Using the
     * application context means the singleton never holds on to an activity.
     */
    public static mdcPointRoomDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (mdcPointRoomDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                                    mdcPointRoomDatabase.class, "point_database")
                            .addCallback(callback)
                            .build();
                }
            }
        }
        return instance;
    }

    /**
     * Added to the builder, so its onOpen runs each time the database is opened; it adds nothing
     * beyond the base callback.
     */
    private static RoomDatabase.Callback callback = new RoomDatabase.Callback() {
        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            super.onOpen(db);
        }
    };

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) { return null; }
    @Override
    protected InvalidationTracker createInvalidationTracker() { return null; }
}
