/*
 * Room data-access implementation for the product_search_history table, mapping
 * ProductSearchHistoryItem objects to rows keyed by id and grouped by userId. Insert and the
 * deletes run on the calling thread, each in its own transaction, through an adapter or a shared
 * statement built in the constructor. getByUserId returns an RxJava Flowable that re-runs its
 * query whenever the table changes, so subscribers receive a fresh list after each insert or
 * delete.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import app.models.ProductSearchHistoryItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  private final RoomDatabase __db;

  /**
   * Insert-or-replace writer behind insert.
   */
  private final EntityInsertionAdapter<ProductSearchHistoryItem> __insertionAdapterOfProductSearchHistoryItem;

  /**
   * Deletes by id alone; the other fields of the item are not read.
   */
  private final EntityDeletionOrUpdateAdapter<ProductSearchHistoryItem> __deletionAdapterOfProductSearchHistoryItem;

  /**
   * Rewrites every column of the row matched by the item's id.
   */
  private final EntityDeletionOrUpdateAdapter<ProductSearchHistoryItem> __updateAdapterOfProductSearchHistoryItem;

  /**
   * Reusable statement that empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement for deleteByUserId; its single argument is bound again on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  public SearchHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductSearchHistoryItem = new EntityInsertionAdapter<ProductSearchHistoryItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL instead of an id of 0, and OR REPLACE replaces a row that
        // clashes on a key or unique column, e.g. inserting an item whose id already exists
        // overwrites that row's text, count and lastModified.
        return "INSERT OR REPLACE INTO `product_search_history` (`id`,`userId`,`text`,`count`,`lastModified`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ProductSearchHistoryItem value) {
        stmt.bindLong(1, value.getId());
        // userId is an int but goes through bindLong, the statement's only integer binder, so it
        // widens without loss.
        stmt.bindLong(2, value.getUserId());
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        stmt.bindLong(4, value.getCount());
        stmt.bindLong(5, value.getLastModified());
      }
    };
    this.__deletionAdapterOfProductSearchHistoryItem = new EntityDeletionOrUpdateAdapter<ProductSearchHistoryItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `product_search_history` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ProductSearchHistoryItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfProductSearchHistoryItem = new EntityDeletionOrUpdateAdapter<ProductSearchHistoryItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `product_search_history` SET `id` = ?,`userId` = ?,`text` = ?,`count` = ?,`lastModified` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ProductSearchHistoryItem value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        stmt.bindLong(4, value.getCount());
        stmt.bindLong(5, value.getLastModified());
        // The id fills both SET and WHERE, so an update never changes an item's id.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product_search_history";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product_search_history WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(ProductSearchHistoryItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductSearchHistoryItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByUserId(int userId) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    int _argIndex = 1;
    // The user id is bound before the transaction begins; rows of other users stay untouched.
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Release follows endTransaction in finally, so the statement stays reusable even after a
      // failed delete.
      __db.endTransaction();
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ProductSearchHistoryItem>> getByUserId(int userId) {
    final String _sql = "SELECT * FROM product_search_history WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The Flowable watches the whole product_search_history table, so a change to any user's rows
    // re-runs this query and emits again, possibly an identical list; false means the query is not
    // wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"product_search_history"}, new Callable<List<ProductSearchHistoryItem>>() {
      @Override
      public List<ProductSearchHistoryItem> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          // An unknown user id yields an empty list, not an error.
          final List<ProductSearchHistoryItem> _result = new ArrayList<ProductSearchHistoryItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductSearchHistoryItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpUserId;
            // userId and count are read back with getInt, matching the int fields they were bound
            // from.
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            _item = new ProductSearchHistoryItem(_tmpId,_tmpUserId,_tmpText,_tmpCount,_tmpLastModified);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement stays acquired for the Flowable's lifetime, since every table
        // change re-runs the query with the same bound user id; it is released only when the
        // callable is garbage-collected.
        _statement.release();
      }
    });
  }

  /**
   * Empty because every column maps to a primitive or a String without a converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
