/*
 * Room database that keeps purchases, products, stores and seen welcome popup versions in one
 * schema. It exposes one DAO per concern through abstract accessors that Room generates.
 */
package se.meldenia.scanandpay.store.common.data.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import se.meldenia.scanandpay.data.model.domain.Product
import se.meldenia.scanandpay.data.model.domain.Purchase
import se.meldenia.scanandpay.data.model.domain.Store
import se.meldenia.scanandpay.store.common.data.model.WelcomePopupVersion

/**
 * Version 1 and no exported schema, so any entity change needs a version bump and a migration
 * before existing installs can open it.
 */
@Database(
    entities = [
        Purchase::class,
        Product::class,
        Store::class,
        WelcomePopupVersion::class
    ],
    version = 1,
    exportSchema = false
)
abstract class CommonDatabase : RoomDatabase() {
    abstract fun purchaseDao(): PurchaseDao
    abstract fun productDao(): ProductInformationDao
    abstract fun storeInformationDao(): StoreInformationDao
    abstract fun welcomePopupVersionDao(): WelcomePopupVersionDao
}
