/*
 * Stores and loads User rows in the user table through Room. The constructor builds insert, delete
 * and update adapters that bind each nullable User field to a statement parameter, writing SQL
 * NULL for absent values. insertAll and update each run their adapter inside a transaction that
 * commits only when the statements succeed. findByUserId reads at most one row back into a User
 * and maps NULL columns to null fields.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import app.models.User;
import dao.UserDataAccess;

import java.util.Collections;
import java.util.List;

public final class UserDao implements UserDataAccess {
    private final RoomDatabase database;
    private final androidx.room.EntityDeletionOrUpdateAdapter<User> deletionAdapter;
    private final androidx.room.EntityInsertionAdapter<User> insertionAdapter;
    private final androidx.room.EntityDeletionOrUpdateAdapter<User> updateAdapter;

    public UserDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Parameters 1 to 7 follow the column order of the INSERT below. Integer fields are
        // unboxed with intValue and widened to long by bindLong, so a userId of 42 binds as 42L.
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<User>(roomDatabase) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, User user) {
                // Every nullable field is tested before binding because bindLong and bindString
                // need a value; a null becomes SQL NULL.
                if (user.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, user.getUserId().intValue());
                }
                if (user.getFirstName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, user.getFirstName());
                }
                if (user.getLastName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, user.getLastName());
                }
                if (user.getEmail() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, user.getEmail());
                }
                if (user.getId360() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, user.getId360());
                }
                if (user.getMedmeraId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, user.getMedmeraId().intValue());
                }
                if (user.getPrimaryDeliveryAddressId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, user.getPrimaryDeliveryAddressId().intValue());
                }
            }

            @Override
            public String createQuery() {
                // With OR ABORT, a row that breaks a constraint, such as a repeated unique key,
                // makes the statement throw, and insertAll then rolls back the whole array.
                return "INSERT OR ABORT INTO `user` (`userId`,`firstName`,`lastName`,`email`,`id360`,`medmeraId`,`primaryDeliveryAddressId`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<User>(roomDatabase) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, User user) {
                if (user.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, user.getUserId().intValue());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `user` WHERE `userId` = ?";
            }
        };
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<User>(roomDatabase) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, User user) {
                // userId is bound twice, at 1 for the SET clause and at 8 for the WHERE clause, so
                // the matched row is the one with the User's current key and the key itself stays
                // the same.
                if (user.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, user.getUserId().intValue());
                }
                if (user.getFirstName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, user.getFirstName());
                }
                if (user.getLastName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, user.getLastName());
                }
                if (user.getEmail() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, user.getEmail());
                }
                if (user.getId360() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, user.getId360());
                }
                if (user.getMedmeraId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, user.getMedmeraId().intValue());
                }
                if (user.getPrimaryDeliveryAddressId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, user.getPrimaryDeliveryAddressId().intValue());
                }
                // If userId is null, the WHERE clause compares with NULL, which matches no row, so
                // the update changes nothing and does not fail.
                if (user.getUserId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, user.getUserId().intValue());
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `user` SET `userId` = ?,`firstName` = ?,`lastName` = ?,`email` = ?,`id360` = ?,`medmeraId` = ?,`primaryDeliveryAddressId` = ? WHERE `userId` = ?";
            }
        };
    }

    /**
     * Returns an empty list because no type converter classes are declared for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public User findByUserId(int userId) {
        Integer primaryDeliveryAddressId;
        // LIMIT 1 keeps at most one row; the pooled query is released in the finally block after
        // the cursor is closed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user WHERE userId = ? LIMIT 1", 1);
        query.bindLong(1, userId);
        // Room's check that this blocking read is not made from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // Stays null when no row matches, so a caller asking for an unknown userId gets null
        // rather than an exception.
        User user = null;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // Column indexes are looked up by name once, before the cursor moves; a missing column
            // throws instead of reading a wrong value.
            int userIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int firstNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            int lastNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            int emailIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int id360Index = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id360");
            int medmeraIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "medmeraId");
            int primaryDeliveryAddressIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "primaryDeliveryAddressId");
            // moveToFirst returns false on an empty result, which skips building a User.
            if (cursor.moveToFirst()) {
                // Each nullable column is checked with isNull first so that NULL maps to null
                // rather than to a number from getInt or getString.
                Integer storedUserId = cursor.isNull(userIdIndex) ? null : Integer.valueOf(cursor.getInt(userIdIndex));
                String firstName = cursor.isNull(firstNameIndex) ? null : cursor.getString(firstNameIndex);
                String lastName = cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex);
                String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                String id360 = cursor.isNull(id360Index) ? null : cursor.getString(id360Index);
                Integer medmeraId = cursor.isNull(medmeraIdIndex) ? null : Integer.valueOf(cursor.getInt(medmeraIdIndex));
                if (cursor.isNull(primaryDeliveryAddressIdIndex)) {
                    primaryDeliveryAddressId = null;
                } else {
                    primaryDeliveryAddressId = Integer.valueOf(cursor.getInt(primaryDeliveryAddressIdIndex));
                }
                user = new User(storedUserId, firstName, lastName, email, id360, medmeraId, primaryDeliveryAddressId);
            }
            return user;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * The varargs array is inserted in one transaction; an exception from any row rolls back the
     * rows already inserted in this call, and an empty array commits without writing anything.
     */
    @Override
    public void insertAll(User... users) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(users);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(User user) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle runs the UPDATE for this one user and its affected-row count is ignored, so a
            // user with no matching row changes nothing and still commits.
            this.updateAdapter.handle(user);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
