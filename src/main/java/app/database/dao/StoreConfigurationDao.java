/*
 * Reads and writes store configuration rows in the store_configuration table through Room. The
 * constructor builds prepared-statement adapters and a shared delete statement. The adapters bind
 * each StoreConfiguration field to a SQL parameter and encode the zip code and store identifier
 * lists to strings with the ListConverter field. deleteAll and insertAll run their statement
 * inside a database transaction that commits only if the statement succeeds, and upsertAll wraps
 * the interface's default implementation in one transaction. observeAll goes the other way: it
 * turns each row back into a StoreConfiguration with the same converter and emits a new list
 * whenever the table changes.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

import app.json.ListConverter;
import app.models.StoreConfiguration;
import dao.StoreConfigurationDataAccess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class StoreConfigurationDao implements StoreConfigurationDataAccess {
    private final ListConverter converter = new ListConverter();
    private final RoomDatabase database;
    private final androidx.room.EntityDeletionOrUpdateAdapter<StoreConfiguration> deletionAdapter;
    /**
     * Pooled statement for deleteAll; each call acquires it and releases it rather than compiling
     * the query again.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    private final androidx.room.EntityInsertionAdapter<StoreConfiguration> insertionAdapter;
    private final androidx.room.EntityDeletionOrUpdateAdapter<StoreConfiguration> updateAdapter;

    public StoreConfigurationDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Binds parameters 1 to 11 in the column order of the INSERT below; the index in each bind
        // call must match its column's position there, so adding a column means changing both.
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<StoreConfiguration>(roomDatabase) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, StoreConfiguration storeConfiguration) {
                statement.bindLong(1, storeConfiguration.getId());
                // A null result from encodeList is stored as SQL NULL rather than a string, and
                // observeAll hands that NULL back to decodeList as null.
                String fromList = StoreConfigurationDao.this.converter.encodeList(storeConfiguration.getZipCodes());
                if (fromList == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, fromList);
                }
                String fromList2 = StoreConfigurationDao.this.converter.encodeList(storeConfiguration.getStoreIdentifiers());
                if (fromList2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, fromList2);
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0; observeAll
                // reads any nonzero value back as true.
                statement.bindLong(4, storeConfiguration.getShoppingDisabled() ? 1L : 0L);
                // Each nullable text field is tested first and bound with bindNull when absent,
                // because bindString needs a non-null value.
                if (storeConfiguration.getMessage() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, storeConfiguration.getMessage());
                }
                if (storeConfiguration.getMinVersion() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, storeConfiguration.getMinVersion());
                }
                if (storeConfiguration.getButtonUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, storeConfiguration.getButtonUrl());
                }
                if (storeConfiguration.getButtonText() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, storeConfiguration.getButtonText());
                }
                if (storeConfiguration.getDialogTitle() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, storeConfiguration.getDialogTitle());
                }
                if (storeConfiguration.getDialogMessage() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, storeConfiguration.getDialogMessage());
                }
                if (storeConfiguration.getDialogLink() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, storeConfiguration.getDialogLink());
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an object with id 0 is inserted
                // without an explicit key, while an id such as 5 is written as 5; OR REPLACE
                // deletes and replaces a row that conflicts on a unique key instead of aborting
                // the insert.
                return "INSERT OR REPLACE INTO `store_configuration` (`id`,`zipCodes`,`storeIdentifiers`,`shoppingDisabled`,`message`,`minVersion`,`buttonUrl`,`buttonText`,`dialogTitle`,`dialogMessage`,`dialogLink`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<StoreConfiguration>(roomDatabase) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, StoreConfiguration storeConfiguration) {
                statement.bindLong(1, storeConfiguration.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `store_configuration` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<StoreConfiguration>(roomDatabase) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, StoreConfiguration storeConfiguration) {
                statement.bindLong(1, storeConfiguration.getId());
                String fromList = StoreConfigurationDao.this.converter.encodeList(storeConfiguration.getZipCodes());
                if (fromList == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, fromList);
                }
                String fromList2 = StoreConfigurationDao.this.converter.encodeList(storeConfiguration.getStoreIdentifiers());
                if (fromList2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, fromList2);
                }
                statement.bindLong(4, storeConfiguration.getShoppingDisabled() ? 1L : 0L);
                if (storeConfiguration.getMessage() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, storeConfiguration.getMessage());
                }
                if (storeConfiguration.getMinVersion() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, storeConfiguration.getMinVersion());
                }
                if (storeConfiguration.getButtonUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, storeConfiguration.getButtonUrl());
                }
                if (storeConfiguration.getButtonText() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, storeConfiguration.getButtonText());
                }
                if (storeConfiguration.getDialogTitle() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, storeConfiguration.getDialogTitle());
                }
                if (storeConfiguration.getDialogMessage() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, storeConfiguration.getDialogMessage());
                }
                if (storeConfiguration.getDialogLink() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, storeConfiguration.getDialogLink());
                }
                statement.bindLong(12, storeConfiguration.getId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `store_configuration` SET `id` = ?,`zipCodes` = ?,`storeIdentifiers` = ?,`shoppingDisabled` = ?,`message` = ?,`minVersion` = ?,`buttonUrl` = ?,`buttonText` = ?,`dialogTitle` = ?,`dialogMessage` = ?,`dialogLink` = ? WHERE `id` = ?";
            }
        };
        // Takes no parameters, so the same compiled statement can serve every deleteAll call.
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM store_configuration";
            }
        };
    }

    /**
     * Returns an empty list: no type converter classes are declared here, and list columns are
     * encoded through the converter field instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released only after endTransaction in the finally
        // block, so the statement goes back to the pool even when the delete throws.
        androidx.sqlite.db.SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // The count of deleted rows is discarded; on an empty table nothing is deleted and the
            // transaction still commits.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // If the delete threw, setTransactionSuccessful never ran and endTransaction rolls the
            // delete back.
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    @Override
    public void insertAll(List<StoreConfiguration> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All rows go through one transaction, so if any insert throws, endTransaction rolls
            // back the rows already written in this call; an empty list commits without writing
            // anything.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void upsertAll(List<StoreConfiguration> list) {
        // The transaction is opened here around the default implementation. Any transactions that
        // implementation opens on this database nest inside this one, so a failure anywhere undoes
        // the whole call.
        this.database.beginTransaction();
        try {
            // Runs the interface's default implementation inside one transaction.
            StoreConfigurationDataAccess.DefaultImpls.upsertAll(this, list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public io.reactivex.Flowable<List<StoreConfiguration>> observeAll() {
        // Acquired once from Room's pool and reused on every re-run of the callable; the query
        // takes no arguments, hence the count 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM store_configuration", 0);
        // RxRoom re-runs the callable and emits a fresh list each time a write invalidates the
        // store_configuration table; false means the query is not wrapped in a transaction.
        return RxRoom.createFlowable(this.database, false, new String[]{"store_configuration"}, new Callable<List<StoreConfiguration>>() {
            @Override
            protected void finalize() {
                // Returns the shared query to the pool when the callable is finalized, since every
                // emission reuses it until then.
                query.release();
            }

            @Override
            public List<StoreConfiguration> call() throws Exception {
                // A new cursor is opened on each run and closed in the finally block, even when a
                // column lookup throws.
                Cursor cursor = androidx.room.util.DBUtil.query(StoreConfigurationDao.this.database, query, false, null);
                try {
                    // getColumnIndexOrThrow fails with an exception if the table lacks the column,
                    // instead of giving -1 and reading a wrong field later.
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int zipCodesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "zipCodes");
                    int storeIdentifiersIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "storeIdentifiers");
                    int shoppingDisabledIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "shoppingDisabled");
                    int messageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "message");
                    int minVersionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "minVersion");
                    int buttonUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "buttonUrl");
                    int buttonTextIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "buttonText");
                    int dialogTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "dialogTitle");
                    int dialogMessageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "dialogMessage");
                    int dialogLinkIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "dialogLink");
                    // Sized by the row count so the list need not grow; an empty table yields an
                    // empty list, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Arguments follow the StoreConfiguration constructor order. NULL list
                        // columns reach decodeList as null, shoppingDisabled becomes true for any
                        // nonzero integer such as 1, and NULL text columns become null fields.
                        arrayList.add(new StoreConfiguration(cursor.getLong(idIndex), StoreConfigurationDao.this.converter.decodeList(cursor.isNull(zipCodesIndex) ? null : cursor.getString(zipCodesIndex)), StoreConfigurationDao.this.converter.decodeList(cursor.isNull(storeIdentifiersIndex) ? null : cursor.getString(storeIdentifiersIndex)), cursor.getInt(shoppingDisabledIndex) != 0, cursor.isNull(messageIndex) ? null : cursor.getString(messageIndex), cursor.isNull(minVersionIndex) ? null : cursor.getString(minVersionIndex), cursor.isNull(buttonUrlIndex) ? null : cursor.getString(buttonUrlIndex), cursor.isNull(buttonTextIndex) ? null : cursor.getString(buttonTextIndex), cursor.isNull(dialogTitleIndex) ? null : cursor.getString(dialogTitleIndex), cursor.isNull(dialogMessageIndex) ? null : cursor.getString(dialogMessageIndex), cursor.isNull(dialogLinkIndex) ? null : cursor.getString(dialogLinkIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }
}
