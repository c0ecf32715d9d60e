/*
 * Implements PointDao on a RoomDatabase with one reusable statement per write and one observed
 * query. Each write first asserts it is not inside a suspending transaction, then opens a
 * transaction, runs its statement, marks success and ends the transaction in a finally block, so a
 * statement that throws leaves the table as it was. getAll wraps the SELECT in a LiveData from the
 * database's invalidation tracker, and each run maps every cursor row back into a Placemark,
 * timestamp included.
 */
package data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each adapter or shared statement is built once in the constructor and reused by every call on
 * this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PointDao_Impl implements PointDao {
  // Runs every statement and transaction; its invalidation tracker also drives the LiveData that
  // getAll returns.
  private final RoomDatabase __db;

  // Writes all eight columns of a Placemark in the order its createQuery lists them.
  private final EntityInsertionAdapter<Placemark> __insertionAdapterOfPlacemark;

  // Matches rows by id alone, so the other fields of the Placemark passed in play no part.
  private final EntityDeletionOrUpdateAdapter<Placemark> __deletionAdapterOfPlacemark;

  // Handed out by acquire and given back by release, so deleteAll reuses one compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PointDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlacemark = new EntityInsertionAdapter<Placemark>(__db) {
      @Override
      public String createQuery() {
        // nullif turns id 0 into NULL, so a new place gets the next id from AUTOINCREMENT.
        return "INSERT OR REPLACE INTO `mdcPoint` (`id`,`latitude`,`longitude`,`address`,`title`,`notes`,`timestamp`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      // Binding positions 1 to 8 follow the column list above. Example: a new Placemark(45.1, 9.1,
      // "a", "One", "n", 1) binds 0, 45.1, 9.1, "a", "One", "n", its creation time in milliseconds
      // and 1, and the 0 then becomes NULL through nullif.
      @Override
      public void bind(SupportSQLiteStatement stmt, Placemark value) {
        stmt.bindLong(1, value.id);
        stmt.bindDouble(2, value.latitude);
        stmt.bindDouble(3, value.longitude);
        // Each null string is bound as SQL NULL explicitly instead of through bindString.
        if (value.address == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.address);
        }
        if (value.title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.title);
        }
        if (value.notes == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.notes);
        }
        // The date is stored as milliseconds since the epoch.
        final Long _tmp = value.timestamp == null ? null : value.timestamp.getTime();
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        // The type goes in as any int, with no range check here.
        stmt.bindLong(8, value.type);
      }
    };
    this.__deletionAdapterOfPlacemark = new EntityDeletionOrUpdateAdapter<Placemark>(__db) {
      @Override
      public String createQuery() {
        // insert never stores id 0, because nullif turns it into NULL, so deleting a place that
        // was never saved matches no row.
        return "DELETE FROM `mdcPoint` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Placemark value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row goes, whatever its type.
        final String _query = "DELETE FROM mdcPoint";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Placemark point) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With INSERT OR REPLACE, a Placemark whose id already exists overwrites that whole row
      // instead of failing.
      __insertionAdapterOfPlacemark.insert(point);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Placemark point) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is dropped here, so an id with no row
      // passes without an error.
      __deletionAdapterOfPlacemark.handle(point);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only after it ends, in
    // the finally block, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Placemark>> getAll() {
    final String _sql = "SELECT * FROM mdcPoint ORDER BY id";
    // Zero bind arguments; the query object is held by the Callable below until its finalize
    // releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData runs the query again whenever the table mdcPoint changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"mdcPoint"}, false, new Callable<List<Placemark>>() {
      @Override
      public List<Placemark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not once per row; a column
          // missing from the table throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // An ArrayList: the notes list removes and puts back items in the list it is given.
          final List<Placemark> _result = new ArrayList<Placemark>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Placemark _item;
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item = new Placemark(_tmpLatitude,_tmpLongitude,_tmpAddress,_tmpTitle,_tmpNotes,_tmpType);
            // The id is not a constructor parameter, so it is set after construction.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            // A NULL column gives a null timestamp, not the creation time set by the constructor.
            _item.timestamp = _tmp == null ? null : new Date(_tmp);
            _result.add(_item);
          }
          // Rows come out in ascending id order, which is the order they were first inserted,
          // since ids are handed out increasing.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
