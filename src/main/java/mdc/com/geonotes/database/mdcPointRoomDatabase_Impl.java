package mdc.com.geonotes.database;

import L.f_2;
import L.h_2;

import java.util.HashMap;
import java.util.HashSet;

import data.PointDao;
import data.PointDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class mdcPointRoomDatabase_Impl extends mdcPointRoomDatabase {
  private volatile PointDao _pointDao;

  @Override
  protected L.d_2 d() {
    return new L.d_2(this, "mdcPoint");
  }

  @Override
  protected N.c_2 e(L.a_2 configuration) {
    final h_2 _openCallback = new h_2(configuration, new h_2.a_2(1) {
      @Override
      public void a(N.b_2 _db) {
        // The schema created here must match the column list checked in e below, or opening an
        // existing file throws.
        _db.f("CREATE TABLE IF NOT EXISTS `mdcPoint` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `title` TEXT, `notes` TEXT, `timestamp` INTEGER, `type` INTEGER NOT NULL)");
        _db.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash passed to h_2 below; changing the schema
        // without updating both makes the open check fail.
        _db.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6e4e9243e434600b085f3f2fc36ab82c\")");
      }

      @Override
      public void b(N.b_2 _db) {
        // This drops every stored point; it runs only when the open helper decides the old file
        // cannot be kept.
        _db.f("DROP TABLE IF EXISTS `mdcPoint`");
      }

      @Override
      protected void c(N.b_2 _db) {
        if (mdcPointRoomDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = mdcPointRoomDatabase_Impl.this.g.size(); _i < _size; _i++) {
            ((f_2.b_2) mdcPointRoomDatabase_Impl.this.g.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(N.b_2 _db) {
        // The connection is stored before the registered callbacks run, so they can already use
        // the database.
        mdcPointRoomDatabase_Impl.this.a = _db;
        mdcPointRoomDatabase_Impl.this.m(_db);
        if (mdcPointRoomDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = mdcPointRoomDatabase_Impl.this.g.size(); _i < _size; _i++) {
            ((f_2.b_2) mdcPointRoomDatabase_Impl.this.g.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void e(N.b_2 _db) {
        // Each entry gives name, type, not-null flag and primary-key position; only id is part of
        // the key, at position 1.
        final HashMap<String, M.a_2.a_3> _columnsMdcPoint = new HashMap<String, M.a_2.a_3>(8);
        _columnsMdcPoint.put("id", new M.a_2.a_3("id", "INTEGER", true, 1));
        _columnsMdcPoint.put("latitude", new M.a_2.a_3("latitude", "REAL", true, 0));
        _columnsMdcPoint.put("longitude", new M.a_2.a_3("longitude", "REAL", true, 0));
        _columnsMdcPoint.put("address", new M.a_2.a_3("address", "TEXT", false, 0));
        _columnsMdcPoint.put("title", new M.a_2.a_3("title", "TEXT", false, 0));
        _columnsMdcPoint.put("notes", new M.a_2.a_3("notes", "TEXT", false, 0));
        _columnsMdcPoint.put("timestamp", new M.a_2.a_3("timestamp", "INTEGER", false, 0));
        _columnsMdcPoint.put("type", new M.a_2.a_3("type", "INTEGER", true, 0));
        final HashSet _foreignKeysMdcPoint = new HashSet(0);
        final HashSet _indicesMdcPoint = new HashSet(0);
        final M.a_2 _infoMdcPoint = new M.a_2("mdcPoint", _columnsMdcPoint, _foreignKeysMdcPoint, _indicesMdcPoint);
        final M.a_2 _existingMdcPoint = M.a_2.a(_db, "mdcPoint");
        // Any difference between the expected and the actual table, such as a changed type or
        // nullability, stops the open here rather than letting queries fail later.
        if (! _infoMdcPoint.equals(_existingMdcPoint)) {
          throw new IllegalStateException("Migration didn't properly handle mdcPoint(mdc.com.geonotes.database.mdcPoint).\n"
                  + " Expected:\n" + _infoMdcPoint + "\n"
                  + " Found:\n" + _existingMdcPoint);
        }
      }
    }, "6e4e9243e434600b085f3f2fc36ab82c", "9d93f7bb229480222f6608f2934f30a6");
    final N.c_2.b_2 _sqliteConfig = N.c_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final N.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public PointDao pointDao() {
    // Same double-checked pattern as getInstance; the field is volatile so a DAO built by another
    // thread is seen whole.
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
