/*
 * Room DAO for the StoreInformation table of Store rows. It offers observable LiveData reads,
 * one-shot suspend reads and writes. Selecting a store goes through selectDistinct, which clears
 * every flag, sets the chosen one and then rewrites that store's active processes through
 * setAlternateTimeState. Syncing goes through upsertWithDelete: stores missing from the incoming
 * list are deleted, then upsert updates matching rows by documentId with the partial Store2Update
 * or inserts new ones.
 */
package se.meldenia.scanandpay.store.common.data.persistence

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import java.util.Date
import se.meldenia.scanandpay.data.model.domain.CheckinProcess
import se.meldenia.scanandpay.data.model.domain.CheckoutProcess
import se.meldenia.scanandpay.data.model.domain.OmbeaSurvey
import se.meldenia.scanandpay.data.model.domain.PaymentStart
import se.meldenia.scanandpay.data.model.domain.Store
import se.meldenia.scanandpay.data.model.domain.WelcomePopup
import se.meldenia.scanandpay.remote.wifi.WifiNetwork

@Dao
interface StoreInformationDao {

    @Query("SELECT * FROM StoreInformation WHERE name = :name LIMIT 1")
    fun load(name: String): LiveData<Store>

    /**
     * Returns the number of rows removed, which is 0 when the table is already empty.
     */
    @Query("DELETE FROM StoreInformation")
    suspend fun deleteAll(): Int

    @Query("SELECT count(_id) FROM StoreInformation")
    suspend fun syncCount(): Int

    /**
     * With REPLACE, an incoming store that conflicts on a key deletes the old row and writes the
     * new one whole, so locally kept columns of that row are lost.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(stores: Array<Store>)

    /**
     * Partial update: Room finds each row by Store's primary key, taken from the same-named field
     * of Store2Update, and writes only the columns Store2Update declares. Other columns, such as
     * isSelected and wifiNetworkDialogShown, keep their stored values.
     */
    @Update(entity = Store::class)
    suspend fun update(storeUpdates: Array<Store2Update>)

    @Update
    fun update(vararg stores: Store)

    @Delete
    fun delete(vararg store: Store)

    /**
     * A cleared row holds null rather than 0, so it never matches isSelected = 1.
     */
    @Query("SELECT * from StoreInformation WHERE isSelected = 1")
    fun selected(): LiveData<Store?>

    @Query("SELECT * from StoreInformation")
    fun all(): LiveData<List<Store>>

    @Query("SELECT * from StoreInformation")
    suspend fun synAll(): List<Store>

    @Query("SELECT count(_id) from StoreInformation")
    fun count(): LiveData<Int>

    @Query("SELECT * from StoreInformation WHERE isSelected = 1")
    suspend fun selectedSync(): Store?

    @Query("SELECT * from StoreInformation WHERE documentId = :documentId")
    fun getStoreByDocumentId(documentId: String): LiveData<Store?>

    @Query("SELECT * from StoreInformation WHERE documentId = :documentId")
    suspend fun synGetStoreByDocumentId(documentId: String): Store?

    @Query("SELECT * from StoreInformation WHERE documentId = :id")
    suspend fun synGetStoreById(id: String): Store?

    @Query("SELECT updatedAt from StoreInformation LIMIT 1")
    suspend fun lastUpdated(): Date?

    @Query("UPDATE StoreInformation SET isSelected = null")
    suspend fun synRemoveSelection()
    /**
     * The order is required. Clearing first stops an earlier selection from lingering.
     * setAlternateTimeState reads the selected row, so it must run after select. Passing
     * isSelected = false leaves no row selected, and the last step then returns without writing.
     */
    suspend fun selectDistinct(documentId: String, isSelected: Boolean = true) {
        removeSelection()
        select(documentId, isSelected)
        setAlternateTimeState()
    }

    /**
     * A documentId that matches no row changes nothing, and the query reports no error.
     */
    @Query("UPDATE StoreInformation SET isSelected = :isSelected WHERE documentId = :documentId")
    fun select(documentId: String, isSelected: Boolean = true)
    @Query("UPDATE StoreInformation SET isSelected = null")
    fun removeSelection()

    /**
     * Sets the flag on every row, not only on the selected store.
     */
    @Query("UPDATE StoreInformation SET wifiNetworkDialogShown = 1")
    fun setWifiDialogShown()

