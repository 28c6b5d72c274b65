/*
 * Stores and reads recipe view history rows in the recipe_history table through a Room database
 * handle. The constructor builds an insert template, delete and update templates keyed on
 * recipeId, and two reusable delete statements. The insert methods run the insert template inside
 * a transaction. Of the reads, getByUserId returns a deferred Single that queries only when
 * subscribed, while getAll queries at once on the calling thread and returns only rows whose
 * userId is NULL. Both reads map cursor rows to RecipeHistoryItem in the same way.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import app.models.RecipeHistoryItem;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecipeHistoryDaoImpl implements RecipeHistoryDao {
  /**
   * Every adapter and statement below is bound to this database, and all queries and transactions
   * go through it.
   */
  private final RoomDatabase __db;

  private final androidx.room.EntityInsertionAdapter<RecipeHistoryItem> __insertionAdapterOfRecipeHistoryItem;

  private final androidx.room.EntityDeletionOrUpdateAdapter<RecipeHistoryItem> __deletionAdapterOfRecipeHistoryItem;

  private final androidx.room.EntityDeletionOrUpdateAdapter<RecipeHistoryItem> __updateAdapterOfRecipeHistoryItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  public RecipeHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecipeHistoryItem = new androidx.room.EntityInsertionAdapter<RecipeHistoryItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts with an existing one replaces it instead of making
        // the insert fail.
        return "INSERT OR REPLACE INTO `recipe_history` (`recipeId`,`userId`,`lastViewed`) VALUES (?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, RecipeHistoryItem value) {
        statement.bindLong(1, value.getRecipeId());
        // A null userId is written as SQL NULL, which is exactly what getAll selects on.
        if (value.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getUserId());
        }
        statement.bindLong(3, value.getLastViewed());
      }
    };
    this.__deletionAdapterOfRecipeHistoryItem = new androidx.room.EntityDeletionOrUpdateAdapter<RecipeHistoryItem>(__db) {
      @Override
      public String createQuery() {
        // Only recipeId is bound, so the userId and lastViewed of the passed item play no part in
        // which row is deleted.
        return "DELETE FROM `recipe_history` WHERE `recipeId` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, RecipeHistoryItem value) {
        statement.bindLong(1, value.getRecipeId());
      }
    };
    this.__updateAdapterOfRecipeHistoryItem = new androidx.room.EntityDeletionOrUpdateAdapter<RecipeHistoryItem>(__db) {
      @Override
      public String createQuery() {
        // The first and fourth placeholders both take the item's recipeId, so the row is found and
        // rewritten under its own key; OR ABORT stops the statement on a constraint violation.
        return "UPDATE OR ABORT `recipe_history` SET `recipeId` = ?,`userId` = ?,`lastViewed` = ? WHERE `recipeId` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, RecipeHistoryItem value) {
        statement.bindLong(1, value.getRecipeId());
        if (value.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getUserId());
        }
        statement.bindLong(3, value.getLastViewed());
        statement.bindLong(4, value.getRecipeId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SharedSQLiteStatement compiles this once and hands the same statement out for reuse;
        // this one empties the whole table.
        final String _query = "DELETE FROM recipe_history";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // As an = comparison, a NULL argument here would match no rows.
        final String _query = "DELETE FROM recipe_history WHERE userId = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps to int, Integer or long.
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<RecipeHistoryItem> items) {
    // Room's guard that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction. If any row throws, endTransaction runs without
      // setTransactionSuccessful, and none of the rows are kept.
      __insertionAdapterOfRecipeHistoryItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<RecipeHistoryItem>> getByUserId(final Integer userId) {
    final String _sql = "SELECT * FROM recipe_history WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the filter userId = NULL, which is never true in SQL. So a null userId
    // yields an empty list, not the rows that getAll returns.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    // The database is not touched until the Single is subscribed, and each subscription runs
    // call() again on the same bound statement.
    return RxRoom.createSingle(new Callable<List<RecipeHistoryItem>>() {
      @Override
      public List<RecipeHistoryItem> call() throws Exception {
        // The false flag means the cursor is not copied, and the null means no cancellation signal
        // is used.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. A missing column throws
          // instead of letting the loop read a wrong index.
          final int _cursorIndexOfRecipeId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
          final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLastViewed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewed");
          // The list is sized to the row count, so no rows gives an empty list rather than null.
          final List<RecipeHistoryItem> _result = new ArrayList<RecipeHistoryItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecipeHistoryItem _item;
            final int _tmpRecipeId;
            _tmpRecipeId = _cursor.getInt(_cursorIndexOfRecipeId);
            final Integer _tmpUserId;
            // The column is checked before reading so that a NULL userId stays null instead of
            // reading as 0.
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final long _tmpLastViewed;
            _tmpLastViewed = _cursor.getLong(_cursorIndexOfLastViewed);
            _item = new RecipeHistoryItem(_tmpRecipeId,_tmpUserId,_tmpLastViewed);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when this callable is finalized, not after call(), because a
        // later subscription may run call() again.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(final RecipeHistoryItem recipeHistoryItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecipeHistoryItem.insert(recipeHistoryItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RecipeHistoryItem> getAll() {
    // Despite the method's name, only rows with no userId are returned, not the whole table.
    final String _sql = "SELECT * FROM recipe_history WHERE userId IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecipeId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
      final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLastViewed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewed");
      final List<RecipeHistoryItem> _result = new ArrayList<RecipeHistoryItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecipeHistoryItem _item;
        final int _tmpRecipeId;
        _tmpRecipeId = _cursor.getInt(_cursorIndexOfRecipeId);
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        final long _tmpLastViewed;
        _tmpLastViewed = _cursor.getLong(_cursorIndexOfLastViewed);
        _item = new RecipeHistoryItem(_tmpRecipeId,_tmpUserId,_tmpLastViewed);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the statement are released here because this query runs once,
      // synchronously, and is not reused.
      _cursor.close();
      _statement.release();
    }
  }
}
