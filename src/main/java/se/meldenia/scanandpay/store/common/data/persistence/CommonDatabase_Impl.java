/*
 * Builds the SQLite open helper for the common database and hands out lazily created DAOs over it.
 * The helper's delegate creates the four tables at schema version 1 and drops them on destructive
 * migration. On each open it records the database and starts invalidation tracking, and it
 * forwards create, open and destructive migration to registered callbacks. The same four table
 * names feed the invalidation tracker and clearAllTables, and each DAO getter builds its DAO once
 * over this database.
 */
package se.meldenia.scanandpay.store.common.data.persistence;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room's implementation of CommonDatabase, which Room.databaseBuilder finds by name: it creates the
 * purchase, product, store and welcome-popup tables on first open and hands out one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonDatabase_Impl extends CommonDatabase {
  // Volatile, so a DAO written inside the lock in a getter is seen fully built by threads that
  // read it without the lock.
  private volatile PurchaseDao _purchaseDao;

  private volatile ProductInformationDao _productDao;

  private volatile StoreInformationDao _storeInformationDao;

  private volatile WelcomePopupVersionDao _welcomePopupVersionDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 1 is the schema version this helper creates and expects; RoomOpenHelper compares it with the
    // stored version to decide on migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes repeated runs harmless. paymentId is the key, so there is one row
        // per payment, and the receipt file is stored as a BLOB in that row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBPurchase` (`paymentId` TEXT NOT NULL, `exitCode` TEXT, `totalCost` INTEGER, `storeId` TEXT, `receipt` TEXT, `receiptFile` BLOB, `receiptFileName` TEXT, `currentOrderReference` TEXT, `created` INTEGER, `itemCount` INTEGER, `checkinProcess` TEXT, `checkoutProcess` TEXT, PRIMARY KEY(`paymentId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`ean` TEXT NOT NULL, `contentLabels` TEXT, `updatedAt` INTEGER, PRIMARY KEY(`ean`))");
        // The welcomePopup* columns hold welcome popup fields in each store row, apart from the
        // WelcomePopupVersion table, which records the version seen.
        db.execSQL("CREATE TABLE IF NOT EXISTS `store` (`documentId` TEXT NOT NULL, `id` TEXT, `name` TEXT, `address` TEXT, `postalAddress` TEXT, `openingHours` TEXT, `latitude` REAL, `longitude` REAL, `type` TEXT, `checkinProcess` TEXT, `checkoutProcess` TEXT, `alternateCheckinProcess` TEXT, `alternateCheckoutProcess` TEXT, `paymentStartRequirement` TEXT, `alternatePaymentStartRequirement` TEXT, `wifiNetwork` TEXT, `alternateTimes` TEXT, `divergingAlternateTimes` TEXT, `hideUnmannedBatteryIndication` INTEGER, `alwaysShowWelcomePopup` INTEGER, `allowProductRestrictionEighteen` INTEGER, `ageLimit` INTEGER, `ombeaSurvey` TEXT, `wifiDialogShown` INTEGER, `selected` INTEGER, `updatedAt` INTEGER, `activeCheckinProcess` TEXT, `activeCheckoutProcess` TEXT, `activePaymentStartRequirement` TEXT, `welcomePopupversion` INTEGER, `welcomePopupdescription` TEXT, `welcomePopupheader` TEXT, `welcomePopupimage` TEXT, `welcomePopuptitle` TEXT, PRIMARY KEY(`documentId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WelcomePopupVersion` (`documentId` TEXT NOT NULL, `versionSeen` INTEGER, PRIMARY KEY(`documentId`))");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `DBPurchase`");
        db.execSQL("DROP TABLE IF EXISTS `product`");
        db.execSQL("DROP TABLE IF EXISTS `store`");
        db.execSQL("DROP TABLE IF EXISTS `WelcomePopupVersion`");
        // Callbacks hear of the destructive migration only after all four tables are gone.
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
        // Set first, so the database is reachable through this instance by the time the
        // invalidation tracker and callbacks run.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes full-text search sync triggers before a migration; none of the four tables
        // created here is an FTS table.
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
    }, "5be1296fc2696301a4227685ea2d1c71", "5be1296fc2696301a4227685ea2d1c71");
    // The file name comes from the configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Queries that observe these tables are notified when writes through this database change
    // them.
    return new InvalidationTracker(this, "DBPurchase", "product", "store", "WelcomePopupVersion");
  }

  @Override
  public void clearAllTables() {
    // false because none of the four tables declares a foreign key, so no foreign key checks need
    // to be suspended while rows are deleted.
    performClear(false, "DBPurchase", "product", "store", "WelcomePopupVersion");
  }

  @Override
  public PurchaseDao purchaseDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // under the lock stops two threads from each building a PurchaseDao_Impl.
    if (_purchaseDao != null) {
      return _purchaseDao;
    } else {
      synchronized(this) {
        if(_purchaseDao == null) {
          _purchaseDao = new PurchaseDao_Impl(this);
        }
        return _purchaseDao;
      }
    }
  }

  @Override
  public ProductInformationDao productDao() {
    // Same pattern as purchaseDao, locking on this database instance, which all four getters
    // share.
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductInformationDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  @Override
  public StoreInformationDao storeInformationDao() {
    if (_storeInformationDao != null) {
      return _storeInformationDao;
    } else {
      synchronized(this) {
        if(_storeInformationDao == null) {
          _storeInformationDao = new StoreInformationDao_Impl(this);
        }
        return _storeInformationDao;
      }
    }
  }

  @Override
  public WelcomePopupVersionDao welcomePopupVersionDao() {
    if (_welcomePopupVersionDao != null) {
      return _welcomePopupVersionDao;
    } else {
      synchronized(this) {
        if(_welcomePopupVersionDao == null) {
          _welcomePopupVersionDao = new WelcomePopupVersionDao_Impl(this);
        }
        return _welcomePopupVersionDao;
      }
    }
  }
}
