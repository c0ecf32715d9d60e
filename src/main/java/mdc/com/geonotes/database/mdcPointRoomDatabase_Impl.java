/*
 * Concrete Room database for the single mdcPoint table. createOpenHelper builds a RoomOpenHelper
 * whose delegate creates, drops and validates that table, and Room calls the delegate when the
 * file is first created, opened or migrated. onOpen stores the open connection and starts the
 * invalidation tracker before it runs any registered callbacks. clearAllTables empties the table
 * inside a transaction, and pointDao lazily creates one DAO that is shared for this database.
 */
package mdc.com.geonotes.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import data.PointDao;
import data.PointDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class mdcPointRoomDatabase_Impl extends mdcPointRoomDatabase {
  // volatile, so a DAO that one thread creates inside the lock is seen fully built by threads
  // taking the unlocked fast path in pointDao.
  private volatile PointDao _pointDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker watches only mdcPoint, so observers of that table are told to refresh whenever
    // it changes.
    return new InvalidationTracker(this, "mdcPoint");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is compared with the version stored in the file to choose between create, migrate
    // or plain open. The first hash after the delegate is checked against room_master_table, and
    // the second is accepted as a legacy alternative.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The schema created here must match the column list checked in validateMigration below, or opening an
        // existing file throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mdcPoint` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `title` TEXT, `notes` TEXT, `timestamp` INTEGER, `type` INTEGER NOT NULL)");
        // Room's bookkeeping table. INSERT OR REPLACE on one fixed id keeps exactly one hash row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash passed to RoomOpenHelper below; changing the schema
        // without updating both makes the open check fail.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6e4e9243e434600b085f3f2fc36ab82c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only mdcPoint is dropped. room_master_table survives, and createAllTables overwrites its
        // row.
        _db.execSQL("DROP TABLE IF EXISTS `mdcPoint`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added on the builder, such as the one from getInstance.
        // It may be null, hence the check.
        if (mdcPointRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = mdcPointRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mdcPointRoomDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first, so the tracker set up next and the callbacks after it
        // see an open database through this instance.
        mdcPointRoomDatabase_Impl.this.mDatabase = _db;
        mdcPointRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (mdcPointRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = mdcPointRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mdcPointRoomDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape of mdcPoint, mirroring the CREATE TABLE above: column name, SQL type, NOT
        // NULL flag and primary-key position (1 for id, 0 for every other column). For example, if
        // a migration left latitude nullable, its notNull flag would differ and the check below
        // would throw.
        final HashMap<String, TableInfo.Column> _columnsMdcPoint = new HashMap<String, TableInfo.Column>(8);
        _columnsMdcPoint.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMdcPoint.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsMdcPoint.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        _columnsMdcPoint.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsMdcPoint.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsMdcPoint.put("notes", new TableInfo.Column("notes", "TEXT", false, 0));
        _columnsMdcPoint.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0));
        _columnsMdcPoint.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        final HashSet _foreignKeysMdcPoint = new HashSet(0);
        final HashSet _indicesMdcPoint = new HashSet(0);
        final TableInfo _infoMdcPoint = new TableInfo("mdcPoint", _columnsMdcPoint, _foreignKeysMdcPoint, _indicesMdcPoint);
        // Reads the live table's schema and compares it with the expected one column by column; no
        // foreign keys or indices are expected.
        final TableInfo _existingMdcPoint = TableInfo.read(_db, "mdcPoint");
        if (! _infoMdcPoint.equals(_existingMdcPoint)) {
          throw new IllegalStateException("Migration didn't properly handle mdcPoint(mdc.com.geonotes.database.mdcPoint).\n"
                  + " Expected:\n" + _infoMdcPoint + "\n"
                  + " Found:\n" + _existingMdcPoint);
        }
      }
    }, "6e4e9243e434600b085f3f2fc36ab82c", "9d93f7bb229480222f6608f2934f30a6");
    // Room's configuration supplies the context, file name and helper factory; the returned helper
    // runs the delegate above when the database is first opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and vacuum all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `mdcPoint`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint writes the deletions into the main
      // file and VACUUM then shrinks it. VACUUM cannot run inside a transaction, so it is skipped
      // while an outer one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PointDao pointDao() {
    // Same double-checked pattern as getInstance: each database instance gets one DAO.
    if (_pointDao != null) {
      return _pointDao;
    } else {
      synchronized(this) {
        if(_pointDao == null) {
          _pointDao = new PointDao_Impl(this);
        }
        return _pointDao;
      }
    }
  }
}
