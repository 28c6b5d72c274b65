/*
 * Writes and reads the welcome popup version seen for each document id. setVersionSeen blocks on
 * the caller's thread inside its own transaction, while getVersionById is a suspending query run
 * through CoroutinesRoom.execute.
 */
package se.meldenia.scanandpay.store.common.data.persistence;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import se.meldenia.scanandpay.store.common.data.model.WelcomePopupVersion;

/**
 * Room data access for the `WelcomePopupVersion` table: which welcome popup version a store has
 * shown.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WelcomePopupVersionDao_Impl implements WelcomePopupVersionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WelcomePopupVersion> __insertionAdapterOfWelcomePopupVersion;

  public WelcomePopupVersionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWelcomePopupVersion = new EntityInsertionAdapter<WelcomePopupVersion>(__db) {
      @Override
      public String createQuery() {
        // REPLACE means writing a documentId that already has a row overwrites its versionSeen
        // instead of failing; for example, writing 3 after 2 leaves 3.
        return "INSERT OR REPLACE INTO `WelcomePopupVersion` (`documentId`,`versionSeen`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WelcomePopupVersion value) {
        stmt.bindString(1, value.getDocumentId());
        stmt.bindLong(2, value.getVersionSeen());
      }
    };
  }

  @Override
  public void setVersionSeen(final WelcomePopupVersion welcomePopupVersion) {
    // Throws if called from within a suspending transaction, which this blocking write cannot
    // join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWelcomePopupVersion.insert(welcomePopupVersion);
      // Committed only if the insert returns; otherwise endTransaction in the finally rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getVersionById(final String documentId, final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT versionSeen FROM WelcomePopupVersion WHERE documentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A pooled query with one argument, released in the finally below.
    _statement.bindString(1, documentId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // One read needs no transaction; the cancellation signal lets a cancelled coroutine stop the
    // query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // No row gives 0, the value of an Int column that was never written.
          if (_cursor.moveToFirst()) {
            // Column 0 is versionSeen, the only column selected.
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          // Closes the cursor and returns the pooled statement whether or not reading succeeds.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
