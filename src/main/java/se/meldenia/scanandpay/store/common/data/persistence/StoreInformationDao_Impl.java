/*
 * Stores Store objects in the SQLite table `store` through Room and turns rows back into Store
 * objects. Writes go through four entity adapters (insert, delete, full update, and a partial
 * update from Store2Update) and four shared one-purpose statements. All of them are built once in
 * the constructor against the given RoomDatabase and reused. Reads come in two kinds: LiveData
 * queries that re-run each time the `store` table is invalidated, and suspend queries that run
 * once on Room's executors and can be cancelled. Every read decodes the same 34 columns through
 * one Converters instance and rebuilds the WelcomePopup from its five prefixed columns. The
 * Store2Update path never touches selected, wifiDialogShown or the three active* columns.
 */
package se.meldenia.scanandpay.store.common.data.persistence;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import se.meldenia.scanandpay.data.model.domain.CheckinProcess;
import se.meldenia.scanandpay.data.model.domain.CheckoutProcess;
import se.meldenia.scanandpay.data.model.domain.Converters;
import se.meldenia.scanandpay.data.model.domain.OmbeaSurvey;
import se.meldenia.scanandpay.data.model.domain.PaymentStart;
import se.meldenia.scanandpay.data.model.domain.Store;
import se.meldenia.scanandpay.data.model.domain.WelcomePopup;
import se.meldenia.scanandpay.remote.wifi.WifiNetwork;


