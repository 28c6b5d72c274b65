/*
 * Sets up and checks the SQLite schema of a Room database at version 4 with six tables, and hands
 * out one lazily built data-access object per interface. createOpenHelper wires a RoomOpenHelper
 * delegate whose callbacks create, drop, validate and open the schema, and RoomOpenHelper drives
 * them when the file is created, migrated or opened. Once the database is open, the delegate
 * stores it in mDatabase and starts the invalidation tracker over the same six table names, so
 * observers learn of writes to them. Each DAO getter passes this database to its implementation,
 * and clearAllTables empties every table in one transaction.
 */
package se.ixvalor.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.dao.EnvironmentDao;
import app.database.dao.EnvironmentDaoImpl;
import app.database.dao.RecipeHistoryDao;
import app.database.dao.RecipeHistoryDaoImpl;
import app.database.dao.SearchHistoryDao;
import app.database.dao.SearchHistoryDaoImpl;
import app.database.dao.ShoppingListProductDao;
import app.database.dao.ShoppingListProductDaoImpl;
import app.database.dao.StoreConfigurationDao;
import dao.StoreConfigurationDataAccess;
import app.database.dao.UserDao;
import dao.UserDataAccess;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each of the six volatile fields caches one DAO instance, filled on the first call of its
   * getter. Volatile lets the getter's unlocked read see an instance fully published by another
   * thread. Field names differ from the types they hold, so match each field to the getter that
   * assigns it.
   */
  private volatile UserDataAccess userDao;

  /**
   * Holds the EnvironmentDao built by apiEnvironmentDao.
   */
  private volatile EnvironmentDao recipeHistoryDao;

  /**
   * Holds the SearchHistoryDao built by searchHistoryDao.
   */
  private volatile SearchHistoryDao environmentDao;

  /**
   * Holds the RecipeHistoryDao built by recipeHistoryDao.
   */
  private volatile RecipeHistoryDao shoppingListProductDao;

  /**
   * Holds the ShoppingListProductDao built by shoppingListDao.
   */
  private volatile ShoppingListProductDao storeConfigurationDao;

  /**
   * Holds the StoreConfigurationDataAccess built by storeConfigurationDao.
   */
  private volatile StoreConfigurationDataAccess productSearchHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 4 is the schema version the helper expects. The first hash string after the delegate
    // must equal the one createAllTables writes into room_master_table, or RoomOpenHelper refuses
    // to open the file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes a rerun over existing tables or indexes a no-op rather than an
        // error. These column lists must stay in step with onValidateSchema, because a changed
        // type, nullability or index there fails validation. Here userId is a nullable INTEGER
        // primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`userId` INTEGER, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `id360` TEXT, `medmeraId` INTEGER, `primaryDeliveryAddressId` INTEGER, PRIMARY KEY(`userId`))");
        // The unique index on the next line allows only one row per combination of url,
        // environmentType and baseUrlType. Inserting the same triple twice breaks that constraint,
        // and how the clash is settled depends on the DAO's conflict strategy.
        db.execSQL("CREATE TABLE IF NOT EXISTS `environment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `environmentType` TEXT NOT NULL, `baseUrlType` TEXT NOT NULL, `isActive` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_environment_url_environmentType_baseUrlType` ON `environment` (`url`, `environmentType`, `baseUrlType`)");
        // recipeId alone is the primary key, so a second row with the same recipeId clashes even
        // when userId differs.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recipe_history` (`recipeId` INTEGER NOT NULL, `userId` INTEGER, `lastViewed` INTEGER NOT NULL, PRIMARY KEY(`recipeId`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recipe_history_recipeId_userId` ON `recipe_history` (`recipeId`, `userId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `shopping_list_product` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `externalId` INTEGER, `isCustom` INTEGER NOT NULL, `singularName` TEXT NOT NULL, `normalizedSingularName` TEXT NOT NULL, `pluralName` TEXT, `placement` TEXT, `lastModified` INTEGER NOT NULL)");
        // singularName is unique across the whole table, so two products with the same singular
        // name cannot both be stored, whatever their isCustom value.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_shopping_list_product_singularName` ON `shopping_list_product` (`singularName`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `store_configuration` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zipCodes` TEXT NOT NULL, `storeIdentifiers` TEXT NOT NULL, `shoppingDisabled` INTEGER NOT NULL, `message` TEXT NOT NULL, `minVersion` TEXT NOT NULL, `buttonUrl` TEXT NOT NULL, `buttonText` TEXT NOT NULL, `dialogTitle` TEXT NOT NULL, `dialogMessage` TEXT NOT NULL, `dialogLink` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `product_search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `text` TEXT NOT NULL, `count` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL)");
        // Allows one row per pair of text and userId. For example, the same text searched by users
        // 1 and 2 gives two rows, but a repeat by user 1 clashes.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_product_search_history_text_userId` ON `product_search_history` (`text`, `userId`)");
        // room_master_table keeps the identity hash in a single row with the fixed id 42. INSERT
        // OR REPLACE overwrites that row on a rerun instead of failing on the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '65d7aefd08743814174d1efbe526536c')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Drops the same six tables that createAllTables makes. Callbacks are told of the
        // destructive migration only after every drop has run.
        db.execSQL("DROP TABLE IF EXISTS `user`");
        db.execSQL("DROP TABLE IF EXISTS `environment`");
        db.execSQL("DROP TABLE IF EXISTS `recipe_history`");
        db.execSQL("DROP TABLE IF EXISTS `shopping_list_product`");
        db.execSQL("DROP TABLE IF EXISTS `store_configuration`");
        db.execSQL("DROP TABLE IF EXISTS `product_search_history`");
        // mCallbacks stays null when no callbacks were registered, so each loop over it is
        // guarded. The index loop reads the size once before it starts.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Only forwards to the callbacks, because table creation happens in createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // mDatabase is assigned and the invalidation tracker started before any callback runs, so
        // a callback that queries the database already has change tracking in place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before migration statements run, so they are not fired
        // by schema changes.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      // No work is needed after a migration.
      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // For each table, builds the expected TableInfo and compares it with what TableInfo.read
        // finds in the file. Column takes the name, declared type, not-null flag, position in the
        // primary key (0 means not in the key), default value and a fixed marker. For example,
        // userId is "INTEGER", false, 1: nullable and the first key column, which matches the
        // CREATE TABLE for user.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsUser = new HashMap<String, androidx.room.util.TableInfo.Column>(7);
        _columnsUser.put("userId", new androidx.room.util.TableInfo.Column("userId", "INTEGER", false, 1, null, 1));
        _columnsUser.put("firstName", new androidx.room.util.TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
        _columnsUser.put("lastName", new androidx.room.util.TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
        _columnsUser.put("email", new androidx.room.util.TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUser.put("id360", new androidx.room.util.TableInfo.Column("id360", "TEXT", false, 0, null, 1));
        _columnsUser.put("medmeraId", new androidx.room.util.TableInfo.Column("medmeraId", "INTEGER", false, 0, null, 1));
        _columnsUser.put("primaryDeliveryAddressId", new androidx.room.util.TableInfo.Column("primaryDeliveryAddressId", "INTEGER", false, 0, null, 1));
        // user has no foreign keys and no indexes, so both sets are empty.
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysUser = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesUser = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoUser = new androidx.room.util.TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final androidx.room.util.TableInfo _existingUser = androidx.room.util.TableInfo.read(db, "user");
        // Returns at the first table that differs, with the expected and found layouts in the
        // message. For example, if environment lost its unique index, user would pass, environment
        // would fail, and the later tables would not be checked. RoomOpenHelper treats a false
        // result as a failed schema check.
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(se.ixvalor.data.room.entity.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // The environment id is NOT NULL with primary key position 1, and the other four columns
        // are all NOT NULL.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsEnvironment = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsEnvironment.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEnvironment.put("url", new androidx.room.util.TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsEnvironment.put("environmentType", new androidx.room.util.TableInfo.Column("environmentType", "TEXT", true, 0, null, 1));
        _columnsEnvironment.put("baseUrlType", new androidx.room.util.TableInfo.Column("baseUrlType", "TEXT", true, 0, null, 1));
        _columnsEnvironment.put("isActive", new androidx.room.util.TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysEnvironment = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesEnvironment = new HashSet<androidx.room.util.TableInfo.Index>(1);
        // Index takes the name, a unique flag, the columns in order and the sort order of each
        // column. It must match the CREATE UNIQUE INDEX for environment, including column order.
        _indicesEnvironment.add(new androidx.room.util.TableInfo.Index("index_environment_url_environmentType_baseUrlType", true, Arrays.asList("url", "environmentType", "baseUrlType"), Arrays.asList("ASC", "ASC", "ASC")));
        final androidx.room.util.TableInfo _infoEnvironment = new androidx.room.util.TableInfo("environment", _columnsEnvironment, _foreignKeysEnvironment, _indicesEnvironment);
        final androidx.room.util.TableInfo _existingEnvironment = androidx.room.util.TableInfo.read(db, "environment");
        if (!_infoEnvironment.equals(_existingEnvironment)) {
          return new RoomOpenHelper.ValidationResult(false, "environment(se.ixvalor.data.room.entity.ApiEnvironmentItem).\n"
                  + " Expected:\n" + _infoEnvironment + "\n"
                  + " Found:\n" + _existingEnvironment);
        }
        // userId is nullable here, while product_search_history below declares its userId NOT
        // NULL.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsRecipeHistory = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsRecipeHistory.put("recipeId", new androidx.room.util.TableInfo.Column("recipeId", "INTEGER", true, 1, null, 1));
        _columnsRecipeHistory.put("userId", new androidx.room.util.TableInfo.Column("userId", "INTEGER", false, 0, null, 1));
        _columnsRecipeHistory.put("lastViewed", new androidx.room.util.TableInfo.Column("lastViewed", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysRecipeHistory = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesRecipeHistory = new HashSet<androidx.room.util.TableInfo.Index>(1);
        // The expected index pairs recipeId and userId in that order, both ascending.
        _indicesRecipeHistory.add(new androidx.room.util.TableInfo.Index("index_recipe_history_recipeId_userId", true, Arrays.asList("recipeId", "userId"), Arrays.asList("ASC", "ASC")));
        final androidx.room.util.TableInfo _infoRecipeHistory = new androidx.room.util.TableInfo("recipe_history", _columnsRecipeHistory, _foreignKeysRecipeHistory, _indicesRecipeHistory);
        final androidx.room.util.TableInfo _existingRecipeHistory = androidx.room.util.TableInfo.read(db, "recipe_history");
        if (!_infoRecipeHistory.equals(_existingRecipeHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "recipe_history(se.ixvalor.data.room.entity.RecipeHistoryItem).\n"
                  + " Expected:\n" + _infoRecipeHistory + "\n"
                  + " Found:\n" + _existingRecipeHistory);
        }
        // externalId, pluralName and placement are the only nullable columns of
        // shopping_list_product, so their not-null flag is false.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsShoppingListProduct = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
        _columnsShoppingListProduct.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsShoppingListProduct.put("externalId", new androidx.room.util.TableInfo.Column("externalId", "INTEGER", false, 0, null, 1));
        _columnsShoppingListProduct.put("isCustom", new androidx.room.util.TableInfo.Column("isCustom", "INTEGER", true, 0, null, 1));
        _columnsShoppingListProduct.put("singularName", new androidx.room.util.TableInfo.Column("singularName", "TEXT", true, 0, null, 1));
        _columnsShoppingListProduct.put("normalizedSingularName", new androidx.room.util.TableInfo.Column("normalizedSingularName", "TEXT", true, 0, null, 1));
        _columnsShoppingListProduct.put("pluralName", new androidx.room.util.TableInfo.Column("pluralName", "TEXT", false, 0, null, 1));
        _columnsShoppingListProduct.put("placement", new androidx.room.util.TableInfo.Column("placement", "TEXT", false, 0, null, 1));
        _columnsShoppingListProduct.put("lastModified", new androidx.room.util.TableInfo.Column("lastModified", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysShoppingListProduct = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesShoppingListProduct = new HashSet<androidx.room.util.TableInfo.Index>(1);
        // A single-column unique index on singularName.
        _indicesShoppingListProduct.add(new androidx.room.util.TableInfo.Index("index_shopping_list_product_singularName", true, Arrays.asList("singularName"), Arrays.asList("ASC")));
        final androidx.room.util.TableInfo _infoShoppingListProduct = new androidx.room.util.TableInfo("shopping_list_product", _columnsShoppingListProduct, _foreignKeysShoppingListProduct, _indicesShoppingListProduct);
        final androidx.room.util.TableInfo _existingShoppingListProduct = androidx.room.util.TableInfo.read(db, "shopping_list_product");
        if (!_infoShoppingListProduct.equals(_existingShoppingListProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "shopping_list_product(se.ixvalor.data.room.entity.ShoppingListProductItem).\n"
                  + " Expected:\n" + _infoShoppingListProduct + "\n"
                  + " Found:\n" + _existingShoppingListProduct);
        }
        // store_configuration has eleven columns, every one NOT NULL, and no indexes.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsStoreConfiguration = new HashMap<String, androidx.room.util.TableInfo.Column>(11);
        _columnsStoreConfiguration.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsStoreConfiguration.put("zipCodes", new androidx.room.util.TableInfo.Column("zipCodes", "TEXT", true, 0, null, 1));
        _columnsStoreConfiguration.put("storeIdentifiers", new androidx.room.util.TableInfo.Column("storeIdentifiers", "TEXT", true, 0, null, 1));
        _columnsStoreConfiguration.put("shoppingDisabled", new androidx.room.util.TableInfo.Column("shoppingDisabled", "INTEGER", true, 0, null, 1));
        _columnsStoreConfiguration.put("message", new androidx.room.util.TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsStoreConfiguration.put("minVersion", new androidx.room.util.TableInfo.Column("minVersion", "TEXT", true, 0, null, 1));
        _columnsStoreConfiguration.put("buttonUrl", new androidx.room.util.TableInfo.Column("buttonUrl", "TEXT", true, 0, null, 1));
        _columnsStoreConfiguration.put("buttonText", new androidx.room.util.TableInfo.Column("buttonText", "TEXT", true, 0, null, 1));
        _columnsStoreConfiguration.put("dialogTitle", new androidx.room.util.TableInfo.Column("dialogTitle", "TEXT", true, 0, null, 1));
        _columnsStoreConfiguration.put("dialogMessage", new androidx.room.util.TableInfo.Column("dialogMessage", "TEXT", true, 0, null, 1));
        _columnsStoreConfiguration.put("dialogLink", new androidx.room.util.TableInfo.Column("dialogLink", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysStoreConfiguration = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesStoreConfiguration = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoStoreConfiguration = new androidx.room.util.TableInfo("store_configuration", _columnsStoreConfiguration, _foreignKeysStoreConfiguration, _indicesStoreConfiguration);
        final androidx.room.util.TableInfo _existingStoreConfiguration = androidx.room.util.TableInfo.read(db, "store_configuration");
        if (!_infoStoreConfiguration.equals(_existingStoreConfiguration)) {
          return new RoomOpenHelper.ValidationResult(false, "store_configuration(se.ixvalor.data.room.entity.StoreConfiguration).\n"
                  + " Expected:\n" + _infoStoreConfiguration + "\n"
                  + " Found:\n" + _existingStoreConfiguration);
        }
        // All five product_search_history columns are NOT NULL, including userId.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsProductSearchHistory = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsProductSearchHistory.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsProductSearchHistory.put("userId", new androidx.room.util.TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        _columnsProductSearchHistory.put("text", new androidx.room.util.TableInfo.Column("text", "TEXT", true, 0, null, 1));
        _columnsProductSearchHistory.put("count", new androidx.room.util.TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        _columnsProductSearchHistory.put("lastModified", new androidx.room.util.TableInfo.Column("lastModified", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysProductSearchHistory = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesProductSearchHistory = new HashSet<androidx.room.util.TableInfo.Index>(1);
        // Column order matters: text comes first, then userId, matching the CREATE UNIQUE INDEX.
        _indicesProductSearchHistory.add(new androidx.room.util.TableInfo.Index("index_product_search_history_text_userId", true, Arrays.asList("text", "userId"), Arrays.asList("ASC", "ASC")));
        final androidx.room.util.TableInfo _infoProductSearchHistory = new androidx.room.util.TableInfo("product_search_history", _columnsProductSearchHistory, _foreignKeysProductSearchHistory, _indicesProductSearchHistory);
        final androidx.room.util.TableInfo _existingProductSearchHistory = androidx.room.util.TableInfo.read(db, "product_search_history");
        if (!_infoProductSearchHistory.equals(_existingProductSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "product_search_history(se.ixvalor.data.room.entity.ProductSearchHistoryItem).\n"
                  + " Expected:\n" + _infoProductSearchHistory + "\n"
                  + " Found:\n" + _existingProductSearchHistory);
        }
        // Reached only when all six tables match their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "65d7aefd08743814174d1efbe526536c", "9578d4a4684273a4351b8383da892144");
    // Builds the SQLite configuration from the context, the database file name and the
    // RoomOpenHelper as callback. Per SupportSQLiteOpenHelper, a null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the Room configuration. No file is opened here; that waits for the
    // first request for a readable or writable database.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. The tracker watches
    // exactly the six table names passed after them, which must match the tables created above.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","environment","recipe_history","shopping_list_product","store_configuration","product_search_history");
  }

  @Override
  public void clearAllTables() {
    // Follows RoomDatabase's main-thread check, which rejects this call on the main thread unless
    // main-thread queries were allowed.
    super.assertNotMainThread();
    // Getting the writable database opens it if needed, which can run creation or migration first.
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The six deletes share one transaction, so if any statement throws before
      // setTransactionSuccessful, endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `environment`");
      _db.execSQL("DELETE FROM `recipe_history`");
      _db.execSQL("DELETE FROM `shopping_list_product`");
      _db.execSQL("DELETE FROM `store_configuration`");
      _db.execSQL("DELETE FROM `product_search_history`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so the transaction is closed even when a delete throws.
      super.endTransaction();
      // A FULL checkpoint moves write-ahead log pages into the main file. The returned cursor is
      // closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller wrapped this call in its own
      // transaction, endTransaction only closed the inner level, so VACUUM is skipped and the
      // freed space is not reclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO type to the converter classes its implementation reports needing, for
    // RoomDatabase to check against the converters supplied when the database is built. The keys
    // are the DAO types the getters return, such as UserDataAccess, which is paired with UserDao's
    // list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDataAccess.class, UserDao.getRequiredConverters());
    _typeConvertersMap.put(EnvironmentDao.class, EnvironmentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RecipeHistoryDao.class, RecipeHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ShoppingListProductDao.class, ShoppingListProductDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(StoreConfigurationDataAccess.class, StoreConfigurationDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required, so the set stays empty.
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    // There are no auto-migrations, so a version change needs migrations supplied from elsewhere.
    final List<androidx.room.migration.Migration> _autoMigrations = Arrays.asList(new androidx.room.migration.Migration[0]);
    return _autoMigrations;
  }

  @Override
  public EnvironmentDao apiEnvironmentDao() {
    // Double-checked locking: the fast path returns the cached instance without a lock. The
    // recheck under the lock ensures two racing threads build only one EnvironmentDaoImpl, which
    // is given this database.
    if (recipeHistoryDao != null) {
      return recipeHistoryDao;
    } else {
      synchronized(this) {
        if(recipeHistoryDao == null) {
          recipeHistoryDao = new EnvironmentDaoImpl(this);
        }
        return recipeHistoryDao;
      }
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    // Same lazy pattern, building one SearchHistoryDaoImpl and caching it in environmentDao.
    if (environmentDao != null) {
      return environmentDao;
    } else {
      synchronized(this) {
        if(environmentDao == null) {
          environmentDao = new SearchHistoryDaoImpl(this);
        }
        return environmentDao;
      }
    }
  }

  @Override
  public RecipeHistoryDao recipeHistoryDao() {
    // Same lazy pattern, building one RecipeHistoryDaoImpl and caching it in
    // shoppingListProductDao.
    if (shoppingListProductDao != null) {
      return shoppingListProductDao;
    } else {
      synchronized(this) {
        if(shoppingListProductDao == null) {
          shoppingListProductDao = new RecipeHistoryDaoImpl(this);
        }
        return shoppingListProductDao;
      }
    }
  }

  @Override
  public ShoppingListProductDao shoppingListDao() {
    // Same lazy pattern, building one ShoppingListProductDaoImpl and caching it in
    // storeConfigurationDao.
    if (storeConfigurationDao != null) {
      return storeConfigurationDao;
    } else {
      synchronized(this) {
        if(storeConfigurationDao == null) {
          storeConfigurationDao = new ShoppingListProductDaoImpl(this);
        }
        return storeConfigurationDao;
      }
    }
  }

  @Override
  public StoreConfigurationDataAccess storeConfigurationDao() {
    // Same lazy pattern, building one StoreConfigurationDao and caching it in
    // productSearchHistoryDao.
    if (productSearchHistoryDao != null) {
      return productSearchHistoryDao;
    } else {
      synchronized(this) {
        if(productSearchHistoryDao == null) {
          productSearchHistoryDao = new StoreConfigurationDao(this);
        }
        return productSearchHistoryDao;
      }
    }
  }

  @Override
  public UserDataAccess userDao() {
    // Same lazy pattern, building one UserDao and caching it in userDao, the only field whose name
    // matches its getter.
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDao(this);
        }
        return userDao;
      }
    }
  }
}
