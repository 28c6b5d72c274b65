/*
 * Empties the MCPDBProduct table through Room, either blocking with deleteAll or suspending with
 * synDeleteAll, and both use a single shared DELETE statement. Each path acquires the statement,
 * executes it within a transaction, marks the transaction successful and then, in a finally block,
 * ends the transaction and releases the statement. deleteAll asserts that no suspending
 * transaction is in progress. synDeleteAll passes the work to CoroutinesRoom with the caller's
 * continuation.
 */
package se.meldenia.scanandpay.store.mcp.data.persistence.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MCPProductDao_Impl implements MCPProductDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfSynDeleteAll;

  public MCPProductDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The statement is built lazily from this query and handed out again after each release.
    this.__preparedStmtOfSynDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MCPDBProduct";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Throws if a coroutine transaction is open, so the blocking path cannot be used inside one.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSynDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // If the delete throws first, this line is skipped and endTransaction undoes any deleted
      // rows.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release must follow endTransaction and always happen; otherwise the shared statement stays
      // checked out.
      __preparedStmtOfSynDeleteAll.release(_stmt);
    }
  }

  @Override
  public Object synDeleteAll(final Continuation<? super Unit> continuation) {
    // Passing true makes Room wrap the callable in a transaction and resume the continuation with
    // its result.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSynDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSynDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
