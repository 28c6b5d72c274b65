/*
 * Builds a newest-first paged list that mixes digital receipts, fetched page by page, with
 * purchases from the local repository. A coroutine loads the local purchases once, and load waits
 * for it before fetching each receipt page. mergePurchases then drops local purchases that match a
 * receipt and adds unmatched ones on or after that page's earliest receipt day. remainingPurchases
 * persists across pages and shrinks as purchases are matched or emitted.
 */
package se.meldenia.scanandpay.ui.purchase.components

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException
import se.meldenia.scanandpay.data.model.domain.PurchaseWithStoreName
import se.meldenia.scanandpay.remote.receipt.DigitalReceipt
import se.meldenia.scanandpay.remote.receipt.DigitalReceiptConnection
import se.meldenia.scanandpay.store.common.data.repository.purchase.PurchaseRepository
import se.meldenia.scanandpay.util.extensions.getPurchasedDate
import se.meldenia.scanandpay.util.extensions.isSameDay
import se.meldenia.scanandpay.util.extensions.krToOre
import se.meldenia.scanandpay.util.extensions.within
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

internal class PurchasePagingSource(
    private val digitalReceiptConnection: DigitalReceiptConnection,
    private val purchaseRepository: PurchaseRepository,
    viewModelScope: CoroutineScope,
) : PagingSource<Int, PurchaseItem>() {
    private var page = 1
    private var purchases: List<PurchaseWithStoreName> = listOf()
    /**
     * Holds local purchases not yet matched or emitted; each load removes entries, so no purchase
     * is added twice.
     */
    private var remainingPurchases = arrayListOf<PurchaseWithStoreName>()
    var earliestDate: Date = Date()

    private val calendar = Calendar.getInstance()
    /**
     * Initializers run in declaration order, so endDate is the current time, captured before the
     * shared calendar is moved back two years for startDate.
     */
    private val endDate = calendar.time
    private val startDate = calendar.apply { add(Calendar.YEAR, -2) }.time

    // load waits for the local purchases, so the first page matches them against its receipts.
    private val purchasesLoaded = viewModelScope.launch {
        purchases = purchaseRepository.getPurchasesWithStoreNamesList()
        // A separate list, so removals while paging leave purchases unchanged.
        remainingPurchases = ArrayList(purchases)
    }

    private fun mergePurchases(digitalReceipts: List<DigitalReceipt>): List<PurchaseItem> =
        mutableListOf<PurchaseItem>().apply {
            digitalReceipts.forEach {
                add(
                    PurchaseItem(
                        it.receiptId,
                        it.purchasedAt.getPurchasedDate(),
                        it.purchasePlace,
                        it.purchaseAmount.krToOre(),
                        true,
                    )
                )
            }
            sortBy { it.created }
            // Receipts are sorted ascending, so the first one is the earliest; a page with no
            // receipts uses startDate, which lets every remaining purchase from the last two years
            // through.
            earliestDate = if (isEmpty()) startDate else firstOrNull()?.created ?: Date()

            // A purchase matched to any item in the list built so far is dropped without being
            // added, since a receipt already stands for it.
            remainingPurchases.removeAll { outerPurchase ->
                val hasCurrentOrderReference =
                    any { it.receiptId == outerPurchase.purchase.currentOrderReference }
                // Applies only when the purchase has no order reference: the totals in kronor must
                // be equal and the times close, e.g. 12:00 against 12:04 matches but 12:00 against
                // 12:06 does not.
                val fallbackCompareWithCostAndDate =
                    any { innerReceipt ->
                        outerPurchase.purchase.currentOrderReference == null &&
                                outerPurchase.purchase.totalCostKr == innerReceipt.totalCostKr &&
                                outerPurchase.purchase.created.within(
                                    innerReceipt.created,
                                    5,
                                    TimeUnit.MINUTES,
                                )
                    }
                // True when the purchase is on or after earliestDate or on the same day; if the
                // earliest receipt is at 14:00, a 09:00 purchase that day passes, while one from
                // the day before waits for a later page.
                val isEarlierThanEarliestReceipt =
                    outerPurchase.purchase.created.after(earliestDate) ||
                            outerPurchase.purchase.created.isSameDay(earliestDate)
                if (hasCurrentOrderReference || fallbackCompareWithCostAndDate) return@removeAll true
                if (!isEarlierThanEarliestReceipt) return@removeAll false

                add(
                    PurchaseItem(
                        outerPurchase.purchase.currentOrderReference
                            ?: outerPurchase.purchase.paymentId,
                        outerPurchase.purchase.created,
                        outerPurchase.storeName ?: "",
                        outerPurchase.purchase.totalCost,
                        false
                    )
                )
                true
            }
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PurchaseItem> = try {
        purchasesLoaded.join()
        this.page = params.key ?: 1

        val response = digitalReceiptConnection.getReceipts(
            fromDate = startDate,
            toDate = endDate,
            page = page
        )
        val receipts = mergePurchases(response?.data ?: listOf()).sortedByDescending {
            it.created.time
        }
        // Paging continues while data is non-null and either receipts or leftover purchases exist;
        // an empty receipt page with leftovers still yields page + 1.
        val nextPage =
            if (response?.data != null && (remainingPurchases.isNotEmpty() || response.data.isNotEmpty())) page + 1 else null
        val prevPage = if (page != 1) page - 1 else null

        LoadResult.Page(
            data = receipts,
            prevKey = prevPage,
            nextKey = nextPage
        )
    } catch (exception: IOException) {
        // Only IO and HTTP failures become LoadResult.Error; any other exception propagates.
        LoadResult.Error(exception)
    } catch (exception: HttpException) {
        LoadResult.Error(exception)
    }

    /**
     * A refresh always restarts from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, PurchaseItem>) = 1
}
