/*
 * Defines the Room migrations, each a Migration object that moves the schema from one version to
 * the next by running raw SQL. Room picks and chains them by their start and end versions when
 * they are added to the database builder. Three patterns appear. Most steps add nullable or
 * defaulted columns with ALTER TABLE. Some drop and recreate the store or product table, which
 * leaves it empty. The 18→19 step rebuilds store and copies its rows so that one column can be
 * removed.
 */
package se.meldenia.scanandpay.store.common.data.persistence.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The class has no members of its own; the migrations exist only as values on its companion
 * object.
 */
class Migrations {
    companion object {
        /**
         * The new column is nullable with no default, so purchases that already exist read NULL
         * for currentOrderReference.
         */
        val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE DBPurchase ADD COLUMN currentOrderReference TEXT")
            }
        }

        val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Every cached store row is discarded here, so the store table is empty after this
                // migration.
                database.execSQL("DROP TABLE store")
                // Room checks the resulting schema against the entity after migrating, so these
                // columns, types and nullability must match what the store entity expects at
                // version 11.
                database.execSQL("CREATE TABLE IF NOT EXISTS `store` (" +
                        "`id` TEXT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`address` TEXT NOT NULL, " +
                        "`postalAddress` TEXT NOT NULL, " +
                        "`openingHours` TEXT NOT NULL, " +
                        "`latitude` REAL NOT NULL, " +
                        "`longitude` REAL NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`checkinProcess` TEXT NOT NULL, " +
                        "`checkoutProcess` TEXT NOT NULL, " +
                        "`alternateCheckinProcess` TEXT, " +
                        "`alternateCheckoutProcess` TEXT, " +
                        "`alternateTimes` TEXT, " +
                        "`selected` INTEGER NOT NULL, " +
                        "`updatedAt` INTEGER NOT NULL, " +
                        "`activeCheckinProcess` TEXT NOT NULL, " +
                        "`activeCheckoutProcess` TEXT NOT NULL, " +
                        "PRIMARY KEY(`id`))")

                // SQLite only allows adding a NOT NULL column when it has a default. Existing
                // purchases get -1, and INTEGER affinity stores the quoted '-1' as the integer -1.
                database.execSQL("ALTER TABLE DBPurchase ADD COLUMN itemCount INTEGER NOT NULL DEFAULT '-1'")
                // Purchases that already exist are given 'OPEN' for checkinProcess and 'EXIT_CODE'
                // for checkoutProcess.
                database.execSQL("ALTER TABLE DBPurchase ADD COLUMN checkinProcess TEXT NOT NULL DEFAULT 'OPEN'")
                database.execSQL("ALTER TABLE DBPurchase ADD COLUMN checkoutProcess TEXT NOT NULL DEFAULT 'EXIT_CODE'")
            }
        }

        val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The store rows are dropped again. The primary key moves from id to documentId,
                // so two rows may now share an id as long as their documentId values differ.
                database.execSQL("DROP TABLE store")
                database.execSQL("CREATE TABLE IF NOT EXISTS `store` (" +
                        "`documentId` TEXT NOT NULL, " +
                        "`id` TEXT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`address` TEXT NOT NULL, " +
                        "`postalAddress` TEXT NOT NULL, " +
                        "`openingHours` TEXT NOT NULL, " +
                        "`latitude` REAL NOT NULL, " +
                        "`longitude` REAL NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`checkinProcess` TEXT NOT NULL, " +
                        "`checkoutProcess` TEXT NOT NULL, " +
                        "`alternateCheckinProcess` TEXT, " +
                        "`alternateCheckoutProcess` TEXT, " +
                        "`paymentStartRequirement` TEXT, " +
                        "`alternateTimes` TEXT, " +
                        "`selected` INTEGER NOT NULL, " +
                        "`updatedAt` INTEGER NOT NULL, " +
                        "`activeCheckinProcess` TEXT NOT NULL, " +
                        "`activeCheckoutProcess` TEXT NOT NULL, " +
                        "PRIMARY KEY(`documentId`))")
            }
        }

        val MIGRATION_16_17 = object : Migration(16, 17) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The question table is removed with no replacement. Without IF EXISTS, the
                // statement fails if the table is already absent.
                database.execSQL("DROP TABLE question")
            }
        }

        val MIGRATION_18_19 = object : Migration(18, 19) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create the new welcome_popup_version table
                database.execSQL(
                    "CREATE TABLE welcome_popup_version (" +
                    "documentId TEXT PRIMARY KEY NOT NULL, " +
                    "versionSeen INTEGER NOT NULL" +
                    ")"
                )

                // Migrate data: for stores where welcomePopupShown was 1, set versionSeen to 1
                database.execSQL(
                    "INSERT INTO welcome_popup_version (documentId, versionSeen) " +
                    "SELECT documentId, 1 FROM store WHERE welcomePopupShown = 1"
                )

                // Recreate the store table without welcomePopupShown column
                database.execSQL("CREATE TABLE IF NOT EXISTS store_new (" +
                        "`documentId` TEXT NOT NULL, " +
                        "`id` TEXT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`address` TEXT NOT NULL, " +
                        "`postalAddress` TEXT NOT NULL, " +
                        "`openingHours` TEXT NOT NULL, " +
                        "`latitude` REAL NOT NULL, " +
                        "`longitude` REAL NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`checkinProcess` TEXT NOT NULL, " +
                        "`checkoutProcess` TEXT NOT NULL, " +
                        "`alternateCheckinProcess` TEXT NOT NULL, " +
                        "`alternateCheckoutProcess` TEXT NOT NULL, " +
                        "`paymentStartRequirement` TEXT NOT NULL, " +
                        "`alternatePaymentStartRequirement` TEXT NOT NULL, " +
                        "`wifiNetwork` TEXT, " +
                        "`alternateTimes` TEXT, " +
                        "`alwaysShowWelcomePopup` INTEGER NOT NULL, " +
                        "`wifiDialogShown` INTEGER NOT NULL, " +
                        "`selected` INTEGER NOT NULL, " +
                        "`updatedAt` INTEGER NOT NULL, " +
                        "`activeCheckinProcess` TEXT NOT NULL, " +
                        "`activeCheckoutProcess` TEXT NOT NULL, " +
                        "`activePaymentStartRequirement` TEXT NOT NULL, " +
                        "`welcomePopupversion` INTEGER, " +
                        "`welcomePopupdescription` TEXT, " +
                        "`welcomePopupheader` TEXT, " +
                        "`welcomePopupimage` TEXT, " +
                        "`welcomePopuptitle` TEXT, " +
                        "PRIMARY KEY(`documentId`))")

                // Copies by column name, so the old store table's welcomePopupShown column is
                // left out and column order does not matter.
                val columns = "`documentId`, `id`, `name`, `address`, `postalAddress`, `openingHours`, " +
                        "`latitude`, `longitude`, `type`, `checkinProcess`, `checkoutProcess`, " +
                        "`alternateCheckinProcess`, `alternateCheckoutProcess`, `paymentStartRequirement`, " +
                        "`alternatePaymentStartRequirement`, `wifiNetwork`, `alternateTimes`, " +
                        "`alwaysShowWelcomePopup`, `wifiDialogShown`, `selected`, `updatedAt`, " +
                        "`activeCheckinProcess`, `activeCheckoutProcess`, `activePaymentStartRequirement`, " +
                        "`welcomePopupversion`, `welcomePopupdescription`, `welcomePopupheader`, " +
                        "`welcomePopupimage`, `welcomePopuptitle`"
                // The SELECT needs every listed column to exist in the version-18 store table, or
                // the statement fails and the migration does not complete.
                database.execSQL("INSERT INTO store_new ($columns) SELECT $columns FROM store")
                // The old table is dropped only after both the welcome_popup_version insert and
                // this copy, because welcomePopupShown exists only in it.
                database.execSQL("DROP TABLE store")
                // Renaming store_new gives the rebuilt table the name the store entity uses.
                database.execSQL("ALTER TABLE store_new RENAME TO store")
            }
        }

        val MIGRATION_19_20 = object : Migration(19, 20) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column is nullable with no default, so existing stores read NULL until the
                // column is written.
                database.execSQL("ALTER TABLE store ADD COLUMN allowProductRestrictionEighteen INTEGER")
            }
        }

        val MIGRATION_20_21 = object : Migration(20, 21) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column is added as nullable INTEGER, so stores present before this step have
                // a NULL ageLimit.
                database.execSQL("ALTER TABLE store ADD COLUMN ageLimit INTEGER")
            }
        }

        val MIGRATION_21_22 = object : Migration(21, 22) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column is nullable TEXT, and existing rows start with NULL.
                database.execSQL("ALTER TABLE store ADD COLUMN divergingAlternateTimes TEXT")
            }
        }

        val MIGRATION_22_23 = object : Migration(22, 23) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Because a default is given, SQLite reports 0 for rows that already exist instead
                // of NULL, even though the column stays nullable.
                database.execSQL("ALTER TABLE store ADD COLUMN hideUnmannedBatteryIndication INTEGER DEFAULT '0'")
            }
        }

        val MIGRATION_23_24 = object : Migration(23, 24) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // All existing product rows are discarded. The new table keys rows by ean and
                // keeps only contentLabels and updatedAt.
                database.execSQL("DROP TABLE product")
                database.execSQL("CREATE TABLE IF NOT EXISTS `product` (" +
                        "`ean` TEXT NOT NULL, " +
                        "`contentLabels` TEXT, " +
                        "`updatedAt` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`ean`))")
            }
        }
    }
}
