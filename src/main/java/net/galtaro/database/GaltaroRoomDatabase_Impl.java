/*
 * Concrete Room database for the single MainOfficeModel table. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, opens and validates the schema, then builds the
 * SQLite helper from the configuration. createInvalidationTracker names the tables whose changes
 * Room reports, and getOfficeDao lazily builds the DAO against this database. The schema is stated
 * in the CREATE statement, in the validation column map and in the identity hash, and all of these
 * must agree, or opening the database fails.
 */
package net.galtaro.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import net.galtaro.database.dao.IOfficeDaoI;
import net.galtaro.database.dao.IOfficeDaoI_Impl;

public final class GaltaroRoomDatabase_Impl extends GaltaroRoomDatabase {
  /**
   * Cached DAO; volatile, so the unlocked read in getOfficeDao sees a fully built instance.
   */
  private volatile IOfficeDaoI _officeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 5023 must equal the @Database version. The hash strings passed after the
    // delegate are checked against the value stored in room_master_table on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5023) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns, types and NOT NULL flags must match the map built in onValidateSchema exactly, or every open
        // fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MainOfficeModel` (`dbID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `latitude` REAL, `longitude` REAL, `description` TEXT, `country` TEXT, `countryCode` TEXT, `city` TEXT, `street` TEXT, `phone` TEXT, `workingHours` TEXT, `workingDays` TEXT, `pickupAvailableAfterDays` INTEGER, `businessExceptionDays` TEXT, `localTime` INTEGER NOT NULL, `distance` REAL NOT NULL, `mFri` TEXT, `mMon` TEXT, `mSat` TEXT, `mSun` TEXT, `mThu` TEXT, `mTue` TEXT, `mWed` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row, so recreating the tables overwrites the stored
        // hash instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4a0609d94c0dff1ddc54818753d92005')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when the schema is discarded; all office rows are gone before the callbacks are
        // told.
        _db.execSQL("DROP TABLE IF EXISTS `MainOfficeModel`");
        // Runs onDestructiveMigration on each element of mCallbacks, and only when mCallbacks is set.
        if (GaltaroRoomDatabase_Impl.this.mCallbacks != null) {
          int _size = GaltaroRoomDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            GaltaroRoomDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs onCreate on each element of mCallbacks, and only when mCallbacks is set.
        if (GaltaroRoomDatabase_Impl.this.mCallbacks != null) {
          int _size = GaltaroRoomDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            GaltaroRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Order: store _db in mDatabase, call internalInitInvalidationTracker, then run onOpen on each element of mCallbacks.
        GaltaroRoomDatabase_Impl.this.mDatabase = _db;
        // Prepares invalidation tracking on this connection before user callbacks can write
        // through it, so observers of MainOfficeModel see those writes.
        GaltaroRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (GaltaroRoomDatabase_Impl.this.mCallbacks != null) {
          int _size = GaltaroRoomDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            GaltaroRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers that remain after a migration.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the table as it exists on disk with the expected column map. A mismatch yields an
      // invalid result whose message lists both sides, and Room then refuses to open the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Initial capacity 23 matches the 23 columns put below.
        final HashMap<String, TableInfo.Column> _columnsMainOfficeModel = new HashMap<String, TableInfo.Column>(23);
        // Only dbID has a primary key position, 1, and it is not null, matching INTEGER PRIMARY
        // KEY AUTOINCREMENT NOT NULL.
        _columnsMainOfficeModel.put("dbID", new TableInfo.Column("dbID", "INTEGER", true, 1, null, 1));
        _columnsMainOfficeModel.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsMainOfficeModel.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsMainOfficeModel.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsMainOfficeModel.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsMainOfficeModel.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsMainOfficeModel.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
        _columnsMainOfficeModel.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        _columnsMainOfficeModel.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, 1));
        _columnsMainOfficeModel.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsMainOfficeModel.put("workingHours", new TableInfo.Column("workingHours", "TEXT", false, 0, null, 1));
        _columnsMainOfficeModel.put("workingDays", new TableInfo.Column("workingDays", "TEXT", false, 0, null, 1));
        _columnsMainOfficeModel.put("pickupAvailableAfterDays", new TableInfo.Column("pickupAvailableAfterDays", "INTEGER", false, 0, null, 1));
        _columnsMainOfficeModel.put("businessExceptionDays", new TableInfo.Column("businessExceptionDays", "TEXT", false, 0, null, 1));
        // localTime and distance are the only other non-null columns, matching their NOT NULL
        // clauses in createAllTables.
        _columnsMainOfficeModel.put("localTime", new TableInfo.Column("localTime", "INTEGER", true, 0, null, 1));
        _columnsMainOfficeModel.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, 1));
        _columnsMainOfficeModel.put("mFri", new TableInfo.Column("mFri", "TEXT", false, 0, null, 1));
        _columnsMainOfficeModel.put("mMon", new TableInfo.Column("mMon", "TEXT", false, 0, null, 1));
        _columnsMainOfficeModel.put("mSat", new TableInfo.Column("mSat", "TEXT", false, 0, null, 1));
        _columnsMainOfficeModel.put("mSun", new TableInfo.Column("mSun", "TEXT", false, 0, null, 1));
        _columnsMainOfficeModel.put("mThu", new TableInfo.Column("mThu", "TEXT", false, 0, null, 1));
        _columnsMainOfficeModel.put("mTue", new TableInfo.Column("mTue", "TEXT", false, 0, null, 1));
        _columnsMainOfficeModel.put("mWed", new TableInfo.Column("mWed", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected, so an index present on disk also makes
        // validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMainOfficeModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMainOfficeModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMainOfficeModel = new TableInfo("MainOfficeModel", _columnsMainOfficeModel, _foreignKeysMainOfficeModel, _indicesMainOfficeModel);
        // Reads the live table's structure from the opened database for the comparison.
        final TableInfo _existingMainOfficeModel = TableInfo.read(_db, "MainOfficeModel");
        if (! _infoMainOfficeModel.equals(_existingMainOfficeModel)) {
          return new RoomOpenHelper.ValidationResult(false, "MainOfficeModel(net.galtaro.model.MainOfficeModel).\n"
                  + " Expected:\n" + _infoMainOfficeModel + "\n"
                  + " Found:\n" + _existingMainOfficeModel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4a0609d94c0dff1ddc54818753d92005", "7b7708c155cb1a135bba4cb1625c4693");
    // Passes the database file name and the open callback to the configured factory, which picks
    // the concrete SupportSQLiteOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only MainOfficeModel is tracked for invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MainOfficeModel");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread unless Room was configured to allow them, since the
    // delete and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction. endTransaction in the finally block commits it only if
      // setTransactionSuccessful was reached, and otherwise rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MainOfficeModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoints the write-ahead log so the deletions reach the main file; the cursor is closed
      // at once because no rows are needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public IOfficeDaoI getOfficeDao() {
    // Fast path without locking. The synchronized block checks again, so two threads never build
    // two DAOs.
    if (_officeDao != null) {
      return _officeDao;
    } else {
      synchronized(this) {
        if(_officeDao == null) {
          _officeDao = new IOfficeDaoI_Impl(this);
        }
        return _officeDao;
      }
    }
  }
}
