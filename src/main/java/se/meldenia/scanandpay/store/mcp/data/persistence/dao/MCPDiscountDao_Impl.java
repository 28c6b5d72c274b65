/*
 * Clears the MCPDBDiscount table through Room, with a blocking deleteAll and a suspending
 * synDeleteAll that share one prepared DELETE statement. Each method acquires that statement, runs
 * it inside a transaction, and releases it in a finally block so that later calls can reuse it.
 * deleteAll refuses to run while a suspending transaction is open. synDeleteAll hands the same
 * work to CoroutinesRoom together with the caller's continuation.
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
public final class MCPDiscountDao_Impl implements MCPDiscountDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfSynDeleteAll;

  public MCPDiscountDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The query is compiled on first acquire and then reused by both delete methods, provided that
    // each call releases it.
    this.__preparedStmtOfSynDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MCPDBDiscount";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Fails immediately if called while a coroutine transaction is active, before any statement is
    // taken.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSynDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this mark, endTransaction rolls the delete back, leaving the table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even if the delete throws, closing the transaction before the statement goes back to
      // the shared holder.
      __db.endTransaction();
      __preparedStmtOfSynDeleteAll.release(_stmt);
    }
  }

  @Override
  public Object synDeleteAll(final Continuation<? super Unit> continuation) {
    // The true flag runs the callable as a transaction, and the caller suspends until it returns.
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

  // The only query takes no parameters and returns no rows, so no type converters are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
