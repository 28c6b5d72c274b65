/*
 * Persists purchase records in the DBPurchase table and reads them back, sometimes paired with
 * data from the store table, using the Room library. Writes go through adapters and a shared
 * delete statement built once in the constructor, and each write runs inside its own transaction
 * on __db. Reads come in four shapes: LiveData that reruns its query when a watched table changes,
 * coroutine calls through CoroutinesRoom, one blocking call, and a paging source. Every read turns
 * cursor columns into a Purchase the same way, through one shared Converters instance. Store data
 * is joined by collecting distinct storeIds first, fetching matching store rows in a second query,
 * and then pairing them.
 */
package se.meldenia.scanandpay.store.common.data.persistence;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import se.meldenia.scanandpay.data.model.domain.CheckinProcess;
import se.meldenia.scanandpay.data.model.domain.CheckoutProcess;
import se.meldenia.scanandpay.data.model.domain.Converters;
import se.meldenia.scanandpay.data.model.domain.OmbeaSurvey;
import se.meldenia.scanandpay.data.model.domain.PaymentStart;
import se.meldenia.scanandpay.data.model.domain.Purchase;
import se.meldenia.scanandpay.data.model.domain.PurchaseAndStore;
import se.meldenia.scanandpay.data.model.domain.PurchaseWithStoreName;
import se.meldenia.scanandpay.data.model.domain.Store;
import se.meldenia.scanandpay.data.model.domain.WelcomePopup;
import se.meldenia.scanandpay.remote.wifi.WifiNetwork;

/**
 * Implements PurchaseDao on top of the single RoomDatabase passed to the constructor, so every
 * query, transaction and change notification here goes through that one database object and its
 * invalidation tracker.
 */
public final class PurchaseDao_Impl implements PurchaseDao {
  /**
   * Database handle shared by all adapters, statements and queries; beginTransaction,
   * setTransactionSuccessful and endTransaction on it frame every write and every read that joins
   * store data.
   */
  private final RoomDatabase __db;

  /**
   * Holds the prepared INSERT for Purchase; save and synSave both call insert on it, so a change
   * to the column list or binding order here affects both write paths at once.
   */
  private final EntityInsertionAdapter<Purchase> __insertionAdapterOfPurchase;

  /**
   * Holds the prepared UPDATE for Purchase, used only by update; it matches the target row by
   * paymentId rather than by any other column.
   */
  private final EntityDeletionOrUpdateAdapter<Purchase> __updateAdapterOfPurchase;

  /**
   * One reusable DELETE statement handed out by acquire and taken back by release; delete must
   * always release it, or later callers would not get the cached statement back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Single Converters instance used by both binding adapters and by every read to map dates,
   * process values and store fields to and from their stored column forms, so all paths agree on
   * one encoding.
   */
  private final Converters __converters = new Converters();

