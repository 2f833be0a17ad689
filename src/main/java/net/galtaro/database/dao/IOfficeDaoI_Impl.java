/*
 * Stores and loads MainOfficeModel rows in the MainOfficeModel table of a Room database. An
 * optional BusinessWorkingDays object is flattened into seven day columns on write and rebuilt
 * from them on read. The constructor prepares the statement adapters once against the shared
 * database handle. insertAll and deleteAll run their statements inside a transaction, which marks
 * the table as changed. The three LiveData queries are registered on that table with the
 * invalidation tracker, so a write makes active observers run their query again, while
 * getOfficesList reads once on the calling thread.
 */
package net.galtaro.database.dao;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.galtaro.model.BusinessWorkingDays;
import net.galtaro.model.MainOfficeModel;

/**
 * Holds no row data of its own: every method works through the database handle and the statements
 * prepared in the constructor, so one instance can serve all callers of the same RoomDatabase.
 */
public final class IOfficeDaoI_Impl implements IOfficeDaoI {
  /**
   * Shared by every adapter, query and transaction below; its invalidation tracker is what links
   * the writes in insertAll and deleteAll to re-runs of the LiveData queries.
   */
  private final RoomDatabase __db;

  /**
   * Writes one object per execution with INSERT OR ABORT, so a row that breaks a uniqueness
   * constraint raises an error instead of overwriting the stored row.
   */
  private final EntityInsertionAdapter<MainOfficeModel> __insertionAdapterOfMainOfficeModel;

  /**
   * Same column binding as the adapter above, but with INSERT OR REPLACE; insertAll goes through
   * this one, so a conflicting stored row is swapped for the new one rather than failing the
   * batch.
   */
  private final EntityInsertionAdapter<MainOfficeModel> __insertionAdapterOfMainOfficeModel_1;

  /**
   * Removes the row whose dbID equals the object's dbID; no other field of the object is read when
   * deleting.
   */
  private final EntityDeletionOrUpdateAdapter<MainOfficeModel> __deletionAdapterOfMainOfficeModel;

  /**
   * Rewrites all 23 columns of the row matched by the object's dbID, using UPDATE OR ABORT so a
   * constraint conflict raises an error.
   */
  private final EntityDeletionOrUpdateAdapter<MainOfficeModel> __updateAdapterOfMainOfficeModel;

