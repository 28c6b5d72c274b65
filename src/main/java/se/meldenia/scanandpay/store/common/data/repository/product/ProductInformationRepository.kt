/*
 * Reads and writes the allergen content labels kept per EAN through the given DAO. Reads suspend
 * in the caller's coroutine, while writes are launched on the IO dispatcher in GlobalScope and are
 * not awaited.
 */
package se.meldenia.scanandpay.store.common.data.repository.product

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import se.meldenia.scanandpay.data.model.domain.AllergenContentLabel
import se.meldenia.scanandpay.store.common.data.persistence.ProductInformationDao
import se.meldenia.scanandpay.util.ScanAndPayLog

class ProductInformationRepository(private val productDao: ProductInformationDao) {
    private val TAG = ProductInformationRepository::class.java.simpleName

    suspend fun getProductInfo(ean: String?): List<AllergenContentLabel>? {
        ScanAndPayLog.debugLog(TAG, "getProductInfo")
        // A null ean skips the DAO, so the result is null both for a null ean and for an EAN with
        // no stored row.
        val product = ean?.let { productDao.get(it) }

        return product?.contentLabels
    }

    fun updateProductInfo(ean: String, list: List<AllergenContentLabel>?) {
        ScanAndPayLog.debugLog(TAG, "updateProductInfo")

        // The call returns before the write finishes, so an immediate getProductInfo may not see
        // the new labels yet.
        GlobalScope.launch(Dispatchers.IO) {
            productDao.upsert(ean, list)
        }
    }
}