  /**
   * Only wires up the adapters and the delete statement; no SQL runs here, and each query string
   * is used only when its adapter or statement is first used.
   */
  public PurchaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchase = new EntityInsertionAdapter<Purchase>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting a Purchase whose key collides with an existing row deletes
        // that row and writes the new one, so save behaves as an upsert rather than failing on a
        // duplicate.
        return "INSERT OR REPLACE INTO `DBPurchase` (`paymentId`,`exitCode`,`totalCost`,`storeId`,`receipt`,`receiptFile`,`receiptFileName`,`currentOrderReference`,`created`,`itemCount`,`checkinProcess`,`checkoutProcess`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Purchase value) {
        // Each nullable String field is bound as SQL NULL when absent, because bindString does not
        // accept a null value.
        if (value.getPaymentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPaymentId());
        }
        if (value.getExitCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExitCode());
        }
        // totalCost and itemCount are bound with no null branch, so they are always written as
        // numbers.
        stmt.bindLong(3, value.getTotalCost());
        if (value.getStoreId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStoreId());
        }
        if (value.getReceipt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReceipt());
        }
        if (value.getReceiptFile() == null) {
          stmt.bindNull(6);
        } else {
          // The receipt file is stored as raw bytes in a BLOB column, and the reads below return
          // it with getBlob.
          stmt.bindBlob(6, value.getReceiptFile());
        }
        if (value.getReceiptFileName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReceiptFileName());
        }
        if (value.getCurrentOrderReference() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrentOrderReference());
        }
        // created is turned into a Long by toTimestamp before binding; when that gives null the
        // column is NULL, which sorts after every dated row in the ORDER BY created DESC queries
        // below.
        final Long _tmp = __converters.toTimestamp(value.getCreated());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        stmt.bindLong(10, value.getItemCount());
        // The check-in and check-out process values are stored as text produced by the converter,
        // and reads turn that text back with toCheckinProcess and toCheckoutProcess.
        final String _tmp_1 = __converters.fromCheckinProcess(value.getCheckinProcess());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final String _tmp_2 = __converters.fromCheckoutProcess(value.getCheckoutProcess());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfPurchase = new EntityDeletionOrUpdateAdapter<Purchase>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders: twelve SET values in the insert's column order, then one more for
        // the WHERE clause; OR ABORT means a constraint failure ends the statement with an error
        // instead of skipping the row.
        return "UPDATE OR ABORT `DBPurchase` SET `paymentId` = ?,`exitCode` = ?,`totalCost` = ?,`storeId` = ?,`receipt` = ?,`receiptFile` = ?,`receiptFileName` = ?,`currentOrderReference` = ?,`created` = ?,`itemCount` = ?,`checkinProcess` = ?,`checkoutProcess` = ? WHERE `paymentId` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Purchase value) {
        // Slots 1 to 12 mirror the insert binding exactly, so the stored form of every column
        // matches what save writes.
        if (value.getPaymentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPaymentId());
        }
        if (value.getExitCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExitCode());
        }
        stmt.bindLong(3, value.getTotalCost());
        if (value.getStoreId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStoreId());
        }
        if (value.getReceipt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReceipt());
        }
        if (value.getReceiptFile() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindBlob(6, value.getReceiptFile());
        }
        if (value.getReceiptFileName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReceiptFileName());
        }
        if (value.getCurrentOrderReference() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrentOrderReference());
        }
        final Long _tmp = __converters.toTimestamp(value.getCreated());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        stmt.bindLong(10, value.getItemCount());
        final String _tmp_1 = __converters.fromCheckinProcess(value.getCheckinProcess());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final String _tmp_2 = __converters.fromCheckoutProcess(value.getCheckoutProcess());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        // Slot 13 feeds WHERE paymentId = ?, so the row is found by the entity's own paymentId and
        // slot 1 rewrites that id unchanged; a null paymentId binds NULL, and since NULL = NULL is
        // never true in SQL, no row is updated.
        if (value.getPaymentId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPaymentId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by paymentId only; deleting an id that is not stored removes nothing and raises
        // no error.
        final String _query = "DELETE FROM DBPurchase WHERE paymentId = ?";
        return _query;
      }
    };
  }

  @Override
  public void save(final Purchase purchase) {
    // Room check that this blocking call is not being made from inside a coroutine-run
    // transaction; it throws instead of running the write there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPurchase.insert(purchase);
      // Marks success only after insert returns; if insert throws, this line is skipped and
      // endTransaction rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object synSave(final Purchase purchase, final kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
    // Suspend form of save: CoroutinesRoom.execute runs the block off the caller and resumes the
    // continuation when done; true asks Room to run it as a transaction, and the block also opens
    // its own transaction around the insert.
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPurchase.insert(purchase);
          __db.setTransactionSuccessful();
          // Returns Unit so the suspend function completes with no value once the transaction has
          // been marked successful.
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void update(final Purchase... purchase) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPurchase.handleMultiple(purchase);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String paymentId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts; a null paymentId
    // binds NULL, which matches no row.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    if (paymentId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, paymentId);
    }
    __db.beginTransaction();
    try {
      // The affected row count is not used, so callers cannot tell from this method whether
      // anything was deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared pool after the transaction ends, on success or
      // failure, so the next delete reuses it.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public LiveData<Purchase> get(final String id) {
    final String _sql = "SELECT * FROM DBPurchase WHERE paymentId = ?";
    // Takes a pooled query object with one argument slot; it is bound once here and reused by
    // every rerun of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The invalidation tracker reruns the callable whenever DBPurchase is written; false means
    // each run is not wrapped in a transaction, which this single-table read does not need.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DBPurchase"}, false, new Callable<Purchase>() {
      @Override
      public Purchase call() throws Exception {
        // Queries without copying the cursor and without a cancellation signal; the cursor is
        // closed in the finally block whether mapping succeeds or throws.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name; a missing column throws, so a schema change
          // that drops one of these fails loudly instead of reading the wrong data.
          final int _cursorIndexOfPaymentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
          final int _cursorIndexOfExitCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exitCode");
          final int _cursorIndexOfTotalCost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalCost");
          final int _cursorIndexOfStoreId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfReceipt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receipt");
          final int _cursorIndexOfReceiptFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receiptFile");
          final int _cursorIndexOfReceiptFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receiptFileName");
          final int _cursorIndexOfCurrentOrderReference = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "currentOrderReference");
          final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfItemCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
          final int _cursorIndexOfCheckinProcess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkinProcess");
          final int _cursorIndexOfCheckoutProcess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutProcess");
          final Purchase _result;
          // Only the first row is read; with paymentId used as the lookup key one row is expected,
          // and an empty result gives null.
          if (_cursor.moveToFirst()) {
            final String _tmpPaymentId;
            if (_cursor.isNull(_cursorIndexOfPaymentId)) {
              _tmpPaymentId = null;
            } else {
              _tmpPaymentId = _cursor.getString(_cursorIndexOfPaymentId);
            }
            final String _tmpExitCode;
            if (_cursor.isNull(_cursorIndexOfExitCode)) {
              _tmpExitCode = null;
            } else {
              _tmpExitCode = _cursor.getString(_cursorIndexOfExitCode);
            }
            final int _tmpTotalCost;
            // totalCost is read with getInt and no null check, matching the insert, which always
            // binds a number for it.
            _tmpTotalCost = _cursor.getInt(_cursorIndexOfTotalCost);
            final String _tmpStoreId;
            if (_cursor.isNull(_cursorIndexOfStoreId)) {
              _tmpStoreId = null;
            } else {
              _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
            }
            final String _tmpReceipt;
            if (_cursor.isNull(_cursorIndexOfReceipt)) {
              _tmpReceipt = null;
            } else {
              _tmpReceipt = _cursor.getString(_cursorIndexOfReceipt);
            }
            final byte[] _tmpReceiptFile;
            if (_cursor.isNull(_cursorIndexOfReceiptFile)) {
              _tmpReceiptFile = null;
            } else {
              _tmpReceiptFile = _cursor.getBlob(_cursorIndexOfReceiptFile);
            }
            final String _tmpReceiptFileName;
            if (_cursor.isNull(_cursorIndexOfReceiptFileName)) {
              _tmpReceiptFileName = null;
            } else {
              _tmpReceiptFileName = _cursor.getString(_cursorIndexOfReceiptFileName);
            }
            final String _tmpCurrentOrderReference;
            if (_cursor.isNull(_cursorIndexOfCurrentOrderReference)) {
              _tmpCurrentOrderReference = null;
            } else {
              _tmpCurrentOrderReference = _cursor.getString(_cursorIndexOfCurrentOrderReference);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Date _tmpCreated;
            // The raw Long, or null when the column is NULL, goes back through fromTimestamp to
            // rebuild the Date.
            _tmpCreated = __converters.fromTimestamp(_tmp);
            final int _tmpItemCount;
            _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCheckinProcess)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCheckinProcess);
            }
            final CheckinProcess _tmpCheckinProcess;
            _tmpCheckinProcess = __converters.toCheckinProcess(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCheckoutProcess)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCheckoutProcess);
            }
            final CheckoutProcess _tmpCheckoutProcess;
            _tmpCheckoutProcess = __converters.toCheckoutProcess(_tmp_2);
            // Constructor arguments follow the column order paymentId through checkoutProcess;
            // every read in this class builds Purchase with this same argument order.
            _result = new Purchase(_tmpPaymentId,_tmpExitCode,_tmpTotalCost,_tmpStoreId,_tmpReceipt,_tmpReceiptFile,_tmpReceiptFileName,_tmpCurrentOrderReference,_tmpCreated,_tmpItemCount,_tmpCheckinProcess,_tmpCheckoutProcess);
          } else {
            _result = null;
          }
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

  @Override
  public Object synGet(final String id, final kotlin.coroutines.Continuation<? super Purchase> continuation) {
    final String _sql = "SELECT * FROM DBPurchase WHERE paymentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The signal goes to CoroutinesRoom.execute with false for the transaction flag, since a
    // single-table read needs none.
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Purchase>() {
      @Override
      public Purchase call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPaymentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
          final int _cursorIndexOfExitCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exitCode");
          final int _cursorIndexOfTotalCost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalCost");
          final int _cursorIndexOfStoreId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfReceipt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receipt");
          final int _cursorIndexOfReceiptFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receiptFile");
          final int _cursorIndexOfReceiptFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receiptFileName");
          final int _cursorIndexOfCurrentOrderReference = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "currentOrderReference");
          final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfItemCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
          final int _cursorIndexOfCheckinProcess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkinProcess");
          final int _cursorIndexOfCheckoutProcess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutProcess");
          final Purchase _result;
          if (_cursor.moveToFirst()) {
            final String _tmpPaymentId;
            if (_cursor.isNull(_cursorIndexOfPaymentId)) {
              _tmpPaymentId = null;
            } else {
              _tmpPaymentId = _cursor.getString(_cursorIndexOfPaymentId);
            }
            final String _tmpExitCode;
            if (_cursor.isNull(_cursorIndexOfExitCode)) {
              _tmpExitCode = null;
            } else {
              _tmpExitCode = _cursor.getString(_cursorIndexOfExitCode);
            }
            final int _tmpTotalCost;
            _tmpTotalCost = _cursor.getInt(_cursorIndexOfTotalCost);
            final String _tmpStoreId;
            if (_cursor.isNull(_cursorIndexOfStoreId)) {
              _tmpStoreId = null;
            } else {
              _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
            }
            final String _tmpReceipt;
            if (_cursor.isNull(_cursorIndexOfReceipt)) {
              _tmpReceipt = null;
            } else {
              _tmpReceipt = _cursor.getString(_cursorIndexOfReceipt);
            }
            final byte[] _tmpReceiptFile;
            if (_cursor.isNull(_cursorIndexOfReceiptFile)) {
              _tmpReceiptFile = null;
            } else {
              _tmpReceiptFile = _cursor.getBlob(_cursorIndexOfReceiptFile);
            }
            final String _tmpReceiptFileName;
            if (_cursor.isNull(_cursorIndexOfReceiptFileName)) {
              _tmpReceiptFileName = null;
            } else {
              _tmpReceiptFileName = _cursor.getString(_cursorIndexOfReceiptFileName);
            }
            final String _tmpCurrentOrderReference;
            if (_cursor.isNull(_cursorIndexOfCurrentOrderReference)) {
              _tmpCurrentOrderReference = null;
            } else {
              _tmpCurrentOrderReference = _cursor.getString(_cursorIndexOfCurrentOrderReference);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Date _tmpCreated;
            _tmpCreated = __converters.fromTimestamp(_tmp);
            final int _tmpItemCount;
            _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCheckinProcess)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCheckinProcess);
            }
            final CheckinProcess _tmpCheckinProcess;
            _tmpCheckinProcess = __converters.toCheckinProcess(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCheckoutProcess)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCheckoutProcess);
            }
            final CheckoutProcess _tmpCheckoutProcess;
            _tmpCheckoutProcess = __converters.toCheckoutProcess(_tmp_2);
            _result = new Purchase(_tmpPaymentId,_tmpExitCode,_tmpTotalCost,_tmpStoreId,_tmpReceipt,_tmpReceiptFile,_tmpReceiptFileName,_tmpCurrentOrderReference,_tmpCreated,_tmpItemCount,_tmpCheckinProcess,_tmpCheckoutProcess);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the LiveData variants, this query runs exactly once, so its statement is
          // released right after the cursor closes.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<Purchase> getLatest() {
    // In SQLite NULL sorts lowest, so with DESC a row with NULL created comes last; for example
    // rows created at 10 and 20 plus one with NULL yield the row at 20, and the NULL row is chosen
    // only when it is the only row.
    final String _sql = "SELECT * FROM DBPurchase ORDER BY created DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"DBPurchase"}, false, new Callable<Purchase>() {
      @Override
      public Purchase call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPaymentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
          final int _cursorIndexOfExitCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exitCode");
          final int _cursorIndexOfTotalCost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalCost");
          final int _cursorIndexOfStoreId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfReceipt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receipt");
          final int _cursorIndexOfReceiptFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receiptFile");
          final int _cursorIndexOfReceiptFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receiptFileName");
          final int _cursorIndexOfCurrentOrderReference = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "currentOrderReference");
          final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfItemCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
          final int _cursorIndexOfCheckinProcess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkinProcess");
          final int _cursorIndexOfCheckoutProcess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutProcess");
          final Purchase _result;
          if (_cursor.moveToFirst()) {
            final String _tmpPaymentId;
            if (_cursor.isNull(_cursorIndexOfPaymentId)) {
              _tmpPaymentId = null;
            } else {
              _tmpPaymentId = _cursor.getString(_cursorIndexOfPaymentId);
            }
            final String _tmpExitCode;
            if (_cursor.isNull(_cursorIndexOfExitCode)) {
              _tmpExitCode = null;
            } else {
              _tmpExitCode = _cursor.getString(_cursorIndexOfExitCode);
            }
            final int _tmpTotalCost;
            _tmpTotalCost = _cursor.getInt(_cursorIndexOfTotalCost);
            final String _tmpStoreId;
            if (_cursor.isNull(_cursorIndexOfStoreId)) {
              _tmpStoreId = null;
            } else {
              _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
            }
            final String _tmpReceipt;
            if (_cursor.isNull(_cursorIndexOfReceipt)) {
              _tmpReceipt = null;
            } else {
              _tmpReceipt = _cursor.getString(_cursorIndexOfReceipt);
            }
            final byte[] _tmpReceiptFile;
            if (_cursor.isNull(_cursorIndexOfReceiptFile)) {
              _tmpReceiptFile = null;
            } else {
              _tmpReceiptFile = _cursor.getBlob(_cursorIndexOfReceiptFile);
            }
            final String _tmpReceiptFileName;
            if (_cursor.isNull(_cursorIndexOfReceiptFileName)) {
              _tmpReceiptFileName = null;
            } else {
              _tmpReceiptFileName = _cursor.getString(_cursorIndexOfReceiptFileName);
            }
            final String _tmpCurrentOrderReference;
            if (_cursor.isNull(_cursorIndexOfCurrentOrderReference)) {
              _tmpCurrentOrderReference = null;
            } else {
              _tmpCurrentOrderReference = _cursor.getString(_cursorIndexOfCurrentOrderReference);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Date _tmpCreated;
            _tmpCreated = __converters.fromTimestamp(_tmp);
            final int _tmpItemCount;
            _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCheckinProcess)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCheckinProcess);
            }
            final CheckinProcess _tmpCheckinProcess;
            _tmpCheckinProcess = __converters.toCheckinProcess(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCheckoutProcess)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCheckoutProcess);
            }
            final CheckoutProcess _tmpCheckoutProcess;
            _tmpCheckoutProcess = __converters.toCheckoutProcess(_tmp_2);
            _result = new Purchase(_tmpPaymentId,_tmpExitCode,_tmpTotalCost,_tmpStoreId,_tmpReceipt,_tmpReceiptFile,_tmpReceiptFileName,_tmpCurrentOrderReference,_tmpCreated,_tmpItemCount,_tmpCheckinProcess,_tmpCheckoutProcess);
          } else {
            _result = null;
          }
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

  @Override
  public LiveData<Purchase> getLatestWithValidExitCode() {
    // Both NULL and empty exitCode are filtered out before ordering; for example a row at time 30
    // with an empty code and a row at 20 with a non-empty code yield the row at 20.
    final String _sql = "SELECT * FROM DBPurchase WHERE exitCode IS NOT NULL AND exitCode IS NOT '' ORDER BY created DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"DBPurchase"}, false, new Callable<Purchase>() {
      @Override
      public Purchase call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPaymentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
          final int _cursorIndexOfExitCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exitCode");
          final int _cursorIndexOfTotalCost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalCost");
          final int _cursorIndexOfStoreId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfReceipt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receipt");
          final int _cursorIndexOfReceiptFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receiptFile");
          final int _cursorIndexOfReceiptFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receiptFileName");
          final int _cursorIndexOfCurrentOrderReference = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "currentOrderReference");
          final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfItemCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
          final int _cursorIndexOfCheckinProcess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkinProcess");
          final int _cursorIndexOfCheckoutProcess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutProcess");
          final Purchase _result;
          if (_cursor.moveToFirst()) {
            final String _tmpPaymentId;
            if (_cursor.isNull(_cursorIndexOfPaymentId)) {
              _tmpPaymentId = null;
            } else {
              _tmpPaymentId = _cursor.getString(_cursorIndexOfPaymentId);
            }
            final String _tmpExitCode;
            if (_cursor.isNull(_cursorIndexOfExitCode)) {
              _tmpExitCode = null;
            } else {
              _tmpExitCode = _cursor.getString(_cursorIndexOfExitCode);
            }
            final int _tmpTotalCost;
            _tmpTotalCost = _cursor.getInt(_cursorIndexOfTotalCost);
            final String _tmpStoreId;
            if (_cursor.isNull(_cursorIndexOfStoreId)) {
              _tmpStoreId = null;
            } else {
              _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
            }
            final String _tmpReceipt;
            if (_cursor.isNull(_cursorIndexOfReceipt)) {
              _tmpReceipt = null;
            } else {
              _tmpReceipt = _cursor.getString(_cursorIndexOfReceipt);
            }
            final byte[] _tmpReceiptFile;
            if (_cursor.isNull(_cursorIndexOfReceiptFile)) {
              _tmpReceiptFile = null;
            } else {
              _tmpReceiptFile = _cursor.getBlob(_cursorIndexOfReceiptFile);
            }
            final String _tmpReceiptFileName;
            if (_cursor.isNull(_cursorIndexOfReceiptFileName)) {
              _tmpReceiptFileName = null;
            } else {
              _tmpReceiptFileName = _cursor.getString(_cursorIndexOfReceiptFileName);
            }
            final String _tmpCurrentOrderReference;
            if (_cursor.isNull(_cursorIndexOfCurrentOrderReference)) {
              _tmpCurrentOrderReference = null;
            } else {
              _tmpCurrentOrderReference = _cursor.getString(_cursorIndexOfCurrentOrderReference);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Date _tmpCreated;
            _tmpCreated = __converters.fromTimestamp(_tmp);
            final int _tmpItemCount;
            _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCheckinProcess)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCheckinProcess);
            }
            final CheckinProcess _tmpCheckinProcess;
            _tmpCheckinProcess = __converters.toCheckinProcess(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCheckoutProcess)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCheckoutProcess);
            }
            final CheckoutProcess _tmpCheckoutProcess;
            _tmpCheckoutProcess = __converters.toCheckoutProcess(_tmp_2);
            _result = new Purchase(_tmpPaymentId,_tmpExitCode,_tmpTotalCost,_tmpStoreId,_tmpReceipt,_tmpReceiptFile,_tmpReceiptFileName,_tmpCurrentOrderReference,_tmpCreated,_tmpItemCount,_tmpCheckinProcess,_tmpCheckoutProcess);
          } else {
            _result = null;
          }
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

  @Override
  public Purchase synGetLatestWithValidExitCode() {
    final String _sql = "SELECT * FROM DBPurchase WHERE exitCode IS NOT NULL AND exitCode IS NOT '' ORDER BY created DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Queried outside any transaction, like the other single-table reads; the cursor and the
    // statement are both freed in the finally block below.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaymentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfExitCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exitCode");
      final int _cursorIndexOfTotalCost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalCost");
      final int _cursorIndexOfStoreId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfReceipt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receipt");
      final int _cursorIndexOfReceiptFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receiptFile");
      final int _cursorIndexOfReceiptFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receiptFileName");
      final int _cursorIndexOfCurrentOrderReference = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "currentOrderReference");
      final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfItemCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
      final int _cursorIndexOfCheckinProcess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkinProcess");
      final int _cursorIndexOfCheckoutProcess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutProcess");
      final Purchase _result;
      if (_cursor.moveToFirst()) {
        final String _tmpPaymentId;
        if (_cursor.isNull(_cursorIndexOfPaymentId)) {
          _tmpPaymentId = null;
        } else {
          _tmpPaymentId = _cursor.getString(_cursorIndexOfPaymentId);
        }
        final String _tmpExitCode;
        if (_cursor.isNull(_cursorIndexOfExitCode)) {
          _tmpExitCode = null;
        } else {
          _tmpExitCode = _cursor.getString(_cursorIndexOfExitCode);
        }
        final int _tmpTotalCost;
        _tmpTotalCost = _cursor.getInt(_cursorIndexOfTotalCost);
        final String _tmpStoreId;
        if (_cursor.isNull(_cursorIndexOfStoreId)) {
          _tmpStoreId = null;
        } else {
          _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
        }
        final String _tmpReceipt;
        if (_cursor.isNull(_cursorIndexOfReceipt)) {
          _tmpReceipt = null;
        } else {
          _tmpReceipt = _cursor.getString(_cursorIndexOfReceipt);
        }
        final byte[] _tmpReceiptFile;
        if (_cursor.isNull(_cursorIndexOfReceiptFile)) {
          _tmpReceiptFile = null;
        } else {
          _tmpReceiptFile = _cursor.getBlob(_cursorIndexOfReceiptFile);
        }
        final String _tmpReceiptFileName;
        if (_cursor.isNull(_cursorIndexOfReceiptFileName)) {
          _tmpReceiptFileName = null;
        } else {
          _tmpReceiptFileName = _cursor.getString(_cursorIndexOfReceiptFileName);
        }
        final String _tmpCurrentOrderReference;
        if (_cursor.isNull(_cursorIndexOfCurrentOrderReference)) {
          _tmpCurrentOrderReference = null;
        } else {
          _tmpCurrentOrderReference = _cursor.getString(_cursorIndexOfCurrentOrderReference);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreated);
        }
        final Date _tmpCreated;
        _tmpCreated = __converters.fromTimestamp(_tmp);
        final int _tmpItemCount;
        _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCheckinProcess)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCheckinProcess);
        }
        final CheckinProcess _tmpCheckinProcess;
        _tmpCheckinProcess = __converters.toCheckinProcess(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCheckoutProcess)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCheckoutProcess);
        }
        final CheckoutProcess _tmpCheckoutProcess;
        _tmpCheckoutProcess = __converters.toCheckoutProcess(_tmp_2);
        _result = new Purchase(_tmpPaymentId,_tmpExitCode,_tmpTotalCost,_tmpStoreId,_tmpReceipt,_tmpReceiptFile,_tmpReceiptFileName,_tmpCurrentOrderReference,_tmpCreated,_tmpItemCount,_tmpCheckinProcess,_tmpCheckoutProcess);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here because the statement is used once; a later call acquires a fresh one from
      // the pool.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Purchase>> all() {
    final String _sql = "SELECT * FROM DBPurchase";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"DBPurchase"}, false, new Callable<List<Purchase>>() {
      @Override
      public List<Purchase> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPaymentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
          final int _cursorIndexOfExitCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exitCode");
          final int _cursorIndexOfTotalCost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalCost");
          final int _cursorIndexOfStoreId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfReceipt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receipt");
          final int _cursorIndexOfReceiptFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receiptFile");
          final int _cursorIndexOfReceiptFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receiptFileName");
          final int _cursorIndexOfCurrentOrderReference = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "currentOrderReference");
          final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfItemCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
          final int _cursorIndexOfCheckinProcess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkinProcess");
          final int _cursorIndexOfCheckoutProcess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutProcess");
          // The list is presized to the cursor's row count, and an empty table yields an empty
          // list rather than null.
          final List<Purchase> _result = new ArrayList<Purchase>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // stops after the last.
          while (_cursor.moveToNext()) {
            final Purchase _item;
            final String _tmpPaymentId;
            if (_cursor.isNull(_cursorIndexOfPaymentId)) {
              _tmpPaymentId = null;
            } else {
              _tmpPaymentId = _cursor.getString(_cursorIndexOfPaymentId);
            }
            final String _tmpExitCode;
            if (_cursor.isNull(_cursorIndexOfExitCode)) {
              _tmpExitCode = null;
            } else {
              _tmpExitCode = _cursor.getString(_cursorIndexOfExitCode);
            }
            final int _tmpTotalCost;
            _tmpTotalCost = _cursor.getInt(_cursorIndexOfTotalCost);
            final String _tmpStoreId;
            if (_cursor.isNull(_cursorIndexOfStoreId)) {
              _tmpStoreId = null;
            } else {
              _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
            }
            final String _tmpReceipt;
            if (_cursor.isNull(_cursorIndexOfReceipt)) {
              _tmpReceipt = null;
            } else {
              _tmpReceipt = _cursor.getString(_cursorIndexOfReceipt);
            }
            final byte[] _tmpReceiptFile;
            if (_cursor.isNull(_cursorIndexOfReceiptFile)) {
              _tmpReceiptFile = null;
            } else {
              _tmpReceiptFile = _cursor.getBlob(_cursorIndexOfReceiptFile);
            }
            final String _tmpReceiptFileName;
            if (_cursor.isNull(_cursorIndexOfReceiptFileName)) {
              _tmpReceiptFileName = null;
            } else {
              _tmpReceiptFileName = _cursor.getString(_cursorIndexOfReceiptFileName);
            }
            final String _tmpCurrentOrderReference;
            if (_cursor.isNull(_cursorIndexOfCurrentOrderReference)) {
              _tmpCurrentOrderReference = null;
            } else {
              _tmpCurrentOrderReference = _cursor.getString(_cursorIndexOfCurrentOrderReference);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Date _tmpCreated;
            _tmpCreated = __converters.fromTimestamp(_tmp);
            final int _tmpItemCount;
            _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCheckinProcess)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCheckinProcess);
            }
            final CheckinProcess _tmpCheckinProcess;
            _tmpCheckinProcess = __converters.toCheckinProcess(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCheckoutProcess)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCheckoutProcess);
            }
            final CheckoutProcess _tmpCheckoutProcess;
            _tmpCheckoutProcess = __converters.toCheckoutProcess(_tmp_2);
            // Each row becomes its own Purchase and is appended in cursor order.
            _item = new Purchase(_tmpPaymentId,_tmpExitCode,_tmpTotalCost,_tmpStoreId,_tmpReceipt,_tmpReceiptFile,_tmpReceiptFileName,_tmpCurrentOrderReference,_tmpCreated,_tmpItemCount,_tmpCheckinProcess,_tmpCheckoutProcess);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is finalized, since each table change reruns the same
        // query object.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Purchase>> allRx() {
    final String _sql = "SELECT * FROM DBPurchase";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"DBPurchase"}, false, new Callable<List<Purchase>>() {
      @Override
      public List<Purchase> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPaymentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
          final int _cursorIndexOfExitCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exitCode");
          final int _cursorIndexOfTotalCost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalCost");
          final int _cursorIndexOfStoreId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfReceipt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receipt");
          final int _cursorIndexOfReceiptFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receiptFile");
          final int _cursorIndexOfReceiptFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receiptFileName");
          final int _cursorIndexOfCurrentOrderReference = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "currentOrderReference");
          final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfItemCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
          final int _cursorIndexOfCheckinProcess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkinProcess");
          final int _cursorIndexOfCheckoutProcess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutProcess");
          final List<Purchase> _result = new ArrayList<Purchase>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Purchase _item;
            final String _tmpPaymentId;
            if (_cursor.isNull(_cursorIndexOfPaymentId)) {
              _tmpPaymentId = null;
            } else {
              _tmpPaymentId = _cursor.getString(_cursorIndexOfPaymentId);
            }
            final String _tmpExitCode;
            if (_cursor.isNull(_cursorIndexOfExitCode)) {
              _tmpExitCode = null;
            } else {
              _tmpExitCode = _cursor.getString(_cursorIndexOfExitCode);
            }
            final int _tmpTotalCost;
            _tmpTotalCost = _cursor.getInt(_cursorIndexOfTotalCost);
            final String _tmpStoreId;
            if (_cursor.isNull(_cursorIndexOfStoreId)) {
              _tmpStoreId = null;
            } else {
              _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
            }
            final String _tmpReceipt;
            if (_cursor.isNull(_cursorIndexOfReceipt)) {
              _tmpReceipt = null;
            } else {
              _tmpReceipt = _cursor.getString(_cursorIndexOfReceipt);
            }
            final byte[] _tmpReceiptFile;
            if (_cursor.isNull(_cursorIndexOfReceiptFile)) {
              _tmpReceiptFile = null;
            } else {
              _tmpReceiptFile = _cursor.getBlob(_cursorIndexOfReceiptFile);
            }
            final String _tmpReceiptFileName;
            if (_cursor.isNull(_cursorIndexOfReceiptFileName)) {
              _tmpReceiptFileName = null;
            } else {
              _tmpReceiptFileName = _cursor.getString(_cursorIndexOfReceiptFileName);
            }
            final String _tmpCurrentOrderReference;
            if (_cursor.isNull(_cursorIndexOfCurrentOrderReference)) {
              _tmpCurrentOrderReference = null;
            } else {
              _tmpCurrentOrderReference = _cursor.getString(_cursorIndexOfCurrentOrderReference);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Date _tmpCreated;
            _tmpCreated = __converters.fromTimestamp(_tmp);
            final int _tmpItemCount;
            _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCheckinProcess)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCheckinProcess);
            }
            final CheckinProcess _tmpCheckinProcess;
            _tmpCheckinProcess = __converters.toCheckinProcess(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCheckoutProcess)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCheckoutProcess);
            }
            final CheckoutProcess _tmpCheckoutProcess;
            _tmpCheckoutProcess = __converters.toCheckoutProcess(_tmp_2);
            _item = new Purchase(_tmpPaymentId,_tmpExitCode,_tmpTotalCost,_tmpStoreId,_tmpReceipt,_tmpReceiptFile,_tmpReceiptFileName,_tmpCurrentOrderReference,_tmpCreated,_tmpItemCount,_tmpCheckinProcess,_tmpCheckoutProcess);
            _result.add(_item);
          }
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

  @Override
  public LiveData<PurchaseAndStore> getLatestWithStore() {
    final String _sql = "SELECT * FROM DBPurchase ORDER BY created DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches both store and DBPurchase, so an edit to the store row also re-emits; true makes the
    // tracker treat the query as transactional, matching the explicit transaction below.
    return __db.getInvalidationTracker().createLiveData(new String[]{"store","DBPurchase"}, true, new Callable<PurchaseAndStore>() {
      @Override
      public PurchaseAndStore call() throws Exception {
        // The purchase query and the follow-up store query share one transaction, so both read the
        // same committed state even if another write lands in between.
        __db.beginTransaction();
        try {
          // The true flag allows Room to copy the cursor, which is walked twice below: once for
          // keys, then again to build the result.
          final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfPaymentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
            final int _cursorIndexOfExitCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exitCode");
            final int _cursorIndexOfTotalCost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalCost");
            final int _cursorIndexOfStoreId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
            final int _cursorIndexOfReceipt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receipt");
            final int _cursorIndexOfReceiptFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receiptFile");
            final int _cursorIndexOfReceiptFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receiptFileName");
            final int _cursorIndexOfCurrentOrderReference = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "currentOrderReference");
            final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfItemCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
            final int _cursorIndexOfCheckinProcess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkinProcess");
            final int _cursorIndexOfCheckoutProcess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutProcess");
            // Maps each distinct storeId to a Store, initially null; duplicate ids collapse into
            // one key, so each store is fetched once.
            final androidx.collection.ArrayMap<String, Store> _collectionStore = new androidx.collection.ArrayMap<String, Store>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              // storeId is read without a null check and used as a map key; a key that matches no
              // store row keeps a null value.
              _tmpKey = _cursor.getString(_cursorIndexOfStoreId);
              _collectionStore.put(_tmpKey, null);
            }
            // Rewinds to before the first row so the second pass below starts again at row one
            // after the key-collection loop reached the end.
            _cursor.moveToPosition(-1);
            // Fills the map values in place with Store objects for every storeId that has a
            // matching store row.
            __fetchRelationshipstoreAsseCoopScanandpayDataModelDomainStore(_collectionStore);
            final PurchaseAndStore _result;
            if (_cursor.moveToFirst()) {
              final Purchase _tmpPurchase;
              final String _tmpPaymentId;
              if (_cursor.isNull(_cursorIndexOfPaymentId)) {
                _tmpPaymentId = null;
              } else {
                _tmpPaymentId = _cursor.getString(_cursorIndexOfPaymentId);
              }
              final String _tmpExitCode;
              if (_cursor.isNull(_cursorIndexOfExitCode)) {
                _tmpExitCode = null;
              } else {
                _tmpExitCode = _cursor.getString(_cursorIndexOfExitCode);
              }
              final int _tmpTotalCost;
              _tmpTotalCost = _cursor.getInt(_cursorIndexOfTotalCost);
              final String _tmpStoreId;
              if (_cursor.isNull(_cursorIndexOfStoreId)) {
                _tmpStoreId = null;
              } else {
                _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
              }
              final String _tmpReceipt;
              if (_cursor.isNull(_cursorIndexOfReceipt)) {
                _tmpReceipt = null;
              } else {
                _tmpReceipt = _cursor.getString(_cursorIndexOfReceipt);
              }
              final byte[] _tmpReceiptFile;
              if (_cursor.isNull(_cursorIndexOfReceiptFile)) {
                _tmpReceiptFile = null;
              } else {
                _tmpReceiptFile = _cursor.getBlob(_cursorIndexOfReceiptFile);
              }
              final String _tmpReceiptFileName;
              if (_cursor.isNull(_cursorIndexOfReceiptFileName)) {
                _tmpReceiptFileName = null;
              } else {
                _tmpReceiptFileName = _cursor.getString(_cursorIndexOfReceiptFileName);
              }
              final String _tmpCurrentOrderReference;
              if (_cursor.isNull(_cursorIndexOfCurrentOrderReference)) {
                _tmpCurrentOrderReference = null;
              } else {
                _tmpCurrentOrderReference = _cursor.getString(_cursorIndexOfCurrentOrderReference);
              }
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfCreated);
              }
              final Date _tmpCreated;
              _tmpCreated = __converters.fromTimestamp(_tmp);
              final int _tmpItemCount;
              _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCheckinProcess)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfCheckinProcess);
              }
              final CheckinProcess _tmpCheckinProcess;
              _tmpCheckinProcess = __converters.toCheckinProcess(_tmp_1);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCheckoutProcess)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfCheckoutProcess);
              }
              final CheckoutProcess _tmpCheckoutProcess;
              _tmpCheckoutProcess = __converters.toCheckoutProcess(_tmp_2);
              _tmpPurchase = new Purchase(_tmpPaymentId,_tmpExitCode,_tmpTotalCost,_tmpStoreId,_tmpReceipt,_tmpReceiptFile,_tmpReceiptFileName,_tmpCurrentOrderReference,_tmpCreated,_tmpItemCount,_tmpCheckinProcess,_tmpCheckoutProcess);
              final Store _tmpStore;
              final String _tmpKey_1;
              // The Store is looked up by the same storeId read in the first pass, so each
              // purchase is paired with the store fetched for its key.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfStoreId);
              _tmpStore = _collectionStore.get(_tmpKey_1);
              _result = new PurchaseAndStore(_tmpPurchase,_tmpStore);
            } else {
              _result = null;
            }
            // Marked successful only after both queries and all mapping finish; any exception
            // skips this and endTransaction rolls back, though this transaction only reads.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object synAll(final kotlin.coroutines.Continuation<? super List<Purchase>> continuation) {
    final String _sql = "SELECT * FROM DBPurchase ORDER BY created DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    // false means no transaction is needed for this single-table read; the signal lets
    // CoroutinesRoom tie the query to the calling coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Purchase>>() {
      @Override
      public List<Purchase> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPaymentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
          final int _cursorIndexOfExitCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exitCode");
          final int _cursorIndexOfTotalCost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalCost");
          final int _cursorIndexOfStoreId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfReceipt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receipt");
          final int _cursorIndexOfReceiptFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receiptFile");
          final int _cursorIndexOfReceiptFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receiptFileName");
          final int _cursorIndexOfCurrentOrderReference = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "currentOrderReference");
          final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfItemCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
          final int _cursorIndexOfCheckinProcess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkinProcess");
          final int _cursorIndexOfCheckoutProcess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutProcess");
          final List<Purchase> _result = new ArrayList<Purchase>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Purchase _item;
            final String _tmpPaymentId;
            if (_cursor.isNull(_cursorIndexOfPaymentId)) {
              _tmpPaymentId = null;
            } else {
              _tmpPaymentId = _cursor.getString(_cursorIndexOfPaymentId);
            }
            final String _tmpExitCode;
            if (_cursor.isNull(_cursorIndexOfExitCode)) {
              _tmpExitCode = null;
            } else {
              _tmpExitCode = _cursor.getString(_cursorIndexOfExitCode);
            }
            final int _tmpTotalCost;
            _tmpTotalCost = _cursor.getInt(_cursorIndexOfTotalCost);
            final String _tmpStoreId;
            if (_cursor.isNull(_cursorIndexOfStoreId)) {
              _tmpStoreId = null;
            } else {
              _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
            }
            final String _tmpReceipt;
            if (_cursor.isNull(_cursorIndexOfReceipt)) {
              _tmpReceipt = null;
            } else {
              _tmpReceipt = _cursor.getString(_cursorIndexOfReceipt);
            }
            final byte[] _tmpReceiptFile;
            if (_cursor.isNull(_cursorIndexOfReceiptFile)) {
              _tmpReceiptFile = null;
            } else {
              _tmpReceiptFile = _cursor.getBlob(_cursorIndexOfReceiptFile);
            }
            final String _tmpReceiptFileName;
            if (_cursor.isNull(_cursorIndexOfReceiptFileName)) {
              _tmpReceiptFileName = null;
            } else {
              _tmpReceiptFileName = _cursor.getString(_cursorIndexOfReceiptFileName);
            }
            final String _tmpCurrentOrderReference;
            if (_cursor.isNull(_cursorIndexOfCurrentOrderReference)) {
              _tmpCurrentOrderReference = null;
            } else {
              _tmpCurrentOrderReference = _cursor.getString(_cursorIndexOfCurrentOrderReference);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Date _tmpCreated;
            _tmpCreated = __converters.fromTimestamp(_tmp);
            final int _tmpItemCount;
            _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCheckinProcess)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCheckinProcess);
            }
            final CheckinProcess _tmpCheckinProcess;
            _tmpCheckinProcess = __converters.toCheckinProcess(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCheckoutProcess)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCheckoutProcess);
            }
            final CheckoutProcess _tmpCheckoutProcess;
            _tmpCheckoutProcess = __converters.toCheckoutProcess(_tmp_2);
            _item = new Purchase(_tmpPaymentId,_tmpExitCode,_tmpTotalCost,_tmpStoreId,_tmpReceipt,_tmpReceiptFile,_tmpReceiptFileName,_tmpCurrentOrderReference,_tmpCreated,_tmpItemCount,_tmpCheckinProcess,_tmpCheckoutProcess);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in the finally block after the cursor closes, since this statement serves
          // only this single call.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object synGetLatest(final kotlin.coroutines.Continuation<? super Purchase> continuation) {
    final String _sql = "SELECT * FROM DBPurchase ORDER BY created DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Purchase>() {
      @Override
      public Purchase call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPaymentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
          final int _cursorIndexOfExitCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exitCode");
          final int _cursorIndexOfTotalCost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalCost");
          final int _cursorIndexOfStoreId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfReceipt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receipt");
          final int _cursorIndexOfReceiptFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receiptFile");
          final int _cursorIndexOfReceiptFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receiptFileName");
          final int _cursorIndexOfCurrentOrderReference = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "currentOrderReference");
          final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfItemCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
          final int _cursorIndexOfCheckinProcess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkinProcess");
          final int _cursorIndexOfCheckoutProcess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutProcess");
          final Purchase _result;
          if (_cursor.moveToFirst()) {
            final String _tmpPaymentId;
            if (_cursor.isNull(_cursorIndexOfPaymentId)) {
              _tmpPaymentId = null;
            } else {
              _tmpPaymentId = _cursor.getString(_cursorIndexOfPaymentId);
            }
            final String _tmpExitCode;
            if (_cursor.isNull(_cursorIndexOfExitCode)) {
              _tmpExitCode = null;
            } else {
              _tmpExitCode = _cursor.getString(_cursorIndexOfExitCode);
            }
            final int _tmpTotalCost;
            _tmpTotalCost = _cursor.getInt(_cursorIndexOfTotalCost);
            final String _tmpStoreId;
            if (_cursor.isNull(_cursorIndexOfStoreId)) {
              _tmpStoreId = null;
            } else {
              _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
            }
            final String _tmpReceipt;
            if (_cursor.isNull(_cursorIndexOfReceipt)) {
              _tmpReceipt = null;
            } else {
              _tmpReceipt = _cursor.getString(_cursorIndexOfReceipt);
            }
            final byte[] _tmpReceiptFile;
            if (_cursor.isNull(_cursorIndexOfReceiptFile)) {
              _tmpReceiptFile = null;
            } else {
              _tmpReceiptFile = _cursor.getBlob(_cursorIndexOfReceiptFile);
            }
            final String _tmpReceiptFileName;
            if (_cursor.isNull(_cursorIndexOfReceiptFileName)) {
              _tmpReceiptFileName = null;
            } else {
              _tmpReceiptFileName = _cursor.getString(_cursorIndexOfReceiptFileName);
            }
            final String _tmpCurrentOrderReference;
            if (_cursor.isNull(_cursorIndexOfCurrentOrderReference)) {
              _tmpCurrentOrderReference = null;
            } else {
              _tmpCurrentOrderReference = _cursor.getString(_cursorIndexOfCurrentOrderReference);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Date _tmpCreated;
            _tmpCreated = __converters.fromTimestamp(_tmp);
            final int _tmpItemCount;
            _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCheckinProcess)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCheckinProcess);
            }
            final CheckinProcess _tmpCheckinProcess;
            _tmpCheckinProcess = __converters.toCheckinProcess(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCheckoutProcess)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCheckoutProcess);
            }
            final CheckoutProcess _tmpCheckoutProcess;
            _tmpCheckoutProcess = __converters.toCheckoutProcess(_tmp_2);
            _result = new Purchase(_tmpPaymentId,_tmpExitCode,_tmpTotalCost,_tmpStoreId,_tmpReceipt,_tmpReceiptFile,_tmpReceiptFileName,_tmpCurrentOrderReference,_tmpCreated,_tmpItemCount,_tmpCheckinProcess,_tmpCheckoutProcess);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public PagingSource<Integer, PurchaseWithStoreName> purchasesWithStoreName() {
    final String _sql = "SELECT * FROM DBPurchase ORDER BY created DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // LimitOffsetPagingSource runs the base query with a LIMIT and OFFSET per page and invalidates
    // the source when store or DBPurchase changes, so a store rename also refreshes loaded pages.
    return new LimitOffsetPagingSource<PurchaseWithStoreName>(_statement, __db, "store", "DBPurchase") {
      @Override
      protected List<PurchaseWithStoreName> convertRows(final Cursor cursor) {
        final int _cursorIndexOfPaymentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "paymentId");
        final int _cursorIndexOfExitCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "exitCode");
        final int _cursorIndexOfTotalCost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "totalCost");
        final int _cursorIndexOfStoreId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "storeId");
        final int _cursorIndexOfReceipt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "receipt");
        final int _cursorIndexOfReceiptFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "receiptFile");
        final int _cursorIndexOfReceiptFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "receiptFileName");
        final int _cursorIndexOfCurrentOrderReference = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "currentOrderReference");
        final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created");
        final int _cursorIndexOfItemCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "itemCount");
        final int _cursorIndexOfCheckinProcess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "checkinProcess");
        final int _cursorIndexOfCheckoutProcess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "checkoutProcess");
        // Maps storeId to store name; for example a page of 20 purchases from 3 stores produces 3
        // keys and one IN query with 3 placeholders.
        final androidx.collection.ArrayMap<String, String> _collectionStore = new androidx.collection.ArrayMap<String, String>();
        while (cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = cursor.getString(_cursorIndexOfStoreId);
          _collectionStore.put(_tmpKey, null);
        }
        // Rewinds the page cursor after the key pass so the mapping pass starts at the page's
        // first row.
        cursor.moveToPosition(-1);
        __fetchRelationshipstoreAsjavaLangString(_collectionStore);
        final List<PurchaseWithStoreName> _result = new ArrayList<PurchaseWithStoreName>(cursor.getCount());
        while (cursor.moveToNext()) {
          final PurchaseWithStoreName _item;
          final Purchase _tmpPurchase;
          final String _tmpPaymentId;
          if (cursor.isNull(_cursorIndexOfPaymentId)) {
            _tmpPaymentId = null;
          } else {
            _tmpPaymentId = cursor.getString(_cursorIndexOfPaymentId);
          }
          final String _tmpExitCode;
          if (cursor.isNull(_cursorIndexOfExitCode)) {
            _tmpExitCode = null;
          } else {
            _tmpExitCode = cursor.getString(_cursorIndexOfExitCode);
          }
          final int _tmpTotalCost;
          _tmpTotalCost = cursor.getInt(_cursorIndexOfTotalCost);
          final String _tmpStoreId;
          if (cursor.isNull(_cursorIndexOfStoreId)) {
            _tmpStoreId = null;
          } else {
            _tmpStoreId = cursor.getString(_cursorIndexOfStoreId);
          }
          final String _tmpReceipt;
          if (cursor.isNull(_cursorIndexOfReceipt)) {
            _tmpReceipt = null;
          } else {
            _tmpReceipt = cursor.getString(_cursorIndexOfReceipt);
          }
          final byte[] _tmpReceiptFile;
          if (cursor.isNull(_cursorIndexOfReceiptFile)) {
            _tmpReceiptFile = null;
          } else {
            _tmpReceiptFile = cursor.getBlob(_cursorIndexOfReceiptFile);
          }
          final String _tmpReceiptFileName;
          if (cursor.isNull(_cursorIndexOfReceiptFileName)) {
            _tmpReceiptFileName = null;
          } else {
            _tmpReceiptFileName = cursor.getString(_cursorIndexOfReceiptFileName);
          }
          final String _tmpCurrentOrderReference;
          if (cursor.isNull(_cursorIndexOfCurrentOrderReference)) {
            _tmpCurrentOrderReference = null;
          } else {
            _tmpCurrentOrderReference = cursor.getString(_cursorIndexOfCurrentOrderReference);
          }
          final Long _tmp;
          if (cursor.isNull(_cursorIndexOfCreated)) {
            _tmp = null;
          } else {
            _tmp = cursor.getLong(_cursorIndexOfCreated);
          }
          final Date _tmpCreated;
          _tmpCreated = __converters.fromTimestamp(_tmp);
          final int _tmpItemCount;
          _tmpItemCount = cursor.getInt(_cursorIndexOfItemCount);
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfCheckinProcess)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfCheckinProcess);
          }
          final CheckinProcess _tmpCheckinProcess;
          _tmpCheckinProcess = __converters.toCheckinProcess(_tmp_1);
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfCheckoutProcess)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfCheckoutProcess);
          }
          final CheckoutProcess _tmpCheckoutProcess;
          _tmpCheckoutProcess = __converters.toCheckoutProcess(_tmp_2);
          _tmpPurchase = new Purchase(_tmpPaymentId,_tmpExitCode,_tmpTotalCost,_tmpStoreId,_tmpReceipt,_tmpReceiptFile,_tmpReceiptFileName,_tmpCurrentOrderReference,_tmpCreated,_tmpItemCount,_tmpCheckinProcess,_tmpCheckoutProcess);
          final String _tmpStoreName;
          final String _tmpKey_1;
          _tmpKey_1 = cursor.getString(_cursorIndexOfStoreId);
          // The name comes from the map filled by the name-fetch helper; a storeId with no store
          // row gives a null name, and the purchase is still included.
          _tmpStoreName = _collectionStore.get(_tmpKey_1);
          _item = new PurchaseWithStoreName(_tmpPurchase,_tmpStoreName);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public Object purchasesWithStoreNameList(final kotlin.coroutines.Continuation<? super List<PurchaseWithStoreName>> continuation) {
    final String _sql = "SELECT * FROM DBPurchase ORDER BY created DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    // true runs the block as a transaction through CoroutinesRoom, and the block also opens one,
    // so the purchase query and the name query read the same state.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<PurchaseWithStoreName>>() {
      @Override
      public List<PurchaseWithStoreName> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfPaymentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
            final int _cursorIndexOfExitCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exitCode");
            final int _cursorIndexOfTotalCost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalCost");
            final int _cursorIndexOfStoreId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
            final int _cursorIndexOfReceipt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receipt");
            final int _cursorIndexOfReceiptFile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receiptFile");
            final int _cursorIndexOfReceiptFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "receiptFileName");
            final int _cursorIndexOfCurrentOrderReference = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "currentOrderReference");
            final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfItemCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
            final int _cursorIndexOfCheckinProcess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkinProcess");
            final int _cursorIndexOfCheckoutProcess = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutProcess");
            final androidx.collection.ArrayMap<String, String> _collectionStore = new androidx.collection.ArrayMap<String, String>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfStoreId);
              _collectionStore.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipstoreAsjavaLangString(_collectionStore);
            // Presized from the full row count; the key pass above has already moved the cursor to
            // the end, and the rewind resets it before this loop.
            final List<PurchaseWithStoreName> _result = new ArrayList<PurchaseWithStoreName>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PurchaseWithStoreName _item;
              final Purchase _tmpPurchase;
              final String _tmpPaymentId;
              if (_cursor.isNull(_cursorIndexOfPaymentId)) {
                _tmpPaymentId = null;
              } else {
                _tmpPaymentId = _cursor.getString(_cursorIndexOfPaymentId);
              }
              final String _tmpExitCode;
              if (_cursor.isNull(_cursorIndexOfExitCode)) {
                _tmpExitCode = null;
              } else {
                _tmpExitCode = _cursor.getString(_cursorIndexOfExitCode);
              }
              final int _tmpTotalCost;
              _tmpTotalCost = _cursor.getInt(_cursorIndexOfTotalCost);
              final String _tmpStoreId;
              if (_cursor.isNull(_cursorIndexOfStoreId)) {
                _tmpStoreId = null;
              } else {
                _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
              }
              final String _tmpReceipt;
              if (_cursor.isNull(_cursorIndexOfReceipt)) {
                _tmpReceipt = null;
              } else {
                _tmpReceipt = _cursor.getString(_cursorIndexOfReceipt);
              }
              final byte[] _tmpReceiptFile;
              if (_cursor.isNull(_cursorIndexOfReceiptFile)) {
                _tmpReceiptFile = null;
              } else {
                _tmpReceiptFile = _cursor.getBlob(_cursorIndexOfReceiptFile);
              }
              final String _tmpReceiptFileName;
              if (_cursor.isNull(_cursorIndexOfReceiptFileName)) {
                _tmpReceiptFileName = null;
              } else {
                _tmpReceiptFileName = _cursor.getString(_cursorIndexOfReceiptFileName);
              }
              final String _tmpCurrentOrderReference;
              if (_cursor.isNull(_cursorIndexOfCurrentOrderReference)) {
                _tmpCurrentOrderReference = null;
              } else {
                _tmpCurrentOrderReference = _cursor.getString(_cursorIndexOfCurrentOrderReference);
              }
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfCreated);
              }
              final Date _tmpCreated;
              _tmpCreated = __converters.fromTimestamp(_tmp);
              final int _tmpItemCount;
              _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCheckinProcess)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfCheckinProcess);
              }
              final CheckinProcess _tmpCheckinProcess;
              _tmpCheckinProcess = __converters.toCheckinProcess(_tmp_1);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCheckoutProcess)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfCheckoutProcess);
              }
              final CheckoutProcess _tmpCheckoutProcess;
              _tmpCheckoutProcess = __converters.toCheckoutProcess(_tmp_2);
              _tmpPurchase = new Purchase(_tmpPaymentId,_tmpExitCode,_tmpTotalCost,_tmpStoreId,_tmpReceipt,_tmpReceiptFile,_tmpReceiptFileName,_tmpCurrentOrderReference,_tmpCreated,_tmpItemCount,_tmpCheckinProcess,_tmpCheckoutProcess);
              final String _tmpStoreName;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfStoreId);
              _tmpStoreName = _collectionStore.get(_tmpKey_1);
              _item = new PurchaseWithStoreName(_tmpPurchase,_tmpStoreName);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Cursor and statement are freed before the transaction ends, so a failure while
            // building rows still releases both before rollback.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Converters is created directly in a field of this class, so nothing has to be supplied from
   * outside, and the list of required converters is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills each key's value with the name of the store whose documentId equals that key, changing
   * the given map in place; keys with no matching store keep a null value.
   */
  private void __fetchRelationshipstoreAsjavaLangString(
      final androidx.collection.ArrayMap<String, String> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no purchases referenced a store, so no query is sent at all.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 bound parameters.
    if (_map.size() > 999) {
      // Splits the keys into chunks, runs this method on each chunk, and copies the results back;
      // for example 2500 keys run as chunks of 999, 999 and 502, three queries in total.
      androidx.collection.ArrayMap<String, String> _tmpInnerMap = new androidx.collection.ArrayMap<String, String>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipstoreAsjavaLangString(_tmpInnerMap);
          // Writes the chunk's looked-up names back into the caller's map under the same keys,
          // replacing their null placeholders.
          _map.putAll((java.util.Map<String, String>) _tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, String>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the final partial chunk; when the key count is an exact multiple of 999 this is
      // skipped, since the loop has already flushed every chunk.
      if (_tmpIndex > 0) {
        __fetchRelationshipstoreAsjavaLangString(_tmpInnerMap);
        _map.putAll((java.util.Map<String, String>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    // Only name and documentId are selected: name becomes the map value and documentId is compared
    // against the map keys.
    _stringBuilder.append("SELECT `name`,`documentId` FROM `store` WHERE `documentId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one ? per key, comma-separated; for 3 keys the query ends with IN (?,?,?).
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in the key set's iteration order; the order does not matter for IN, as long as
    // each key gets one slot.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
    try {
      // If documentId is not in the result, the method returns leaving every value null rather
      // than guessing at a column.
      final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "documentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed at 0 because name is the first column in the SELECT list above; moving it in that
      // list would require changing this index.
      final int _cursorIndexOfName = 0;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only keys the caller asked for are written; if two store rows shared one documentId, the
        // later row's name would replace the earlier one.
        if (_map.containsKey(_tmpKey)) {
          final String _tmpValue;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfName);
          }
          _map.put(_tmpKey, _tmpValue);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same fetch-and-fill pattern as the name helper, but each value becomes a full Store object
   * built from every selected column of its store row.
   */
  private void __fetchRelationshipstoreAsseCoopScanandpayDataModelDomainStore(
      final androidx.collection.ArrayMap<String, Store> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 bound parameters.
    if (_map.size() > 999) {
      androidx.collection.ArrayMap<String, Store> _tmpInnerMap = new androidx.collection.ArrayMap<String, Store>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipstoreAsseCoopScanandpayDataModelDomainStore(_tmpInnerMap);
          _map.putAll((java.util.Map<String, Store>) _tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, Store>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipstoreAsseCoopScanandpayDataModelDomainStore(_tmpInnerMap);
        _map.putAll((java.util.Map<String, Store>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    // The select list fixes column positions 0 to 33; the hard-coded indexes below rely on this
    // exact order, so adding or moving a column here means renumbering them.
    _stringBuilder.append("SELECT `documentId`,`id`,`name`,`address`,`postalAddress`,`openingHours`,`latitude`,`longitude`,`type`,`checkinProcess`,`checkoutProcess`,`alternateCheckinProcess`,`alternateCheckoutProcess`,`paymentStartRequirement`,`alternatePaymentStartRequirement`,`wifiNetwork`,`alternateTimes`,`divergingAlternateTimes`,`hideUnmannedBatteryIndication`,`alwaysShowWelcomePopup`,`allowProductRestrictionEighteen`,`ageLimit`,`ombeaSurvey`,`wifiDialogShown`,`selected`,`updatedAt`,`activeCheckinProcess`,`activeCheckoutProcess`,`activePaymentStartRequirement`,`welcomePopupversion`,`welcomePopupdescription`,`welcomePopupheader`,`welcomePopupimage`,`welcomePopuptitle` FROM `store` WHERE `documentId` IN (");
    final int _inputSize = __mapKeySet.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // A plain read with no transaction of its own; callers that need a consistent view with the
    // purchase rows call it inside their own transaction.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "documentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Index constants mirror the SELECT order, for example 2 for name and 25 for updatedAt,
      // which avoids looking each column up by name.
      final int _cursorIndexOfDocumentId = 0;
      final int _cursorIndexOfId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfAddress = 3;
      final int _cursorIndexOfPostalAddress = 4;
      final int _cursorIndexOfOpeningHours = 5;
      final int _cursorIndexOfLatitude = 6;
      final int _cursorIndexOfLongitude = 7;
      final int _cursorIndexOfType = 8;
      final int _cursorIndexOfCheckinProcess = 9;
      final int _cursorIndexOfCheckoutProcess = 10;
      final int _cursorIndexOfAlternateCheckinProcess = 11;
      final int _cursorIndexOfAlternateCheckoutProcess = 12;
      // Column 13, paymentStartRequirement, is read under this index name and turned into a
      // PaymentStart with toPaymentVerification, as is column 14.
      final int _cursorIndexOfPaymentVerification = 13;
      final int _cursorIndexOfAlternatePaymentVerification = 14;
      final int _cursorIndexOfWifiNetwork = 15;
      final int _cursorIndexOfAlternateTimes = 16;
      final int _cursorIndexOfDivergingAlternateTimes = 17;
      final int _cursorIndexOfHideUnmannedBatteryIndication = 18;
      final int _cursorIndexOfAlwaysShowWelcomePopup = 19;
      final int _cursorIndexOfAllowProductRestrictionEighteen = 20;
      final int _cursorIndexOfAgeLimit = 21;
      final int _cursorIndexOfOmbeaSurvey = 22;
      final int _cursorIndexOfWifiDialogShown = 23;
      final int _cursorIndexOfSelected = 24;
      final int _cursorIndexOfUpdatedAt = 25;
      final int _cursorIndexOfActiveCheckinProcess = 26;
      final int _cursorIndexOfActiveCheckoutProcess = 27;
      final int _cursorIndexOfActivePaymentStartRequirement = 28;
      final int _cursorIndexOfWelcomePopupVersion = 29;
      final int _cursorIndexOfWelcomePopupDescription = 30;
      final int _cursorIndexOfWelcomePopupHeader = 31;
      final int _cursorIndexOfWelcomePopupImage = 32;
      final int _cursorIndexOfWelcomePopupTitle = 33;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final Store _item_1;
          final String _tmpDocumentId;
          if (_cursor.isNull(_cursorIndexOfDocumentId)) {
            _tmpDocumentId = null;
          } else {
            _tmpDocumentId = _cursor.getString(_cursorIndexOfDocumentId);
          }
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          final String _tmpPostalAddress;
          if (_cursor.isNull(_cursorIndexOfPostalAddress)) {
            _tmpPostalAddress = null;
          } else {
            _tmpPostalAddress = _cursor.getString(_cursorIndexOfPostalAddress);
          }
          final String _tmpOpeningHours;
          if (_cursor.isNull(_cursorIndexOfOpeningHours)) {
            _tmpOpeningHours = null;
          } else {
            _tmpOpeningHours = _cursor.getString(_cursorIndexOfOpeningHours);
          }
          final double _tmpLatitude;
          // Latitude and longitude are read as doubles with no null check, unlike the nullable
          // text columns around them.
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfType);
          }
          final Store.StoreType _tmpType;
          // The stored type text is turned into Store.StoreType by the converter, with null passed
          // through when the column is NULL.
          _tmpType = __converters.toStoreType(_tmp);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCheckinProcess)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCheckinProcess);
          }
          final CheckinProcess _tmpCheckinProcess;
          _tmpCheckinProcess = __converters.toCheckinProcess(_tmp_1);
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfCheckoutProcess)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfCheckoutProcess);
          }
          final CheckoutProcess _tmpCheckoutProcess;
          _tmpCheckoutProcess = __converters.toCheckoutProcess(_tmp_2);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfAlternateCheckinProcess)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfAlternateCheckinProcess);
          }
          final CheckinProcess _tmpAlternateCheckinProcess;
          _tmpAlternateCheckinProcess = __converters.toCheckinProcess(_tmp_3);
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfAlternateCheckoutProcess)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfAlternateCheckoutProcess);
          }
          final CheckoutProcess _tmpAlternateCheckoutProcess;
          _tmpAlternateCheckoutProcess = __converters.toCheckoutProcess(_tmp_4);
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfPaymentVerification)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfPaymentVerification);
          }
          final PaymentStart _tmpPaymentVerification;
          _tmpPaymentVerification = __converters.toPaymentVerification(_tmp_5);
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfAlternatePaymentVerification)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfAlternatePaymentVerification);
          }
          final PaymentStart _tmpAlternatePaymentVerification;
          _tmpAlternatePaymentVerification = __converters.toPaymentVerification(_tmp_6);
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfWifiNetwork)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfWifiNetwork);
          }
          final WifiNetwork _tmpWifiNetwork;
          _tmpWifiNetwork = __converters.toWifiNetwork(_tmp_7);
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfAlternateTimes)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfAlternateTimes);
          }
          final List<String> _tmpAlternateTimes;
          // Both alternate-time columns are single text values that toStrings turns into a List of
          // String.
          _tmpAlternateTimes = __converters.toStrings(_tmp_8);
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfDivergingAlternateTimes)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfDivergingAlternateTimes);
          }
          final List<String> _tmpDivergingAlternateTimes;
          _tmpDivergingAlternateTimes = __converters.toStrings(_tmp_9);
          final Boolean _tmpHideUnmannedBatteryIndication;
          final Integer _tmp_10;
          // Nullable flag: NULL stays null, and any non-zero integer means true; for example 1
          // gives true and 0 gives false.
          if (_cursor.isNull(_cursorIndexOfHideUnmannedBatteryIndication)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getInt(_cursorIndexOfHideUnmannedBatteryIndication);
          }
          if (_tmp_10 == null) {
            _tmpHideUnmannedBatteryIndication = null;
          } else {
            _tmpHideUnmannedBatteryIndication = _tmp_10 != 0;
          }
          final boolean _tmpAlwaysShowWelcomePopup;
          final int _tmp_11;
          // Non-nullable flag read with no null check and turned into a primitive boolean by
          // comparing with 0.
          _tmp_11 = _cursor.getInt(_cursorIndexOfAlwaysShowWelcomePopup);
          _tmpAlwaysShowWelcomePopup = _tmp_11 != 0;
          final Boolean _tmpAllowProductRestrictionEighteen;
          final Integer _tmp_12;
          if (_cursor.isNull(_cursorIndexOfAllowProductRestrictionEighteen)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getInt(_cursorIndexOfAllowProductRestrictionEighteen);
          }
          if (_tmp_12 == null) {
            _tmpAllowProductRestrictionEighteen = null;
          } else {
            _tmpAllowProductRestrictionEighteen = _tmp_12 != 0;
          }
          final Integer _tmpAgeLimit;
          // Age limit keeps NULL as null instead of turning it into a number, so a missing limit
          // and a limit of 0 stay distinct.
          if (_cursor.isNull(_cursorIndexOfAgeLimit)) {
            _tmpAgeLimit = null;
          } else {
            _tmpAgeLimit = _cursor.getInt(_cursorIndexOfAgeLimit);
          }
          final String _tmp_13;
          if (_cursor.isNull(_cursorIndexOfOmbeaSurvey)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getString(_cursorIndexOfOmbeaSurvey);
          }
          final OmbeaSurvey _tmpOmbeaSurvey;
          // The survey column is text that the converter turns into its domain object.
          _tmpOmbeaSurvey = __converters.toOmbeaSurvey(_tmp_13);
          final boolean _tmpWifiDialogShown;
          final int _tmp_14;
          _tmp_14 = _cursor.getInt(_cursorIndexOfWifiDialogShown);
          _tmpWifiDialogShown = _tmp_14 != 0;
          final boolean _tmpSelected;
          final int _tmp_15;
          _tmp_15 = _cursor.getInt(_cursorIndexOfSelected);
          _tmpSelected = _tmp_15 != 0;
          final Date _tmpUpdatedAt;
          final Long _tmp_16;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          // updatedAt follows the same Long-to-Date path as a purchase's created value.
          _tmpUpdatedAt = __converters.fromTimestamp(_tmp_16);
          final String _tmp_17;
          if (_cursor.isNull(_cursorIndexOfActiveCheckinProcess)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _cursor.getString(_cursorIndexOfActiveCheckinProcess);
          }
          final CheckinProcess _tmpActiveCheckinProcess;
          _tmpActiveCheckinProcess = __converters.toCheckinProcess(_tmp_17);
          final String _tmp_18;
          if (_cursor.isNull(_cursorIndexOfActiveCheckoutProcess)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = _cursor.getString(_cursorIndexOfActiveCheckoutProcess);
          }
          final CheckoutProcess _tmpActiveCheckoutProcess;
          _tmpActiveCheckoutProcess = __converters.toCheckoutProcess(_tmp_18);
          final String _tmp_19;
          if (_cursor.isNull(_cursorIndexOfActivePaymentStartRequirement)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _cursor.getString(_cursorIndexOfActivePaymentStartRequirement);
          }
          final PaymentStart _tmpActivePaymentStartRequirement;
          // The active payment-start value uses the same converter as columns 13 and 14.
          _tmpActivePaymentStartRequirement = __converters.toPaymentVerification(_tmp_19);
          final WelcomePopup _tmpWelcomePopup;
          // The welcome popup is built only if at least one of its five columns is non-NULL; when
          // all five are NULL the Store gets a null popup rather than one with every field empty.
          if ( ! (_cursor.isNull(_cursorIndexOfWelcomePopupVersion) && _cursor.isNull(_cursorIndexOfWelcomePopupDescription) && _cursor.isNull(_cursorIndexOfWelcomePopupHeader) && _cursor.isNull(_cursorIndexOfWelcomePopupImage) && _cursor.isNull(_cursorIndexOfWelcomePopupTitle))) {
            final Integer _tmpWelcomePopupVersion;
            if (_cursor.isNull(_cursorIndexOfWelcomePopupVersion)) {
              _tmpWelcomePopupVersion = null;
            } else {
              _tmpWelcomePopupVersion = _cursor.getInt(_cursorIndexOfWelcomePopupVersion);
            }
            final String _tmpWelcomePopupDescription;
            if (_cursor.isNull(_cursorIndexOfWelcomePopupDescription)) {
              _tmpWelcomePopupDescription = null;
            } else {
              _tmpWelcomePopupDescription = _cursor.getString(_cursorIndexOfWelcomePopupDescription);
            }
            final String _tmpWelcomePopupHeader;
            if (_cursor.isNull(_cursorIndexOfWelcomePopupHeader)) {
              _tmpWelcomePopupHeader = null;
            } else {
              _tmpWelcomePopupHeader = _cursor.getString(_cursorIndexOfWelcomePopupHeader);
            }
            final String _tmpWelcomePopupImage;
            if (_cursor.isNull(_cursorIndexOfWelcomePopupImage)) {
              _tmpWelcomePopupImage = null;
            } else {
              _tmpWelcomePopupImage = _cursor.getString(_cursorIndexOfWelcomePopupImage);
            }
            final String _tmpWelcomePopupTitle;
            if (_cursor.isNull(_cursorIndexOfWelcomePopupTitle)) {
              _tmpWelcomePopupTitle = null;
            } else {
              _tmpWelcomePopupTitle = _cursor.getString(_cursorIndexOfWelcomePopupTitle);
            }
            _tmpWelcomePopup = new WelcomePopup(_tmpWelcomePopupVersion,_tmpWelcomePopupDescription,_tmpWelcomePopupHeader,_tmpWelcomePopupImage,_tmpWelcomePopupTitle);
          } else {
            _tmpWelcomePopup = null;
          }
          // Argument order differs from column order: the welcome popup is passed right after the
          // survey, before wifiDialogShown and selected, so the constructor's parameter order, not
          // the SELECT order, governs here.
          _item_1 = new Store(_tmpDocumentId,_tmpId,_tmpName,_tmpAddress,_tmpPostalAddress,_tmpOpeningHours,_tmpLatitude,_tmpLongitude,_tmpType,_tmpCheckinProcess,_tmpCheckoutProcess,_tmpAlternateCheckinProcess,_tmpAlternateCheckoutProcess,_tmpPaymentVerification,_tmpAlternatePaymentVerification,_tmpWifiNetwork,_tmpAlternateTimes,_tmpDivergingAlternateTimes,_tmpHideUnmannedBatteryIndication,_tmpAlwaysShowWelcomePopup,_tmpAllowProductRestrictionEighteen,_tmpAgeLimit,_tmpOmbeaSurvey,_tmpWelcomePopup,_tmpWifiDialogShown,_tmpSelected,_tmpUpdatedAt,_tmpActiveCheckinProcess,_tmpActiveCheckoutProcess,_tmpActivePaymentStartRequirement);
          // Replaces the null placeholder for this documentId, so after the loop each requested
          // key maps to its Store, or stays null if no row matched.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
