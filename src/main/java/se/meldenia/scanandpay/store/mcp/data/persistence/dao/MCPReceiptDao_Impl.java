/*
 * Persists a checkout receipt with its product and discount rows in three SQLite tables through
 * Room, and reads them back singly or as a combined full receipt. Inserts replace on key conflict,
 * updates match products by ean and discounts by id, and deletes reuse shared statements; each
 * write runs in its own transaction. BigDecimal amounts, dates, the checkout receipt and item id
 * lists pass through one Converters instance in both directions. Full-receipt reads take the
 * receipt row, then fill its product and discount lists with one IN query per table, all inside
 * one transaction. Suspending methods run on Room's coroutine executor; the rest run on the
 * caller's thread.
 */
package se.meldenia.scanandpay.store.mcp.data.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import se.meldenia.scanandpay.data.model.domain.Converters;
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBCheckoutReceipt;
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBDiscount;
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBFullReceipt;
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBProduct;
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBReceipt;

/**
 * Implements MCPReceiptDao against the RoomDatabase passed to the constructor. Every adapter,
 * shared statement and query here goes through that one database, so transactions opened by one
 * method are seen by the statements it calls. The class holds no per-call state apart from those
 * reusable statement objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MCPReceiptDao_Impl implements MCPReceiptDao {
  // Single database handle shared by every adapter and query. beginTransaction,
  // setTransactionSuccessful and endTransaction are called on it around each write, and the
  // relation loaders reuse it inside the caller's transaction.
  private final RoomDatabase __db;

  // One converter instance shared by all bind and read paths. A value written with
  // bigDecimalToString, toTimestamp, fromInts or checkoutReceiptResponseToString is read back with
  // the matching stringToBigDecimal, fromTimestamp, toInts or stringToCheckoutReceiptResponse
  // call, so both sides must stay paired.
  private final Converters __converters = new Converters();

  // Writes whole receipt rows. Its INSERT OR REPLACE means saving a receipt whose key already
  // exists overwrites the stored row instead of failing.
  private final EntityInsertionAdapter<MCPDBReceipt> __insertionAdapterOfMCPDBReceipt;

  // Writes whole product rows with the same replace-on-conflict rule. saveProduct uses it, one row
  // per call.
  private final EntityInsertionAdapter<MCPDBProduct> __insertionAdapterOfMCPDBProduct;

  // Writes whole discount rows with the same replace-on-conflict rule. saveDiscount uses it.
  private final EntityInsertionAdapter<MCPDBDiscount> __insertionAdapterOfMCPDBDiscount;

  // Rewrites every column of existing product rows, selecting the row to change by its ean value
  // rather than by id.
  private final EntityDeletionOrUpdateAdapter<MCPDBProduct> __updateAdapterOfMCPDBProduct;

  // Rewrites every column of existing discount rows, selecting the row to change by id.
  private final EntityDeletionOrUpdateAdapter<MCPDBDiscount> __updateAdapterOfMCPDBDiscount;

  // Reusable statement that empties the receipt table. It is shared by synDelete and delete, and
  // each caller must acquire it and then release it when done.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable statement that empties the product table, used only by deleteProducts.
  private final SharedSQLiteStatement __preparedStmtOfDeleteProducts;

  // Reusable statement with one id placeholder. Each deleteProduct call binds a new id before
  // running it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteProduct;

  // Reusable statement that empties the discount table, used only by deleteDiscounts.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDiscounts;

  // Reusable statement with one id placeholder, rebound for each deleteDiscount call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDiscount;

  // Builds every adapter and shared statement around the given database; no SQL runs here. The
  // anonymous classes capture __db and __converters, so those fields must be set first, which is
  // why __db is assigned before anything else.
  public MCPReceiptDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMCPDBReceipt = new EntityInsertionAdapter<MCPDBReceipt>(__db) {
      @Override
      public String createQuery() {
        // Seven columns in a fixed order. The bind method below fills placeholders 1 to 7 in
        // exactly this order, so a column added here needs a matching bind call at the same
        // position.
        return "INSERT OR REPLACE INTO `MCPDBReceipt` (`id`,`storeId`,`totalCost`,`totalDiscount`,`lastUpdated`,`totalNoOfItems`,`checkoutReceipt`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MCPDBReceipt value) {
        // id and totalNoOfItems are primitive ints and are bound directly. Every other column may
        // be NULL and is bound with bindNull when its value, or its converted form, is null.
        stmt.bindLong(1, value.getId());
        if (value.getStoreId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStoreId());
        }
        // The BigDecimal is stored as text. If the converter returns null, for example for a null
        // totalCost, the column gets SQL NULL, and the reader hands that null back to
        // stringToBigDecimal.
        final String _tmp = __converters.bigDecimalToString(value.getTotalCost());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = __converters.bigDecimalToString(value.getTotalDiscount());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        // The Date is stored as a long through toTimestamp. The read paths reverse this with
        // fromTimestamp, passing null when the column is NULL.
        final Long _tmp_2 = __converters.toTimestamp(value.getLastUpdated());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
        stmt.bindLong(6, value.getTotalNoOfItems());
        // The whole checkout receipt object is stored as one text column. Reads rebuild it with
        // stringToCheckoutReceiptResponse from the same string.
        final String _tmp_3 = __converters.checkoutReceiptResponseToString(value.getCheckoutReceipt());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
      }
    };
    this.__insertionAdapterOfMCPDBProduct = new EntityInsertionAdapter<MCPDBProduct>(__db) {
      @Override
      public String createQuery() {
        // Twenty-five columns. The bind below fills placeholders 1 to 25 in this order, and
        // fetchProductRelationship reads them back by fixed position in the same order.
        return "INSERT OR REPLACE INTO `MCPDBProduct` (`id`,`receiptId`,`description`,`quantity`,`rowIndex`,`ean`,`brand`,`currentPrice`,`ordinaryPrice`,`currentPriceType`,`depositValue`,`comparisonPrice`,`comparisonPriceFactor`,`unitType`,`environmentInfo`,`ageLimit`,`noOfItems`,`deleted`,`onlyDelete`,`verifyPriceOrWeight`,`rowTotal`,`rowDepositValue`,`unitPrice`,`priceOrWeight`,`offerText`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MCPDBProduct value) {
        // receiptId links a product to its receipt. fetchProductRelationship groups products under
        // a receipt by matching this column, so a product saved with the wrong receiptId will not
        // appear in that receipt's full view.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getReceiptId());
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        // Quantity and each other BigDecimal field go through bigDecimalToString. A null result
        // becomes SQL NULL rather than an empty string.
        final String _tmp = __converters.bigDecimalToString(value.getQuantity());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getRowIndex());
        if (value.getEan() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEan());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBrand());
        }
        final String _tmp_1 = __converters.bigDecimalToString(value.getCurrentPrice());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2 = __converters.bigDecimalToString(value.getOrdinaryPrice());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        // currentPriceType, unitType, environmentInfo, ageLimit and noOfItems are primitive ints,
        // so they can never be NULL in this table.
        stmt.bindLong(10, value.getCurrentPriceType());
        final String _tmp_3 = __converters.bigDecimalToString(value.getDepositValue());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        final String _tmp_4 = __converters.bigDecimalToString(value.getComparisonPrice());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        final String _tmp_5 = __converters.bigDecimalToString(value.getComparisonPriceFactor());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        stmt.bindLong(14, value.getUnitType());
        stmt.bindLong(15, value.getEnvironmentInfo());
        stmt.bindLong(16, value.getAgeLimit());
        stmt.bindLong(17, value.getNoOfItems());
        // The three primitive booleans are stored as 1 or 0. Reads turn any nonzero value into
        // true, so a stored 1 comes back as true and a stored 0 as false.
        final int _tmp_6 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(18, _tmp_6);
        final int _tmp_7 = value.getOnlyDelete() ? 1 : 0;
        stmt.bindLong(19, _tmp_7);
        final int _tmp_8 = value.getVerifyPriceOrWeight() ? 1 : 0;
        stmt.bindLong(20, _tmp_8);
        final String _tmp_9 = __converters.bigDecimalToString(value.getRowTotal());
        if (_tmp_9 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_9);
        }
        final String _tmp_10 = __converters.bigDecimalToString(value.getRowDepositValue());
        if (_tmp_10 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_10);
        }
        final String _tmp_11 = __converters.bigDecimalToString(value.getUnitPrice());
        if (_tmp_11 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_11);
        }
        final String _tmp_12 = __converters.bigDecimalToString(value.getPriceOrWeight());
        if (_tmp_12 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_12);
        }
        if (value.getOfferText() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getOfferText());
        }
      }
    };
    this.__insertionAdapterOfMCPDBDiscount = new EntityInsertionAdapter<MCPDBDiscount>(__db) {
      @Override
      public String createQuery() {
        // Seven columns, filled in the order listed by the bind below. getDiscount and
        // fetchDiscountRelationship read the same columns.
        return "INSERT OR REPLACE INTO `MCPDBDiscount` (`id`,`receiptId`,`rowIndex`,`description`,`value`,`itemIds`,`deleted`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MCPDBDiscount value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getReceiptId());
        stmt.bindLong(3, value.getRowIndex());
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final String _tmp = __converters.bigDecimalToString(value.getValue());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // The item id list is flattened into one text column by fromInts, and toInts turns it back
        // into a list on read. A null list result is stored as NULL.
        final String _tmp_1 = __converters.fromInts(value.getItemIds());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // deleted is a nullable Boolean, so three states are kept: null is stored as NULL, true as
        // 1 and false as 0. The read side maps NULL back to null rather than false.
        final Integer _tmp_2;
        if (value.getDeleted() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getDeleted() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfMCPDBProduct = new EntityDeletionOrUpdateAdapter<MCPDBProduct>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause matches on ean, so the product whose ean equals the new value is
        // overwritten, including its id. A product whose ean is null matches no row, because NULL
        // = NULL is not true in SQL, so that update changes nothing. OR ABORT makes a constraint
        // violation undo this statement and throw.
        return "UPDATE OR ABORT `MCPDBProduct` SET `id` = ?,`receiptId` = ?,`description` = ?,`quantity` = ?,`rowIndex` = ?,`ean` = ?,`brand` = ?,`currentPrice` = ?,`ordinaryPrice` = ?,`currentPriceType` = ?,`depositValue` = ?,`comparisonPrice` = ?,`comparisonPriceFactor` = ?,`unitType` = ?,`environmentInfo` = ?,`ageLimit` = ?,`noOfItems` = ?,`deleted` = ?,`onlyDelete` = ?,`verifyPriceOrWeight` = ?,`rowTotal` = ?,`rowDepositValue` = ?,`unitPrice` = ?,`priceOrWeight` = ?,`offerText` = ? WHERE `ean` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MCPDBProduct value) {
        // Twenty-six placeholders: 1 to 25 are the SET values in column order, and 26 is the WHERE
        // key bound at the end.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getReceiptId());
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        final String _tmp = __converters.bigDecimalToString(value.getQuantity());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getRowIndex());
        if (value.getEan() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEan());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBrand());
        }
        final String _tmp_1 = __converters.bigDecimalToString(value.getCurrentPrice());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2 = __converters.bigDecimalToString(value.getOrdinaryPrice());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        stmt.bindLong(10, value.getCurrentPriceType());
        final String _tmp_3 = __converters.bigDecimalToString(value.getDepositValue());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        final String _tmp_4 = __converters.bigDecimalToString(value.getComparisonPrice());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        final String _tmp_5 = __converters.bigDecimalToString(value.getComparisonPriceFactor());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        stmt.bindLong(14, value.getUnitType());
        stmt.bindLong(15, value.getEnvironmentInfo());
        stmt.bindLong(16, value.getAgeLimit());
        stmt.bindLong(17, value.getNoOfItems());
        final int _tmp_6 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(18, _tmp_6);
        final int _tmp_7 = value.getOnlyDelete() ? 1 : 0;
        stmt.bindLong(19, _tmp_7);
        final int _tmp_8 = value.getVerifyPriceOrWeight() ? 1 : 0;
        stmt.bindLong(20, _tmp_8);
        final String _tmp_9 = __converters.bigDecimalToString(value.getRowTotal());
        if (_tmp_9 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_9);
        }
        final String _tmp_10 = __converters.bigDecimalToString(value.getRowDepositValue());
        if (_tmp_10 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_10);
        }
        final String _tmp_11 = __converters.bigDecimalToString(value.getUnitPrice());
        if (_tmp_11 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_11);
        }
        final String _tmp_12 = __converters.bigDecimalToString(value.getPriceOrWeight());
        if (_tmp_12 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_12);
        }
        if (value.getOfferText() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getOfferText());
        }
        // Placeholder 26 repeats the ean as the match key, which is why the ean is bound twice in
        // this method.
        if (value.getEan() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getEan());
        }
      }
    };
    this.__updateAdapterOfMCPDBDiscount = new EntityDeletionOrUpdateAdapter<MCPDBDiscount>(__db) {
      @Override
      public String createQuery() {
        // Matches on id, and id is also rewritten in SET with that same value, so the row keeps
        // its id while every other column is replaced.
        return "UPDATE OR ABORT `MCPDBDiscount` SET `id` = ?,`receiptId` = ?,`rowIndex` = ?,`description` = ?,`value` = ?,`itemIds` = ?,`deleted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MCPDBDiscount value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getReceiptId());
        stmt.bindLong(3, value.getRowIndex());
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final String _tmp = __converters.bigDecimalToString(value.getValue());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = __converters.fromInts(value.getItemIds());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getDeleted() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getDeleted() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        // Placeholder 8 is the WHERE key. It is bound from the same getId used for placeholder 1,
        // so both always agree.
        stmt.bindLong(8, value.getId());
      }
    };
    // Has no WHERE clause, so it removes every receipt row. This statement does not touch the
    // product and discount tables, which have their own statements.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MCPDBReceipt";
        return _query;
      }
    };
    // Removes every product row regardless of receiptId.
    this.__preparedStmtOfDeleteProducts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MCPDBProduct";
        return _query;
      }
    };
    // Removes at most the rows with this id. An unknown id deletes nothing and raises no error.
    this.__preparedStmtOfDeleteProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MCPDBProduct WHERE id = ?";
        return _query;
      }
    };
    // Removes every discount row regardless of receiptId.
    this.__preparedStmtOfDeleteDiscounts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MCPDBDiscount";
        return _query;
      }
    };
    // Same as the product version: an id that does not exist deletes nothing.
    this.__preparedStmtOfDeleteDiscount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MCPDBDiscount WHERE id = ?";
        return _query;
      }
    };
  }

  // Suspending insert of one receipt row. With the transaction flag set, CoroutinesRoom runs the
  // callable on Room's transaction executor and resumes $completion with Unit when it finishes. A
  // receipt with an existing key replaces the stored row.
  @Override
  public Object synSave(final MCPDBReceipt receipt,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMCPDBReceipt.insert(receipt);
          // Reached only if the insert did not throw. Otherwise endTransaction in the finally
          // block rolls the insert back and the exception reaches the coroutine.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the interface's default synFullSave body inside withTransaction, so every write that body
  // makes through this DAO commits together or rolls back together. This class adds nothing else
  // to that body.
  @Override
  public Object synFullSave(final MCPDBReceipt receipt, final List<MCPDBProduct> products,
      final List<MCPDBDiscount> discounts, final boolean removeReceipt,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MCPReceiptDao.DefaultImpls.synFullSave(MCPReceiptDao_Impl.this, receipt, products, discounts, removeReceipt, __cont), $completion);
  }

  // Suspending version of delete. It empties the receipt table through the same shared statement
  // on Room's transaction executor.
  @Override
  public Object synDelete(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released in the finally block
        // after it ends. This returns it to the shared slot even when the delete throws, so a
        // later call can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  // Blocking delete of all receipts. It runs on the caller's thread in its own short transaction.
  @Override
  public void delete() {
    // A Room check that this blocking call is not being made while a suspending transaction is
    // open. That matters because mixing the two on different threads could otherwise block.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Blocking delete of all products. It follows the same acquire, transaction and release order as
  // delete.
  @Override
  public void deleteProducts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProducts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProducts.release(_stmt);
    }
  }

  // Blocking delete of one product by id, using the shared single-placeholder statement.
  @Override
  public void deleteProduct(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProduct.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction begins. The binding stays on the shared statement
    // until it is released in the finally block.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProduct.release(_stmt);
    }
  }

  // Blocking delete of all discounts, following the same order as the other delete methods.
  @Override
  public void deleteDiscounts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDiscounts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDiscounts.release(_stmt);
    }
  }

  // Blocking delete of one discount by id. An id with no row deletes nothing.
  @Override
  public void deleteDiscount(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDiscount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDiscount.release(_stmt);
    }
  }

  // Blocking insert of one product. If its key matches a stored product, INSERT OR REPLACE swaps
  // in the new row.
  @Override
  public void saveProduct(final MCPDBProduct product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMCPDBProduct.insert(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking insert of one discount, with the same replace-on-conflict rule.
  @Override
  public void saveDiscount(final MCPDBDiscount discount) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMCPDBDiscount.insert(discount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the ean-keyed update once per product, all in this one transaction, so
  // either all of them apply or none do. Products whose ean matches no row are skipped silently,
  // and an empty argument list just commits an empty transaction.
  @Override
  public void updateProduct(final MCPDBProduct... products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMCPDBProduct.handleMultiple(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the id-keyed update once per discount in a single transaction. Discounts
  // with an unknown id change nothing.
  @Override
  public void updateDiscounts(final MCPDBDiscount... discounts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMCPDBDiscount.handleMultiple(discounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default upsertProducts body inside one transaction, so any DAO writes it
  // makes commit together or roll back together if it throws.
  @Override
  public void upsertProducts(final MCPDBProduct... products) {
    __db.beginTransaction();
    try {
      MCPReceiptDao.DefaultImpls.upsertProducts(MCPReceiptDao_Impl.this, products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default upsertDiscounts body inside one transaction, with the same
  // all-or-nothing effect.
  @Override
  public void upsertDiscounts(final MCPDBDiscount... discounts) {
    __db.beginTransaction();
    try {
      MCPReceiptDao.DefaultImpls.upsertDiscounts(MCPReceiptDao_Impl.this, discounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending read of one receipt row without its products or discounts. The false flag runs it
  // on Room's query executor rather than the transaction one, and the cancellation signal lets a
  // cancelled coroutine stop the query.
  @Override
  public Object synGet(final Continuation<? super MCPDBReceipt> $completion) {
    // Without ORDER BY, SQLite chooses which row LIMIT 1 returns when the table holds more than
    // one receipt.
    final String _sql = "SELECT * FROM MCPDBReceipt LIMIT 1";
    // No placeholders, so zero arguments. The pooled query object is released in the finally block
    // after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MCPDBReceipt>() {
      @Override
      public MCPDBReceipt call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCost");
          final int _cursorIndexOfTotalDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDiscount");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfTotalNoOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNoOfItems");
          // Every column is looked up by name, and the lookup throws if a column is missing. The
          // indexes are then reused for the single row.
          final int _cursorIndexOfCheckoutReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutReceipt");
          final MCPDBReceipt _result;
          // An empty receipt table makes moveToFirst false, so the coroutine resumes with null
          // rather than throwing.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpStoreId;
            // Nullable columns are tested with isNull first, so a NULL reaches the object or
            // converter as null instead of as a default value.
            if (_cursor.isNull(_cursorIndexOfStoreId)) {
              _tmpStoreId = null;
            } else {
              _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
            }
            final BigDecimal _tmpTotalCost;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTotalCost)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTotalCost);
            }
            // stringToBigDecimal receives null when the column is NULL. What it returns for null
            // is up to the converter.
            _tmpTotalCost = __converters.stringToBigDecimal(_tmp);
            final BigDecimal _tmpTotalDiscount;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTotalDiscount)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTotalDiscount);
            }
            _tmpTotalDiscount = __converters.stringToBigDecimal(_tmp_1);
            final Date _tmpLastUpdated;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            _tmpLastUpdated = __converters.fromTimestamp(_tmp_2);
            final int _tmpTotalNoOfItems;
            // totalNoOfItems is a primitive int and is read without a null check, matching how it
            // is written.
            _tmpTotalNoOfItems = _cursor.getInt(_cursorIndexOfTotalNoOfItems);
            final MCPDBCheckoutReceipt _tmpCheckoutReceipt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCheckoutReceipt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCheckoutReceipt);
            }
            _tmpCheckoutReceipt = __converters.stringToCheckoutReceiptResponse(_tmp_3);
            _result = new MCPDBReceipt(_tmpId,_tmpStoreId,_tmpTotalCost,_tmpTotalDiscount,_tmpLastUpdated,_tmpTotalNoOfItems,_tmpCheckoutReceipt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Loads the receipt together with its products and discounts. The transaction flag and explicit
  // transaction keep the receipt query and both relation queries on one consistent snapshot, so a
  // write cannot land between them.
  @Override
  public Object synGetReceipt(final Continuation<? super MCPDBFullReceipt> $completion) {
    final String _sql = "SELECT * FROM MCPDBReceipt LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<MCPDBFullReceipt>() {
      @Override
      public MCPDBFullReceipt call() throws Exception {
        __db.beginTransaction();
        try {
          // Passing true to the query lets Room copy the cursor contents when needed, because this
          // cursor is walked twice within the transaction.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
            final int _cursorIndexOfTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCost");
            final int _cursorIndexOfTotalDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDiscount");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
            final int _cursorIndexOfTotalNoOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNoOfItems");
            final int _cursorIndexOfCheckoutReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutReceipt");
            // Maps from receipt id to the lists that will hold that receipt's products and
            // discounts. The relation loaders fill these lists in place, so the same list objects
            // end up in the result.
            final LongSparseArray<ArrayList<MCPDBProduct>> _collectionProducts = new LongSparseArray<ArrayList<MCPDBProduct>>();
            final LongSparseArray<ArrayList<MCPDBDiscount>> _collectionDiscounts = new LongSparseArray<ArrayList<MCPDBDiscount>>();
            // First pass: each receipt row registers its id with empty lists. With LIMIT 1 there
            // is at most one key, for example receipt 7 maps to two empty lists.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<MCPDBProduct> _tmpProductsCollection = _collectionProducts.get(_tmpKey);
              if (_tmpProductsCollection == null) {
                _tmpProductsCollection = new ArrayList<MCPDBProduct>();
                _collectionProducts.put(_tmpKey, _tmpProductsCollection);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<MCPDBDiscount> _tmpDiscountsCollection = _collectionDiscounts.get(_tmpKey_1);
              if (_tmpDiscountsCollection == null) {
                _tmpDiscountsCollection = new ArrayList<MCPDBDiscount>();
                _collectionDiscounts.put(_tmpKey_1, _tmpDiscountsCollection);
              }
            }
            // Rewinds the cursor so the second pass starts before the first row again after the
            // loop has run off the end.
            _cursor.moveToPosition(-1);
            // Each loader runs one IN query over the collected ids and appends matching rows to
            // the lists. With an empty map they return at once without querying.
            fetchProductRelationship(_collectionProducts);
            fetchDiscountRelationship(_collectionDiscounts);
            final MCPDBFullReceipt _result;
            if (_cursor.moveToFirst()) {
              final MCPDBReceipt _tmpReceipt;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpStoreId;
              if (_cursor.isNull(_cursorIndexOfStoreId)) {
                _tmpStoreId = null;
              } else {
                _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
              }
              final BigDecimal _tmpTotalCost;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTotalCost)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTotalCost);
              }
              _tmpTotalCost = __converters.stringToBigDecimal(_tmp);
              final BigDecimal _tmpTotalDiscount;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTotalDiscount)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTotalDiscount);
              }
              _tmpTotalDiscount = __converters.stringToBigDecimal(_tmp_1);
              final Date _tmpLastUpdated;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdated);
              }
              _tmpLastUpdated = __converters.fromTimestamp(_tmp_2);
              final int _tmpTotalNoOfItems;
              _tmpTotalNoOfItems = _cursor.getInt(_cursorIndexOfTotalNoOfItems);
              final MCPDBCheckoutReceipt _tmpCheckoutReceipt;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfCheckoutReceipt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfCheckoutReceipt);
              }
              _tmpCheckoutReceipt = __converters.stringToCheckoutReceiptResponse(_tmp_3);
              _tmpReceipt = new MCPDBReceipt(_tmpId,_tmpStoreId,_tmpTotalCost,_tmpTotalDiscount,_tmpLastUpdated,_tmpTotalNoOfItems,_tmpCheckoutReceipt);
              // The products list is taken from the map by the row's id. The fallback keeps the
              // result from ever holding a null list, so a receipt with no products gets an empty
              // list.
              final ArrayList<MCPDBProduct> _tmpProductsCollection_1 = _collectionProducts.get(_cursor.getLong(_cursorIndexOfId));
              final ArrayList<MCPDBProduct> _tmpProducts;
              if (_tmpProductsCollection_1 != null) {
                _tmpProducts = _tmpProductsCollection_1;
              } else {
                _tmpProducts = new ArrayList<MCPDBProduct>();
              }
              // The same lookup for discounts, again falling back to an empty list.
              final ArrayList<MCPDBDiscount> _tmpDiscountsCollection_1 = _collectionDiscounts.get(_cursor.getLong(_cursorIndexOfId));
              final ArrayList<MCPDBDiscount> _tmpDiscounts;
              if (_tmpDiscountsCollection_1 != null) {
                _tmpDiscounts = _tmpDiscountsCollection_1;
              } else {
                _tmpDiscounts = new ArrayList<MCPDBDiscount>();
              }
              _result = new MCPDBFullReceipt(_tmpReceipt,_tmpProducts,_tmpDiscounts);
            } else {
              // No receipt row means the result is null even if products or discounts exist for
              // some receiptId.
              _result = null;
            }
            // Marked successful only after the full object is built. An exception from a converter
            // or a loader rolls back this read-only transaction and reaches the caller.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns a LiveData that re-runs the callable whenever any of the three named tables changes,
  // so saving a product or discount also refreshes the observed receipt. The true flag makes Room
  // run the refresh in a transaction.
  @Override
  public LiveData<MCPDBFullReceipt> getReceipt() {
    final String _sql = "SELECT * FROM MCPDBReceipt LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"MCPDBProduct",
        "MCPDBDiscount","MCPDBReceipt"}, true, new Callable<MCPDBFullReceipt>() {
      // The query is reused on every refresh, so it is released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public MCPDBFullReceipt call() throws Exception {
        // Each refresh opens its own transaction so the receipt row and its relation queries see
        // one consistent state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
            final int _cursorIndexOfTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCost");
            final int _cursorIndexOfTotalDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDiscount");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
            final int _cursorIndexOfTotalNoOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNoOfItems");
            final int _cursorIndexOfCheckoutReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutReceipt");
            final LongSparseArray<ArrayList<MCPDBProduct>> _collectionProducts = new LongSparseArray<ArrayList<MCPDBProduct>>();
            final LongSparseArray<ArrayList<MCPDBDiscount>> _collectionDiscounts = new LongSparseArray<ArrayList<MCPDBDiscount>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<MCPDBProduct> _tmpProductsCollection = _collectionProducts.get(_tmpKey);
              if (_tmpProductsCollection == null) {
                _tmpProductsCollection = new ArrayList<MCPDBProduct>();
                _collectionProducts.put(_tmpKey, _tmpProductsCollection);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<MCPDBDiscount> _tmpDiscountsCollection = _collectionDiscounts.get(_tmpKey_1);
              if (_tmpDiscountsCollection == null) {
                _tmpDiscountsCollection = new ArrayList<MCPDBDiscount>();
                _collectionDiscounts.put(_tmpKey_1, _tmpDiscountsCollection);
              }
            }
            // Rewinds before the second pass, as in synGetReceipt.
            _cursor.moveToPosition(-1);
            fetchProductRelationship(_collectionProducts);
            fetchDiscountRelationship(_collectionDiscounts);
            final MCPDBFullReceipt _result;
            if (_cursor.moveToFirst()) {
              final MCPDBReceipt _tmpReceipt;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpStoreId;
              if (_cursor.isNull(_cursorIndexOfStoreId)) {
                _tmpStoreId = null;
              } else {
                _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
              }
              final BigDecimal _tmpTotalCost;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTotalCost)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTotalCost);
              }
              _tmpTotalCost = __converters.stringToBigDecimal(_tmp);
              final BigDecimal _tmpTotalDiscount;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTotalDiscount)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTotalDiscount);
              }
              _tmpTotalDiscount = __converters.stringToBigDecimal(_tmp_1);
              final Date _tmpLastUpdated;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdated);
              }
              _tmpLastUpdated = __converters.fromTimestamp(_tmp_2);
              final int _tmpTotalNoOfItems;
              _tmpTotalNoOfItems = _cursor.getInt(_cursorIndexOfTotalNoOfItems);
              final MCPDBCheckoutReceipt _tmpCheckoutReceipt;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfCheckoutReceipt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfCheckoutReceipt);
              }
              _tmpCheckoutReceipt = __converters.stringToCheckoutReceiptResponse(_tmp_3);
              _tmpReceipt = new MCPDBReceipt(_tmpId,_tmpStoreId,_tmpTotalCost,_tmpTotalDiscount,_tmpLastUpdated,_tmpTotalNoOfItems,_tmpCheckoutReceipt);
              final ArrayList<MCPDBProduct> _tmpProductsCollection_1 = _collectionProducts.get(_cursor.getLong(_cursorIndexOfId));
              final ArrayList<MCPDBProduct> _tmpProducts;
              if (_tmpProductsCollection_1 != null) {
                _tmpProducts = _tmpProductsCollection_1;
              } else {
                _tmpProducts = new ArrayList<MCPDBProduct>();
              }
              final ArrayList<MCPDBDiscount> _tmpDiscountsCollection_1 = _collectionDiscounts.get(_cursor.getLong(_cursorIndexOfId));
              final ArrayList<MCPDBDiscount> _tmpDiscounts;
              if (_tmpDiscountsCollection_1 != null) {
                _tmpDiscounts = _tmpDiscountsCollection_1;
              } else {
                _tmpDiscounts = new ArrayList<MCPDBDiscount>();
              }
              _result = new MCPDBFullReceipt(_tmpReceipt,_tmpProducts,_tmpDiscounts);
            } else {
              _result = null;
            }
            // Only the cursor is closed after each refresh. The pooled query object stays bound to
            // this callable across refreshes.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Blocking lookup of one product by id, run on the caller's thread. It returns null when no row
  // has that id, and if several rows did, only the first would be read.
  @Override
  public MCPDBProduct getProduct(final int id) {
    final String _sql = "SELECT * FROM MCPDBProduct WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id fills the single placeholder before the query runs. The pooled statement is released
    // in the finally block.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfReceiptId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "rowIndex");
      final int _cursorIndexOfEan = CursorUtil.getColumnIndexOrThrow(_cursor, "ean");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfCurrentPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPrice");
      final int _cursorIndexOfOrdinaryPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinaryPrice");
      final int _cursorIndexOfCurrentPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPriceType");
      final int _cursorIndexOfDepositValue = CursorUtil.getColumnIndexOrThrow(_cursor, "depositValue");
      final int _cursorIndexOfComparisonPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "comparisonPrice");
      final int _cursorIndexOfComparisonPriceFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "comparisonPriceFactor");
      final int _cursorIndexOfUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "unitType");
      final int _cursorIndexOfEnvironmentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "environmentInfo");
      final int _cursorIndexOfAgeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "ageLimit");
      final int _cursorIndexOfNoOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfItems");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfOnlyDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyDelete");
      final int _cursorIndexOfVerifyPriceOrWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyPriceOrWeight");
      final int _cursorIndexOfRowTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "rowTotal");
      final int _cursorIndexOfRowDepositValue = CursorUtil.getColumnIndexOrThrow(_cursor, "rowDepositValue");
      final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
      final int _cursorIndexOfPriceOrWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "priceOrWeight");
      final int _cursorIndexOfOfferText = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText");
      final MCPDBProduct _result;
      // Every product column is decoded in the same way as in fetchProductRelationship, except
      // that column positions here come from name lookups.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpReceiptId;
        _tmpReceiptId = _cursor.getInt(_cursorIndexOfReceiptId);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final BigDecimal _tmpQuantity;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfQuantity);
        }
        _tmpQuantity = __converters.stringToBigDecimal(_tmp);
        final int _tmpRowIndex;
        _tmpRowIndex = _cursor.getInt(_cursorIndexOfRowIndex);
        final String _tmpEan;
        if (_cursor.isNull(_cursorIndexOfEan)) {
          _tmpEan = null;
        } else {
          _tmpEan = _cursor.getString(_cursorIndexOfEan);
        }
        final String _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        }
        final BigDecimal _tmpCurrentPrice;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCurrentPrice)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCurrentPrice);
        }
        _tmpCurrentPrice = __converters.stringToBigDecimal(_tmp_1);
        final BigDecimal _tmpOrdinaryPrice;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfOrdinaryPrice)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfOrdinaryPrice);
        }
        _tmpOrdinaryPrice = __converters.stringToBigDecimal(_tmp_2);
        final int _tmpCurrentPriceType;
        _tmpCurrentPriceType = _cursor.getInt(_cursorIndexOfCurrentPriceType);
        final BigDecimal _tmpDepositValue;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDepositValue)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDepositValue);
        }
        _tmpDepositValue = __converters.stringToBigDecimal(_tmp_3);
        final BigDecimal _tmpComparisonPrice;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfComparisonPrice)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfComparisonPrice);
        }
        _tmpComparisonPrice = __converters.stringToBigDecimal(_tmp_4);
        final BigDecimal _tmpComparisonPriceFactor;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfComparisonPriceFactor)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfComparisonPriceFactor);
        }
        _tmpComparisonPriceFactor = __converters.stringToBigDecimal(_tmp_5);
        final int _tmpUnitType;
        _tmpUnitType = _cursor.getInt(_cursorIndexOfUnitType);
        final int _tmpEnvironmentInfo;
        _tmpEnvironmentInfo = _cursor.getInt(_cursorIndexOfEnvironmentInfo);
        final int _tmpAgeLimit;
        _tmpAgeLimit = _cursor.getInt(_cursorIndexOfAgeLimit);
        final int _tmpNoOfItems;
        _tmpNoOfItems = _cursor.getInt(_cursorIndexOfNoOfItems);
        final boolean _tmpDeleted;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted);
        // Any nonzero stored value reads as true, matching the 1/0 written by the adapters.
        _tmpDeleted = _tmp_6 != 0;
        final boolean _tmpOnlyDelete;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfOnlyDelete);
        _tmpOnlyDelete = _tmp_7 != 0;
        final boolean _tmpVerifyPriceOrWeight;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfVerifyPriceOrWeight);
        _tmpVerifyPriceOrWeight = _tmp_8 != 0;
        final BigDecimal _tmpRowTotal;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfRowTotal)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfRowTotal);
        }
        _tmpRowTotal = __converters.stringToBigDecimal(_tmp_9);
        final BigDecimal _tmpRowDepositValue;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfRowDepositValue)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfRowDepositValue);
        }
        _tmpRowDepositValue = __converters.stringToBigDecimal(_tmp_10);
        final BigDecimal _tmpUnitPrice;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfUnitPrice)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfUnitPrice);
        }
        _tmpUnitPrice = __converters.stringToBigDecimal(_tmp_11);
        final BigDecimal _tmpPriceOrWeight;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfPriceOrWeight)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfPriceOrWeight);
        }
        _tmpPriceOrWeight = __converters.stringToBigDecimal(_tmp_12);
        final String _tmpOfferText;
        if (_cursor.isNull(_cursorIndexOfOfferText)) {
          _tmpOfferText = null;
        } else {
          _tmpOfferText = _cursor.getString(_cursorIndexOfOfferText);
        }
        // The constructor arguments follow the table's column order, which is also the order the
        // adapters bind them.
        _result = new MCPDBProduct(_tmpId,_tmpReceiptId,_tmpDescription,_tmpQuantity,_tmpRowIndex,_tmpEan,_tmpBrand,_tmpCurrentPrice,_tmpOrdinaryPrice,_tmpCurrentPriceType,_tmpDepositValue,_tmpComparisonPrice,_tmpComparisonPriceFactor,_tmpUnitType,_tmpEnvironmentInfo,_tmpAgeLimit,_tmpNoOfItems,_tmpDeleted,_tmpOnlyDelete,_tmpVerifyPriceOrWeight,_tmpRowTotal,_tmpRowDepositValue,_tmpUnitPrice,_tmpPriceOrWeight,_tmpOfferText);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking lookup of one discount by id. It returns null when the id has no row.
  @Override
  public MCPDBDiscount getDiscount(final int id) {
    final String _sql = "SELECT * FROM MCPDBDiscount WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfReceiptId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptId");
      final int _cursorIndexOfRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "rowIndex");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfItemIds = CursorUtil.getColumnIndexOrThrow(_cursor, "itemIds");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final MCPDBDiscount _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpReceiptId;
        _tmpReceiptId = _cursor.getInt(_cursorIndexOfReceiptId);
        final int _tmpRowIndex;
        _tmpRowIndex = _cursor.getInt(_cursorIndexOfRowIndex);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final BigDecimal _tmpValue;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfValue);
        }
        _tmpValue = __converters.stringToBigDecimal(_tmp);
        final List<Integer> _tmpItemIds;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfItemIds)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfItemIds);
        }
        // toInts rebuilds the item id list from its stored text, receiving null when the column is
        // NULL.
        _tmpItemIds = __converters.toInts(_tmp_1);
        final Boolean _tmpDeleted;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        }
        // Keeps the three states of deleted: NULL gives null, 0 gives false, and any other number
        // gives true, so a stored 1 reads as Boolean.TRUE.
        _tmpDeleted = _tmp_2 == null ? null : _tmp_2 != 0;
        _result = new MCPDBDiscount(_tmpId,_tmpReceiptId,_tmpRowIndex,_tmpDescription,_tmpValue,_tmpItemIds,_tmpDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fills the lists held in _map with every product whose receiptId is one of the map's keys,
  // mutating those lists rather than returning anything. The callers build the map from receipt
  // ids first and read the lists afterwards.
  private void fetchProductRelationship(final LongSparseArray<ArrayList<MCPDBProduct>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are split into batches of 999 and fetched recursively.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<MCPDBProduct>> _tmpInnerMap = new LongSparseArray<ArrayList<MCPDBProduct>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Batching example: 2500 keys give a call with 999 keys, another with 999, and after the
      // loop a final call with the remaining 502. Each nested call has at most 999 keys, so it
      // takes the single-query path below. The limit of 999 matches SQLite's default cap on host
      // parameters in one statement.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchProductRelationship(_tmpInnerMap);
          // A fresh map is started because the filled one was just handed to the nested call. The
          // list values are shared, so results still land in the caller's lists.
          _tmpInnerMap = new LongSparseArray<ArrayList<MCPDBProduct>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the partial last batch, which is smaller than 999 keys.
      if (_tmpIndex > 0) {
        fetchProductRelationship(_tmpInnerMap);
      }
      return;
    }
    // Builds one IN clause with a placeholder per key. For example, three keys give "... WHERE
    // `receiptId` IN (?,?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`receiptId`,`description`,`quantity`,`rowIndex`,`ean`,`brand`,`currentPrice`,`ordinaryPrice`,`currentPriceType`,`depositValue`,`comparisonPrice`,`comparisonPriceFactor`,`unitType`,`environmentInfo`,`ageLimit`,`noOfItems`,`deleted`,`onlyDelete`,`verifyPriceOrWeight`,`rowTotal`,`rowDepositValue`,`unitPrice`,`priceOrWeight`,`offerText` FROM `MCPDBProduct` WHERE `receiptId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in map order from index 1 upward, one per placeholder, so _argCount equals
    // the number of keys.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Runs inside whatever transaction the caller opened. Both callers open one before calling
    // this.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is found by name. If the result somehow lacks receiptId the method returns
      // early, leaving the lists empty, and the finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "receiptId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions that match the explicit SELECT list above. Reordering or adding columns in
      // that list requires renumbering these.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfReceiptId = 1;
      final int _cursorIndexOfDescription = 2;
      final int _cursorIndexOfQuantity = 3;
      final int _cursorIndexOfRowIndex = 4;
      final int _cursorIndexOfEan = 5;
      final int _cursorIndexOfBrand = 6;
      final int _cursorIndexOfCurrentPrice = 7;
      final int _cursorIndexOfOrdinaryPrice = 8;
      final int _cursorIndexOfCurrentPriceType = 9;
      final int _cursorIndexOfDepositValue = 10;
      final int _cursorIndexOfComparisonPrice = 11;
      final int _cursorIndexOfComparisonPriceFactor = 12;
      final int _cursorIndexOfUnitType = 13;
      final int _cursorIndexOfEnvironmentInfo = 14;
      final int _cursorIndexOfAgeLimit = 15;
      final int _cursorIndexOfNoOfItems = 16;
      final int _cursorIndexOfDeleted = 17;
      final int _cursorIndexOfOnlyDelete = 18;
      final int _cursorIndexOfVerifyPriceOrWeight = 19;
      final int _cursorIndexOfRowTotal = 20;
      final int _cursorIndexOfRowDepositValue = 21;
      final int _cursorIndexOfUnitPrice = 22;
      final int _cursorIndexOfPriceOrWeight = 23;
      final int _cursorIndexOfOfferText = 24;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows are grouped by receiptId. A row whose key has no list in the map is skipped, and
        // several rows for one receipt are appended to that receipt's list in cursor order.
        final ArrayList<MCPDBProduct> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final MCPDBProduct _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final int _tmpReceiptId;
          _tmpReceiptId = _cursor.getInt(_cursorIndexOfReceiptId);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final BigDecimal _tmpQuantity;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfQuantity)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfQuantity);
          }
          _tmpQuantity = __converters.stringToBigDecimal(_tmp);
          final int _tmpRowIndex;
          _tmpRowIndex = _cursor.getInt(_cursorIndexOfRowIndex);
          final String _tmpEan;
          if (_cursor.isNull(_cursorIndexOfEan)) {
            _tmpEan = null;
          } else {
            _tmpEan = _cursor.getString(_cursorIndexOfEan);
          }
          final String _tmpBrand;
          if (_cursor.isNull(_cursorIndexOfBrand)) {
            _tmpBrand = null;
          } else {
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
          }
          final BigDecimal _tmpCurrentPrice;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCurrentPrice)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCurrentPrice);
          }
          _tmpCurrentPrice = __converters.stringToBigDecimal(_tmp_1);
          final BigDecimal _tmpOrdinaryPrice;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfOrdinaryPrice)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfOrdinaryPrice);
          }
          _tmpOrdinaryPrice = __converters.stringToBigDecimal(_tmp_2);
          final int _tmpCurrentPriceType;
          _tmpCurrentPriceType = _cursor.getInt(_cursorIndexOfCurrentPriceType);
          final BigDecimal _tmpDepositValue;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfDepositValue)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfDepositValue);
          }
          _tmpDepositValue = __converters.stringToBigDecimal(_tmp_3);
          final BigDecimal _tmpComparisonPrice;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfComparisonPrice)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfComparisonPrice);
          }
          _tmpComparisonPrice = __converters.stringToBigDecimal(_tmp_4);
          final BigDecimal _tmpComparisonPriceFactor;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfComparisonPriceFactor)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfComparisonPriceFactor);
          }
          _tmpComparisonPriceFactor = __converters.stringToBigDecimal(_tmp_5);
          final int _tmpUnitType;
          _tmpUnitType = _cursor.getInt(_cursorIndexOfUnitType);
          final int _tmpEnvironmentInfo;
          _tmpEnvironmentInfo = _cursor.getInt(_cursorIndexOfEnvironmentInfo);
          final int _tmpAgeLimit;
          _tmpAgeLimit = _cursor.getInt(_cursorIndexOfAgeLimit);
          final int _tmpNoOfItems;
          _tmpNoOfItems = _cursor.getInt(_cursorIndexOfNoOfItems);
          final boolean _tmpDeleted;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpDeleted = _tmp_6 != 0;
          final boolean _tmpOnlyDelete;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfOnlyDelete);
          _tmpOnlyDelete = _tmp_7 != 0;
          final boolean _tmpVerifyPriceOrWeight;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfVerifyPriceOrWeight);
          _tmpVerifyPriceOrWeight = _tmp_8 != 0;
          final BigDecimal _tmpRowTotal;
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfRowTotal)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfRowTotal);
          }
          _tmpRowTotal = __converters.stringToBigDecimal(_tmp_9);
          final BigDecimal _tmpRowDepositValue;
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfRowDepositValue)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfRowDepositValue);
          }
          _tmpRowDepositValue = __converters.stringToBigDecimal(_tmp_10);
          final BigDecimal _tmpUnitPrice;
          final String _tmp_11;
          if (_cursor.isNull(_cursorIndexOfUnitPrice)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getString(_cursorIndexOfUnitPrice);
          }
          _tmpUnitPrice = __converters.stringToBigDecimal(_tmp_11);
          final BigDecimal _tmpPriceOrWeight;
          final String _tmp_12;
          if (_cursor.isNull(_cursorIndexOfPriceOrWeight)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getString(_cursorIndexOfPriceOrWeight);
          }
          _tmpPriceOrWeight = __converters.stringToBigDecimal(_tmp_12);
          final String _tmpOfferText;
          if (_cursor.isNull(_cursorIndexOfOfferText)) {
            _tmpOfferText = null;
          } else {
            _tmpOfferText = _cursor.getString(_cursorIndexOfOfferText);
          }
          // The constructor argument order matches the column positions above, 0 to 24.
          _item_1 = new MCPDBProduct(_tmpId,_tmpReceiptId,_tmpDescription,_tmpQuantity,_tmpRowIndex,_tmpEan,_tmpBrand,_tmpCurrentPrice,_tmpOrdinaryPrice,_tmpCurrentPriceType,_tmpDepositValue,_tmpComparisonPrice,_tmpComparisonPriceFactor,_tmpUnitType,_tmpEnvironmentInfo,_tmpAgeLimit,_tmpNoOfItems,_tmpDeleted,_tmpOnlyDelete,_tmpVerifyPriceOrWeight,_tmpRowTotal,_tmpRowDepositValue,_tmpUnitPrice,_tmpPriceOrWeight,_tmpOfferText);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Discount version of fetchProductRelationship. It fills each receipt's list with the discounts
  // whose receiptId is a key of _map, and returns immediately when the map is empty.
  private void fetchDiscountRelationship(final LongSparseArray<ArrayList<MCPDBDiscount>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are split into batches of 999 and fetched recursively.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<MCPDBDiscount>> _tmpInnerMap = new LongSparseArray<ArrayList<MCPDBDiscount>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Splits more than 999 keys into batches of at most 999. For example, 1000 keys become one
      // call with 999 keys and a final call with 1.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchDiscountRelationship(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<MCPDBDiscount>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchDiscountRelationship(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the seven discount columns explicitly, so the fixed positions below can be used
    // instead of name lookups.
    _stringBuilder.append("SELECT `id`,`receiptId`,`rowIndex`,`description`,`value`,`itemIds`,`deleted` FROM `MCPDBDiscount` WHERE `receiptId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If receiptId is missing from the result the method returns without adding anything, and
      // the cursor is still closed in finally.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "receiptId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 6 follow the SELECT list order exactly.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfReceiptId = 1;
      final int _cursorIndexOfRowIndex = 2;
      final int _cursorIndexOfDescription = 3;
      final int _cursorIndexOfValue = 4;
      final int _cursorIndexOfItemIds = 5;
      final int _cursorIndexOfDeleted = 6;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A discount is added only to the list of its own receiptId. Rows for other keys are
        // ignored.
        final ArrayList<MCPDBDiscount> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final MCPDBDiscount _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final int _tmpReceiptId;
          _tmpReceiptId = _cursor.getInt(_cursorIndexOfReceiptId);
          final int _tmpRowIndex;
          _tmpRowIndex = _cursor.getInt(_cursorIndexOfRowIndex);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final BigDecimal _tmpValue;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfValue);
          }
          _tmpValue = __converters.stringToBigDecimal(_tmp);
          final List<Integer> _tmpItemIds;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfItemIds)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfItemIds);
          }
          _tmpItemIds = __converters.toInts(_tmp_1);
          final Boolean _tmpDeleted;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfDeleted)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
          }
          // Same three-state mapping as getDiscount: NULL gives null, 0 gives false, and anything
          // else gives true.
          _tmpDeleted = _tmp_2 == null ? null : _tmp_2 != 0;
          _item_1 = new MCPDBDiscount(_tmpId,_tmpReceiptId,_tmpRowIndex,_tmpDescription,_tmpValue,_tmpItemIds,_tmpDeleted);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list, so the database needs no converter instances supplied from outside. The
  // Converters object used here is created directly in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
