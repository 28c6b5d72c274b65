package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Moves schema 3 to 4: adds a search count column, then empties the environment table.
 */
class Migration3To4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL("ALTER TABLE product_search_history ADD COLUMN count INTEGER NOT NULL DEFAULT 0")
        } catch (e: Exception) {
            // A failure to add the column is ignored so the migration continues.
        }

        database.execSQL("DELETE FROM environment")
    }
}
