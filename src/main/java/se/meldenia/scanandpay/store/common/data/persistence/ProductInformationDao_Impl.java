/*
 * Runs the `product` table's queries for ProductInformationDao, converting between Product objects
 * and rows. Insert and both updates go through adapters whose bind steps share bindProduct, which
 * turns the label list and the Date into storable values with one Converters instance; get applies
 * the reverse conversions. Suspending methods run through CoroutinesRoom.execute, update(Product)
 * blocks on the caller's thread, and upsert is handed to the interface's own default body.
 */
package se.meldenia.scanandpay.store.common.data.persistence;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import se.meldenia.scanandpay.data.model.domain.AllergenContentLabel;
import se.meldenia.scanandpay.data.model.domain.Converters;
import se.meldenia.scanandpay.data.model.domain.Product;

/**
 * Room data access for the `product` table: the content labels of a product by its EAN.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductInformationDao_Impl implements ProductInformationDao {
  private final RoomDatabase __db;

  // ABORT means inserting an ean that already exists fails with a constraint exception, and the
  // transaction in insert is rolled back.
  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

  // Writes a Product2Update over the product table's columns, matched by its ean.
  private final EntityDeletionOrUpdateAdapter<ProductInformationDao.Product2Update> __updateAdapterOfProduct2UpdateAsProduct;

  private final EntityDeletionOrUpdateAdapter<Product> __updateAdapterOfProduct;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final Converters __converters = new Converters();

  public ProductInformationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `product` (`ean`,`contentLabels`,`updatedAt`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        bindProduct(stmt, value.getEan(), value.getContentLabels(), value.getUpdatedAt());
      }
    };
    this.__updateAdapterOfProduct2UpdateAsProduct = new EntityDeletionOrUpdateAdapter<ProductInformationDao.Product2Update>(__db) {
      @Override
      public String createQuery() {
        // The fourth placeholder is the WHERE key. The ean also overwrites itself in SET, so the
        // key cannot change through this statement.
        return "UPDATE OR ABORT `product` SET `ean` = ?,`contentLabels` = ?,`updatedAt` = ? WHERE `ean` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductInformationDao.Product2Update value) {
        bindProduct(stmt, value.getEan(), value.getContentLabels(), value.getUpdatedAt());
        // Index 4 binds the WHERE ean after bindProduct has filled indexes 1 to 3.
        stmt.bindString(4, value.getEan());
      }
    };
    this.__updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `product` SET `ean` = ?,`contentLabels` = ?,`updatedAt` = ? WHERE `ean` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        bindProduct(stmt, value.getEan(), value.getContentLabels(), value.getUpdatedAt());
        stmt.bindString(4, value.getEan());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so Product here is the `product` table.
        return "DELETE FROM Product where ean = ?";
      }
    };
  }

  // Fills placeholders 1 to 3 in the column order that the insert and both update queries share.
  private void bindProduct(SupportSQLiteStatement stmt, String ean, List<AllergenContentLabel> contentLabels, Date updatedAt) {
    stmt.bindString(1, ean);
    final String _tmp = __converters.fromAllergenContentLabel(contentLabels);
    stmt.bindString(2, _tmp);
    final Long _tmp_1 = __converters.toTimestamp(updatedAt);
    // A null updatedAt binds NULL rather than a number, and get reads it back as a null Long
    // before fromTimestamp.
    if (_tmp_1 == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindLong(3, _tmp_1);
    }
  }

  @Override
  public Object insert(final Product product, final Continuation<? super Unit> continuation) {
    // true runs the callable on Room's transaction executor; the callable still opens its own
    // transaction around the insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProduct.insert(product);
          // Marked successful only after the insert returns; an exception skips this, and
          // endTransaction rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final ProductInformationDao.Product2Update productUpdates, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, which is dropped here; an ean with no row
          // updates nothing and raises no error.
          __updateAdapterOfProduct2UpdateAsProduct.handle(productUpdates);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void update(final Product product) {
    // Throws if the caller is inside a suspending transaction, which this blocking call cannot
    // join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProduct.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object delete(final String ean, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired per call and released in the finally after the
        // transaction ends, so a failed delete still returns it for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        _stmt.bindString(1, ean);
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
    }, continuation);
  }

  @Override
  public Object get(final String ean, final Continuation<? super Product> continuation) {
    final String _sql = "SELECT * FROM Product where ean = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, ean);
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Product>() {
      @Override
      public Product call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name, so SELECT * maps correctly whatever the column order; a
          // missing column throws.
          final int _cursorIndexOfEan = CursorUtil.getColumnIndexOrThrow(_cursor, "ean");
          final int _cursorIndexOfContentLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLabels");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final Product _result;
          // Reads only the first row, because ean is the primary key and at most one row matches;
          // no row returns null.
          if (_cursor.moveToFirst()) {
            final String _tmpEan = _cursor.getString(_cursorIndexOfEan);
            // NULL columns are checked before reading, so the converters receive a real null
            // rather than a default value.
            final String _tmp = _cursor.isNull(_cursorIndexOfContentLabels) ? null : _cursor.getString(_cursorIndexOfContentLabels);
            final List<AllergenContentLabel> _tmpContentLabels = __converters.toAllergenContentLabel(_tmp);
            final Long _tmp_1 = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getLong(_cursorIndexOfUpdatedAt);
            final Date _tmpUpdatedAt = __converters.fromTimestamp(_tmp_1);
            _result = new Product(_tmpEan, _tmpContentLabels, _tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Closes the cursor and returns the pooled query in every case, including when a
          // conversion throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final String ean, final List<AllergenContentLabel> contentLabels, final Continuation<? super Unit> continuation) {
    // Delegates to the interface's default body, which receives this DAO so it can call the
    // methods above.
    return ProductInformationDao.DefaultImpls.upsert(ProductInformationDao_Impl.this, ean, contentLabels, continuation);
  }

  // Empty because Converters is created directly in this class rather than supplied by the
  // database builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
