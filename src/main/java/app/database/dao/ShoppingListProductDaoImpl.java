/*
 * Persists shopping list products in the shopping_list_product table and looks them up by exact
 * singular name, by normalized-name substring and by placement substring. The constructor prepares
 * an insert template, delete and update templates keyed on id, and three reusable statements that
 * delete custom entries, move a name to a new placement and clear the table. Writes run
 * synchronously inside a transaction on the caller's thread. Reads return RxJava types that query
 * only when subscribed, and getAll emits a fresh list each time the table changes. Every read maps
 * a row to a ShoppingListProductItem by the same column-by-column steps, turning isCustom from 0/1
 * into a boolean.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import app.models.ShoppingListProductItem;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ShoppingListProductDaoImpl implements ShoppingListProductDao {
  /**
   * Every adapter, shared statement and query in this class runs against this database.
   */
  private final RoomDatabase __db;

  private final androidx.room.EntityInsertionAdapter<ShoppingListProductItem> __insertionAdapterOfShoppingListProductItem;

  private final androidx.room.EntityDeletionOrUpdateAdapter<ShoppingListProductItem> __deletionAdapterOfShoppingListProductItem;

  private final androidx.room.EntityDeletionOrUpdateAdapter<ShoppingListProductItem> __updateAdapterOfShoppingListProductItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCustomBySingularName;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePlacement;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ShoppingListProductDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShoppingListProductItem = new androidx.room.EntityInsertionAdapter<ShoppingListProductItem>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an item built with id 0 is inserted with no
        // explicit id. Any nonzero id is written as given, and under OR REPLACE a conflicting row
        // is replaced rather than the insert failing.
        return "INSERT OR REPLACE INTO `shopping_list_product` (`id`,`externalId`,`isCustom`,`singularName`,`normalizedSingularName`,`pluralName`,`placement`,`lastModified`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ShoppingListProductItem value) {
        // The id is always bound as a number. The nullif in the SQL, not this code, decides
        // whether 0 becomes NULL.
        statement.bindLong(1, value.getId());
        if (value.getExternalId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getExternalId());
        }
        // The boolean is stored as 1 or 0. Readers convert it back with != 0, so any nonzero value
        // stored by other means also reads as true.
        final int _tmp = value.isCustom() ? 1 : 0;
        statement.bindLong(3, _tmp);
        // Each nullable text column is bound as SQL NULL when its getter returns null, so null and
        // an empty string stay distinct in storage.
        if (value.getSingularName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSingularName());
        }
        if (value.getNormalizedSingularName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getNormalizedSingularName());
        }
        if (value.getPluralName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getPluralName());
        }
        if (value.getPlacement() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getPlacement());
        }
        statement.bindLong(8, value.getLastModified());
      }
    };
    this.__deletionAdapterOfShoppingListProductItem = new androidx.room.EntityDeletionOrUpdateAdapter<ShoppingListProductItem>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so the other fields of the passed item do not affect which
        // row goes.
        return "DELETE FROM `shopping_list_product` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ShoppingListProductItem value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfShoppingListProductItem = new androidx.room.EntityDeletionOrUpdateAdapter<ShoppingListProductItem>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten from the item. The ninth placeholder repeats the id as the
        // WHERE key, so the row keeps its id, and an item whose id matches no row changes nothing.
        return "UPDATE OR ABORT `shopping_list_product` SET `id` = ?,`externalId` = ?,`isCustom` = ?,`singularName` = ?,`normalizedSingularName` = ?,`pluralName` = ?,`placement` = ?,`lastModified` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ShoppingListProductItem value) {
        statement.bindLong(1, value.getId());
        if (value.getExternalId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getExternalId());
        }
        final int _tmp = value.isCustom() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (value.getSingularName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSingularName());
        }
        if (value.getNormalizedSingularName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getNormalizedSingularName());
        }
        if (value.getPluralName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getPluralName());
        }
        if (value.getPlacement() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getPlacement());
        }
        statement.bindLong(8, value.getLastModified());
        statement.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteCustomBySingularName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only entries with isCustom = 1 are removed, so a non-custom product with the same
        // singular name survives. A NULL name matches nothing because = NULL is never true.
        final String _query = "DELETE FROM shopping_list_product WHERE singularName = ? AND isCustom = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePlacement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is placement, then lastModified, then singularName; updatePlacement
        // binds indexes 1 to 3 in that same order.
        final String _query = "UPDATE shopping_list_product SET placement = ?, lastModified = ? WHERE singularName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every product, custom or not.
        final String _query = "DELETE FROM shopping_list_product";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because the boolean is converted by hand and the other columns
    // are numbers or strings.
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<ShoppingListProductItem> products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All products are inserted in one transaction. An exception on any row skips
      // setTransactionSuccessful, so none of the list is kept.
      __insertionAdapterOfShoppingListProductItem.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ShoppingListProductItem shoppingListProductItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single-item insert still gets its own transaction, so a failure leaves no partial write.
      __insertionAdapterOfShoppingListProductItem.insert(shoppingListProductItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<ShoppingListProductItem>> getAll() {
    final String _sql = "SELECT * FROM shopping_list_product";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlowable watches the shopping_list_product table and runs call() again whenever Room
    // sees that table invalidated. Any insert, update or delete through this database therefore
    // pushes a new full list to subscribers. The false flag means the query does not run inside a
    // transaction.
    return RxRoom.createFlowable(__db, false, new String[] {"shopping_list_product"},
        new Callable<List<ShoppingListProductItem>>() {
          @Override
          public List<ShoppingListProductItem> call() throws Exception {
            // The cursor is not copied, and no cancellation signal is given, so the query runs to
            // completion once started.
            final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
            try {
              // All eight column indexes are resolved by name before iterating. If the schema
              // lacks one of them, getColumnIndexOrThrow throws rather than misreading a column.
              final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
              final int _cursorIndexOfExternalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
              final int _cursorIndexOfIsCustom = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
              final int _cursorIndexOfSingularName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "singularName");
              final int _cursorIndexOfNormalizedSingularName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "normalizedSingularName");
              final int _cursorIndexOfPluralName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pluralName");
              final int _cursorIndexOfPlacement = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "placement");
              final int _cursorIndexOfLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
              // Sized to the row count; an empty table emits an empty list, not null.
              final List<ShoppingListProductItem> _result = new ArrayList<ShoppingListProductItem>(_cursor.getCount());
              while (_cursor.moveToNext()) {
                final ShoppingListProductItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final Integer _tmpExternalId;
                // NULL is tested before getInt so that a missing externalId stays null instead of
                // reading as 0.
                if (_cursor.isNull(_cursorIndexOfExternalId)) {
                  _tmpExternalId = null;
                } else {
                  _tmpExternalId = _cursor.getInt(_cursorIndexOfExternalId);
                }
                final boolean _tmpIsCustom;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
                // Example: a stored 1 gives true and a stored 0 gives false, the reverse of the
                // 1/0 mapping in the insert and update binds.
                _tmpIsCustom = _tmp != 0;
                final String _tmpSingularName;
                // Each nullable text column is checked the same way, so NULL comes back as null
                // rather than as a string.
                if (_cursor.isNull(_cursorIndexOfSingularName)) {
                  _tmpSingularName = null;
                } else {
                  _tmpSingularName = _cursor.getString(_cursorIndexOfSingularName);
                }
                final String _tmpNormalizedSingularName;
                if (_cursor.isNull(_cursorIndexOfNormalizedSingularName)) {
                  _tmpNormalizedSingularName = null;
                } else {
                  _tmpNormalizedSingularName = _cursor.getString(_cursorIndexOfNormalizedSingularName);
                }
                final String _tmpPluralName;
                if (_cursor.isNull(_cursorIndexOfPluralName)) {
                  _tmpPluralName = null;
                } else {
                  _tmpPluralName = _cursor.getString(_cursorIndexOfPluralName);
                }
                final String _tmpPlacement;
                if (_cursor.isNull(_cursorIndexOfPlacement)) {
                  _tmpPlacement = null;
                } else {
                  _tmpPlacement = _cursor.getString(_cursorIndexOfPlacement);
                }
                final long _tmpLastModified;
                _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
                _item = new ShoppingListProductItem(_tmpId,_tmpExternalId,_tmpIsCustom,_tmpSingularName,_tmpNormalizedSingularName,_tmpPluralName,_tmpPlacement,_tmpLastModified);
                _result.add(_item);
              }
              return _result;
            } finally {
              _cursor.close();
            }
          }

          @Override
          protected void finalize() {
            // The statement must outlive call() because the Flowable reruns it on every table
            // change, so it is released only when this callable is finalized.
            _statement.release();
          }
        });
  }

  @Override
  public void deleteCustomBySingularName(final String singularName) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken from its pool and bound before the transaction begins. It is
    // handed back in the finally block whether the delete succeeds or throws.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCustomBySingularName.acquire();
    int _argIndex = 1;
    // A null name binds NULL, and since singularName = NULL is never true, nothing is deleted.
    if (singularName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, singularName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after endTransaction, so the pool does not get it back
      // while it is still part of an open transaction.
      __preparedStmtOfDeleteCustomBySingularName.release(_stmt);
    }
  }

  @Override
  public Single<ShoppingListProductItem> getBySingularName(final String singularName) {
    // If several rows share the name, LIMIT 1 returns just one of them. The query has no ORDER BY,
    // so which row that is is not fixed by this code.
    final String _sql = "SELECT * FROM shopping_list_product WHERE singularName = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (singularName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, singularName);
    }
    return RxRoom.createSingle(new Callable<ShoppingListProductItem>() {
      @Override
      public ShoppingListProductItem call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExternalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfIsCustom = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
          final int _cursorIndexOfSingularName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "singularName");
          final int _cursorIndexOfNormalizedSingularName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "normalizedSingularName");
          final int _cursorIndexOfPluralName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pluralName");
          final int _cursorIndexOfPlacement = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "placement");
          final int _cursorIndexOfLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final ShoppingListProductItem _result;
          // moveToFirst is false for an empty result, which leaves _result null for the check
          // below.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getInt(_cursorIndexOfExternalId);
            }
            final boolean _tmpIsCustom;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
            _tmpIsCustom = _tmp != 0;
            final String _tmpSingularName;
            if (_cursor.isNull(_cursorIndexOfSingularName)) {
              _tmpSingularName = null;
            } else {
              _tmpSingularName = _cursor.getString(_cursorIndexOfSingularName);
            }
            final String _tmpNormalizedSingularName;
            if (_cursor.isNull(_cursorIndexOfNormalizedSingularName)) {
              _tmpNormalizedSingularName = null;
            } else {
              _tmpNormalizedSingularName = _cursor.getString(_cursorIndexOfNormalizedSingularName);
            }
            final String _tmpPluralName;
            if (_cursor.isNull(_cursorIndexOfPluralName)) {
              _tmpPluralName = null;
            } else {
              _tmpPluralName = _cursor.getString(_cursorIndexOfPluralName);
            }
            final String _tmpPlacement;
            if (_cursor.isNull(_cursorIndexOfPlacement)) {
              _tmpPlacement = null;
            } else {
              _tmpPlacement = _cursor.getString(_cursorIndexOfPlacement);
            }
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            _result = new ShoppingListProductItem(_tmpId,_tmpExternalId,_tmpIsCustom,_tmpSingularName,_tmpNormalizedSingularName,_tmpPluralName,_tmpPlacement,_tmpLastModified);
          } else {
            _result = null;
          }
          if (_result == null) {
            // For a Single an empty result cannot be signalled with null, so a name with no row
            // makes the Single fail with EmptyResultSetException. The message includes the SQL
            // text.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released when the callable is finalized because each subscription
        // reruns call() with the same bound name.
        _statement.release();
      }
    });
  }

  @Override
  public void updatePlacement(final String singularName, final String placement, final long now) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts and is released after it
    // ends, the same order as deleteCustomBySingularName.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlacement.acquire();
    int _argIndex = 1;
    // A null placement binds NULL, which clears the placement of the matched rows rather than
    // skipping the update.
    if (placement == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, placement);
    }
    _argIndex = 2;
    // Example: updatePlacement("apple", "aisle 3", 1000) binds "aisle 3" at 1, 1000 at 2 and
    // "apple" at 3. That sets placement to "aisle 3" and lastModified to 1000 on every row named
    // "apple".
    _stmt.bindLong(_argIndex, now);
    _argIndex = 3;
    if (singularName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, singularName);
    }
    __db.beginTransaction();
    try {
      // The WHERE clause matches on singularName without isCustom, so every row with that exact
      // name is updated, custom or not.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePlacement.release(_stmt);
    }
  }

  @Override
  public Single<List<ShoppingListProductItem>> searchByNormalizedName(final String query) {
    // The argument is wrapped as a substring pattern: a query of "tom" becomes "%tom%" and matches
    // a normalized name such as "tomato". The argument is not escaped, so % or _ inside it also
    // act as wildcards. An empty query matches every row whose normalized name is not NULL.
    final String _sql = "SELECT * FROM shopping_list_product WHERE normalizedSingularName LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query makes the concatenated pattern NULL, and LIKE NULL is never true, so the list
    // comes back empty.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Unlike getBySingularName, no match gives an empty list rather than an error.
    return RxRoom.createSingle(new Callable<List<ShoppingListProductItem>>() {
      @Override
      public List<ShoppingListProductItem> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExternalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfIsCustom = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
          final int _cursorIndexOfSingularName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "singularName");
          final int _cursorIndexOfNormalizedSingularName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "normalizedSingularName");
          final int _cursorIndexOfPluralName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pluralName");
          final int _cursorIndexOfPlacement = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "placement");
          final int _cursorIndexOfLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          // Rows are read in whatever order the query returns them, since the SQL has no ORDER BY.
          final List<ShoppingListProductItem> _result = new ArrayList<ShoppingListProductItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ShoppingListProductItem _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getInt(_cursorIndexOfExternalId);
            }
            final boolean _tmpIsCustom;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
            _tmpIsCustom = _tmp != 0;
            final String _tmpSingularName;
            if (_cursor.isNull(_cursorIndexOfSingularName)) {
              _tmpSingularName = null;
            } else {
              _tmpSingularName = _cursor.getString(_cursorIndexOfSingularName);
            }
            final String _tmpNormalizedSingularName;
            if (_cursor.isNull(_cursorIndexOfNormalizedSingularName)) {
              _tmpNormalizedSingularName = null;
            } else {
              _tmpNormalizedSingularName = _cursor.getString(_cursorIndexOfNormalizedSingularName);
            }
            final String _tmpPluralName;
            if (_cursor.isNull(_cursorIndexOfPluralName)) {
              _tmpPluralName = null;
            } else {
              _tmpPluralName = _cursor.getString(_cursorIndexOfPluralName);
            }
            final String _tmpPlacement;
            if (_cursor.isNull(_cursorIndexOfPlacement)) {
              _tmpPlacement = null;
            } else {
              _tmpPlacement = _cursor.getString(_cursorIndexOfPlacement);
            }
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            _item = new ShoppingListProductItem(_tmpId,_tmpExternalId,_tmpIsCustom,_tmpSingularName,_tmpNormalizedSingularName,_tmpPluralName,_tmpPlacement,_tmpLastModified);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only on finalization so that later subscriptions can rerun the
        // same bound search.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<ShoppingListProductItem>> getNonCustomByPlacement(final String token) {
    // Same substring matching as the name search, but on placement, and restricted to non-custom
    // rows with isCustom = 0. Rows with a NULL placement never match.
    final String _sql = "SELECT * FROM shopping_list_product WHERE placement LIKE '%' || ? || '%' AND isCustom = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null token yields a NULL pattern and therefore an empty list.
    if (token == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, token);
    }
    return RxRoom.createSingle(new Callable<List<ShoppingListProductItem>>() {
      @Override
      public List<ShoppingListProductItem> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExternalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfIsCustom = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
          final int _cursorIndexOfSingularName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "singularName");
          final int _cursorIndexOfNormalizedSingularName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "normalizedSingularName");
          final int _cursorIndexOfPluralName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pluralName");
          final int _cursorIndexOfPlacement = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "placement");
          final int _cursorIndexOfLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          // The list holds one item per matching row; no matching rows gives an empty list.
          final List<ShoppingListProductItem> _result = new ArrayList<ShoppingListProductItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ShoppingListProductItem _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getInt(_cursorIndexOfExternalId);
            }
            final boolean _tmpIsCustom;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
            _tmpIsCustom = _tmp != 0;
            final String _tmpSingularName;
            if (_cursor.isNull(_cursorIndexOfSingularName)) {
              _tmpSingularName = null;
            } else {
              _tmpSingularName = _cursor.getString(_cursorIndexOfSingularName);
            }
            final String _tmpNormalizedSingularName;
            if (_cursor.isNull(_cursorIndexOfNormalizedSingularName)) {
              _tmpNormalizedSingularName = null;
            } else {
              _tmpNormalizedSingularName = _cursor.getString(_cursorIndexOfNormalizedSingularName);
            }
            final String _tmpPluralName;
            if (_cursor.isNull(_cursorIndexOfPluralName)) {
              _tmpPluralName = null;
            } else {
              _tmpPluralName = _cursor.getString(_cursorIndexOfPluralName);
            }
            final String _tmpPlacement;
            if (_cursor.isNull(_cursorIndexOfPlacement)) {
              _tmpPlacement = null;
            } else {
              _tmpPlacement = _cursor.getString(_cursorIndexOfPlacement);
            }
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            _item = new ShoppingListProductItem(_tmpId,_tmpExternalId,_tmpIsCustom,_tmpSingularName,_tmpNormalizedSingularName,_tmpPluralName,_tmpPlacement,_tmpLastModified);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released when the callable is finalized, after the last possible rerun
        // of the placement query.
        _statement.release();
      }
    });
  }
}