    // Switches the selected store's processes to the alternate ones while inside its alternate time.
    suspend fun setAlternateTimeState() {
        // With no selected store, nothing is written.
        val store = selectedSync() ?: return
        val withinAlternateTime = store.withinAlternateTime()

        // Writes the full row back by primary key, so only the three process fields change. When
        // the store is outside its alternate time, each field is written back with its current
        // value.
        update(
            store.copy(
                checkinProcess = if (withinAlternateTime) store.alternateCheckinProcess else store.checkinProcess,
                checkoutProcess = if (withinAlternateTime) store.alternateCheckoutProcess else store.checkoutProcess,
                paymentStartRequirement = if (withinAlternateTime) store.alternatePaymentStartRequirement else store.paymentStartRequirement
            )
        )
    }

    /**
     * Runs one lookup per incoming store and then either an update or an insert.
     */
    suspend fun upsert(stores: Array<Store>) {
        stores.forEach { newStore ->
            val storeEntity = synGetStoreByDocumentId(newStore.documentId)
            if (storeEntity != null) {
                // For an existing row, updatedAt becomes the current time instead of the incoming
                // value. Columns left out of Store2Update keep their local state.
                update(
                    arrayOf(
                        Store2Update(
                            documentId = newStore.documentId,
                            id = newStore.id,
                            name = newStore.name,
                            address = newStore.address,
                            postalAddress = newStore.postalAddress,
                            openingHours = newStore.openingHours,
                            latitude = newStore.latitude,
                            longitude = newStore.longitude,
                            type = newStore.type,
                            checkinProcess = newStore.checkinProcess,
                            checkoutProcess = newStore.checkoutProcess,
                            alternateCheckinProcess = newStore.alternateCheckinProcess,
                            alternateCheckoutProcess = newStore.alternateCheckoutProcess,
                            paymentStartRequirement = newStore.paymentStartRequirement,
                            alternatePaymentStartRequirement = newStore.alternatePaymentStartRequirement,
                            wifiNetwork = newStore.wifiNetwork,
                            alternateTimes = newStore.alternateTimes,
                            divergingAlternateTimes = newStore.divergingAlternateTimes,
                            alwaysShowWelcomePopup = newStore.alwaysShowWelcomePopup,
                            allowProductRestrictionEighteen = newStore.allowProductRestrictionEighteen,
                            welcomePopup = newStore.welcomePopup,
                            updatedAt = Date(),
                            ageLimit = newStore.ageLimit,
                            ombeaSurvey = newStore.ombeaSurvey,
                            hideUnmannedBatteryIndication = newStore.hideUnmannedBatteryIndication
                        )
                    )
                )
            } else {
                // A new store is inserted exactly as received, including any selection or dialog
                // flags it carries.
                insert(arrayOf(newStore))
            }
        }
    }

    /**
     * Worked case: local rows A, B and C with incoming B and D. A and C are deleted, B is updated
     * in place, and D is inserted.
     */
    suspend fun upsertWithDelete(stores: Array<Store>) {
        val storeEntities = synAll()
        // The match is on documentId only, so an incoming store saves its local row even if its
        // other fields differ.
        val storeToBeDeleted = storeEntities.filterNot { existing ->
            stores.any { it.documentId == existing.documentId }
        }
        // Skips the delete call when every stored row is still present in the incoming list.
        if (storeToBeDeleted.isNotEmpty()) {
            delete(*storeToBeDeleted.toTypedArray())
        }
        upsert(stores)
    }

    // Subset of store columns written when an existing store is refreshed by upsert.
    data class Store2Update(
        val documentId: String,
        val id: String,
        val name: String,
        val address: String,
        val postalAddress: String,
        val openingHours: String,
        val latitude: Double,
        val longitude: Double,
        val type: Store.StoreType,
        val checkinProcess: CheckinProcess,
        val checkoutProcess: CheckoutProcess,
        val alternateCheckinProcess: CheckinProcess?,
        val alternateCheckoutProcess: CheckoutProcess?,
        val paymentStartRequirement: PaymentStart?,
        val alternatePaymentStartRequirement: PaymentStart?,
        val wifiNetwork: WifiNetwork?,
        val alternateTimes: List<String>?,
        val divergingAlternateTimes: List<String>?,
        val alwaysShowWelcomePopup: Boolean,
        val allowProductRestrictionEighteen: Boolean?,
        val welcomePopup: WelcomePopup?,
        val updatedAt: Date,
        val ageLimit: Int? = null,
        val ombeaSurvey: OmbeaSurvey?,
        val hideUnmannedBatteryIndication: Boolean? = false
    )
}
