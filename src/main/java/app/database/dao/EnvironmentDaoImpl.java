/*
 * Room data-access implementation for the environment table, mapping ApiEnvironmentItem objects to
 * rows with the columns id, url, environmentType, baseUrlType and isActive. Writes go through
 * adapters and a shared statement prepared in the constructor, each run inside its own transaction
 * on the calling thread. getAll and getActive return RxJava Singles whose query runs only on
 * subscription, while getByBaseUrlType queries synchronously. Every read maps rows through the
 * same steps: look up the column indexes, copy the nullable strings, and turn the stored integer
 * back into the isActive flag.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import app.models.ApiEnvironmentItem;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class EnvironmentDaoImpl implements EnvironmentDao {
  /**
   * Database that every adapter, shared statement and query below runs against; it is set once at
   * construction.
   */
  private final RoomDatabase __db;

  /**
   * Insert-or-replace writer used by both insert and insertAll.
   */
  private final EntityInsertionAdapter<ApiEnvironmentItem> __insertionAdapterOfApiEnvironmentItem;

  /**
   * Deletes by id alone; the other fields of the passed item are not read.
   */
  private final EntityDeletionOrUpdateAdapter<ApiEnvironmentItem> __deletionAdapterOfApiEnvironmentItem;

  /**
   * Writes every column of the item into the row matched by its id.
   */
  private final EntityDeletionOrUpdateAdapter<ApiEnvironmentItem> __updateAdapterOfApiEnvironmentItem;

  /**
   * One compiled DELETE statement reused across deleteAll calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EnvironmentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfApiEnvironmentItem = new EntityInsertionAdapter<ApiEnvironmentItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of an id of 0, so an id of 0 is never written as 0;
        // with OR REPLACE, a row clashing on a key or unique column is replaced rather than making
        // the insert fail.
        return "INSERT OR REPLACE INTO `environment` (`id`,`url`,`environmentType`,`baseUrlType`,`isActive`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ApiEnvironmentItem value) {
        stmt.bindLong(1, value.getId());
        // Nullable strings are bound as SQL NULL instead of passed through, since bindString
        // rejects a null value.
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getEnvironmentType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEnvironmentType());
        }
        if (value.getBaseUrlType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBaseUrlType());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the readers below treat any
        // non-zero value as true.
        final int _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__deletionAdapterOfApiEnvironmentItem = new EntityDeletionOrUpdateAdapter<ApiEnvironmentItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `environment` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ApiEnvironmentItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfApiEnvironmentItem = new EntityDeletionOrUpdateAdapter<ApiEnvironmentItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash undo this statement and throw; inside update's
        // transaction that skips setTransactionSuccessful, so earlier items of the same batch are
        // rolled back too.
        return "UPDATE OR ABORT `environment` SET `id` = ?,`url` = ?,`environmentType` = ?,`baseUrlType` = ?,`isActive` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ApiEnvironmentItem value) {
        stmt.bindLong(1, value.getId());
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getEnvironmentType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEnvironmentType());
        }
        if (value.getBaseUrlType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBaseUrlType());
        }
        final int _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // The id is bound both as the new value and in the WHERE clause, so an update never moves
        // a row to another id; an item whose id has no row changes nothing.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row, with no condition and no arguments to bind.
        final String _query = "DELETE FROM environment";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<ApiEnvironmentItem> environmentList) {
    __db.assertNotSuspendingTransaction();
    // The whole list is inserted in one transaction: if any row fails, the exception skips
    // setTransactionSuccessful and endTransaction rolls back every row of this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfApiEnvironmentItem.insert(environmentList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<ApiEnvironmentItem>> getAll() {
    final String _sql = "SELECT * FROM environment";
    // Pooled query with zero arguments; it goes back to the pool only in the callable's finalize
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing runs yet: the callable executes on each subscription, so a caller that subscribes
    // twice queries twice with the same statement.
    return RxRoom.createSingle(new Callable<List<ApiEnvironmentItem>>() {
      @Override
      public List<ApiEnvironmentItem> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once per run, and a missing column throws instead of
          // reading the wrong one.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfEnvironmentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "environmentType");
          final int _cursorIndexOfBaseUrlType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "baseUrlType");
          final int _cursorIndexOfIsActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          // Sized from the row count up front; an empty table yields an empty list, never null.
          final List<ApiEnvironmentItem> _result = new ArrayList<ApiEnvironmentItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ApiEnvironmentItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUrl;
            // Each string field stays null when its column holds NULL, mirroring how the adapters
            // bind null strings.
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpEnvironmentType;
            if (_cursor.isNull(_cursorIndexOfEnvironmentType)) {
              _tmpEnvironmentType = null;
            } else {
              _tmpEnvironmentType = _cursor.getString(_cursorIndexOfEnvironmentType);
            }
            final String _tmpBaseUrlType;
            if (_cursor.isNull(_cursorIndexOfBaseUrlType)) {
              _tmpBaseUrlType = null;
            } else {
              _tmpBaseUrlType = _cursor.getString(_cursorIndexOfBaseUrlType);
            }
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            // Any non-zero integer counts as active, e.g. 1 gives true and 0 gives false.
            _tmpIsActive = _tmp != 0;
            _item = new ApiEnvironmentItem(_tmpId,_tmpUrl,_tmpEnvironmentType,_tmpBaseUrlType,_tmpIsActive);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping throws; the statement itself stays acquired for
          // later subscriptions.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query only when the callable is garbage-collected, because the
        // Single can be subscribed again and each run needs the statement.
        _statement.release();
      }
    });
  }

  @Override
  public void update(List<ApiEnvironmentItem> apiEnvironmentItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per item in list order, all within this one
      // transaction.
      __updateAdapterOfApiEnvironmentItem.handleMultiple(apiEnvironmentItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<ApiEnvironmentItem>> getActive(boolean active) {
    final String _sql = "SELECT * FROM environment WHERE isActive = ?";
    // One argument slot; the flag is bound now, at call time, as 1 or 0, matching how the adapters
    // store isActive, so getActive(true) finds the rows written with isActive true.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = active ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return RxRoom.createSingle(new Callable<List<ApiEnvironmentItem>>() {
      @Override
      public List<ApiEnvironmentItem> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfEnvironmentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "environmentType");
          final int _cursorIndexOfBaseUrlType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "baseUrlType");
          final int _cursorIndexOfIsActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final List<ApiEnvironmentItem> _result = new ArrayList<ApiEnvironmentItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ApiEnvironmentItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpEnvironmentType;
            if (_cursor.isNull(_cursorIndexOfEnvironmentType)) {
              _tmpEnvironmentType = null;
            } else {
              _tmpEnvironmentType = _cursor.getString(_cursorIndexOfEnvironmentType);
            }
            final String _tmpBaseUrlType;
            if (_cursor.isNull(_cursorIndexOfBaseUrlType)) {
              _tmpBaseUrlType = null;
            } else {
              _tmpBaseUrlType = _cursor.getString(_cursorIndexOfBaseUrlType);
            }
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            _item = new ApiEnvironmentItem(_tmpId,_tmpUrl,_tmpEnvironmentType,_tmpBaseUrlType,_tmpIsActive);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same deferred release as in getAll, which keeps the bound flag available for every
        // re-subscription.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and handed back in finally after
    // endTransaction, so it returns to reuse even when the delete throws.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Runs synchronously on the caller's thread, unlike getAll and getActive, and returns the list
   * directly.
   */
  @Override
  public List<ApiEnvironmentItem> getByBaseUrlType(String baseUrl) {
    final String _sql = "SELECT * FROM environment WHERE baseUrlType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and baseUrlType = NULL is never true in SQL, so
    // getByBaseUrlType(null) returns an empty list even for rows whose baseUrlType is NULL.
    if (baseUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, baseUrl);
    }
    // No transaction is opened for this single read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfEnvironmentType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "environmentType");
      final int _cursorIndexOfBaseUrlType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "baseUrlType");
      final int _cursorIndexOfIsActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final List<ApiEnvironmentItem> _result = new ArrayList<ApiEnvironmentItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ApiEnvironmentItem _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpEnvironmentType;
        if (_cursor.isNull(_cursorIndexOfEnvironmentType)) {
          _tmpEnvironmentType = null;
        } else {
          _tmpEnvironmentType = _cursor.getString(_cursorIndexOfEnvironmentType);
        }
        final String _tmpBaseUrlType;
        if (_cursor.isNull(_cursorIndexOfBaseUrlType)) {
          _tmpBaseUrlType = null;
        } else {
          _tmpBaseUrlType = _cursor.getString(_cursorIndexOfBaseUrlType);
        }
        final boolean _tmpIsActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp != 0;
        _item = new ApiEnvironmentItem(_tmpId,_tmpUrl,_tmpEnvironmentType,_tmpBaseUrlType,_tmpIsActive);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right here because the query runs only once, unlike the Rx versions that keep it
      // until finalize.
      _statement.release();
    }
  }

  @Override
  public void insert(ApiEnvironmentItem environmentItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single-item insert with the same OR REPLACE and zero-id rules as insertAll.
      __insertionAdapterOfApiEnvironmentItem.insert(environmentItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty because every column maps straight to a primitive or a String; the boolean flag is
   * converted inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
