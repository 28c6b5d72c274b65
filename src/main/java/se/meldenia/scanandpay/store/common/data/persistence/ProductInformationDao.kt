/*
 * Room access to cached product allergen labels keyed by EAN. upsert combines get with either a
 * partial update or a full insert, and every write stamps updatedAt with the current time.
 */
package se.meldenia.scanandpay.store.common.data.persistence

import androidx.room.ColumnInfo
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import java.util.Date
import se.meldenia.scanandpay.data.model.domain.AllergenContentLabel
import se.meldenia.scanandpay.data.model.domain.Product

@Dao
interface ProductInformationDao {

    @Insert
    suspend fun insert(product: Product)

    @Update(entity = Product::class)
    suspend fun update(productUpdates: Product2Update)

    @Update
    fun update(product: Product)

    @Query("DELETE FROM Product where ean = :ean")
    suspend fun delete(ean: String)

    @Query("SELECT * FROM Product where ean = :ean")
    suspend fun get(ean: String): Product?

    // Updates the stored product if it exists, otherwise inserts a new one
    suspend fun upsert(ean: String, contentLabels: List<AllergenContentLabel>?) {
        // update returns Unit, so the let block is non-null whenever get finds a row; the insert
        // after the elvis runs only when get returns null.
        this.get(ean)?.let { product ->
            this.update(Product2Update(ean, contentLabels, Date()))
        } ?: this.insert(Product(ean, contentLabels, Date()))
    }

    /**
     * Partial-update shape: Room picks the row by ean and overwrites only contentLabels and
     * updatedAt, leaving other Product columns untouched.
     */
    data class Product2Update(
        @ColumnInfo(name = "ean") val ean: String,
        val contentLabels: List<AllergenContentLabel>?,
        val updatedAt: Date
    )
}