  /**
   * Compiled once and handed out by acquire/release, so repeated deleteAll calls reuse one
   * statement while it is not in use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the adapter objects; no SQL runs here, and each statement is compiled against __db
   * when it is first acquired.
   */
  public IOfficeDaoI_Impl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery supplies the SQL text and bind fills its 23 placeholders from one object; the
    // adapter runs this pair once per inserted object.
    this.__insertionAdapterOfMainOfficeModel = new EntityInsertionAdapter<MainOfficeModel>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder numbers used in bind: position 1 is dbID, 15 is
        // localTime, 16 is distance and 17 to 23 are the day columns. nullif turns a bound 0 into
        // NULL, so dbID 0 is stored as NULL and dbID 7 as 7; for an INTEGER PRIMARY KEY column
        // SQLite picks the next rowid when given NULL.
        return "INSERT OR ABORT INTO `MainOfficeModel` (`dbID`,`id`,`latitude`,`longitude`,`description`,`country`,`countryCode`,`city`,`street`,`phone`,`workingHours`,`workingDays`,`pickupAvailableAfterDays`,`businessExceptionDays`,`localTime`,`distance`,`mFri`,`mMon`,`mSat`,`mSun`,`mThu`,`mTue`,`mWed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binding order must match the column list in createQuery exactly; shifting one index would
      // store every following value in the wrong column without any error.
      @Override
      public void bind(SupportSQLiteStatement stmt, MainOfficeModel value) {
        // dbID is read as a primitive and bound without a null check; a value of 0 reaches the
        // statement as 0 and nullif converts it.
        stmt.bindLong(1, value.getDbID());
        // Boxed fields such as id can be null, and bindLong cannot take null, so each one is
        // tested first and bound as SQL NULL when missing.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        // Latitude and longitude are boxed doubles; a missing coordinate is stored as NULL rather
        // than as 0.0, so it stays distinguishable when read back.
        if (value.getLatitude() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLongitude());
        }
        // Text fields follow the same pattern: a null string becomes SQL NULL because bindString
        // does not accept null.
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountry());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountryCode());
        }
        if (value.getCity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCity());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStreet());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhone());
        }
        if (value.getWorkingHours() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWorkingHours());
        }
        if (value.getWorkingDays() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWorkingDays());
        }
        // The boxed day count is widened to long by bindLong; null is stored as NULL, not 0.
        if (value.getPickupAvailableAfterDays() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPickupAvailableAfterDays());
        }
        if (value.getBusinessExceptionDays() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBusinessExceptionDays());
        }
        // localTime and distance are primitives, so they are bound directly and are never NULL
        // from this path.
        stmt.bindLong(15, value.getLocalTime());
        // distance is the value the list queries sort by, so the stored number decides list order.
        stmt.bindDouble(16, value.getDistance());
        // Read once into a local so the seven day columns below all come from the same object.
        final BusinessWorkingDays _tmpBusinessWorkingDays = value.getBusinessWorkingDays();
        if (_tmpBusinessWorkingDays != null) {
          // The day columns run in alphabetical order, Friday first at 17, then Monday 18,
          // Saturday 19, Sunday 20, Thursday 21, Tuesday 22 and Wednesday 23; the readers rebuild
          // the object in Monday-to-Sunday order, so each getter must stay paired with its own
          // column.
          if (_tmpBusinessWorkingDays.getFri() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpBusinessWorkingDays.getFri());
          }
          if (_tmpBusinessWorkingDays.getMon() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpBusinessWorkingDays.getMon());
          }
          if (_tmpBusinessWorkingDays.getSat() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpBusinessWorkingDays.getSat());
          }
          if (_tmpBusinessWorkingDays.getSun() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpBusinessWorkingDays.getSun());
          }
          if (_tmpBusinessWorkingDays.getThu() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpBusinessWorkingDays.getThu());
          }
          if (_tmpBusinessWorkingDays.getTue() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpBusinessWorkingDays.getTue());
          }
          if (_tmpBusinessWorkingDays.getWed() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpBusinessWorkingDays.getWed());
          }
        } else {
          // A missing BusinessWorkingDays is written as seven NULLs. The readers turn seven NULLs
          // back into a null object, so an object whose seven days are all null is also read back
          // as null.
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
      }
    };
    // A second insertion adapter with identical binding; any change to the columns or their order
    // has to be made in both insertion adapters and in the update adapter.
    this.__insertionAdapterOfMainOfficeModel_1 = new EntityInsertionAdapter<MainOfficeModel>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that conflicts with a stored one on a uniqueness constraint,
        // such as an equal key, deletes the stored row and inserts the new one instead of
        // aborting.
        return "INSERT OR REPLACE INTO `MainOfficeModel` (`dbID`,`id`,`latitude`,`longitude`,`description`,`country`,`countryCode`,`city`,`street`,`phone`,`workingHours`,`workingDays`,`pickupAvailableAfterDays`,`businessExceptionDays`,`localTime`,`distance`,`mFri`,`mMon`,`mSat`,`mSun`,`mThu`,`mTue`,`mWed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MainOfficeModel value) {
        // As in the other adapter, dbID 0 becomes NULL through nullif, so an object that was never
        // stored gets a new row while one carrying a stored dbID, say 12, replaces row 12.
        stmt.bindLong(1, value.getDbID());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLongitude());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountry());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountryCode());
        }
        if (value.getCity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCity());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStreet());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhone());
        }
        if (value.getWorkingHours() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWorkingHours());
        }
        if (value.getWorkingDays() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWorkingDays());
        }
        if (value.getPickupAvailableAfterDays() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPickupAvailableAfterDays());
        }
        if (value.getBusinessExceptionDays() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBusinessExceptionDays());
        }
        stmt.bindLong(15, value.getLocalTime());
        stmt.bindDouble(16, value.getDistance());
        // Same flattening as the first adapter: a present object binds its seven days one by one,
        // and an absent one binds seven NULLs.
        final BusinessWorkingDays _tmpBusinessWorkingDays = value.getBusinessWorkingDays();
        if (_tmpBusinessWorkingDays != null) {
          if (_tmpBusinessWorkingDays.getFri() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpBusinessWorkingDays.getFri());
          }
          if (_tmpBusinessWorkingDays.getMon() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpBusinessWorkingDays.getMon());
          }
          if (_tmpBusinessWorkingDays.getSat() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpBusinessWorkingDays.getSat());
          }
          if (_tmpBusinessWorkingDays.getSun() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpBusinessWorkingDays.getSun());
          }
          if (_tmpBusinessWorkingDays.getThu() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpBusinessWorkingDays.getThu());
          }
          if (_tmpBusinessWorkingDays.getTue() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpBusinessWorkingDays.getTue());
          }
          if (_tmpBusinessWorkingDays.getWed() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpBusinessWorkingDays.getWed());
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
      }
    };
    // Key-only delete; unlike the insert adapters there is no nullif, so an object with dbID 0
    // only matches a row actually holding 0.
    this.__deletionAdapterOfMainOfficeModel = new EntityDeletionOrUpdateAdapter<MainOfficeModel>(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is the key; a missing match deletes nothing and raises no error.
        return "DELETE FROM `MainOfficeModel` WHERE `dbID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MainOfficeModel value) {
        // Only dbID is bound, so the other fields of the passed object may hold any values.
        stmt.bindLong(1, value.getDbID());
      }
    };
    // Update adapter whose SET list repeats the full column list and whose WHERE clause adds a
    // 24th placeholder for the key.
    this.__updateAdapterOfMainOfficeModel = new EntityDeletionOrUpdateAdapter<MainOfficeModel>(__db) {
      @Override
      public String createQuery() {
        // dbID appears both in SET and in WHERE; since both take the same value, the key of the
        // row does not change. For example, dbID 7 binds 7 at placeholder 1 and at 24. If no row
        // has that dbID, nothing is updated.
        return "UPDATE OR ABORT `MainOfficeModel` SET `dbID` = ?,`id` = ?,`latitude` = ?,`longitude` = ?,`description` = ?,`country` = ?,`countryCode` = ?,`city` = ?,`street` = ?,`phone` = ?,`workingHours` = ?,`workingDays` = ?,`pickupAvailableAfterDays` = ?,`businessExceptionDays` = ?,`localTime` = ?,`distance` = ?,`mFri` = ?,`mMon` = ?,`mSat` = ?,`mSun` = ?,`mThu` = ?,`mTue` = ?,`mWed` = ? WHERE `dbID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MainOfficeModel value) {
        // Placeholders 1 to 23 are bound exactly as in the insertion adapters, except that 0 is
        // not turned into NULL here because there is no nullif in this SQL.
        stmt.bindLong(1, value.getDbID());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLongitude());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountry());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountryCode());
        }
        if (value.getCity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCity());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStreet());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhone());
        }
        if (value.getWorkingHours() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWorkingHours());
        }
        if (value.getWorkingDays() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWorkingDays());
        }
        if (value.getPickupAvailableAfterDays() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPickupAvailableAfterDays());
        }
        if (value.getBusinessExceptionDays() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBusinessExceptionDays());
        }
        stmt.bindLong(15, value.getLocalTime());
        stmt.bindDouble(16, value.getDistance());
        // Day columns are filled from the embedded object, or set to NULL as a group when it is
        // missing, which clears any days stored earlier for that row.
        final BusinessWorkingDays _tmpBusinessWorkingDays = value.getBusinessWorkingDays();
        if (_tmpBusinessWorkingDays != null) {
          if (_tmpBusinessWorkingDays.getFri() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpBusinessWorkingDays.getFri());
          }
          if (_tmpBusinessWorkingDays.getMon() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpBusinessWorkingDays.getMon());
          }
          if (_tmpBusinessWorkingDays.getSat() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpBusinessWorkingDays.getSat());
          }
          if (_tmpBusinessWorkingDays.getSun() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpBusinessWorkingDays.getSun());
          }
          if (_tmpBusinessWorkingDays.getThu() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpBusinessWorkingDays.getThu());
          }
          if (_tmpBusinessWorkingDays.getTue() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpBusinessWorkingDays.getTue());
          }
          if (_tmpBusinessWorkingDays.getWed() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpBusinessWorkingDays.getWed());
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        // Placeholder 24 selects the row to change; it must be bound after the 23 SET values
        // because its number comes last in the SQL.
        stmt.bindLong(24, value.getDbID());
      }
    };
    // Statement for deleteAll; it has no placeholders, so nothing is bound between acquire and
    // execute.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed in one statement.
        final String _query = "Delete from MainOfficeModel";
        return _query;
      }
    };
  }

  /**
   * Returns a LiveData that loads the whole table sorted by distance and loads it again whenever
   * the table changes; the list is only computed when the LiveData is observed.
   */
  @Override
  public LiveData<List<MainOfficeModel>> getOffices() {
    // Rows with equal distance have no defined order between them, so their relative order may
    // differ between runs.
    final String _sql = "Select * from MainOfficeModel order by distance asc";
    // Takes a query object from Room's pool with room for zero arguments; it is kept for the life
    // of the LiveData and handed back in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker which writes should trigger a reload;
    // false means the Callable is not wrapped in a transaction. Writes to other tables do not
    // refresh this list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MainOfficeModel"}, false, new Callable<List<MainOfficeModel>>() {
      @Override
      public List<MainOfficeModel> call() throws Exception {
        // Runs the SQL on the calling background thread; false asks for no copied cursor and null
        // means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run instead of per row; getColumnIndexOrThrow
          // throws if a column is missing, so a table without any of these 23 columns fails here
          // before any row is read.
          final int _cursorIndexOfDbID = CursorUtil.getColumnIndexOrThrow(_cursor, "dbID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfWorkingHours = CursorUtil.getColumnIndexOrThrow(_cursor, "workingHours");
          final int _cursorIndexOfWorkingDays = CursorUtil.getColumnIndexOrThrow(_cursor, "workingDays");
          final int _cursorIndexOfPickupAvailableAfterDays = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAvailableAfterDays");
          final int _cursorIndexOfBusinessExceptionDays = CursorUtil.getColumnIndexOrThrow(_cursor, "businessExceptionDays");
          final int _cursorIndexOfLocalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localTime");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfMFri = CursorUtil.getColumnIndexOrThrow(_cursor, "mFri");
          final int _cursorIndexOfMMon = CursorUtil.getColumnIndexOrThrow(_cursor, "mMon");
          final int _cursorIndexOfMSat = CursorUtil.getColumnIndexOrThrow(_cursor, "mSat");
          final int _cursorIndexOfMSun = CursorUtil.getColumnIndexOrThrow(_cursor, "mSun");
          final int _cursorIndexOfMThu = CursorUtil.getColumnIndexOrThrow(_cursor, "mThu");
          final int _cursorIndexOfMTue = CursorUtil.getColumnIndexOrThrow(_cursor, "mTue");
          final int _cursorIndexOfMWed = CursorUtil.getColumnIndexOrThrow(_cursor, "mWed");
          // The list is sized to the row count up front, for example capacity 3 for three rows, so
          // adding items does not regrow it.
          final List<MainOfficeModel> _result = new ArrayList<MainOfficeModel>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty table skips the loop and yields an
          // empty list, not null.
          while (_cursor.moveToNext()) {
            final MainOfficeModel _item;
            final BusinessWorkingDays _tmpBusinessWorkingDays;
            // The seven day columns are tested together: only when all are NULL is the embedded
            // object left null. One non-null day, such as Monday alone, is enough to build an
            // object with the other six days null.
            if (_cursor.isNull(_cursorIndexOfMFri) && _cursor.isNull(_cursorIndexOfMMon) && _cursor.isNull(_cursorIndexOfMSat) && _cursor.isNull(_cursorIndexOfMSun) && _cursor.isNull(_cursorIndexOfMThu) && _cursor.isNull(_cursorIndexOfMTue) && _cursor.isNull(_cursorIndexOfMWed)) {
              _tmpBusinessWorkingDays = null;
            } else {
              final String _tmpFri;
              if (_cursor.isNull(_cursorIndexOfMFri)) {
                _tmpFri = null;
              } else {
                _tmpFri = _cursor.getString(_cursorIndexOfMFri);
              }
              final String _tmpMon;
              if (_cursor.isNull(_cursorIndexOfMMon)) {
                _tmpMon = null;
              } else {
                _tmpMon = _cursor.getString(_cursorIndexOfMMon);
              }
              final String _tmpSat;
              if (_cursor.isNull(_cursorIndexOfMSat)) {
                _tmpSat = null;
              } else {
                _tmpSat = _cursor.getString(_cursorIndexOfMSat);
              }
              final String _tmpSun;
              if (_cursor.isNull(_cursorIndexOfMSun)) {
                _tmpSun = null;
              } else {
                _tmpSun = _cursor.getString(_cursorIndexOfMSun);
              }
              final String _tmpThu;
              if (_cursor.isNull(_cursorIndexOfMThu)) {
                _tmpThu = null;
              } else {
                _tmpThu = _cursor.getString(_cursorIndexOfMThu);
              }
              final String _tmpTue;
              if (_cursor.isNull(_cursorIndexOfMTue)) {
                _tmpTue = null;
              } else {
                _tmpTue = _cursor.getString(_cursorIndexOfMTue);
              }
              final String _tmpWed;
              if (_cursor.isNull(_cursorIndexOfMWed)) {
                _tmpWed = null;
              } else {
                _tmpWed = _cursor.getString(_cursorIndexOfMWed);
              }
              // The constructor takes days Monday to Sunday, a different order from the columns,
              // which were read Friday first; each local is passed by name to its own position.
              _tmpBusinessWorkingDays = new BusinessWorkingDays(_tmpMon,_tmpTue,_tmpWed,_tmpThu,_tmpFri,_tmpSat,_tmpSun);
            }
            // Built with the no-argument constructor and filled by setters, one column at a time.
            _item = new MainOfficeModel();
            final int _tmpDbID;
            // dbID is read without a null check because the model stores it as a primitive int.
            _tmpDbID = _cursor.getInt(_cursorIndexOfDbID);
            _item.setDbID(_tmpDbID);
            final Integer _tmpId;
            // getInt reports a NULL cell as 0, so the isNull test is what keeps a missing id as
            // null instead of turning it into 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _item.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _item.setLongitude(_tmpLongitude);
            final String _tmpDescription;
            // Text columns skip the isNull test because Cursor.getString returns null for a NULL
            // cell, which the setter receives unchanged.
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            _item.setCountry(_tmpCountry);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            _item.setCountryCode(_tmpCountryCode);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item.setCity(_tmpCity);
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            _item.setStreet(_tmpStreet);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            _item.setPhone(_tmpPhone);
            final String _tmpWorkingHours;
            _tmpWorkingHours = _cursor.getString(_cursorIndexOfWorkingHours);
            _item.setWorkingHours(_tmpWorkingHours);
            final String _tmpWorkingDays;
            _tmpWorkingDays = _cursor.getString(_cursorIndexOfWorkingDays);
            _item.setWorkingDays(_tmpWorkingDays);
            // Same boxed pattern as id: a NULL day count stays null rather than becoming 0.
            final Integer _tmpPickupAvailableAfterDays;
            if (_cursor.isNull(_cursorIndexOfPickupAvailableAfterDays)) {
              _tmpPickupAvailableAfterDays = null;
            } else {
              _tmpPickupAvailableAfterDays = _cursor.getInt(_cursorIndexOfPickupAvailableAfterDays);
            }
            _item.setPickupAvailableAfterDays(_tmpPickupAvailableAfterDays);
            final String _tmpBusinessExceptionDays;
            _tmpBusinessExceptionDays = _cursor.getString(_cursorIndexOfBusinessExceptionDays);
            _item.setBusinessExceptionDays(_tmpBusinessExceptionDays);
            final long _tmpLocalTime;
            // localTime and distance are primitives on the model, so they are read directly with
            // no NULL handling.
            _tmpLocalTime = _cursor.getLong(_cursorIndexOfLocalTime);
            _item.setLocalTime(_tmpLocalTime);
            final double _tmpDistance;
            _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            _item.setDistance(_tmpDistance);
            // The day object, built before the item, is attached last; it is null when all seven
            // day columns were NULL.
            _item.setBusinessWorkingDays(_tmpBusinessWorkingDays);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a column lookup or a setter throws partway
          // through the rows.
          _cursor.close();
        }
      }

      // The query object is reused on every reload, so it cannot be released after one run; it
      // goes back to the pool only when this Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same live reload and mapping as getOffices, narrowed to rows whose countryCode matches the
   * argument.
   */
  @Override
  public LiveData<List<MainOfficeModel>> getOfficesByCountry(String countryCode) {
    // LIKE matches ASCII letters without regard to case by default in SQLite, so "de" matches a
    // stored "DE". Percent and underscore in the argument act as wildcards, so "D%" returns every
    // code starting with D.
    final String _sql = "Select * from MainOfficeModel where countryCode Like ? order by distance asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Arguments are bound once here, when the LiveData is created; later reloads reuse the same
    // bound value.
    int _argIndex = 1;
    // A null code is bound as NULL; LIKE against NULL is never true, so the list comes back empty
    // instead of unfiltered.
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    // Registered on the same single table as getOffices, so writes through insertAll or deleteAll
    // refresh this list too.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MainOfficeModel"}, false, new Callable<List<MainOfficeModel>>() {
      @Override
      public List<MainOfficeModel> call() throws Exception {
        // Each reload runs the statement with its first-bound argument; the cursor holds only the
        // matching rows, still ordered by distance.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same 23 column lookups as getOffices; the mapping code below has to stay in step with
          // the other readers when a column changes.
          final int _cursorIndexOfDbID = CursorUtil.getColumnIndexOrThrow(_cursor, "dbID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfWorkingHours = CursorUtil.getColumnIndexOrThrow(_cursor, "workingHours");
          final int _cursorIndexOfWorkingDays = CursorUtil.getColumnIndexOrThrow(_cursor, "workingDays");
          final int _cursorIndexOfPickupAvailableAfterDays = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAvailableAfterDays");
          final int _cursorIndexOfBusinessExceptionDays = CursorUtil.getColumnIndexOrThrow(_cursor, "businessExceptionDays");
          final int _cursorIndexOfLocalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localTime");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfMFri = CursorUtil.getColumnIndexOrThrow(_cursor, "mFri");
          final int _cursorIndexOfMMon = CursorUtil.getColumnIndexOrThrow(_cursor, "mMon");
          final int _cursorIndexOfMSat = CursorUtil.getColumnIndexOrThrow(_cursor, "mSat");
          final int _cursorIndexOfMSun = CursorUtil.getColumnIndexOrThrow(_cursor, "mSun");
          final int _cursorIndexOfMThu = CursorUtil.getColumnIndexOrThrow(_cursor, "mThu");
          final int _cursorIndexOfMTue = CursorUtil.getColumnIndexOrThrow(_cursor, "mTue");
          final int _cursorIndexOfMWed = CursorUtil.getColumnIndexOrThrow(_cursor, "mWed");
          // An unmatched code gives an empty list here, not null.
          final List<MainOfficeModel> _result = new ArrayList<MainOfficeModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MainOfficeModel _item;
            final BusinessWorkingDays _tmpBusinessWorkingDays;
            // As in the other readers, seven NULL day columns give a null day object; any single
            // day value creates one.
            if (_cursor.isNull(_cursorIndexOfMFri) && _cursor.isNull(_cursorIndexOfMMon) && _cursor.isNull(_cursorIndexOfMSat) && _cursor.isNull(_cursorIndexOfMSun) && _cursor.isNull(_cursorIndexOfMThu) && _cursor.isNull(_cursorIndexOfMTue) && _cursor.isNull(_cursorIndexOfMWed)) {
              _tmpBusinessWorkingDays = null;
            } else {
              final String _tmpFri;
              if (_cursor.isNull(_cursorIndexOfMFri)) {
                _tmpFri = null;
              } else {
                _tmpFri = _cursor.getString(_cursorIndexOfMFri);
              }
              final String _tmpMon;
              if (_cursor.isNull(_cursorIndexOfMMon)) {
                _tmpMon = null;
              } else {
                _tmpMon = _cursor.getString(_cursorIndexOfMMon);
              }
              final String _tmpSat;
              if (_cursor.isNull(_cursorIndexOfMSat)) {
                _tmpSat = null;
              } else {
                _tmpSat = _cursor.getString(_cursorIndexOfMSat);
              }
              final String _tmpSun;
              if (_cursor.isNull(_cursorIndexOfMSun)) {
                _tmpSun = null;
              } else {
                _tmpSun = _cursor.getString(_cursorIndexOfMSun);
              }
              final String _tmpThu;
              if (_cursor.isNull(_cursorIndexOfMThu)) {
                _tmpThu = null;
              } else {
                _tmpThu = _cursor.getString(_cursorIndexOfMThu);
              }
              final String _tmpTue;
              if (_cursor.isNull(_cursorIndexOfMTue)) {
                _tmpTue = null;
              } else {
                _tmpTue = _cursor.getString(_cursorIndexOfMTue);
              }
              final String _tmpWed;
              if (_cursor.isNull(_cursorIndexOfMWed)) {
                _tmpWed = null;
              } else {
                _tmpWed = _cursor.getString(_cursorIndexOfMWed);
              }
              // Monday-to-Sunday constructor order again, while the columns were read in
              // alphabetical order above.
              _tmpBusinessWorkingDays = new BusinessWorkingDays(_tmpMon,_tmpTue,_tmpWed,_tmpThu,_tmpFri,_tmpSat,_tmpSun);
            }
            // Remaining columns are copied by setters; boxed fields keep NULL as null, and
            // primitive fields read NULL as 0.
            _item = new MainOfficeModel();
            final int _tmpDbID;
            _tmpDbID = _cursor.getInt(_cursorIndexOfDbID);
            _item.setDbID(_tmpDbID);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _item.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _item.setLongitude(_tmpLongitude);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            _item.setCountry(_tmpCountry);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            _item.setCountryCode(_tmpCountryCode);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item.setCity(_tmpCity);
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            _item.setStreet(_tmpStreet);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            _item.setPhone(_tmpPhone);
            final String _tmpWorkingHours;
            _tmpWorkingHours = _cursor.getString(_cursorIndexOfWorkingHours);
            _item.setWorkingHours(_tmpWorkingHours);
            final String _tmpWorkingDays;
            _tmpWorkingDays = _cursor.getString(_cursorIndexOfWorkingDays);
            _item.setWorkingDays(_tmpWorkingDays);
            final Integer _tmpPickupAvailableAfterDays;
            if (_cursor.isNull(_cursorIndexOfPickupAvailableAfterDays)) {
              _tmpPickupAvailableAfterDays = null;
            } else {
              _tmpPickupAvailableAfterDays = _cursor.getInt(_cursorIndexOfPickupAvailableAfterDays);
            }
            _item.setPickupAvailableAfterDays(_tmpPickupAvailableAfterDays);
            final String _tmpBusinessExceptionDays;
            _tmpBusinessExceptionDays = _cursor.getString(_cursorIndexOfBusinessExceptionDays);
            _item.setBusinessExceptionDays(_tmpBusinessExceptionDays);
            final long _tmpLocalTime;
            _tmpLocalTime = _cursor.getLong(_cursorIndexOfLocalTime);
            _item.setLocalTime(_tmpLocalTime);
            final double _tmpDistance;
            _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            _item.setDistance(_tmpDistance);
            _item.setBusinessWorkingDays(_tmpBusinessWorkingDays);
            _result.add(_item);
          }
          // Returned list goes to the LiveData, which delivers it to observers on the main thread.
          return _result;
        } finally {
          // The cursor is closed on both success and exception paths, while the statement stays
          // alive for the next reload.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only here, because the bound countryCode must survive every reload for this
        // LiveData.
        _statement.release();
      }
    });
  }

  /**
   * Despite the method name, the name argument is compared with the description column; the city
   * column is not part of the filter.
   */
  @Override
  public LiveData<List<MainOfficeModel>> getOfficesByCountryAndCity(String name, String countryCode) {
    // The concatenation wraps the name in wildcards, so "North" matches any description containing
    // it, such as "Northgate Hub". There is no ORDER BY, so unlike the other queries the rows are
    // not sorted by distance.
    final String _sql = "SELECT * FROM MainOfficeModel WHERE description LIKE '%' || ? || '%' AND countryCode like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Two placeholders are filled in order: the name for the description pattern, then the country
    // code.
    int _argIndex = 1;
    // If name is null, the concatenation yields NULL and the LIKE is never true, so no rows are
    // returned whatever countryCode holds.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The index is set explicitly to 2 so the country code fills the second placeholder.
    _argIndex = 2;
    // The same null rule as in getOfficesByCountry: a null code makes the whole WHERE false.
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    // Live reload on the same single table; both bound arguments stay fixed for the life of the
    // returned LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MainOfficeModel"}, false, new Callable<List<MainOfficeModel>>() {
      @Override
      public List<MainOfficeModel> call() throws Exception {
        // Runs the two-filter query; a row must pass both LIKE tests to appear.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookups mirror the other readers, including the seven day columns.
          final int _cursorIndexOfDbID = CursorUtil.getColumnIndexOrThrow(_cursor, "dbID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfWorkingHours = CursorUtil.getColumnIndexOrThrow(_cursor, "workingHours");
          final int _cursorIndexOfWorkingDays = CursorUtil.getColumnIndexOrThrow(_cursor, "workingDays");
          final int _cursorIndexOfPickupAvailableAfterDays = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAvailableAfterDays");
          final int _cursorIndexOfBusinessExceptionDays = CursorUtil.getColumnIndexOrThrow(_cursor, "businessExceptionDays");
          final int _cursorIndexOfLocalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localTime");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfMFri = CursorUtil.getColumnIndexOrThrow(_cursor, "mFri");
          final int _cursorIndexOfMMon = CursorUtil.getColumnIndexOrThrow(_cursor, "mMon");
          final int _cursorIndexOfMSat = CursorUtil.getColumnIndexOrThrow(_cursor, "mSat");
          final int _cursorIndexOfMSun = CursorUtil.getColumnIndexOrThrow(_cursor, "mSun");
          final int _cursorIndexOfMThu = CursorUtil.getColumnIndexOrThrow(_cursor, "mThu");
          final int _cursorIndexOfMTue = CursorUtil.getColumnIndexOrThrow(_cursor, "mTue");
          final int _cursorIndexOfMWed = CursorUtil.getColumnIndexOrThrow(_cursor, "mWed");
          // Capacity follows the filtered row count.
          final List<MainOfficeModel> _result = new ArrayList<MainOfficeModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MainOfficeModel _item;
            final BusinessWorkingDays _tmpBusinessWorkingDays;
            // Null day object when every day column of the row is NULL, as elsewhere.
            if (_cursor.isNull(_cursorIndexOfMFri) && _cursor.isNull(_cursorIndexOfMMon) && _cursor.isNull(_cursorIndexOfMSat) && _cursor.isNull(_cursorIndexOfMSun) && _cursor.isNull(_cursorIndexOfMThu) && _cursor.isNull(_cursorIndexOfMTue) && _cursor.isNull(_cursorIndexOfMWed)) {
              _tmpBusinessWorkingDays = null;
            } else {
              final String _tmpFri;
              if (_cursor.isNull(_cursorIndexOfMFri)) {
                _tmpFri = null;
              } else {
                _tmpFri = _cursor.getString(_cursorIndexOfMFri);
              }
              final String _tmpMon;
              if (_cursor.isNull(_cursorIndexOfMMon)) {
                _tmpMon = null;
              } else {
                _tmpMon = _cursor.getString(_cursorIndexOfMMon);
              }
              final String _tmpSat;
              if (_cursor.isNull(_cursorIndexOfMSat)) {
                _tmpSat = null;
              } else {
                _tmpSat = _cursor.getString(_cursorIndexOfMSat);
              }
              final String _tmpSun;
              if (_cursor.isNull(_cursorIndexOfMSun)) {
                _tmpSun = null;
              } else {
                _tmpSun = _cursor.getString(_cursorIndexOfMSun);
              }
              final String _tmpThu;
              if (_cursor.isNull(_cursorIndexOfMThu)) {
                _tmpThu = null;
              } else {
                _tmpThu = _cursor.getString(_cursorIndexOfMThu);
              }
              final String _tmpTue;
              if (_cursor.isNull(_cursorIndexOfMTue)) {
                _tmpTue = null;
              } else {
                _tmpTue = _cursor.getString(_cursorIndexOfMTue);
              }
              final String _tmpWed;
              if (_cursor.isNull(_cursorIndexOfMWed)) {
                _tmpWed = null;
              } else {
                _tmpWed = _cursor.getString(_cursorIndexOfMWed);
              }
              // Constructor order Monday to Sunday; the locals must stay matched to their
              // parameters.
              _tmpBusinessWorkingDays = new BusinessWorkingDays(_tmpMon,_tmpTue,_tmpWed,_tmpThu,_tmpFri,_tmpSat,_tmpSun);
            }
            // From here the row is copied into a new model with the same null handling as the
            // other readers.
            _item = new MainOfficeModel();
            final int _tmpDbID;
            _tmpDbID = _cursor.getInt(_cursorIndexOfDbID);
            _item.setDbID(_tmpDbID);
            final Integer _tmpId;
            // Keeps a NULL id as null; without this check it would read as 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _item.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _item.setLongitude(_tmpLongitude);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            _item.setCountry(_tmpCountry);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            _item.setCountryCode(_tmpCountryCode);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item.setCity(_tmpCity);
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            _item.setStreet(_tmpStreet);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            _item.setPhone(_tmpPhone);
            final String _tmpWorkingHours;
            _tmpWorkingHours = _cursor.getString(_cursorIndexOfWorkingHours);
            _item.setWorkingHours(_tmpWorkingHours);
            final String _tmpWorkingDays;
            _tmpWorkingDays = _cursor.getString(_cursorIndexOfWorkingDays);
            _item.setWorkingDays(_tmpWorkingDays);
            final Integer _tmpPickupAvailableAfterDays;
            if (_cursor.isNull(_cursorIndexOfPickupAvailableAfterDays)) {
              _tmpPickupAvailableAfterDays = null;
            } else {
              _tmpPickupAvailableAfterDays = _cursor.getInt(_cursorIndexOfPickupAvailableAfterDays);
            }
            _item.setPickupAvailableAfterDays(_tmpPickupAvailableAfterDays);
            final String _tmpBusinessExceptionDays;
            _tmpBusinessExceptionDays = _cursor.getString(_cursorIndexOfBusinessExceptionDays);
            _item.setBusinessExceptionDays(_tmpBusinessExceptionDays);
            // A NULL localTime or distance would come back as 0 from these primitive reads.
            final long _tmpLocalTime;
            _tmpLocalTime = _cursor.getLong(_cursorIndexOfLocalTime);
            _item.setLocalTime(_tmpLocalTime);
            final double _tmpDistance;
            _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            _item.setDistance(_tmpDistance);
            _item.setBusinessWorkingDays(_tmpBusinessWorkingDays);
            _result.add(_item);
          }
          // Rows are in the order SQLite produced them, since this query has no sort.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The two bound arguments live until this Callable is collected, then the query object
        // returns to the pool.
        _statement.release();
      }
    });
  }

  /**
   * One-shot, blocking variant of getOffices that returns a plain list; it is not refreshed when
   * the table changes.
   */
  @Override
  public List<MainOfficeModel> getOfficesList() {
    // Same SQL as getOffices, so both paths return rows in the same distance order.
    final String _sql = "Select * from MainOfficeModel order by distance asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here when called on the main thread unless the database allows main-thread
    // queries, so callers must run this on a worker thread.
    __db.assertNotMainThread();
    // Reads on the current thread with no cancellation signal; the whole result is materialised
    // before returning.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Position lookups fail fast if the table does not have all 23 expected columns.
      final int _cursorIndexOfDbID = CursorUtil.getColumnIndexOrThrow(_cursor, "dbID");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfWorkingHours = CursorUtil.getColumnIndexOrThrow(_cursor, "workingHours");
      final int _cursorIndexOfWorkingDays = CursorUtil.getColumnIndexOrThrow(_cursor, "workingDays");
      final int _cursorIndexOfPickupAvailableAfterDays = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAvailableAfterDays");
      final int _cursorIndexOfBusinessExceptionDays = CursorUtil.getColumnIndexOrThrow(_cursor, "businessExceptionDays");
      final int _cursorIndexOfLocalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localTime");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfMFri = CursorUtil.getColumnIndexOrThrow(_cursor, "mFri");
      final int _cursorIndexOfMMon = CursorUtil.getColumnIndexOrThrow(_cursor, "mMon");
      final int _cursorIndexOfMSat = CursorUtil.getColumnIndexOrThrow(_cursor, "mSat");
      final int _cursorIndexOfMSun = CursorUtil.getColumnIndexOrThrow(_cursor, "mSun");
      final int _cursorIndexOfMThu = CursorUtil.getColumnIndexOrThrow(_cursor, "mThu");
      final int _cursorIndexOfMTue = CursorUtil.getColumnIndexOrThrow(_cursor, "mTue");
      final int _cursorIndexOfMWed = CursorUtil.getColumnIndexOrThrow(_cursor, "mWed");
      // An empty table gives an empty list, since the loop below never runs.
      final List<MainOfficeModel> _result = new ArrayList<MainOfficeModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MainOfficeModel _item;
        final BusinessWorkingDays _tmpBusinessWorkingDays;
        // All seven day columns NULL yields a null day object; otherwise one is built, possibly
        // with some days null.
        if (_cursor.isNull(_cursorIndexOfMFri) && _cursor.isNull(_cursorIndexOfMMon) && _cursor.isNull(_cursorIndexOfMSat) && _cursor.isNull(_cursorIndexOfMSun) && _cursor.isNull(_cursorIndexOfMThu) && _cursor.isNull(_cursorIndexOfMTue) && _cursor.isNull(_cursorIndexOfMWed)) {
          _tmpBusinessWorkingDays = null;
        } else {
          final String _tmpFri;
          if (_cursor.isNull(_cursorIndexOfMFri)) {
            _tmpFri = null;
          } else {
            _tmpFri = _cursor.getString(_cursorIndexOfMFri);
          }
          final String _tmpMon;
          if (_cursor.isNull(_cursorIndexOfMMon)) {
            _tmpMon = null;
          } else {
            _tmpMon = _cursor.getString(_cursorIndexOfMMon);
          }
          final String _tmpSat;
          if (_cursor.isNull(_cursorIndexOfMSat)) {
            _tmpSat = null;
          } else {
            _tmpSat = _cursor.getString(_cursorIndexOfMSat);
          }
          final String _tmpSun;
          if (_cursor.isNull(_cursorIndexOfMSun)) {
            _tmpSun = null;
          } else {
            _tmpSun = _cursor.getString(_cursorIndexOfMSun);
          }
          final String _tmpThu;
          if (_cursor.isNull(_cursorIndexOfMThu)) {
            _tmpThu = null;
          } else {
            _tmpThu = _cursor.getString(_cursorIndexOfMThu);
          }
          final String _tmpTue;
          if (_cursor.isNull(_cursorIndexOfMTue)) {
            _tmpTue = null;
          } else {
            _tmpTue = _cursor.getString(_cursorIndexOfMTue);
          }
          final String _tmpWed;
          if (_cursor.isNull(_cursorIndexOfMWed)) {
            _tmpWed = null;
          } else {
            _tmpWed = _cursor.getString(_cursorIndexOfMWed);
          }
          // Monday-first constructor order, fed from locals read in the alphabetical column order.
          _tmpBusinessWorkingDays = new BusinessWorkingDays(_tmpMon,_tmpTue,_tmpWed,_tmpThu,_tmpFri,_tmpSat,_tmpSun);
        }
        // New model filled by setters; boxed columns keep NULL, primitive ones read NULL as 0.
        _item = new MainOfficeModel();
        final int _tmpDbID;
        _tmpDbID = _cursor.getInt(_cursorIndexOfDbID);
        _item.setDbID(_tmpDbID);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _item.setCountry(_tmpCountry);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _item.setCountryCode(_tmpCountryCode);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _item.setCity(_tmpCity);
        final String _tmpStreet;
        _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        _item.setStreet(_tmpStreet);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final String _tmpWorkingHours;
        _tmpWorkingHours = _cursor.getString(_cursorIndexOfWorkingHours);
        _item.setWorkingHours(_tmpWorkingHours);
        final String _tmpWorkingDays;
        _tmpWorkingDays = _cursor.getString(_cursorIndexOfWorkingDays);
        _item.setWorkingDays(_tmpWorkingDays);
        final Integer _tmpPickupAvailableAfterDays;
        if (_cursor.isNull(_cursorIndexOfPickupAvailableAfterDays)) {
          _tmpPickupAvailableAfterDays = null;
        } else {
          _tmpPickupAvailableAfterDays = _cursor.getInt(_cursorIndexOfPickupAvailableAfterDays);
        }
        _item.setPickupAvailableAfterDays(_tmpPickupAvailableAfterDays);
        final String _tmpBusinessExceptionDays;
        _tmpBusinessExceptionDays = _cursor.getString(_cursorIndexOfBusinessExceptionDays);
        _item.setBusinessExceptionDays(_tmpBusinessExceptionDays);
        final long _tmpLocalTime;
        _tmpLocalTime = _cursor.getLong(_cursorIndexOfLocalTime);
        _item.setLocalTime(_tmpLocalTime);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        _item.setBusinessWorkingDays(_tmpBusinessWorkingDays);
        _result.add(_item);
      }
      // The caller owns the returned list; nothing here keeps a reference to it.
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData variants, the query object is released right away because nothing will
      // run it again.
      _statement.release();
    }
  }

  /**
   * Writes a batch of offices through the OR REPLACE adapter, so stored rows with conflicting keys
   * are overwritten.
   */
  @Override
  public void insertAll(List<MainOfficeModel> offices) {
    // Blocks on disk writes, so it is refused on the main thread like getOfficesList.
    __db.assertNotMainThread();
    // All rows go in one transaction: either the whole list is stored or, if any insert throws,
    // none of it is.
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once per element; an empty list inserts
      // nothing and the transaction commits with no change.
      __insertionAdapterOfMainOfficeModel_1.insert(offices);
      // Reached only when every insert succeeded; if an exception skips it, endTransaction rolls
      // the batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Commits or rolls back depending on whether setTransactionSuccessful ran; the invalidation
      // tracker then refreshes any observed office lists.
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in one statement inside a transaction; observed lists reload afterwards with
   * no rows.
   */
  @Override
  public void deleteAll() {
    // Refused on the main thread, as with the other blocking calls.
    __db.assertNotMainThread();
    // The shared statement is acquired before the transaction and must be handed back with
    // release, which the finally block does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is not used; deleting from an empty table is not an
      // error.
      _stmt.executeUpdateDelete();
      // Marks the delete for commit; an exception from the delete skips this and leaves the rows
      // in place.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement can be reused by the next deleteAll call
      // even when the delete failed.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
