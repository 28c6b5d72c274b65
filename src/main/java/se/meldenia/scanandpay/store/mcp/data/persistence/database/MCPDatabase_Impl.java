/*
 * Builds the SQLite open helper for the local cart database and serves its three DAOs.
 * createOpenHelper wraps a RoomOpenHelper whose delegate creates or drops the MCPDBReceipt,
 * MCPDBProduct and MCPDBDiscount tables and passes create, open and destructive-migration events
 * on to the callbacks registered on the database. The invalidation tracker watches those same
 * three tables, so observed queries on them run again after a change. Each DAO getter builds its
 * implementation once, under a lock on this database, and then returns the cached instance.
 */
package se.meldenia.scanandpay.store.mcp.data.persistence.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPDiscountDao;
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPProductDao;
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPReceiptDao;

/**
 * Room's implementation of MCPDatabase, which Room.databaseBuilder finds by name: it creates the receipt,
 * product and discount tables of the local cart on first open and hands out one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MCPDatabase_Impl extends MCPDatabase {
  // Cached DAO instances. They are volatile so that the unlocked null check in each getter sees an
  // instance another thread has fully set.
  private volatile MCPReceiptDao _mcpReceiptDao;

  private volatile MCPProductDao _mcpProductDao;

  private volatile MCPDiscountDao _mcpDiscountDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 1 goes to the delegate. The two identical strings after the delegate are the
    // identity and legacy hash arguments of RoomOpenHelper.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Receipt rows are keyed by a non-null integer id. Money amounts such as totalCost and
        // totalDiscount are stored as TEXT, and the checkout state is stored in checkoutReceipt.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MCPDBReceipt` (`id` INTEGER NOT NULL, `storeId` TEXT, `totalCost` TEXT, `totalDiscount` TEXT, `lastUpdated` INTEGER, `totalNoOfItems` INTEGER, `checkoutReceipt` TEXT, PRIMARY KEY(`id`))");
        // Products are keyed by ean, not by id. The table therefore holds at most one row per EAN,
        // whatever receiptId that row carries, and id may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MCPDBProduct` (`id` INTEGER, `receiptId` INTEGER, `description` TEXT, `quantity` TEXT, `rowIndex` INTEGER, `ean` TEXT NOT NULL, `brand` TEXT, `currentPrice` TEXT, `ordinaryPrice` TEXT, `currentPriceType` INTEGER, `depositValue` TEXT, `comparisonPrice` TEXT, `comparisonPriceFactor` TEXT, `unitType` INTEGER, `environmentInfo` INTEGER, `ageLimit` INTEGER, `noOfItems` INTEGER, `deleted` INTEGER, `onlyDelete` INTEGER, `verifyPriceOrWeight` INTEGER, `rowTotal` TEXT, `rowDepositValue` TEXT, `unitPrice` TEXT, `priceOrWeight` TEXT, `offerText` TEXT, PRIMARY KEY(`ean`))");
        // Discounts are keyed by a non-null id. The item ids a discount covers are kept together
        // in one TEXT column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MCPDBDiscount` (`id` INTEGER NOT NULL, `receiptId` INTEGER, `rowIndex` INTEGER, `description` TEXT, `value` TEXT, `itemIds` TEXT, `deleted` INTEGER, PRIMARY KEY(`id`))");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The three tables are only dropped here. Registered callbacks are then told of the
        // destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `MCPDBReceipt`");
        db.execSQL("DROP TABLE IF EXISTS `MCPDBProduct`");
        db.execSQL("DROP TABLE IF EXISTS `MCPDBDiscount`");
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker is initialised, because the tracker and later
        // queries run against this connection.
        mDatabase = db;
        // Installs change tracking for the tables named in createInvalidationTracker.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // The tables are the ones createAllTables makes; their columns are not compared.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7e964a0c708e224480586f8e22a45ab5", "7e964a0c708e224480586f8e22a45ab5");
    // The file name comes from the builder configuration. The callback above drives creation,
    // opening and migration of that file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory given in the configuration supplies the actual SQLite open helper.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the tables created above, or observers of a table would never be
    // notified of its changes.
    return new InvalidationTracker(this, "MCPDBReceipt", "MCPDBProduct", "MCPDBDiscount");
  }

  @Override
  public void clearAllTables() {
    // The false argument means the schema declares no foreign keys. Rows are removed from all
    // three tables, but the tables themselves are kept.
    performClear(false, "MCPDBReceipt", "MCPDBProduct", "MCPDBDiscount");
  }

  @Override
  public MCPReceiptDao mcpReceiptDao() {
    // Double-checked locking. The fast path skips the lock once the DAO exists, and the second
    // check inside the lock keeps two threads from each building an instance.
    if (_mcpReceiptDao != null) {
      return _mcpReceiptDao;
    } else {
      synchronized(this) {
        if(_mcpReceiptDao == null) {
          _mcpReceiptDao = new se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPReceiptDao_Impl(this);
        }
        return _mcpReceiptDao;
      }
    }
  }

  @Override
  public MCPProductDao mcpProductDao() {
    // Same double-checked pattern as mcpReceiptDao.
    if (_mcpProductDao != null) {
      return _mcpProductDao;
    } else {
      synchronized(this) {
        if(_mcpProductDao == null) {
          _mcpProductDao = new se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPProductDao_Impl(this);
        }
        return _mcpProductDao;
      }
    }
  }

  @Override
  public MCPDiscountDao mcpDiscountDao() {
    // Same double-checked pattern as mcpReceiptDao.
    if (_mcpDiscountDao != null) {
      return _mcpDiscountDao;
    } else {
      synchronized(this) {
        if(_mcpDiscountDao == null) {
          _mcpDiscountDao = new se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPDiscountDao_Impl(this);
        }
        return _mcpDiscountDao;
      }
    }
  }
}