/**
 * Suppresses unchecked and deprecation warnings for the whole class. It has no effect at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoreInformationDao_Impl implements StoreInformationDao {
  // Database that every adapter, shared statement and query in this class runs against. It also
  // supplies the invalidation tracker behind the LiveData reads and the begin/end transaction
  // calls that wrap each write.
  private final RoomDatabase __db;

  // Inserts whole Store rows with INSERT OR IGNORE. A row that would break a uniqueness or
  // primary-key constraint is skipped without error, so the existing row stays as it was and the
  // rest of the batch still goes in. Within this class only insert(Store[]) uses it.
  private final EntityInsertionAdapter<Store> __insertionAdapterOfStore;

  // Single Converters instance used by every bind and every read. It turns the store type,
  // check-in and check-out processes, payment start requirements, WifiNetwork, string lists,
  // OmbeaSurvey and Date values into the String or Long kept in SQLite, and back again.
  private final Converters __converters = new Converters();

  // Deletes one row per Store by matching documentId. The Store's other fields play no part in the
  // delete. A Store whose documentId is null binds NULL, and in SQL `documentId = NULL` matches no
  // row, so nothing is deleted for it.
  private final EntityDeletionOrUpdateAdapter<Store> __deletionAdapterOfStore;

  // Partial update keyed on documentId that writes 29 columns from a Store2Update. The columns
  // selected, wifiDialogShown, activeCheckinProcess, activeCheckoutProcess and
  // activePaymentStartRequirement are not in its SET list, so they keep their stored values. OR
  // IGNORE skips a row whose new values would break a constraint instead of failing the batch.
  private final EntityDeletionOrUpdateAdapter<StoreInformationDao.Store2Update> __updateAdapterOfStore2UpdateAsStore;

  // Full update keyed on documentId that rewrites all 34 columns from a Store, including the local
  // flags selected and wifiDialogShown. OR ABORT makes a constraint violation throw. Because
  // update(Store...) runs the batch inside one transaction, the rows already updated in that batch
  // are rolled back as well.
  private final EntityDeletionOrUpdateAdapter<Store> __updateAdapterOfStore;

  // Removes every row of the table. It is used by deleteAll, which reports how many rows went.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Clears the selected flag on each row that currently has it. removeSelection and
  // synRemoveSelection both use it, so the two share one compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfRemoveSelection;

  // Sets wifiDialogShown to 1 only on rows whose selected flag is 1. When no row is selected it
  // changes nothing.
  private final SharedSQLiteStatement __preparedStmtOfSetWifiDialogShown;

  // Sets the selected flag of the row(s) with the bound documentId to the bound 0 or 1. It leaves
  // every other row alone, so several rows can be flagged at once.
  private final SharedSQLiteStatement __preparedStmtOfSelect;

  // Creates each write adapter and shared statement once against __db. Each one overrides
  // createQuery with its SQL, and the entity adapters also override bind with the parameter
  // mapping. Room compiles a statement when it is first acquired and reuses it on later calls.
  public StoreInformationDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter. bind is called once per Store in the array handed to insert, each time on
    // the same statement.
    this.__insertionAdapterOfStore = new EntityInsertionAdapter<Store>(__db) {
      @Override
      public String createQuery() {
        // The order of these 34 column names fixes the meaning of the ? placeholders. bind must
        // use index 1 for documentId through 34 for welcomePopuptitle, so adding or moving a
        // column means changing this list and every index in bind together.
        return "INSERT OR IGNORE INTO `store` (`documentId`,`id`,`name`,`address`,`postalAddress`,`openingHours`,`latitude`,`longitude`,`type`,`checkinProcess`,`checkoutProcess`,`alternateCheckinProcess`,`alternateCheckoutProcess`,`paymentStartRequirement`,`alternatePaymentStartRequirement`,`wifiNetwork`,`alternateTimes`,`divergingAlternateTimes`,`hideUnmannedBatteryIndication`,`alwaysShowWelcomePopup`,`allowProductRestrictionEighteen`,`ageLimit`,`ombeaSurvey`,`wifiDialogShown`,`selected`,`updatedAt`,`activeCheckinProcess`,`activeCheckoutProcess`,`activePaymentStartRequirement`,`welcomePopupversion`,`welcomePopupdescription`,`welcomePopupheader`,`welcomePopupimage`,`welcomePopuptitle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Store value) {
        // A null documentId is written as NULL. Later lookups by documentId use `=`, which never
        // matches NULL, so such a row can be reached only through the other queries.
        if (value.getDocumentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDocumentId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getPostalAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPostalAddress());
        }
        if (value.getOpeningHours() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOpeningHours());
        }
        // Latitude and longitude are primitive doubles. They are always bound, so this adapter
        // never writes NULL to those two columns.
        stmt.bindDouble(7, value.getLatitude());
        stmt.bindDouble(8, value.getLongitude());
        // Domain values are stored as the String the converter returns. When that String is null
        // the column gets NULL. What a null input turns into is decided inside Converters, not
        // here.
        final String _tmp = StoreInformationDao_Impl.this.__converters.fromStoreType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        // fromCheckinProcess serves checkinProcess, alternateCheckinProcess and
        // activeCheckinProcess alike. All three columns therefore share one text form and are read
        // back with toCheckinProcess.
        final String _tmp_1 = StoreInformationDao_Impl.this.__converters.fromCheckinProcess(value.getCheckinProcess());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        // Check-out processes follow the same scheme with fromCheckoutProcess, for the plain,
        // alternate and active columns.
        final String _tmp_2 = StoreInformationDao_Impl.this.__converters.fromCheckoutProcess(value.getCheckoutProcess());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3 = StoreInformationDao_Impl.this.__converters.fromCheckinProcess(value.getAlternateCheckinProcess());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4 = StoreInformationDao_Impl.this.__converters.fromCheckoutProcess(value.getAlternateCheckoutProcess());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        // Payment start requirements are written with fromPaymentVerification and read back with
        // toPaymentVerification. This holds for the plain, alternate and active variants.
        final String _tmp_5 = StoreInformationDao_Impl.this.__converters.fromPaymentVerification(value.getPaymentStartRequirement());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        final String _tmp_6 = StoreInformationDao_Impl.this.__converters.fromPaymentVerification(value.getAlternatePaymentStartRequirement());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_6);
        }
        // The whole WifiNetwork object is kept as one text value in the single wifiNetwork column.
        final String _tmp_7 = StoreInformationDao_Impl.this.__converters.fromWifiNetwork(value.getWifiNetwork());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_7);
        }
        // Each list of times is joined into one String by fromStrings, and toStrings splits it
        // again when the row is read. A converter change therefore has to keep both directions in
        // step.
        final String _tmp_8 = StoreInformationDao_Impl.this.__converters.fromStrings(value.getAlternateTimes());
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_8);
        }
        final String _tmp_9 = StoreInformationDao_Impl.this.__converters.fromStrings(value.getDivergingAlternateTimes());
        if (_tmp_9 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_9);
        }
        // A nullable Boolean becomes three states: null goes to NULL, true to 1 and false to 0. A
        // missing flag therefore stays distinct from false when the readers turn it back into a
        // Boolean.
        final Integer _tmp_10 = value.getHideUnmannedBatteryIndication() == null ? null : (value.getHideUnmannedBatteryIndication() ? 1 : 0);
        if (_tmp_10 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_10.intValue());
        }
        // alwaysShowWelcomePopup is a primitive boolean, so it is always stored as 1 or 0 and
        // never as NULL.
        final int _tmp_11 = value.getAlwaysShowWelcomePopup() ? 1 : 0;
        stmt.bindLong(20, _tmp_11);
        final Integer _tmp_12 = value.getAllowProductRestrictionEighteen() == null ? null : (value.getAllowProductRestrictionEighteen() ? 1 : 0);
        if (_tmp_12 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_12.intValue());
        }
        // ageLimit is bound as a long and read back with getInt. For example, an Integer 18 is
        // stored as the integer 18. A null Integer is stored as NULL.
        if (value.getAgeLimit() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getAgeLimit());
        }
        // The OmbeaSurvey object is kept as one text value produced by fromOmbeaSurvey.
        final String _tmp_13 = StoreInformationDao_Impl.this.__converters.fromOmbeaSurvey(value.getOmbeaSurvey());
        if (_tmp_13 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_13);
        }
        // wifiDialogShown and selected are taken from the Store as given. An inserted row
        // therefore starts with whatever selection and dialog state the caller's object carries.
        final int _tmp_14 = value.getWifiDialogShown() ? 1 : 0;
        stmt.bindLong(24, _tmp_14);
        final int _tmp_15 = value.getSelected() ? 1 : 0;
        stmt.bindLong(25, _tmp_15);
        // toTimestamp turns the Date into a Long. Because the value is stored as an integer,
        // lastUpdated can order rows numerically with ORDER BY updatedAt.
        final Long _tmp_16 = StoreInformationDao_Impl.this.__converters.toTimestamp(value.getUpdatedAt());
        if (_tmp_16 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_16);
        }
        // The three active* values are written here and by the full update, but never by the
        // Store2Update update.
        final String _tmp_17 = StoreInformationDao_Impl.this.__converters.fromCheckinProcess(value.getActiveCheckinProcess());
        if (_tmp_17 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_17);
        }
        final String _tmp_18 = StoreInformationDao_Impl.this.__converters.fromCheckoutProcess(value.getActiveCheckoutProcess());
        if (_tmp_18 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_18);
        }
        final String _tmp_19 = StoreInformationDao_Impl.this.__converters.fromPaymentVerification(value.getActivePaymentStartRequirement());
        if (_tmp_19 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_19);
        }
        // The popup is flattened into the five welcomePopup* columns. A null popup writes NULL to
        // all five. A popup whose five fields are all null also writes five NULLs, so both cases
        // read back as a null WelcomePopup rather than an empty one.
        final WelcomePopup _tmpWelcomePopup = value.getWelcomePopup();
        if (_tmpWelcomePopup != null) {
          if (_tmpWelcomePopup.getVersion() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindLong(30, _tmpWelcomePopup.getVersion());
          }
          if (_tmpWelcomePopup.getDescription() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpWelcomePopup.getDescription());
          }
          if (_tmpWelcomePopup.getHeader() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpWelcomePopup.getHeader());
          }
          if (_tmpWelcomePopup.getImage() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpWelcomePopup.getImage());
          }
          if (_tmpWelcomePopup.getTitle() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpWelcomePopup.getTitle());
          }
        } else {
          // Binding five NULLs gives exactly the all-null pattern the readers test for when
          // deciding that a row has no popup.
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
        }
      }
    };
    // Delete adapter. It binds only the key, so callers may pass a Store with any other field
    // values.
    this.__deletionAdapterOfStore = new EntityDeletionOrUpdateAdapter<Store>(__db) {
      @Override
      public String createQuery() {
        // The row is found by documentId alone. handleMultiple runs this statement once per Store
        // and adds up the rows removed.
        return "DELETE FROM `store` WHERE `documentId` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Store value) {
        // A null key binds NULL, the WHERE clause matches nothing, and the Store is skipped
        // without an error.
        if (value.getDocumentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDocumentId());
        }
      }
    };
    // Partial update adapter for Store2Update values, applied only by update(Store2Update[]).
    this.__updateAdapterOfStore2UpdateAsStore = new EntityDeletionOrUpdateAdapter<StoreInformationDao.Store2Update>(__db) {
      @Override
      public String createQuery() {
        // There are 29 SET placeholders, then the WHERE key at index 30. The SET order differs
        // from the insert: alwaysShowWelcomePopup is 19, allowProductRestrictionEighteen 20,
        // updatedAt 21, ageLimit 22, ombeaSurvey 23 and hideUnmannedBatteryIndication 24. Indexes
        // therefore cannot be copied between adapters. documentId is also written back in SET with
        // the same value it is matched on.
        return "UPDATE OR IGNORE `store` SET `documentId` = ?,`id` = ?,`name` = ?,`address` = ?,`postalAddress` = ?,`openingHours` = ?,`latitude` = ?,`longitude` = ?,`type` = ?,`checkinProcess` = ?,`checkoutProcess` = ?,`alternateCheckinProcess` = ?,`alternateCheckoutProcess` = ?,`paymentStartRequirement` = ?,`alternatePaymentStartRequirement` = ?,`wifiNetwork` = ?,`alternateTimes` = ?,`divergingAlternateTimes` = ?,`alwaysShowWelcomePopup` = ?,`allowProductRestrictionEighteen` = ?,`updatedAt` = ?,`ageLimit` = ?,`ombeaSurvey` = ?,`hideUnmannedBatteryIndication` = ?,`welcomePopupversion` = ?,`welcomePopupdescription` = ?,`welcomePopupheader` = ?,`welcomePopupimage` = ?,`welcomePopuptitle` = ? WHERE `documentId` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Store2Update value) {
        if (value.getDocumentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDocumentId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getPostalAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPostalAddress());
        }
        if (value.getOpeningHours() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOpeningHours());
        }
        // Coordinates again take indexes 7 and 8 and are always bound, so a partial update always
        // overwrites the stored latitude and longitude.
        stmt.bindDouble(7, value.getLatitude());
        stmt.bindDouble(8, value.getLongitude());
        // The same converters as the insert adapter are used, so a row updated this way reads back
        // exactly like an inserted one.
        final String _tmp = StoreInformationDao_Impl.this.__converters.fromStoreType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1 = StoreInformationDao_Impl.this.__converters.fromCheckinProcess(value.getCheckinProcess());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2 = StoreInformationDao_Impl.this.__converters.fromCheckoutProcess(value.getCheckoutProcess());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3 = StoreInformationDao_Impl.this.__converters.fromCheckinProcess(value.getAlternateCheckinProcess());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4 = StoreInformationDao_Impl.this.__converters.fromCheckoutProcess(value.getAlternateCheckoutProcess());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        final String _tmp_5 = StoreInformationDao_Impl.this.__converters.fromPaymentVerification(value.getPaymentStartRequirement());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        final String _tmp_6 = StoreInformationDao_Impl.this.__converters.fromPaymentVerification(value.getAlternatePaymentStartRequirement());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_6);
        }
        final String _tmp_7 = StoreInformationDao_Impl.this.__converters.fromWifiNetwork(value.getWifiNetwork());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_7);
        }
        final String _tmp_8 = StoreInformationDao_Impl.this.__converters.fromStrings(value.getAlternateTimes());
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_8);
        }
        final String _tmp_9 = StoreInformationDao_Impl.this.__converters.fromStrings(value.getDivergingAlternateTimes());
        if (_tmp_9 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_9);
        }
        // alwaysShowWelcomePopup sits at index 19 here. In the insert and full-update adapters,
        // index 19 holds hideUnmannedBatteryIndication instead.
        final int _tmp_10 = value.getAlwaysShowWelcomePopup() ? 1 : 0;
        stmt.bindLong(19, _tmp_10);
        // allowProductRestrictionEighteen keeps its three states (NULL, 1, 0), bound at index 20
        // in this adapter.
        final Integer _tmp_11 = value.getAllowProductRestrictionEighteen() == null ? null : (value.getAllowProductRestrictionEighteen() ? 1 : 0);
        if (_tmp_11 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_11.intValue());
        }
        // updatedAt moves to index 21 in this adapter, so a partial update also refreshes the
        // timestamp that lastUpdated reads.
        final Long _tmp_12 = StoreInformationDao_Impl.this.__converters.toTimestamp(value.getUpdatedAt());
        if (_tmp_12 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_12);
        }
        // ageLimit is index 22 in all three write adapters. It is one of the few values that keeps
        // the same position everywhere.
        if (value.getAgeLimit() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getAgeLimit());
        }
        final String _tmp_13 = StoreInformationDao_Impl.this.__converters.fromOmbeaSurvey(value.getOmbeaSurvey());
        if (_tmp_13 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_13);
        }
        // hideUnmannedBatteryIndication is bound last among the plain values, at index 24. It
        // keeps the null/1/0 encoding.
        final Integer _tmp_14 = value.getHideUnmannedBatteryIndication() == null ? null : (value.getHideUnmannedBatteryIndication() ? 1 : 0);
        if (_tmp_14 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_14.intValue());
        }
        // The popup columns use indexes 25 to 29 here. A null popup or an all-null popup clears
        // all five columns of the matched row.
        final WelcomePopup _tmpWelcomePopup = value.getWelcomePopup();
        if (_tmpWelcomePopup != null) {
          if (_tmpWelcomePopup.getVersion() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmpWelcomePopup.getVersion());
          }
          if (_tmpWelcomePopup.getDescription() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpWelcomePopup.getDescription());
          }
          if (_tmpWelcomePopup.getHeader() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpWelcomePopup.getHeader());
          }
          if (_tmpWelcomePopup.getImage() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpWelcomePopup.getImage());
          }
          if (_tmpWelcomePopup.getTitle() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpWelcomePopup.getTitle());
          }
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
        // documentId is bound a second time, at 30, for the WHERE clause. If it is null no row
        // matches, and the update does nothing for this entry without raising an error.
        if (value.getDocumentId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getDocumentId());
        }
      }
    };
    // Full update adapter, applied by update(Store...).
    this.__updateAdapterOfStore = new EntityDeletionOrUpdateAdapter<Store>(__db) {
      @Override
      public String createQuery() {
        // There are 35 placeholders: the 34 columns in insert order, then the WHERE key at 35.
        // documentId in SET receives the value it was just matched on, so the key never changes
        // through this statement.
        return "UPDATE OR ABORT `store` SET `documentId` = ?,`id` = ?,`name` = ?,`address` = ?,`postalAddress` = ?,`openingHours` = ?,`latitude` = ?,`longitude` = ?,`type` = ?,`checkinProcess` = ?,`checkoutProcess` = ?,`alternateCheckinProcess` = ?,`alternateCheckoutProcess` = ?,`paymentStartRequirement` = ?,`alternatePaymentStartRequirement` = ?,`wifiNetwork` = ?,`alternateTimes` = ?,`divergingAlternateTimes` = ?,`hideUnmannedBatteryIndication` = ?,`alwaysShowWelcomePopup` = ?,`allowProductRestrictionEighteen` = ?,`ageLimit` = ?,`ombeaSurvey` = ?,`wifiDialogShown` = ?,`selected` = ?,`updatedAt` = ?,`activeCheckinProcess` = ?,`activeCheckoutProcess` = ?,`activePaymentStartRequirement` = ?,`welcomePopupversion` = ?,`welcomePopupdescription` = ?,`welcomePopupheader` = ?,`welcomePopupimage` = ?,`welcomePopuptitle` = ? WHERE `documentId` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Store value) {
        if (value.getDocumentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDocumentId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getPostalAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPostalAddress());
        }
        if (value.getOpeningHours() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOpeningHours());
        }
        // Latitude and longitude are always written. A full update can never leave the old
        // coordinates in place.
        stmt.bindDouble(7, value.getLatitude());
        stmt.bindDouble(8, value.getLongitude());
        final String _tmp = StoreInformationDao_Impl.this.__converters.fromStoreType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1 = StoreInformationDao_Impl.this.__converters.fromCheckinProcess(value.getCheckinProcess());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2 = StoreInformationDao_Impl.this.__converters.fromCheckoutProcess(value.getCheckoutProcess());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3 = StoreInformationDao_Impl.this.__converters.fromCheckinProcess(value.getAlternateCheckinProcess());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4 = StoreInformationDao_Impl.this.__converters.fromCheckoutProcess(value.getAlternateCheckoutProcess());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        final String _tmp_5 = StoreInformationDao_Impl.this.__converters.fromPaymentVerification(value.getPaymentStartRequirement());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        final String _tmp_6 = StoreInformationDao_Impl.this.__converters.fromPaymentVerification(value.getAlternatePaymentStartRequirement());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_6);
        }
        final String _tmp_7 = StoreInformationDao_Impl.this.__converters.fromWifiNetwork(value.getWifiNetwork());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_7);
        }
        final String _tmp_8 = StoreInformationDao_Impl.this.__converters.fromStrings(value.getAlternateTimes());
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_8);
        }
        final String _tmp_9 = StoreInformationDao_Impl.this.__converters.fromStrings(value.getDivergingAlternateTimes());
        if (_tmp_9 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_9);
        }
        // hideUnmannedBatteryIndication is index 19 here, as in the insert. The Store2Update
        // adapter puts it at 24.
        final Integer _tmp_10 = value.getHideUnmannedBatteryIndication() == null ? null : (value.getHideUnmannedBatteryIndication() ? 1 : 0);
        if (_tmp_10 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_10.intValue());
        }
        final int _tmp_11 = value.getAlwaysShowWelcomePopup() ? 1 : 0;
        stmt.bindLong(20, _tmp_11);
        final Integer _tmp_12 = value.getAllowProductRestrictionEighteen() == null ? null : (value.getAllowProductRestrictionEighteen() ? 1 : 0);
        if (_tmp_12 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_12.intValue());
        }
        if (value.getAgeLimit() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getAgeLimit());
        }
        final String _tmp_13 = StoreInformationDao_Impl.this.__converters.fromOmbeaSurvey(value.getOmbeaSurvey());
        if (_tmp_13 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_13);
        }
        // Unlike the Store2Update path, this update overwrites selected and wifiDialogShown with
        // the values in the Store passed in. A Store read before select or setWifiDialogShown ran
        // will put the older flags back.
        final int _tmp_14 = value.getWifiDialogShown() ? 1 : 0;
        stmt.bindLong(24, _tmp_14);
        final int _tmp_15 = value.getSelected() ? 1 : 0;
        stmt.bindLong(25, _tmp_15);
        final Long _tmp_16 = StoreInformationDao_Impl.this.__converters.toTimestamp(value.getUpdatedAt());
        if (_tmp_16 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_16);
        }
        // The active check-in, check-out and payment values are also replaced. A full update is
        // the only update in this class that writes them.
        final String _tmp_17 = StoreInformationDao_Impl.this.__converters.fromCheckinProcess(value.getActiveCheckinProcess());
        if (_tmp_17 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_17);
        }
        final String _tmp_18 = StoreInformationDao_Impl.this.__converters.fromCheckoutProcess(value.getActiveCheckoutProcess());
        if (_tmp_18 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_18);
        }
        final String _tmp_19 = StoreInformationDao_Impl.this.__converters.fromPaymentVerification(value.getActivePaymentStartRequirement());
        if (_tmp_19 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_19);
        }
        // The popup gets the same five-column treatment as the insert, at indexes 30 to 34.
        final WelcomePopup _tmpWelcomePopup = value.getWelcomePopup();
        if (_tmpWelcomePopup != null) {
          if (_tmpWelcomePopup.getVersion() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindLong(30, _tmpWelcomePopup.getVersion());
          }
          if (_tmpWelcomePopup.getDescription() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpWelcomePopup.getDescription());
          }
          if (_tmpWelcomePopup.getHeader() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpWelcomePopup.getHeader());
          }
          if (_tmpWelcomePopup.getImage() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpWelcomePopup.getImage());
          }
          if (_tmpWelcomePopup.getTitle() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpWelcomePopup.getTitle());
          }
        } else {
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
        }
        // The key for WHERE is bound at 35. A Store with a null documentId updates no row.
        if (value.getDocumentId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getDocumentId());
        }
      }
    };
    // Shared statement with no parameters, so it needs no binding before each run.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM store";
      }
    };
    this.__preparedStmtOfRemoveSelection = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause limits the write to rows that actually change. executeUpdateDelete
        // therefore counts only the stores that were selected.
        return "UPDATE store SET selected = 0 WHERE selected = 1";
      }
    };
    this.__preparedStmtOfSetWifiDialogShown = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows selected at this moment are marked. A store selected later keeps the
        // wifiDialogShown value it already had.
        return "UPDATE store SET wifiDialogShown = 1 WHERE selected = 1";
      }
    };
    this.__preparedStmtOfSelect = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new selected value (0 or 1) and parameter 2 is the documentId. select
        // binds them in that order.
        return "UPDATE store SET selected = ? WHERE documentId = ?";
      }
    };
  }

  // Blocking delete of each given Store by documentId, all inside one transaction. If any delete
  // throws, endTransaction runs without setTransactionSuccessful and the whole batch rolls back.
  // An empty array opens and commits a transaction that changes nothing.
  @Override
  public void delete(final Store... store) {
    // Room check that throws IllegalStateException when this blocking call is made from a
    // coroutine context inherited from a suspending transaction but off that transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete statement once per Store and adds up the removed
      // rows. This method does not return that total.
      __deletionAdapterOfStore.handleMultiple(store);
      // Marks the transaction to commit. It must be the last step in the try, so a failure in
      // handleMultiple leaves the transaction unmarked.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction in finally: it commits if marked and otherwise rolls back, even when
      // an exception is propagating.
      __db.endTransaction();
    }
  }

  // Blocking full update of each Store, matched by documentId, in one transaction. A Store whose
  // documentId matches no row updates nothing and raises no error. A constraint violation aborts
  // and rolls back the whole batch.
  @Override
  public void update(final Store... stores) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each Store is bound with 35 parameters and run in turn. Stores later in the array see the
      // changes made by earlier ones, because all of them share one transaction.
      __updateAdapterOfStore.handleMultiple(stores);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspend variant that runs on Room's transaction executor (the true argument) and resumes the
  // caller with the number of rows removed. For example, a table holding three stores yields 3.
  @Override
  public Object deleteAll(final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Borrows the shared DELETE statement. It is returned in finally after the transaction
        // ends, so the next caller can reuse the compiled statement.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the affected row count, boxed here into the Integer
          // result.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Releasing after endTransaction keeps the statement borrowed until the commit or
          // rollback is done.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Blocking form that clears every selected flag in its own transaction. The number of rows
  // changed is discarded.
  @Override
  public void removeSelection() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in finally. If the shared statement is
    // already in use, SharedSQLiteStatement hands out a fresh one instead of blocking.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSelection.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveSelection.release(_stmt);
    }
  }

  // Blocking form that marks the dialog as shown on the selected row(s). With no selection the
  // statement runs and changes no row.
  @Override
  public void setWifiDialogShown() {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfSetWifiDialogShown.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetWifiDialogShown.release(_stmt);
    }
  }

  // Blocking setter for one row's selected flag. For example, select("abc", true) binds 1 and
  // "abc" and sets selected = 1 where documentId is "abc". Other rows keep their flags, so ending
  // with a single selected row needs removeSelection to run first.
  @Override
  public void select(final String documentId, final boolean value) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfSelect.acquire();
    // SQLite has no boolean type, so true becomes 1 and false 0. This matches the selected = 1
    // tests in the other statements.
    final int _tmp = value ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    // A null documentId binds NULL, the WHERE clause matches no row, and the call changes nothing.
    if (documentId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, documentId);
    }
    // Parameters are bound before the transaction starts. They are not cleared after the run, and
    // the next select binds both indexes again anyway.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSelect.release(_stmt);
    }
  }

  // Observable list of every stored Store. The Callable runs on Room's query executor whenever the
  // invalidation tracker reports a change to `store` while the LiveData is observed. Each run
  // builds a fresh list.
  @Override
  public LiveData<List<Store>> all() {
    final String _sql = "SELECT * FROM store";
    // The pooled query has no arguments. It is kept for as long as the LiveData lives and is
    // released in finalize, not after each run, because every re-run needs it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list ["store"] is what the tracker watches. The false argument means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"store"}, false, new Callable<List<Store>>() {
      @Override
      public List<Store> call() throws Exception {
        // The query is run without copying the cursor and without a cancellation signal. A
        // LiveData re-run has no caller coroutine to cancel.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so decoding does not depend on
          // the column order of SELECT *. A missing column makes getColumnIndexOrThrow throw
          // IllegalArgumentException.
          final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfPostalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "postalAddress");
          final int _cursorIndexOfOpeningHours = CursorUtil.getColumnIndexOrThrow(_cursor, "openingHours");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCheckinProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "checkinProcess");
          final int _cursorIndexOfCheckoutProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutProcess");
          final int _cursorIndexOfAlternateCheckinProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateCheckinProcess");
          final int _cursorIndexOfAlternateCheckoutProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateCheckoutProcess");
          final int _cursorIndexOfPaymentStartRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStartRequirement");
          final int _cursorIndexOfAlternatePaymentStartRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "alternatePaymentStartRequirement");
          final int _cursorIndexOfWifiNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiNetwork");
          final int _cursorIndexOfAlternateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateTimes");
          final int _cursorIndexOfDivergingAlternateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "divergingAlternateTimes");
          final int _cursorIndexOfHideUnmannedBatteryIndication = CursorUtil.getColumnIndexOrThrow(_cursor, "hideUnmannedBatteryIndication");
          final int _cursorIndexOfAlwaysShowWelcomePopup = CursorUtil.getColumnIndexOrThrow(_cursor, "alwaysShowWelcomePopup");
          final int _cursorIndexOfAllowProductRestrictionEighteen = CursorUtil.getColumnIndexOrThrow(_cursor, "allowProductRestrictionEighteen");
          final int _cursorIndexOfAgeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "ageLimit");
          final int _cursorIndexOfOmbeaSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "ombeaSurvey");
          final int _cursorIndexOfWifiDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiDialogShown");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfActiveCheckinProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCheckinProcess");
          final int _cursorIndexOfActiveCheckoutProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCheckoutProcess");
          final int _cursorIndexOfActivePaymentStartRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "activePaymentStartRequirement");
          final int _cursorIndexOfWelcomePopupVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupversion");
          final int _cursorIndexOfWelcomePopupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupdescription");
          final int _cursorIndexOfWelcomePopupHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupheader");
          final int _cursorIndexOfWelcomePopupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupimage");
          final int _cursorIndexOfWelcomePopupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopuptitle");
          // The list is sized to the row count up front. An empty table gives an empty list, never
          // null.
          final List<Store> _result = new ArrayList<Store>(_cursor.getCount());
          // Reads one Store per row, in the order SQLite returns them. The query has no ORDER BY,
          // so that order is not fixed.
          while(_cursor.moveToNext()) {
            final Store _item;
            final String _tmpDocumentId;
            // Each nullable text column is checked with isNull before getString, so a NULL becomes
            // a Java null rather than being read as text.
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
            // Coordinates are read with getDouble and no null check, matching the primitive double
            // fields they fill.
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final Store.StoreType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // The raw String, possibly null, goes to the converter unchanged. What a NULL column
            // becomes is decided by toStoreType.
            _tmpType = __converters.toStoreType(_tmp);
            final CheckinProcess _tmpCheckinProcess;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCheckinProcess)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCheckinProcess);
            }
            // Check-in and check-out columns are decoded with the converter that matches the one
            // used to write them: toCheckinProcess for all three check-in columns and
            // toCheckoutProcess for all three check-out columns.
            _tmpCheckinProcess = __converters.toCheckinProcess(_tmp_1);
            final CheckoutProcess _tmpCheckoutProcess;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCheckoutProcess)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCheckoutProcess);
            }
            _tmpCheckoutProcess = __converters.toCheckoutProcess(_tmp_2);
            final CheckinProcess _tmpAlternateCheckinProcess;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAlternateCheckinProcess)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAlternateCheckinProcess);
            }
            _tmpAlternateCheckinProcess = __converters.toCheckinProcess(_tmp_3);
            final CheckoutProcess _tmpAlternateCheckoutProcess;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAlternateCheckoutProcess)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAlternateCheckoutProcess);
            }
            _tmpAlternateCheckoutProcess = __converters.toCheckoutProcess(_tmp_4);
            final PaymentStart _tmpPaymentStartRequirement;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPaymentStartRequirement)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfPaymentStartRequirement);
            }
            // Payment start columns are decoded with toPaymentVerification, the counterpart of
            // fromPaymentVerification used when writing.
            _tmpPaymentStartRequirement = __converters.toPaymentVerification(_tmp_5);
            final PaymentStart _tmpAlternatePaymentStartRequirement;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAlternatePaymentStartRequirement)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAlternatePaymentStartRequirement);
            }
            _tmpAlternatePaymentStartRequirement = __converters.toPaymentVerification(_tmp_6);
            final WifiNetwork _tmpWifiNetwork;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfWifiNetwork)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfWifiNetwork);
            }
            _tmpWifiNetwork = __converters.toWifiNetwork(_tmp_7);
            final List<String> _tmpAlternateTimes;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfAlternateTimes)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfAlternateTimes);
            }
            // toStrings splits the stored text back into the list that fromStrings joined.
            _tmpAlternateTimes = __converters.toStrings(_tmp_8);
            final List<String> _tmpDivergingAlternateTimes;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDivergingAlternateTimes)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDivergingAlternateTimes);
            }
            _tmpDivergingAlternateTimes = __converters.toStrings(_tmp_9);
            final Boolean _tmpHideUnmannedBatteryIndication;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfHideUnmannedBatteryIndication)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfHideUnmannedBatteryIndication);
            }
            // Integer to Boolean: NULL stays null, 0 becomes false, and any other value becomes
            // true. For instance, a stored 1 and a stored 2 both read as true.
            _tmpHideUnmannedBatteryIndication = _tmp_10 == null ? null : _tmp_10 != 0;
            final boolean _tmpAlwaysShowWelcomePopup;
            final int _tmp_11;
            // Primitive flags are read with getInt and no isNull check. The writers always store 1
            // or 0 in these columns.
            _tmp_11 = _cursor.getInt(_cursorIndexOfAlwaysShowWelcomePopup);
            _tmpAlwaysShowWelcomePopup = _tmp_11 != 0;
            final Boolean _tmpAllowProductRestrictionEighteen;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfAllowProductRestrictionEighteen)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfAllowProductRestrictionEighteen);
            }
            _tmpAllowProductRestrictionEighteen = _tmp_12 == null ? null : _tmp_12 != 0;
            final Integer _tmpAgeLimit;
            if (_cursor.isNull(_cursorIndexOfAgeLimit)) {
              _tmpAgeLimit = null;
            } else {
              // ageLimit is read as an int and boxed. NULL is kept as null, so a missing limit
              // stays distinct from 0.
              _tmpAgeLimit = _cursor.getInt(_cursorIndexOfAgeLimit);
            }
            final OmbeaSurvey _tmpOmbeaSurvey;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfOmbeaSurvey)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfOmbeaSurvey);
            }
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
            // The stored Long is turned back into a Date by fromTimestamp, the counterpart of
            // toTimestamp on the write side.
            _tmpUpdatedAt = __converters.fromTimestamp(_tmp_16);
            final CheckinProcess _tmpActiveCheckinProcess;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfActiveCheckinProcess)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfActiveCheckinProcess);
            }
            _tmpActiveCheckinProcess = __converters.toCheckinProcess(_tmp_17);
            final CheckoutProcess _tmpActiveCheckoutProcess;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfActiveCheckoutProcess)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfActiveCheckoutProcess);
            }
            _tmpActiveCheckoutProcess = __converters.toCheckoutProcess(_tmp_18);
            final PaymentStart _tmpActivePaymentStartRequirement;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfActivePaymentStartRequirement)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfActivePaymentStartRequirement);
            }
            _tmpActivePaymentStartRequirement = __converters.toPaymentVerification(_tmp_19);
            // The embedded popup is only built when at least one of its columns holds a value
            final WelcomePopup _tmpWelcomePopup;
            // A popup is rebuilt when any one of the five columns is set. For example, a row with
            // only welcomePopuptitle filled yields a WelcomePopup whose version, description,
            // header and image are null.
            if (_cursor.isNull(_cursorIndexOfWelcomePopupVersion) && _cursor.isNull(_cursorIndexOfWelcomePopupDescription) && _cursor.isNull(_cursorIndexOfWelcomePopupHeader) && _cursor.isNull(_cursorIndexOfWelcomePopupImage) && _cursor.isNull(_cursorIndexOfWelcomePopupTitle)) {
              _tmpWelcomePopup = null;
            } else {
              final Integer _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getInt(_cursorIndexOfWelcomePopupVersion);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfWelcomePopupDescription);
              }
              final String _tmpHeader;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupHeader)) {
                _tmpHeader = null;
              } else {
                _tmpHeader = _cursor.getString(_cursorIndexOfWelcomePopupHeader);
              }
              final String _tmpImage;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = _cursor.getString(_cursorIndexOfWelcomePopupImage);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfWelcomePopupTitle);
              }
              // Constructor arguments go in the order version, description, header, image, title,
              // which matches the column order used by the writers.
              _tmpWelcomePopup = new WelcomePopup(_tmpVersion,_tmpDescription,_tmpHeader,_tmpImage,_tmpTitle);
            }
            // Arguments are passed by position. The popup comes 24th, before wifiDialogShown and
            // selected, unlike its place among the columns, so any change to the Store constructor
            // must be repeated in every reader in this class.
            _item = new Store(_tmpDocumentId,_tmpId,_tmpName,_tmpAddress,_tmpPostalAddress,_tmpOpeningHours,_tmpLatitude,_tmpLongitude,_tmpType,_tmpCheckinProcess,_tmpCheckoutProcess,_tmpAlternateCheckinProcess,_tmpAlternateCheckoutProcess,_tmpPaymentStartRequirement,_tmpAlternatePaymentStartRequirement,_tmpWifiNetwork,_tmpAlternateTimes,_tmpDivergingAlternateTimes,_tmpHideUnmannedBatteryIndication,_tmpAlwaysShowWelcomePopup,_tmpAllowProductRestrictionEighteen,_tmpAgeLimit,_tmpOmbeaSurvey,_tmpWelcomePopup,_tmpWifiDialogShown,_tmpSelected,_tmpUpdatedAt,_tmpActiveCheckinProcess,_tmpActiveCheckoutProcess,_tmpActivePaymentStartRequirement);
            _result.add(_item);
          }
          // The list is handed to the LiveData, which delivers it to its observers.
          return _result;
        } finally {
          // The cursor is closed in finally even if a converter throws halfway through a row.
          _cursor.close();
        }
      }

      // The pooled query is kept alive by this Callable, so it is returned to Room's pool only
      // once the Callable, and with it the LiveData, is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observable row count that is recomputed each time `store` changes.
  @Override
  public LiveData<Integer> count() {
    // COUNT(*) always yields exactly one row, so an empty table gives 0 here, not null.
    final String _sql = "SELECT COUNT(*) FROM store";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The count watches the same table, so inserts, deletes and selection changes all trigger a
    // recount.
    return __db.getInvalidationTracker().createLiveData(new String[]{"store"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // With COUNT(*) the first row is always present. The null branches would apply only if
          // the single cell were NULL.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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
        // Releases the argument-free query back to the pool when the LiveData's Callable is
        // collected, as in all().
        _statement.release();
      }
    });
  }

  // Observable selected store. With no selected row the LiveData emits null. It re-emits after any
  // change to the table, including changes that do not touch the selected row.
  @Override
  public LiveData<Store> selected() {
    // LIMIT 1 has no ORDER BY. When select has left several rows flagged, SQLite decides which of
    // them is returned.
    final String _sql = "SELECT * FROM store WHERE selected = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"store"}, false, new Callable<Store>() {
      @Override
      public Store call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Lookups by name keep decoding independent of the column order returned by SELECT *.
          final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfPostalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "postalAddress");
          final int _cursorIndexOfOpeningHours = CursorUtil.getColumnIndexOrThrow(_cursor, "openingHours");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCheckinProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "checkinProcess");
          final int _cursorIndexOfCheckoutProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutProcess");
          final int _cursorIndexOfAlternateCheckinProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateCheckinProcess");
          final int _cursorIndexOfAlternateCheckoutProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateCheckoutProcess");
          final int _cursorIndexOfPaymentStartRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStartRequirement");
          final int _cursorIndexOfAlternatePaymentStartRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "alternatePaymentStartRequirement");
          final int _cursorIndexOfWifiNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiNetwork");
          final int _cursorIndexOfAlternateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateTimes");
          final int _cursorIndexOfDivergingAlternateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "divergingAlternateTimes");
          final int _cursorIndexOfHideUnmannedBatteryIndication = CursorUtil.getColumnIndexOrThrow(_cursor, "hideUnmannedBatteryIndication");
          final int _cursorIndexOfAlwaysShowWelcomePopup = CursorUtil.getColumnIndexOrThrow(_cursor, "alwaysShowWelcomePopup");
          final int _cursorIndexOfAllowProductRestrictionEighteen = CursorUtil.getColumnIndexOrThrow(_cursor, "allowProductRestrictionEighteen");
          final int _cursorIndexOfAgeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "ageLimit");
          final int _cursorIndexOfOmbeaSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "ombeaSurvey");
          final int _cursorIndexOfWifiDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiDialogShown");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfActiveCheckinProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCheckinProcess");
          final int _cursorIndexOfActiveCheckoutProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCheckoutProcess");
          final int _cursorIndexOfActivePaymentStartRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "activePaymentStartRequirement");
          final int _cursorIndexOfWelcomePopupVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupversion");
          final int _cursorIndexOfWelcomePopupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupdescription");
          final int _cursorIndexOfWelcomePopupHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupheader");
          final int _cursorIndexOfWelcomePopupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupimage");
          final int _cursorIndexOfWelcomePopupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopuptitle");
          final Store _result;
          // moveToFirst is false when no row is selected, and the result is then null.
          if (_cursor.moveToFirst()) {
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
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final Store.StoreType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // Decoding uses the same converters as all(), so a store comes out the same from
            // either query.
            _tmpType = __converters.toStoreType(_tmp);
            final CheckinProcess _tmpCheckinProcess;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCheckinProcess)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCheckinProcess);
            }
            _tmpCheckinProcess = __converters.toCheckinProcess(_tmp_1);
            final CheckoutProcess _tmpCheckoutProcess;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCheckoutProcess)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCheckoutProcess);
            }
            _tmpCheckoutProcess = __converters.toCheckoutProcess(_tmp_2);
            final CheckinProcess _tmpAlternateCheckinProcess;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAlternateCheckinProcess)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAlternateCheckinProcess);
            }
            _tmpAlternateCheckinProcess = __converters.toCheckinProcess(_tmp_3);
            final CheckoutProcess _tmpAlternateCheckoutProcess;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAlternateCheckoutProcess)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAlternateCheckoutProcess);
            }
            _tmpAlternateCheckoutProcess = __converters.toCheckoutProcess(_tmp_4);
            final PaymentStart _tmpPaymentStartRequirement;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPaymentStartRequirement)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfPaymentStartRequirement);
            }
            _tmpPaymentStartRequirement = __converters.toPaymentVerification(_tmp_5);
            final PaymentStart _tmpAlternatePaymentStartRequirement;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAlternatePaymentStartRequirement)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAlternatePaymentStartRequirement);
            }
            _tmpAlternatePaymentStartRequirement = __converters.toPaymentVerification(_tmp_6);
            final WifiNetwork _tmpWifiNetwork;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfWifiNetwork)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfWifiNetwork);
            }
            _tmpWifiNetwork = __converters.toWifiNetwork(_tmp_7);
            final List<String> _tmpAlternateTimes;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfAlternateTimes)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfAlternateTimes);
            }
            _tmpAlternateTimes = __converters.toStrings(_tmp_8);
            final List<String> _tmpDivergingAlternateTimes;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDivergingAlternateTimes)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDivergingAlternateTimes);
            }
            _tmpDivergingAlternateTimes = __converters.toStrings(_tmp_9);
            final Boolean _tmpHideUnmannedBatteryIndication;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfHideUnmannedBatteryIndication)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfHideUnmannedBatteryIndication);
            }
            _tmpHideUnmannedBatteryIndication = _tmp_10 == null ? null : _tmp_10 != 0;
            final boolean _tmpAlwaysShowWelcomePopup;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfAlwaysShowWelcomePopup);
            _tmpAlwaysShowWelcomePopup = _tmp_11 != 0;
            final Boolean _tmpAllowProductRestrictionEighteen;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfAllowProductRestrictionEighteen)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfAllowProductRestrictionEighteen);
            }
            _tmpAllowProductRestrictionEighteen = _tmp_12 == null ? null : _tmp_12 != 0;
            final Integer _tmpAgeLimit;
            if (_cursor.isNull(_cursorIndexOfAgeLimit)) {
              _tmpAgeLimit = null;
            } else {
              _tmpAgeLimit = _cursor.getInt(_cursorIndexOfAgeLimit);
            }
            final OmbeaSurvey _tmpOmbeaSurvey;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfOmbeaSurvey)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfOmbeaSurvey);
            }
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
            _tmpUpdatedAt = __converters.fromTimestamp(_tmp_16);
            final CheckinProcess _tmpActiveCheckinProcess;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfActiveCheckinProcess)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfActiveCheckinProcess);
            }
            _tmpActiveCheckinProcess = __converters.toCheckinProcess(_tmp_17);
            final CheckoutProcess _tmpActiveCheckoutProcess;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfActiveCheckoutProcess)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfActiveCheckoutProcess);
            }
            _tmpActiveCheckoutProcess = __converters.toCheckoutProcess(_tmp_18);
            final PaymentStart _tmpActivePaymentStartRequirement;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfActivePaymentStartRequirement)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfActivePaymentStartRequirement);
            }
            _tmpActivePaymentStartRequirement = __converters.toPaymentVerification(_tmp_19);
            final WelcomePopup _tmpWelcomePopup;
            // The popup is null only when all five popup columns are NULL, the same pattern the
            // writers produce for a missing or all-null popup.
            if (_cursor.isNull(_cursorIndexOfWelcomePopupVersion) && _cursor.isNull(_cursorIndexOfWelcomePopupDescription) && _cursor.isNull(_cursorIndexOfWelcomePopupHeader) && _cursor.isNull(_cursorIndexOfWelcomePopupImage) && _cursor.isNull(_cursorIndexOfWelcomePopupTitle)) {
              _tmpWelcomePopup = null;
            } else {
              final Integer _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getInt(_cursorIndexOfWelcomePopupVersion);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfWelcomePopupDescription);
              }
              final String _tmpHeader;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupHeader)) {
                _tmpHeader = null;
              } else {
                _tmpHeader = _cursor.getString(_cursorIndexOfWelcomePopupHeader);
              }
              final String _tmpImage;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = _cursor.getString(_cursorIndexOfWelcomePopupImage);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfWelcomePopupTitle);
              }
              _tmpWelcomePopup = new WelcomePopup(_tmpVersion,_tmpDescription,_tmpHeader,_tmpImage,_tmpTitle);
            }
            // The selected row is decoded exactly like a list entry in all().
            _result = new Store(_tmpDocumentId,_tmpId,_tmpName,_tmpAddress,_tmpPostalAddress,_tmpOpeningHours,_tmpLatitude,_tmpLongitude,_tmpType,_tmpCheckinProcess,_tmpCheckoutProcess,_tmpAlternateCheckinProcess,_tmpAlternateCheckoutProcess,_tmpPaymentStartRequirement,_tmpAlternatePaymentStartRequirement,_tmpWifiNetwork,_tmpAlternateTimes,_tmpDivergingAlternateTimes,_tmpHideUnmannedBatteryIndication,_tmpAlwaysShowWelcomePopup,_tmpAllowProductRestrictionEighteen,_tmpAgeLimit,_tmpOmbeaSurvey,_tmpWelcomePopup,_tmpWifiDialogShown,_tmpSelected,_tmpUpdatedAt,_tmpActiveCheckinProcess,_tmpActiveCheckoutProcess,_tmpActivePaymentStartRequirement);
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
        // Releases the pooled query once this LiveData's Callable is collected.
        _statement.release();
      }
    });
  }

  // LiveData of the row with the given documentId, or null when none matches. The argument is
  // bound once when the LiveData is created, so every later re-run looks up the same id, and a
  // different id needs a new call.
  @Override
  public LiveData<Store> getStoreByDocumentId(final String documentId) {
    final String _sql = "SELECT * FROM store WHERE documentId = ?";
    // The pooled query is acquired with room for one argument, bound at position 1 just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null documentId binds NULL, which `=` never matches, so this LiveData always emits null.
    if (documentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, documentId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"store"}, false, new Callable<Store>() {
      @Override
      public Store call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfPostalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "postalAddress");
          final int _cursorIndexOfOpeningHours = CursorUtil.getColumnIndexOrThrow(_cursor, "openingHours");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCheckinProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "checkinProcess");
          final int _cursorIndexOfCheckoutProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutProcess");
          final int _cursorIndexOfAlternateCheckinProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateCheckinProcess");
          final int _cursorIndexOfAlternateCheckoutProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateCheckoutProcess");
          final int _cursorIndexOfPaymentStartRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStartRequirement");
          final int _cursorIndexOfAlternatePaymentStartRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "alternatePaymentStartRequirement");
          final int _cursorIndexOfWifiNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiNetwork");
          final int _cursorIndexOfAlternateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateTimes");
          final int _cursorIndexOfDivergingAlternateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "divergingAlternateTimes");
          final int _cursorIndexOfHideUnmannedBatteryIndication = CursorUtil.getColumnIndexOrThrow(_cursor, "hideUnmannedBatteryIndication");
          final int _cursorIndexOfAlwaysShowWelcomePopup = CursorUtil.getColumnIndexOrThrow(_cursor, "alwaysShowWelcomePopup");
          final int _cursorIndexOfAllowProductRestrictionEighteen = CursorUtil.getColumnIndexOrThrow(_cursor, "allowProductRestrictionEighteen");
          final int _cursorIndexOfAgeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "ageLimit");
          final int _cursorIndexOfOmbeaSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "ombeaSurvey");
          final int _cursorIndexOfWifiDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiDialogShown");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfActiveCheckinProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCheckinProcess");
          final int _cursorIndexOfActiveCheckoutProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCheckoutProcess");
          final int _cursorIndexOfActivePaymentStartRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "activePaymentStartRequirement");
          final int _cursorIndexOfWelcomePopupVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupversion");
          final int _cursorIndexOfWelcomePopupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupdescription");
          final int _cursorIndexOfWelcomePopupHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupheader");
          final int _cursorIndexOfWelcomePopupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupimage");
          final int _cursorIndexOfWelcomePopupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopuptitle");
          final Store _result;
          // Only the first row is read. The query has no LIMIT, so any further rows with the same
          // documentId are ignored.
          if (_cursor.moveToFirst()) {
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
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final Store.StoreType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // Each re-run decodes all 34 columns again, even when the change that set off the
            // re-run concerned another row.
            _tmpType = __converters.toStoreType(_tmp);
            final CheckinProcess _tmpCheckinProcess;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCheckinProcess)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCheckinProcess);
            }
            _tmpCheckinProcess = __converters.toCheckinProcess(_tmp_1);
            final CheckoutProcess _tmpCheckoutProcess;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCheckoutProcess)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCheckoutProcess);
            }
            _tmpCheckoutProcess = __converters.toCheckoutProcess(_tmp_2);
            final CheckinProcess _tmpAlternateCheckinProcess;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAlternateCheckinProcess)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAlternateCheckinProcess);
            }
            _tmpAlternateCheckinProcess = __converters.toCheckinProcess(_tmp_3);
            final CheckoutProcess _tmpAlternateCheckoutProcess;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAlternateCheckoutProcess)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAlternateCheckoutProcess);
            }
            _tmpAlternateCheckoutProcess = __converters.toCheckoutProcess(_tmp_4);
            final PaymentStart _tmpPaymentStartRequirement;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPaymentStartRequirement)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfPaymentStartRequirement);
            }
            _tmpPaymentStartRequirement = __converters.toPaymentVerification(_tmp_5);
            final PaymentStart _tmpAlternatePaymentStartRequirement;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAlternatePaymentStartRequirement)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAlternatePaymentStartRequirement);
            }
            _tmpAlternatePaymentStartRequirement = __converters.toPaymentVerification(_tmp_6);
            final WifiNetwork _tmpWifiNetwork;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfWifiNetwork)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfWifiNetwork);
            }
            _tmpWifiNetwork = __converters.toWifiNetwork(_tmp_7);
            final List<String> _tmpAlternateTimes;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfAlternateTimes)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfAlternateTimes);
            }
            _tmpAlternateTimes = __converters.toStrings(_tmp_8);
            final List<String> _tmpDivergingAlternateTimes;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDivergingAlternateTimes)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDivergingAlternateTimes);
            }
            _tmpDivergingAlternateTimes = __converters.toStrings(_tmp_9);
            final Boolean _tmpHideUnmannedBatteryIndication;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfHideUnmannedBatteryIndication)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfHideUnmannedBatteryIndication);
            }
            _tmpHideUnmannedBatteryIndication = _tmp_10 == null ? null : _tmp_10 != 0;
            final boolean _tmpAlwaysShowWelcomePopup;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfAlwaysShowWelcomePopup);
            _tmpAlwaysShowWelcomePopup = _tmp_11 != 0;
            final Boolean _tmpAllowProductRestrictionEighteen;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfAllowProductRestrictionEighteen)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfAllowProductRestrictionEighteen);
            }
            _tmpAllowProductRestrictionEighteen = _tmp_12 == null ? null : _tmp_12 != 0;
            final Integer _tmpAgeLimit;
            if (_cursor.isNull(_cursorIndexOfAgeLimit)) {
              _tmpAgeLimit = null;
            } else {
              _tmpAgeLimit = _cursor.getInt(_cursorIndexOfAgeLimit);
            }
            final OmbeaSurvey _tmpOmbeaSurvey;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfOmbeaSurvey)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfOmbeaSurvey);
            }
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
            _tmpUpdatedAt = __converters.fromTimestamp(_tmp_16);
            final CheckinProcess _tmpActiveCheckinProcess;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfActiveCheckinProcess)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfActiveCheckinProcess);
            }
            _tmpActiveCheckinProcess = __converters.toCheckinProcess(_tmp_17);
            final CheckoutProcess _tmpActiveCheckoutProcess;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfActiveCheckoutProcess)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfActiveCheckoutProcess);
            }
            _tmpActiveCheckoutProcess = __converters.toCheckoutProcess(_tmp_18);
            final PaymentStart _tmpActivePaymentStartRequirement;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfActivePaymentStartRequirement)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfActivePaymentStartRequirement);
            }
            _tmpActivePaymentStartRequirement = __converters.toPaymentVerification(_tmp_19);
            final WelcomePopup _tmpWelcomePopup;
            if (_cursor.isNull(_cursorIndexOfWelcomePopupVersion) && _cursor.isNull(_cursorIndexOfWelcomePopupDescription) && _cursor.isNull(_cursorIndexOfWelcomePopupHeader) && _cursor.isNull(_cursorIndexOfWelcomePopupImage) && _cursor.isNull(_cursorIndexOfWelcomePopupTitle)) {
              _tmpWelcomePopup = null;
            } else {
              final Integer _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getInt(_cursorIndexOfWelcomePopupVersion);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfWelcomePopupDescription);
              }
              final String _tmpHeader;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupHeader)) {
                _tmpHeader = null;
              } else {
                _tmpHeader = _cursor.getString(_cursorIndexOfWelcomePopupHeader);
              }
              final String _tmpImage;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = _cursor.getString(_cursorIndexOfWelcomePopupImage);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfWelcomePopupTitle);
              }
              _tmpWelcomePopup = new WelcomePopup(_tmpVersion,_tmpDescription,_tmpHeader,_tmpImage,_tmpTitle);
            }
            // A fresh Store is built on every re-run, so observers receive a new object after each
            // change to the table.
            _result = new Store(_tmpDocumentId,_tmpId,_tmpName,_tmpAddress,_tmpPostalAddress,_tmpOpeningHours,_tmpLatitude,_tmpLongitude,_tmpType,_tmpCheckinProcess,_tmpCheckoutProcess,_tmpAlternateCheckinProcess,_tmpAlternateCheckoutProcess,_tmpPaymentStartRequirement,_tmpAlternatePaymentStartRequirement,_tmpWifiNetwork,_tmpAlternateTimes,_tmpDivergingAlternateTimes,_tmpHideUnmannedBatteryIndication,_tmpAlwaysShowWelcomePopup,_tmpAllowProductRestrictionEighteen,_tmpAgeLimit,_tmpOmbeaSurvey,_tmpWelcomePopup,_tmpWifiDialogShown,_tmpSelected,_tmpUpdatedAt,_tmpActiveCheckinProcess,_tmpActiveCheckoutProcess,_tmpActivePaymentStartRequirement);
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
        // Releasing here also drops the bound documentId along with the pooled query.
        _statement.release();
      }
    });
  }

  // Observable lookup by the name column, returning the first matching row or null. name is not
  // treated as a key here: with two stores of the same name, the row SQLite returns first wins.
  @Override
  public LiveData<Store> load(final String name) {
    final String _sql = "SELECT * FROM store WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, which matches no row, so the LiveData emits null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"store"}, false, new Callable<Store>() {
      @Override
      public Store call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfPostalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "postalAddress");
          final int _cursorIndexOfOpeningHours = CursorUtil.getColumnIndexOrThrow(_cursor, "openingHours");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCheckinProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "checkinProcess");
          final int _cursorIndexOfCheckoutProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutProcess");
          final int _cursorIndexOfAlternateCheckinProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateCheckinProcess");
          final int _cursorIndexOfAlternateCheckoutProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateCheckoutProcess");
          final int _cursorIndexOfPaymentStartRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStartRequirement");
          final int _cursorIndexOfAlternatePaymentStartRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "alternatePaymentStartRequirement");
          final int _cursorIndexOfWifiNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiNetwork");
          final int _cursorIndexOfAlternateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateTimes");
          final int _cursorIndexOfDivergingAlternateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "divergingAlternateTimes");
          final int _cursorIndexOfHideUnmannedBatteryIndication = CursorUtil.getColumnIndexOrThrow(_cursor, "hideUnmannedBatteryIndication");
          final int _cursorIndexOfAlwaysShowWelcomePopup = CursorUtil.getColumnIndexOrThrow(_cursor, "alwaysShowWelcomePopup");
          final int _cursorIndexOfAllowProductRestrictionEighteen = CursorUtil.getColumnIndexOrThrow(_cursor, "allowProductRestrictionEighteen");
          final int _cursorIndexOfAgeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "ageLimit");
          final int _cursorIndexOfOmbeaSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "ombeaSurvey");
          final int _cursorIndexOfWifiDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiDialogShown");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfActiveCheckinProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCheckinProcess");
          final int _cursorIndexOfActiveCheckoutProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCheckoutProcess");
          final int _cursorIndexOfActivePaymentStartRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "activePaymentStartRequirement");
          final int _cursorIndexOfWelcomePopupVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupversion");
          final int _cursorIndexOfWelcomePopupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupdescription");
          final int _cursorIndexOfWelcomePopupHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupheader");
          final int _cursorIndexOfWelcomePopupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupimage");
          final int _cursorIndexOfWelcomePopupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopuptitle");
          final Store _result;
          // The query has no LIMIT, yet only the first matching row is turned into a Store. Later
          // rows with the same name are skipped.
          if (_cursor.moveToFirst()) {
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
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final Store.StoreType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // The type column goes through toStoreType, as in every other reader.
            _tmpType = __converters.toStoreType(_tmp);
            final CheckinProcess _tmpCheckinProcess;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCheckinProcess)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCheckinProcess);
            }
            _tmpCheckinProcess = __converters.toCheckinProcess(_tmp_1);
            final CheckoutProcess _tmpCheckoutProcess;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCheckoutProcess)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCheckoutProcess);
            }
            _tmpCheckoutProcess = __converters.toCheckoutProcess(_tmp_2);
            final CheckinProcess _tmpAlternateCheckinProcess;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAlternateCheckinProcess)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAlternateCheckinProcess);
            }
            _tmpAlternateCheckinProcess = __converters.toCheckinProcess(_tmp_3);
            final CheckoutProcess _tmpAlternateCheckoutProcess;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAlternateCheckoutProcess)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAlternateCheckoutProcess);
            }
            _tmpAlternateCheckoutProcess = __converters.toCheckoutProcess(_tmp_4);
            final PaymentStart _tmpPaymentStartRequirement;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPaymentStartRequirement)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfPaymentStartRequirement);
            }
            _tmpPaymentStartRequirement = __converters.toPaymentVerification(_tmp_5);
            final PaymentStart _tmpAlternatePaymentStartRequirement;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAlternatePaymentStartRequirement)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAlternatePaymentStartRequirement);
            }
            _tmpAlternatePaymentStartRequirement = __converters.toPaymentVerification(_tmp_6);
            final WifiNetwork _tmpWifiNetwork;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfWifiNetwork)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfWifiNetwork);
            }
            _tmpWifiNetwork = __converters.toWifiNetwork(_tmp_7);
            final List<String> _tmpAlternateTimes;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfAlternateTimes)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfAlternateTimes);
            }
            _tmpAlternateTimes = __converters.toStrings(_tmp_8);
            final List<String> _tmpDivergingAlternateTimes;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDivergingAlternateTimes)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDivergingAlternateTimes);
            }
            _tmpDivergingAlternateTimes = __converters.toStrings(_tmp_9);
            final Boolean _tmpHideUnmannedBatteryIndication;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfHideUnmannedBatteryIndication)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfHideUnmannedBatteryIndication);
            }
            _tmpHideUnmannedBatteryIndication = _tmp_10 == null ? null : _tmp_10 != 0;
            final boolean _tmpAlwaysShowWelcomePopup;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfAlwaysShowWelcomePopup);
            _tmpAlwaysShowWelcomePopup = _tmp_11 != 0;
            final Boolean _tmpAllowProductRestrictionEighteen;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfAllowProductRestrictionEighteen)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfAllowProductRestrictionEighteen);
            }
            _tmpAllowProductRestrictionEighteen = _tmp_12 == null ? null : _tmp_12 != 0;
            final Integer _tmpAgeLimit;
            if (_cursor.isNull(_cursorIndexOfAgeLimit)) {
              _tmpAgeLimit = null;
            } else {
              _tmpAgeLimit = _cursor.getInt(_cursorIndexOfAgeLimit);
            }
            final OmbeaSurvey _tmpOmbeaSurvey;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfOmbeaSurvey)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfOmbeaSurvey);
            }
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
            _tmpUpdatedAt = __converters.fromTimestamp(_tmp_16);
            final CheckinProcess _tmpActiveCheckinProcess;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfActiveCheckinProcess)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfActiveCheckinProcess);
            }
            _tmpActiveCheckinProcess = __converters.toCheckinProcess(_tmp_17);
            final CheckoutProcess _tmpActiveCheckoutProcess;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfActiveCheckoutProcess)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfActiveCheckoutProcess);
            }
            _tmpActiveCheckoutProcess = __converters.toCheckoutProcess(_tmp_18);
            final PaymentStart _tmpActivePaymentStartRequirement;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfActivePaymentStartRequirement)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfActivePaymentStartRequirement);
            }
            _tmpActivePaymentStartRequirement = __converters.toPaymentVerification(_tmp_19);
            final WelcomePopup _tmpWelcomePopup;
            if (_cursor.isNull(_cursorIndexOfWelcomePopupVersion) && _cursor.isNull(_cursorIndexOfWelcomePopupDescription) && _cursor.isNull(_cursorIndexOfWelcomePopupHeader) && _cursor.isNull(_cursorIndexOfWelcomePopupImage) && _cursor.isNull(_cursorIndexOfWelcomePopupTitle)) {
              _tmpWelcomePopup = null;
            } else {
              final Integer _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getInt(_cursorIndexOfWelcomePopupVersion);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfWelcomePopupDescription);
              }
              final String _tmpHeader;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupHeader)) {
                _tmpHeader = null;
              } else {
                _tmpHeader = _cursor.getString(_cursorIndexOfWelcomePopupHeader);
              }
              final String _tmpImage;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = _cursor.getString(_cursorIndexOfWelcomePopupImage);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfWelcomePopupTitle);
              }
              _tmpWelcomePopup = new WelcomePopup(_tmpVersion,_tmpDescription,_tmpHeader,_tmpImage,_tmpTitle);
            }
            // The row found by name is decoded exactly as in the documentId lookup.
            _result = new Store(_tmpDocumentId,_tmpId,_tmpName,_tmpAddress,_tmpPostalAddress,_tmpOpeningHours,_tmpLatitude,_tmpLongitude,_tmpType,_tmpCheckinProcess,_tmpCheckoutProcess,_tmpAlternateCheckinProcess,_tmpAlternateCheckoutProcess,_tmpPaymentStartRequirement,_tmpAlternatePaymentStartRequirement,_tmpWifiNetwork,_tmpAlternateTimes,_tmpDivergingAlternateTimes,_tmpHideUnmannedBatteryIndication,_tmpAlwaysShowWelcomePopup,_tmpAllowProductRestrictionEighteen,_tmpAgeLimit,_tmpOmbeaSurvey,_tmpWelcomePopup,_tmpWifiDialogShown,_tmpSelected,_tmpUpdatedAt,_tmpActiveCheckinProcess,_tmpActiveCheckoutProcess,_tmpActivePaymentStartRequirement);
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
        // The bound name stays in the pooled query until this release, which happens when the
        // Callable is collected.
        _statement.release();
      }
    });
  }

  // Suspend row count that runs once. Cancelling the calling coroutine triggers the cancellation
  // signal. COUNT(*) still yields one row, so an empty table resumes the caller with 0.
  @Override
  public Object syncCount(final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM store";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is tied to the coroutine by CoroutinesRoom, so cancelling the caller can abort
    // the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means no transaction: the read runs on Room's query executor rather than
    // the transaction executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single run, because unlike the LiveData readers nothing will
          // run this query again.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Suspend snapshot of every stored Store, read once. An empty table resumes the caller with an
  // empty list.
  @Override
  public Object synAll(final Continuation<? super List<Store>> continuation) {
    final String _sql = "SELECT * FROM store";
    // The pooled query has no arguments and goes back to the pool in finally once the list is
    // built.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Store>>() {
      @Override
      public List<Store> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name, exactly as in all(), so both methods decode
          // rows the same way.
          final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfPostalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "postalAddress");
          final int _cursorIndexOfOpeningHours = CursorUtil.getColumnIndexOrThrow(_cursor, "openingHours");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCheckinProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "checkinProcess");
          final int _cursorIndexOfCheckoutProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutProcess");
          final int _cursorIndexOfAlternateCheckinProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateCheckinProcess");
          final int _cursorIndexOfAlternateCheckoutProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateCheckoutProcess");
          final int _cursorIndexOfPaymentStartRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStartRequirement");
          final int _cursorIndexOfAlternatePaymentStartRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "alternatePaymentStartRequirement");
          final int _cursorIndexOfWifiNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiNetwork");
          final int _cursorIndexOfAlternateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateTimes");
          final int _cursorIndexOfDivergingAlternateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "divergingAlternateTimes");
          final int _cursorIndexOfHideUnmannedBatteryIndication = CursorUtil.getColumnIndexOrThrow(_cursor, "hideUnmannedBatteryIndication");
          final int _cursorIndexOfAlwaysShowWelcomePopup = CursorUtil.getColumnIndexOrThrow(_cursor, "alwaysShowWelcomePopup");
          final int _cursorIndexOfAllowProductRestrictionEighteen = CursorUtil.getColumnIndexOrThrow(_cursor, "allowProductRestrictionEighteen");
          final int _cursorIndexOfAgeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "ageLimit");
          final int _cursorIndexOfOmbeaSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "ombeaSurvey");
          final int _cursorIndexOfWifiDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiDialogShown");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfActiveCheckinProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCheckinProcess");
          final int _cursorIndexOfActiveCheckoutProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCheckoutProcess");
          final int _cursorIndexOfActivePaymentStartRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "activePaymentStartRequirement");
          final int _cursorIndexOfWelcomePopupVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupversion");
          final int _cursorIndexOfWelcomePopupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupdescription");
          final int _cursorIndexOfWelcomePopupHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupheader");
          final int _cursorIndexOfWelcomePopupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupimage");
          final int _cursorIndexOfWelcomePopupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopuptitle");
          // The list is sized to the row count. It is never null, even for an empty table.
          final List<Store> _result = new ArrayList<Store>(_cursor.getCount());
          // Each row becomes one Store. The order follows SQLite's scan order, since the query has
          // no ORDER BY.
          while(_cursor.moveToNext()) {
            final Store _item;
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
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final Store.StoreType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = __converters.toStoreType(_tmp);
            final CheckinProcess _tmpCheckinProcess;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCheckinProcess)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCheckinProcess);
            }
            _tmpCheckinProcess = __converters.toCheckinProcess(_tmp_1);
            final CheckoutProcess _tmpCheckoutProcess;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCheckoutProcess)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCheckoutProcess);
            }
            _tmpCheckoutProcess = __converters.toCheckoutProcess(_tmp_2);
            final CheckinProcess _tmpAlternateCheckinProcess;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAlternateCheckinProcess)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAlternateCheckinProcess);
            }
            _tmpAlternateCheckinProcess = __converters.toCheckinProcess(_tmp_3);
            final CheckoutProcess _tmpAlternateCheckoutProcess;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAlternateCheckoutProcess)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAlternateCheckoutProcess);
            }
            _tmpAlternateCheckoutProcess = __converters.toCheckoutProcess(_tmp_4);
            final PaymentStart _tmpPaymentStartRequirement;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPaymentStartRequirement)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfPaymentStartRequirement);
            }
            _tmpPaymentStartRequirement = __converters.toPaymentVerification(_tmp_5);
            final PaymentStart _tmpAlternatePaymentStartRequirement;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAlternatePaymentStartRequirement)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAlternatePaymentStartRequirement);
            }
            _tmpAlternatePaymentStartRequirement = __converters.toPaymentVerification(_tmp_6);
            final WifiNetwork _tmpWifiNetwork;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfWifiNetwork)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfWifiNetwork);
            }
            _tmpWifiNetwork = __converters.toWifiNetwork(_tmp_7);
            final List<String> _tmpAlternateTimes;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfAlternateTimes)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfAlternateTimes);
            }
            // The list columns are split again with toStrings, the counterpart of fromStrings on
            // the write side.
            _tmpAlternateTimes = __converters.toStrings(_tmp_8);
            final List<String> _tmpDivergingAlternateTimes;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDivergingAlternateTimes)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDivergingAlternateTimes);
            }
            _tmpDivergingAlternateTimes = __converters.toStrings(_tmp_9);
            final Boolean _tmpHideUnmannedBatteryIndication;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfHideUnmannedBatteryIndication)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfHideUnmannedBatteryIndication);
            }
            _tmpHideUnmannedBatteryIndication = _tmp_10 == null ? null : _tmp_10 != 0;
            final boolean _tmpAlwaysShowWelcomePopup;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfAlwaysShowWelcomePopup);
            _tmpAlwaysShowWelcomePopup = _tmp_11 != 0;
            final Boolean _tmpAllowProductRestrictionEighteen;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfAllowProductRestrictionEighteen)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfAllowProductRestrictionEighteen);
            }
            _tmpAllowProductRestrictionEighteen = _tmp_12 == null ? null : _tmp_12 != 0;
            final Integer _tmpAgeLimit;
            if (_cursor.isNull(_cursorIndexOfAgeLimit)) {
              _tmpAgeLimit = null;
            } else {
              _tmpAgeLimit = _cursor.getInt(_cursorIndexOfAgeLimit);
            }
            final OmbeaSurvey _tmpOmbeaSurvey;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfOmbeaSurvey)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfOmbeaSurvey);
            }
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
            _tmpUpdatedAt = __converters.fromTimestamp(_tmp_16);
            final CheckinProcess _tmpActiveCheckinProcess;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfActiveCheckinProcess)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfActiveCheckinProcess);
            }
            _tmpActiveCheckinProcess = __converters.toCheckinProcess(_tmp_17);
            final CheckoutProcess _tmpActiveCheckoutProcess;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfActiveCheckoutProcess)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfActiveCheckoutProcess);
            }
            _tmpActiveCheckoutProcess = __converters.toCheckoutProcess(_tmp_18);
            final PaymentStart _tmpActivePaymentStartRequirement;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfActivePaymentStartRequirement)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfActivePaymentStartRequirement);
            }
            _tmpActivePaymentStartRequirement = __converters.toPaymentVerification(_tmp_19);
            final WelcomePopup _tmpWelcomePopup;
            if (_cursor.isNull(_cursorIndexOfWelcomePopupVersion) && _cursor.isNull(_cursorIndexOfWelcomePopupDescription) && _cursor.isNull(_cursorIndexOfWelcomePopupHeader) && _cursor.isNull(_cursorIndexOfWelcomePopupImage) && _cursor.isNull(_cursorIndexOfWelcomePopupTitle)) {
              _tmpWelcomePopup = null;
            } else {
              final Integer _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getInt(_cursorIndexOfWelcomePopupVersion);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfWelcomePopupDescription);
              }
              final String _tmpHeader;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupHeader)) {
                _tmpHeader = null;
              } else {
                _tmpHeader = _cursor.getString(_cursorIndexOfWelcomePopupHeader);
              }
              final String _tmpImage;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = _cursor.getString(_cursorIndexOfWelcomePopupImage);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfWelcomePopupTitle);
              }
              _tmpWelcomePopup = new WelcomePopup(_tmpVersion,_tmpDescription,_tmpHeader,_tmpImage,_tmpTitle);
            }
            // The same positional constructor call as every other reader, with the popup as the
            // 24th argument.
            _item = new Store(_tmpDocumentId,_tmpId,_tmpName,_tmpAddress,_tmpPostalAddress,_tmpOpeningHours,_tmpLatitude,_tmpLongitude,_tmpType,_tmpCheckinProcess,_tmpCheckoutProcess,_tmpAlternateCheckinProcess,_tmpAlternateCheckoutProcess,_tmpPaymentStartRequirement,_tmpAlternatePaymentStartRequirement,_tmpWifiNetwork,_tmpAlternateTimes,_tmpDivergingAlternateTimes,_tmpHideUnmannedBatteryIndication,_tmpAlwaysShowWelcomePopup,_tmpAllowProductRestrictionEighteen,_tmpAgeLimit,_tmpOmbeaSurvey,_tmpWelcomePopup,_tmpWifiDialogShown,_tmpSelected,_tmpUpdatedAt,_tmpActiveCheckinProcess,_tmpActiveCheckoutProcess,_tmpActivePaymentStartRequirement);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The cursor is closed before the query is released, and both happen even when decoding
          // throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  // The stores array and the continuation p1 are handed to the default body, which runs as the
  // block of withTransaction. Its result, or the suspension marker, is what this method returns to
  // the suspend caller.
  @Override
  public Object upsert(final Store[] stores, final Continuation<? super Unit> p1) {
    // Runs the interface's default implementation inside a transaction
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> StoreInformationDao.DefaultImpls.upsert(StoreInformationDao_Impl.this, stores, __cont), p1);
  }

  // Runs the interface's default upsertWithDelete body inside withTransaction. The DAO calls that
  // body makes while suspended in the block share one transaction, and it commits only when the
  // block finishes without throwing.
  @Override
  public Object upsertWithDelete(final Store[] stores, final Continuation<? super Unit> p1) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> StoreInformationDao.DefaultImpls.upsertWithDelete(StoreInformationDao_Impl.this, stores, __cont), p1);
  }

  // Resumes the caller with the newest updatedAt as a Date, or null for an empty table. The
  // timestamp is a Long, so ordering is numeric.
  @Override
  public Object lastUpdated(final Continuation<? super Date> continuation) {
    // SQLite sorts NULLs last under DESC, so a row with a null updatedAt comes first only when no
    // row has a timestamp. fromTimestamp then receives null.
    final String _sql = "SELECT updatedAt from store ORDER BY updatedAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Date>() {
      @Override
      public Date call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Date _result;
          // moveToFirst is false only for an empty table, and the Date result is then null without
          // calling the converter.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            // The newest stored Long goes through fromTimestamp, the counterpart of toTimestamp
            // used by every writer.
            _result = __converters.fromTimestamp(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the single run, because the suspend query is not reused.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Suspend insert of all the given stores in one transaction on the transaction executor. Under
  // INSERT OR IGNORE, a store that would break a uniqueness or primary-key constraint is skipped
  // and the existing row is kept. For example, inserting A and B when A's row already exists adds
  // only B.
  @Override
  public Object insert(final Store[] stores, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert adapter writes all rows within this single transaction, so a failure other
        // than an ignored conflict rolls back the whole array.
        __db.beginTransaction();
        try {
          // Inserts every element of the array with one reused statement. The row ids SQLite
          // assigns are not returned to the caller.
          __insertionAdapterOfStore.insert(stores);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspend lookup by the id column, which is a separate column from documentId. It resumes with
  // the first matching Store or null.
  @Override
  public Object synGetStoreById(final String id, final Continuation<? super Store> continuation) {
    // LIMIT 1 without ORDER BY: if several rows share this id, which one comes back is up to
    // SQLite.
    final String _sql = "SELECT * FROM store WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, matches no row, and resumes the caller with null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Created after binding, so the argument is already in place when the query runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Store>() {
      @Override
      public Store call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfPostalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "postalAddress");
          final int _cursorIndexOfOpeningHours = CursorUtil.getColumnIndexOrThrow(_cursor, "openingHours");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCheckinProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "checkinProcess");
          final int _cursorIndexOfCheckoutProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutProcess");
          final int _cursorIndexOfAlternateCheckinProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateCheckinProcess");
          final int _cursorIndexOfAlternateCheckoutProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateCheckoutProcess");
          final int _cursorIndexOfPaymentStartRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStartRequirement");
          final int _cursorIndexOfAlternatePaymentStartRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "alternatePaymentStartRequirement");
          final int _cursorIndexOfWifiNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiNetwork");
          final int _cursorIndexOfAlternateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateTimes");
          final int _cursorIndexOfDivergingAlternateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "divergingAlternateTimes");
          final int _cursorIndexOfHideUnmannedBatteryIndication = CursorUtil.getColumnIndexOrThrow(_cursor, "hideUnmannedBatteryIndication");
          final int _cursorIndexOfAlwaysShowWelcomePopup = CursorUtil.getColumnIndexOrThrow(_cursor, "alwaysShowWelcomePopup");
          final int _cursorIndexOfAllowProductRestrictionEighteen = CursorUtil.getColumnIndexOrThrow(_cursor, "allowProductRestrictionEighteen");
          final int _cursorIndexOfAgeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "ageLimit");
          final int _cursorIndexOfOmbeaSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "ombeaSurvey");
          final int _cursorIndexOfWifiDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiDialogShown");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfActiveCheckinProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCheckinProcess");
          final int _cursorIndexOfActiveCheckoutProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCheckoutProcess");
          final int _cursorIndexOfActivePaymentStartRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "activePaymentStartRequirement");
          final int _cursorIndexOfWelcomePopupVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupversion");
          final int _cursorIndexOfWelcomePopupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupdescription");
          final int _cursorIndexOfWelcomePopupHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupheader");
          final int _cursorIndexOfWelcomePopupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupimage");
          final int _cursorIndexOfWelcomePopupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopuptitle");
          final Store _result;
          // With no matching id, moveToFirst fails and the result is null instead of a Store.
          if (_cursor.moveToFirst()) {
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
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final Store.StoreType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = __converters.toStoreType(_tmp);
            final CheckinProcess _tmpCheckinProcess;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCheckinProcess)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCheckinProcess);
            }
            _tmpCheckinProcess = __converters.toCheckinProcess(_tmp_1);
            final CheckoutProcess _tmpCheckoutProcess;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCheckoutProcess)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCheckoutProcess);
            }
            _tmpCheckoutProcess = __converters.toCheckoutProcess(_tmp_2);
            final CheckinProcess _tmpAlternateCheckinProcess;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAlternateCheckinProcess)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAlternateCheckinProcess);
            }
            _tmpAlternateCheckinProcess = __converters.toCheckinProcess(_tmp_3);
            final CheckoutProcess _tmpAlternateCheckoutProcess;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAlternateCheckoutProcess)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAlternateCheckoutProcess);
            }
            _tmpAlternateCheckoutProcess = __converters.toCheckoutProcess(_tmp_4);
            final PaymentStart _tmpPaymentStartRequirement;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPaymentStartRequirement)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfPaymentStartRequirement);
            }
            _tmpPaymentStartRequirement = __converters.toPaymentVerification(_tmp_5);
            final PaymentStart _tmpAlternatePaymentStartRequirement;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAlternatePaymentStartRequirement)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAlternatePaymentStartRequirement);
            }
            _tmpAlternatePaymentStartRequirement = __converters.toPaymentVerification(_tmp_6);
            final WifiNetwork _tmpWifiNetwork;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfWifiNetwork)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfWifiNetwork);
            }
            _tmpWifiNetwork = __converters.toWifiNetwork(_tmp_7);
            final List<String> _tmpAlternateTimes;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfAlternateTimes)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfAlternateTimes);
            }
            _tmpAlternateTimes = __converters.toStrings(_tmp_8);
            final List<String> _tmpDivergingAlternateTimes;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDivergingAlternateTimes)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDivergingAlternateTimes);
            }
            _tmpDivergingAlternateTimes = __converters.toStrings(_tmp_9);
            final Boolean _tmpHideUnmannedBatteryIndication;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfHideUnmannedBatteryIndication)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfHideUnmannedBatteryIndication);
            }
            _tmpHideUnmannedBatteryIndication = _tmp_10 == null ? null : _tmp_10 != 0;
            final boolean _tmpAlwaysShowWelcomePopup;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfAlwaysShowWelcomePopup);
            _tmpAlwaysShowWelcomePopup = _tmp_11 != 0;
            final Boolean _tmpAllowProductRestrictionEighteen;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfAllowProductRestrictionEighteen)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfAllowProductRestrictionEighteen);
            }
            _tmpAllowProductRestrictionEighteen = _tmp_12 == null ? null : _tmp_12 != 0;
            final Integer _tmpAgeLimit;
            if (_cursor.isNull(_cursorIndexOfAgeLimit)) {
              _tmpAgeLimit = null;
            } else {
              _tmpAgeLimit = _cursor.getInt(_cursorIndexOfAgeLimit);
            }
            final OmbeaSurvey _tmpOmbeaSurvey;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfOmbeaSurvey)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfOmbeaSurvey);
            }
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
            _tmpUpdatedAt = __converters.fromTimestamp(_tmp_16);
            final CheckinProcess _tmpActiveCheckinProcess;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfActiveCheckinProcess)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfActiveCheckinProcess);
            }
            _tmpActiveCheckinProcess = __converters.toCheckinProcess(_tmp_17);
            final CheckoutProcess _tmpActiveCheckoutProcess;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfActiveCheckoutProcess)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfActiveCheckoutProcess);
            }
            _tmpActiveCheckoutProcess = __converters.toCheckoutProcess(_tmp_18);
            final PaymentStart _tmpActivePaymentStartRequirement;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfActivePaymentStartRequirement)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfActivePaymentStartRequirement);
            }
            _tmpActivePaymentStartRequirement = __converters.toPaymentVerification(_tmp_19);
            final WelcomePopup _tmpWelcomePopup;
            if (_cursor.isNull(_cursorIndexOfWelcomePopupVersion) && _cursor.isNull(_cursorIndexOfWelcomePopupDescription) && _cursor.isNull(_cursorIndexOfWelcomePopupHeader) && _cursor.isNull(_cursorIndexOfWelcomePopupImage) && _cursor.isNull(_cursorIndexOfWelcomePopupTitle)) {
              _tmpWelcomePopup = null;
            } else {
              final Integer _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getInt(_cursorIndexOfWelcomePopupVersion);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfWelcomePopupDescription);
              }
              final String _tmpHeader;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupHeader)) {
                _tmpHeader = null;
              } else {
                _tmpHeader = _cursor.getString(_cursorIndexOfWelcomePopupHeader);
              }
              final String _tmpImage;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = _cursor.getString(_cursorIndexOfWelcomePopupImage);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfWelcomePopupTitle);
              }
              _tmpWelcomePopup = new WelcomePopup(_tmpVersion,_tmpDescription,_tmpHeader,_tmpImage,_tmpTitle);
            }
            // The Store is built from the first row only, with the same positional arguments as
            // the other readers.
            _result = new Store(_tmpDocumentId,_tmpId,_tmpName,_tmpAddress,_tmpPostalAddress,_tmpOpeningHours,_tmpLatitude,_tmpLongitude,_tmpType,_tmpCheckinProcess,_tmpCheckoutProcess,_tmpAlternateCheckinProcess,_tmpAlternateCheckoutProcess,_tmpPaymentStartRequirement,_tmpAlternatePaymentStartRequirement,_tmpWifiNetwork,_tmpAlternateTimes,_tmpDivergingAlternateTimes,_tmpHideUnmannedBatteryIndication,_tmpAlwaysShowWelcomePopup,_tmpAllowProductRestrictionEighteen,_tmpAgeLimit,_tmpOmbeaSurvey,_tmpWelcomePopup,_tmpWifiDialogShown,_tmpSelected,_tmpUpdatedAt,_tmpActiveCheckinProcess,_tmpActiveCheckoutProcess,_tmpActivePaymentStartRequirement);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query and its bound id are returned to the pool right after this one run.
          _statement.release();
        }
      }
    }, continuation);
  }

  // One-shot suspend counterpart of getStoreByDocumentId. It resumes with the matching Store or
  // null and does not watch the table afterwards.
  @Override
  public Object synGetStoreByDocumentId(final String documentId, final Continuation<? super Store> continuation) {
    // The query has no LIMIT, so only the first of any duplicate documentId rows is turned into a
    // Store.
    final String _sql = "SELECT * FROM store WHERE documentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null documentId binds NULL, and the caller is resumed with null because `=` matches no
    // row.
    if (documentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, documentId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Store>() {
      @Override
      public Store call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfPostalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "postalAddress");
          final int _cursorIndexOfOpeningHours = CursorUtil.getColumnIndexOrThrow(_cursor, "openingHours");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCheckinProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "checkinProcess");
          final int _cursorIndexOfCheckoutProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutProcess");
          final int _cursorIndexOfAlternateCheckinProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateCheckinProcess");
          final int _cursorIndexOfAlternateCheckoutProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateCheckoutProcess");
          final int _cursorIndexOfPaymentStartRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStartRequirement");
          final int _cursorIndexOfAlternatePaymentStartRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "alternatePaymentStartRequirement");
          final int _cursorIndexOfWifiNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiNetwork");
          final int _cursorIndexOfAlternateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateTimes");
          final int _cursorIndexOfDivergingAlternateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "divergingAlternateTimes");
          final int _cursorIndexOfHideUnmannedBatteryIndication = CursorUtil.getColumnIndexOrThrow(_cursor, "hideUnmannedBatteryIndication");
          final int _cursorIndexOfAlwaysShowWelcomePopup = CursorUtil.getColumnIndexOrThrow(_cursor, "alwaysShowWelcomePopup");
          final int _cursorIndexOfAllowProductRestrictionEighteen = CursorUtil.getColumnIndexOrThrow(_cursor, "allowProductRestrictionEighteen");
          final int _cursorIndexOfAgeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "ageLimit");
          final int _cursorIndexOfOmbeaSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "ombeaSurvey");
          final int _cursorIndexOfWifiDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiDialogShown");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfActiveCheckinProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCheckinProcess");
          final int _cursorIndexOfActiveCheckoutProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCheckoutProcess");
          final int _cursorIndexOfActivePaymentStartRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "activePaymentStartRequirement");
          final int _cursorIndexOfWelcomePopupVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupversion");
          final int _cursorIndexOfWelcomePopupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupdescription");
          final int _cursorIndexOfWelcomePopupHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupheader");
          final int _cursorIndexOfWelcomePopupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupimage");
          final int _cursorIndexOfWelcomePopupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopuptitle");
          final Store _result;
          // The result is null when no row has this documentId.
          if (_cursor.moveToFirst()) {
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
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final Store.StoreType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = __converters.toStoreType(_tmp);
            final CheckinProcess _tmpCheckinProcess;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCheckinProcess)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCheckinProcess);
            }
            _tmpCheckinProcess = __converters.toCheckinProcess(_tmp_1);
            final CheckoutProcess _tmpCheckoutProcess;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCheckoutProcess)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCheckoutProcess);
            }
            _tmpCheckoutProcess = __converters.toCheckoutProcess(_tmp_2);
            final CheckinProcess _tmpAlternateCheckinProcess;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAlternateCheckinProcess)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAlternateCheckinProcess);
            }
            _tmpAlternateCheckinProcess = __converters.toCheckinProcess(_tmp_3);
            final CheckoutProcess _tmpAlternateCheckoutProcess;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAlternateCheckoutProcess)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAlternateCheckoutProcess);
            }
            _tmpAlternateCheckoutProcess = __converters.toCheckoutProcess(_tmp_4);
            final PaymentStart _tmpPaymentStartRequirement;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPaymentStartRequirement)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfPaymentStartRequirement);
            }
            _tmpPaymentStartRequirement = __converters.toPaymentVerification(_tmp_5);
            final PaymentStart _tmpAlternatePaymentStartRequirement;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAlternatePaymentStartRequirement)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAlternatePaymentStartRequirement);
            }
            _tmpAlternatePaymentStartRequirement = __converters.toPaymentVerification(_tmp_6);
            final WifiNetwork _tmpWifiNetwork;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfWifiNetwork)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfWifiNetwork);
            }
            _tmpWifiNetwork = __converters.toWifiNetwork(_tmp_7);
            final List<String> _tmpAlternateTimes;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfAlternateTimes)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfAlternateTimes);
            }
            _tmpAlternateTimes = __converters.toStrings(_tmp_8);
            final List<String> _tmpDivergingAlternateTimes;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDivergingAlternateTimes)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDivergingAlternateTimes);
            }
            _tmpDivergingAlternateTimes = __converters.toStrings(_tmp_9);
            final Boolean _tmpHideUnmannedBatteryIndication;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfHideUnmannedBatteryIndication)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfHideUnmannedBatteryIndication);
            }
            _tmpHideUnmannedBatteryIndication = _tmp_10 == null ? null : _tmp_10 != 0;
            final boolean _tmpAlwaysShowWelcomePopup;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfAlwaysShowWelcomePopup);
            _tmpAlwaysShowWelcomePopup = _tmp_11 != 0;
            final Boolean _tmpAllowProductRestrictionEighteen;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfAllowProductRestrictionEighteen)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfAllowProductRestrictionEighteen);
            }
            _tmpAllowProductRestrictionEighteen = _tmp_12 == null ? null : _tmp_12 != 0;
            final Integer _tmpAgeLimit;
            if (_cursor.isNull(_cursorIndexOfAgeLimit)) {
              _tmpAgeLimit = null;
            } else {
              _tmpAgeLimit = _cursor.getInt(_cursorIndexOfAgeLimit);
            }
            final OmbeaSurvey _tmpOmbeaSurvey;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfOmbeaSurvey)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfOmbeaSurvey);
            }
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
            _tmpUpdatedAt = __converters.fromTimestamp(_tmp_16);
            final CheckinProcess _tmpActiveCheckinProcess;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfActiveCheckinProcess)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfActiveCheckinProcess);
            }
            _tmpActiveCheckinProcess = __converters.toCheckinProcess(_tmp_17);
            final CheckoutProcess _tmpActiveCheckoutProcess;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfActiveCheckoutProcess)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfActiveCheckoutProcess);
            }
            _tmpActiveCheckoutProcess = __converters.toCheckoutProcess(_tmp_18);
            final PaymentStart _tmpActivePaymentStartRequirement;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfActivePaymentStartRequirement)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfActivePaymentStartRequirement);
            }
            _tmpActivePaymentStartRequirement = __converters.toPaymentVerification(_tmp_19);
            final WelcomePopup _tmpWelcomePopup;
            if (_cursor.isNull(_cursorIndexOfWelcomePopupVersion) && _cursor.isNull(_cursorIndexOfWelcomePopupDescription) && _cursor.isNull(_cursorIndexOfWelcomePopupHeader) && _cursor.isNull(_cursorIndexOfWelcomePopupImage) && _cursor.isNull(_cursorIndexOfWelcomePopupTitle)) {
              _tmpWelcomePopup = null;
            } else {
              final Integer _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getInt(_cursorIndexOfWelcomePopupVersion);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfWelcomePopupDescription);
              }
              final String _tmpHeader;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupHeader)) {
                _tmpHeader = null;
              } else {
                _tmpHeader = _cursor.getString(_cursorIndexOfWelcomePopupHeader);
              }
              final String _tmpImage;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = _cursor.getString(_cursorIndexOfWelcomePopupImage);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfWelcomePopupTitle);
              }
              _tmpWelcomePopup = new WelcomePopup(_tmpVersion,_tmpDescription,_tmpHeader,_tmpImage,_tmpTitle);
            }
            // Every field of the first matching row is decoded, including the local flags selected
            // and wifiDialogShown.
            _result = new Store(_tmpDocumentId,_tmpId,_tmpName,_tmpAddress,_tmpPostalAddress,_tmpOpeningHours,_tmpLatitude,_tmpLongitude,_tmpType,_tmpCheckinProcess,_tmpCheckoutProcess,_tmpAlternateCheckinProcess,_tmpAlternateCheckoutProcess,_tmpPaymentStartRequirement,_tmpAlternatePaymentStartRequirement,_tmpWifiNetwork,_tmpAlternateTimes,_tmpDivergingAlternateTimes,_tmpHideUnmannedBatteryIndication,_tmpAlwaysShowWelcomePopup,_tmpAllowProductRestrictionEighteen,_tmpAgeLimit,_tmpOmbeaSurvey,_tmpWelcomePopup,_tmpWifiDialogShown,_tmpSelected,_tmpUpdatedAt,_tmpActiveCheckinProcess,_tmpActiveCheckoutProcess,_tmpActivePaymentStartRequirement);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released once the single read is done, unlike the LiveData version, which keeps its
          // query until it is collected.
          _statement.release();
        }
      }
    }, continuation);
  }

  // One-shot suspend read of the selected store. It resumes with null when no row is selected.
  @Override
  public Object selectedSync(final Continuation<? super Store> continuation) {
    // Same SQL as selected(). With several selected rows, LIMIT 1 without ORDER BY leaves the
    // choice of row to SQLite.
    final String _sql = "SELECT * FROM store WHERE selected = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Store>() {
      @Override
      public Store call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfPostalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "postalAddress");
          final int _cursorIndexOfOpeningHours = CursorUtil.getColumnIndexOrThrow(_cursor, "openingHours");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCheckinProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "checkinProcess");
          final int _cursorIndexOfCheckoutProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutProcess");
          final int _cursorIndexOfAlternateCheckinProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateCheckinProcess");
          final int _cursorIndexOfAlternateCheckoutProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateCheckoutProcess");
          final int _cursorIndexOfPaymentStartRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStartRequirement");
          final int _cursorIndexOfAlternatePaymentStartRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "alternatePaymentStartRequirement");
          final int _cursorIndexOfWifiNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiNetwork");
          final int _cursorIndexOfAlternateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateTimes");
          final int _cursorIndexOfDivergingAlternateTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "divergingAlternateTimes");
          final int _cursorIndexOfHideUnmannedBatteryIndication = CursorUtil.getColumnIndexOrThrow(_cursor, "hideUnmannedBatteryIndication");
          final int _cursorIndexOfAlwaysShowWelcomePopup = CursorUtil.getColumnIndexOrThrow(_cursor, "alwaysShowWelcomePopup");
          final int _cursorIndexOfAllowProductRestrictionEighteen = CursorUtil.getColumnIndexOrThrow(_cursor, "allowProductRestrictionEighteen");
          final int _cursorIndexOfAgeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "ageLimit");
          final int _cursorIndexOfOmbeaSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "ombeaSurvey");
          final int _cursorIndexOfWifiDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiDialogShown");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfActiveCheckinProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCheckinProcess");
          final int _cursorIndexOfActiveCheckoutProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCheckoutProcess");
          final int _cursorIndexOfActivePaymentStartRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "activePaymentStartRequirement");
          final int _cursorIndexOfWelcomePopupVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupversion");
          final int _cursorIndexOfWelcomePopupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupdescription");
          final int _cursorIndexOfWelcomePopupHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupheader");
          final int _cursorIndexOfWelcomePopupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopupimage");
          final int _cursorIndexOfWelcomePopupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopuptitle");
          final Store _result;
          // moveToFirst is false when no row has selected = 1, and the caller then gets null.
          if (_cursor.moveToFirst()) {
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
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final Store.StoreType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = __converters.toStoreType(_tmp);
            final CheckinProcess _tmpCheckinProcess;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCheckinProcess)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCheckinProcess);
            }
            _tmpCheckinProcess = __converters.toCheckinProcess(_tmp_1);
            final CheckoutProcess _tmpCheckoutProcess;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCheckoutProcess)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCheckoutProcess);
            }
            _tmpCheckoutProcess = __converters.toCheckoutProcess(_tmp_2);
            final CheckinProcess _tmpAlternateCheckinProcess;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAlternateCheckinProcess)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAlternateCheckinProcess);
            }
            _tmpAlternateCheckinProcess = __converters.toCheckinProcess(_tmp_3);
            final CheckoutProcess _tmpAlternateCheckoutProcess;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAlternateCheckoutProcess)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAlternateCheckoutProcess);
            }
            _tmpAlternateCheckoutProcess = __converters.toCheckoutProcess(_tmp_4);
            final PaymentStart _tmpPaymentStartRequirement;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPaymentStartRequirement)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfPaymentStartRequirement);
            }
            _tmpPaymentStartRequirement = __converters.toPaymentVerification(_tmp_5);
            final PaymentStart _tmpAlternatePaymentStartRequirement;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAlternatePaymentStartRequirement)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAlternatePaymentStartRequirement);
            }
            _tmpAlternatePaymentStartRequirement = __converters.toPaymentVerification(_tmp_6);
            final WifiNetwork _tmpWifiNetwork;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfWifiNetwork)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfWifiNetwork);
            }
            _tmpWifiNetwork = __converters.toWifiNetwork(_tmp_7);
            final List<String> _tmpAlternateTimes;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfAlternateTimes)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfAlternateTimes);
            }
            _tmpAlternateTimes = __converters.toStrings(_tmp_8);
            final List<String> _tmpDivergingAlternateTimes;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDivergingAlternateTimes)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDivergingAlternateTimes);
            }
            _tmpDivergingAlternateTimes = __converters.toStrings(_tmp_9);
            final Boolean _tmpHideUnmannedBatteryIndication;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfHideUnmannedBatteryIndication)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfHideUnmannedBatteryIndication);
            }
            _tmpHideUnmannedBatteryIndication = _tmp_10 == null ? null : _tmp_10 != 0;
            final boolean _tmpAlwaysShowWelcomePopup;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfAlwaysShowWelcomePopup);
            _tmpAlwaysShowWelcomePopup = _tmp_11 != 0;
            final Boolean _tmpAllowProductRestrictionEighteen;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfAllowProductRestrictionEighteen)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfAllowProductRestrictionEighteen);
            }
            _tmpAllowProductRestrictionEighteen = _tmp_12 == null ? null : _tmp_12 != 0;
            final Integer _tmpAgeLimit;
            if (_cursor.isNull(_cursorIndexOfAgeLimit)) {
              _tmpAgeLimit = null;
            } else {
              _tmpAgeLimit = _cursor.getInt(_cursorIndexOfAgeLimit);
            }
            final OmbeaSurvey _tmpOmbeaSurvey;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfOmbeaSurvey)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfOmbeaSurvey);
            }
            _tmpOmbeaSurvey = __converters.toOmbeaSurvey(_tmp_13);
            final boolean _tmpWifiDialogShown;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfWifiDialogShown);
            _tmpWifiDialogShown = _tmp_14 != 0;
            final boolean _tmpSelected;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfSelected);
            // Any non-zero stored value reads as selected. This matches the query, which itself
            // only matched rows equal to 1.
            _tmpSelected = _tmp_15 != 0;
            final Date _tmpUpdatedAt;
            final Long _tmp_16;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __converters.fromTimestamp(_tmp_16);
            final CheckinProcess _tmpActiveCheckinProcess;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfActiveCheckinProcess)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfActiveCheckinProcess);
            }
            _tmpActiveCheckinProcess = __converters.toCheckinProcess(_tmp_17);
            final CheckoutProcess _tmpActiveCheckoutProcess;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfActiveCheckoutProcess)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfActiveCheckoutProcess);
            }
            _tmpActiveCheckoutProcess = __converters.toCheckoutProcess(_tmp_18);
            final PaymentStart _tmpActivePaymentStartRequirement;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfActivePaymentStartRequirement)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfActivePaymentStartRequirement);
            }
            _tmpActivePaymentStartRequirement = __converters.toPaymentVerification(_tmp_19);
            final WelcomePopup _tmpWelcomePopup;
            if (_cursor.isNull(_cursorIndexOfWelcomePopupVersion) && _cursor.isNull(_cursorIndexOfWelcomePopupDescription) && _cursor.isNull(_cursorIndexOfWelcomePopupHeader) && _cursor.isNull(_cursorIndexOfWelcomePopupImage) && _cursor.isNull(_cursorIndexOfWelcomePopupTitle)) {
              _tmpWelcomePopup = null;
            } else {
              final Integer _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getInt(_cursorIndexOfWelcomePopupVersion);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfWelcomePopupDescription);
              }
              final String _tmpHeader;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupHeader)) {
                _tmpHeader = null;
              } else {
                _tmpHeader = _cursor.getString(_cursorIndexOfWelcomePopupHeader);
              }
              final String _tmpImage;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = _cursor.getString(_cursorIndexOfWelcomePopupImage);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfWelcomePopupTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfWelcomePopupTitle);
              }
              _tmpWelcomePopup = new WelcomePopup(_tmpVersion,_tmpDescription,_tmpHeader,_tmpImage,_tmpTitle);
            }
            // Built the same way as in selected(), so the one-shot and observable reads give equal
            // Stores for the same row.
            _result = new Store(_tmpDocumentId,_tmpId,_tmpName,_tmpAddress,_tmpPostalAddress,_tmpOpeningHours,_tmpLatitude,_tmpLongitude,_tmpType,_tmpCheckinProcess,_tmpCheckoutProcess,_tmpAlternateCheckinProcess,_tmpAlternateCheckoutProcess,_tmpPaymentStartRequirement,_tmpAlternatePaymentStartRequirement,_tmpWifiNetwork,_tmpAlternateTimes,_tmpDivergingAlternateTimes,_tmpHideUnmannedBatteryIndication,_tmpAlwaysShowWelcomePopup,_tmpAllowProductRestrictionEighteen,_tmpAgeLimit,_tmpOmbeaSurvey,_tmpWelcomePopup,_tmpWifiDialogShown,_tmpSelected,_tmpUpdatedAt,_tmpActiveCheckinProcess,_tmpActiveCheckoutProcess,_tmpActivePaymentStartRequirement);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the single run, and the query is not reused.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Suspend twin of removeSelection that runs on the transaction executor. It shares the same
  // compiled statement, so a concurrent blocking call is given a separate statement instead of
  // waiting.
  @Override
  public Object synRemoveSelection(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is borrowed before the transaction begins and handed back in
        // finally after the transaction ends.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSelection.acquire();
        __db.beginTransaction();
        try {
          // The count of cleared rows is dropped. The caller only learns that the statement
          // completed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRemoveSelection.release(_stmt);
        }
      }
    }, continuation);
  }

  // Suspend partial update from Store2Update values, all in one transaction on the transaction
  // executor. Only the 29 listed columns change, so selected, wifiDialogShown and the active*
  // columns survive. An entry whose documentId matches no row changes nothing.
  @Override
  public Object update(final Store2Update[] stores, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple binds and runs the 30-parameter statement once per entry. Because of OR
          // IGNORE, an entry that would break a constraint is skipped while the rest are still
          // applied.
          __updateAdapterOfStore2UpdateAsStore.handleMultiple(stores);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // documentId and value are captured by the lambda and passed unchanged, together with the
  // transaction's continuation, to the interface's default selectDistinct body.
  @Override
  public Object selectDistinct(final String documentId, final boolean value,
      final Continuation<? super Unit> continuation) {
    // Runs the interface's default implementation inside a transaction
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> StoreInformationDao.DefaultImpls.selectDistinct(StoreInformationDao_Impl.this, documentId, value, __cont), continuation);
  }

  // Runs the interface's default setAlternateTimeState body inside withTransaction. Its writes
  // through this DAO commit together when it finishes and roll back together if it throws.
  @Override
  public Object setAlternateTimeState(final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> StoreInformationDao.DefaultImpls.setAlternateTimeState(StoreInformationDao_Impl.this, __cont), continuation);
  }

  // Room uses this to learn which type converters the database builder must supply. The list is
  // empty because this class builds its own Converters instance in the __converters field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
