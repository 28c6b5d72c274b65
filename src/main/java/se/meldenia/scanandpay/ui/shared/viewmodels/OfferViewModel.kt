/*
 * Backs the offers and payment screens by merging saved gift cards, the selected store's offer
 * propositions and the optional discounts from extendaRepository into one items list, while
 * keeping a separate activeItems list of what is currently applied. updateOffersAndDiscounts
 * drives the full load: it fetches gift cards, then propositions, then discounts, and passes the
 * last two to combineIntoOfferItems, which also rebuilds activeItems. Activate and deactivate
 * calls run on Dispatchers.Default and post their results back through LiveData. For discounts
 * they first set offersUpdated, so the next rebuild patches items in place instead of replacing
 * it. Background coroutines read the lists through value and both mutate them directly and repost
 * them.
 */
package se.meldenia.scanandpay.ui.shared.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.meldenia.scanandpay.data.error.GiftCardError
import se.meldenia.scanandpay.data.model.domain.OfferProposition
import se.meldenia.scanandpay.data.model.domain.Receipt
import se.meldenia.scanandpay.remote.components.jsonadapter.DateJsonAdapter
import se.meldenia.scanandpay.remote.extenda.model.DiscountStatus
import se.meldenia.scanandpay.remote.extenda.model.DiscountType
import se.meldenia.scanandpay.remote.extenda.model.ExtendaOptionalDiscount
import se.meldenia.scanandpay.remote.giftcard.GiftCard
import se.meldenia.scanandpay.remote.giftcard.GiftCardConnection
import se.meldenia.scanandpay.remote.giftcard.GiftCardStatus
import se.meldenia.scanandpay.remote.offer.OfferConnection
import se.meldenia.scanandpay.store.CommunicationHandler
import se.meldenia.scanandpay.store.common.data.repository.store.StoreInformationRepository
import se.meldenia.scanandpay.store.mcp.data.repository.ExtendaRepository
import se.meldenia.scanandpay.ui.payment.components.GiftCardItem
import se.meldenia.scanandpay.ui.payment.components.OfferItem
import se.meldenia.scanandpay.util.ScanAndPayLog
import se.meldenia.scanandpay.util.SecurityHelper
import se.meldenia.scanandpay.util.extensions.krToOre

/**
 * communicationHandler supplies and refreshes the receipt, and securityHelper keeps the saved gift
 * cards that getGiftCards re-checks through giftCardConnection.
 */
class OfferViewModel(
    private val communicationHandler: CommunicationHandler,
    private val offerConnection: OfferConnection,
    private val giftCardConnection: GiftCardConnection,
    private val extendaRepository: ExtendaRepository,
    private val storeRepository: StoreInformationRepository,
    private val securityHelper: SecurityHelper
) : ViewModel() {

    private val TAG = OfferViewModel::class.java.simpleName

    /**
     * Holds the most recent discount list, from either a full load or an activate or deactivate
     * call.
     */
    private val optionalDiscounts = MutableLiveData<List<ExtendaOptionalDiscount>?>()
    /**
     * Shared with communicationHandler, so refreshReceipt updates it; combineIntoOfferItems reads
     * it to decide whether a gift offer is in the cart.
     */
    val receipt: LiveData<Receipt?> = communicationHandler.receipt

    /**
     * Propositions from the last full load; the discount activate and deactivate calls reuse them
     * instead of fetching again.
     */
    val offerPropositions = MutableLiveData<List<OfferProposition>?>()

    /**
     * List that will hold all active items (active Gift Cards and active Discounts)
     */
    val activeItems = MutableLiveData<ArrayList<Any>?>()

    /**
     * List that will hold all items (Gift Cards and Discounts)
     */
    val items = MutableLiveData<MutableList<Any>?>()
    /**
     * Set true on the main thread just before a discount-triggered rebuild, so that
     * combineIntoOfferItems replaces matching OfferItems inside items; the rebuild then posts it
     * back to false.
     */
    private val offersUpdated = MutableLiveData(false)
    val isLoading = MutableLiveData(true)
    val isEditingGiftCard = MutableLiveData(false)
    val isGiftCardInputComplete = MutableLiveData(false)
    val latestGiftCard = MutableLiveData<GiftCard?>()
    val giftCardError = MutableLiveData<GiftCardError?>()
    /**
     * Receives the exceptions caught by the handler in refreshOptionalDiscounts.
     */
    private val errorPublisher: PublishSubject<Throwable> = PublishSubject.create<Throwable>()

    /**
     * Turns each optional discount into an OfferItem, enriched from a matching proposition when
     * one exists, and adds an item for each gift proposition. The result comes back latest expiry
     * first. As a side effect it rebuilds activeItems from the gift cards already active plus the
     * ACTIVE discounts, and when offersUpdated is true it replaces OfferItems in items by id.
     */
    private fun combineIntoOfferItems(
        offerProps: List<OfferProposition>,
        discounts: List<ExtendaOptionalDiscount>
    ): List<OfferItem> {
        val discountItems = ArrayList<OfferItem>()

        // Propositions whose discount text equals this fixed label, ignoring case, become GIFT
        // items further down, whether or not they appear in the discount list.
        val giftsAvailable = offerProps.filter { it.offer.discount.equals("G\u00e5va", ignoreCase = true) }

        discounts.forEach { discount ->
            // Получаем информацию об оффере
            val offer = offerProps.firstOrNull {
                // Matching compares the proposition id as a string, so proposition id 42 pairs
                // with discount id "42".
                it.id.toString() == discount.id
            }
            if (offer != null) {
                var discountDate: Date
                try {
                    // The shared format object is used under a lock on itself because this runs on
                    // background threads; any parse exception falls back to the current time as
                    // the expiry.
                    discountDate = synchronized(DateJsonAdapter.Rfc3339DateFormat) { DateJsonAdapter.Rfc3339DateFormat.parse(discount.expireDate) }
                } catch (e: Exception) {
                    discountDate = Date()
                }
                discountItems.add(
                    OfferItem(
                        discount.id,
                        DiscountStatus.fromInt(discount.status),
                        DiscountType.fromInt(discount.type),
                        // Prefer the offer heading, fall back to the discount description
                        offer.offer.heading.let { if (it.isNullOrEmpty()) discount.description else it },
                        discountDate,
                        offer.offer.descriptionBody,
                        offer.offer.imageUrl
                    )
                )
            } else {
                // Same parse and fallback as above; without a proposition the item gets only the
                // discount's description, with no body or image.
                var discountDate: Date
                try {
                    discountDate = synchronized(DateJsonAdapter.Rfc3339DateFormat) { DateJsonAdapter.Rfc3339DateFormat.parse(discount.expireDate) }
                } catch (e: Exception) {
                    discountDate = Date()
                }
                discountItems.add(
                    OfferItem(
                        discount.id,
                        DiscountStatus.fromInt(discount.status),
                        DiscountType.fromInt(discount.type),
                        discount.description,
                        discountDate
                    )
                )
            }
        }

        // A gift proposition counts as ACTIVE when any receipt row's EAN, as a Long, is among the
        // offer's EANs; with no receipt or no rows every gift is INACTIVE.
        val offerItems = giftsAvailable.map { offer ->
            val giftInCart = receipt.value?.rows?.firstOrNull { row ->
                offer.offer.eans.contains(row.ean.toLong())
            }
            val status = if (giftInCart != null) {
                DiscountStatus.ACTIVE
            } else {
                DiscountStatus.INACTIVE
            }

            OfferItem(
                offer.id.toString(),
                status,
                DiscountType.GIFT,
                offer.offer.heading ?: "",
                offer.validityEndDate,
                offer.offer.descriptionBody,
                offer.offer.imageUrl
            )
        }

        discountItems.addAll(offerItems)

        // Gift cards keep their active state across rebuilds because they come from the previous
        // activeItems, while discounts are recomputed from their status each time.
        val activeGiftCards = activeItems.value?.filterIsInstance<GiftCardItem>() ?: listOf()
        val activeDiscounts = discountItems.filter { it.status == DiscountStatus.ACTIVE }
        val newActiveItems = arrayListOf<Any>(*activeGiftCards.toTypedArray(), *activeDiscounts.toTypedArray())

        // Gift cards sort before offers, cards by ascending balance and offers by ascending
        // expiry. Cards with balances 5000 and 2000 öre come out 2000 then 5000, followed by the
        // offer expiring soonest. The second key never compares a card with an offer, because the
        // first key already separates them.
        newActiveItems.sortWith(
            compareBy(
                {
                    when (it) {
                        is GiftCardItem -> -1
                        is OfferItem -> 0
                        else -> Int.MAX_VALUE
                    }
                },
                {
                    when (it) {
                        is GiftCardItem -> it.balanceAmount
                        is OfferItem -> it.expireDate
                        else -> 0
                    }
                }
            )
        )

        // postValue rather than setting value, because every caller runs this on
        // Dispatchers.Default.
        activeItems.postValue(newActiveItems)

        if (offersUpdated.value == true) {
            // oldItems is the very list held by items, so the replacement mutates it in place; a
            // discount with no matching OfferItem in items is not added.
            val oldItems = items.value
            discountItems.forEach { newDiscount ->
                // 2. Find item by ID
                val itemToUpdate = oldItems?.firstOrNull { it is OfferItem && it.id == newDiscount.id }

                // 3. Replace the matching item with the updated one
                if (oldItems != null && itemToUpdate != null) {
                    val index = oldItems.indexOf(itemToUpdate)
                    oldItems[index] = newDiscount // Заменяем объект на обновленный
                }
            }

            // 4. Update items
            items.postValue(oldItems)
            offersUpdated.postValue(false)
        }

        // Returned latest expiry first, the opposite of the ascending order used in activeItems.
        return discountItems.sortedByDescending {
            it.expireDate
        }
    }

    /**
     * Re-queries each gift card saved in securityHelper one at a time and returns the usable ones
     * ordered by expiry and then balance; with no saved cards it returns an empty list.
     */
    private suspend fun getGiftCards(): List<GiftCardItem> {
        val discountItems = ArrayList<GiftCardItem>()

        val giftCards = securityHelper.getGiftCards() ?: return discountItems.sortedWith(
            compareBy(
                { it.expiryDate },
                { it.balanceAmount }
            )
        )

        giftCards.forEach { card ->
            val gcResponse = giftCardConnection.getGiftCard(card.giftCardNumber)

            // A card is listed only if the lookup succeeded, its balance is non-zero and it is not
            // INACTIVE; a card reported as empty or INACTIVE is removed from secure storage, while
            // a failed lookup leaves it stored. compareTo is used because BigDecimal equals also compares
            // scale, so 0.00 would not equal ZERO.
            if (gcResponse != null &&
                gcResponse.balanceAmount.compareTo(BigDecimal.ZERO) != 0 &&
                gcResponse.status != GiftCardStatus.INACTIVE
            ) {
                discountItems.add(
                    GiftCardItem(
                        gcResponse.giftCardNumber,
                        gcResponse.amount.krToOre(),
                        gcResponse.balanceAmount.krToOre(),
                        gcResponse.expiryDate,
                        gcResponse.imageUrl
                    )
                )
            } else if (gcResponse != null) {
                securityHelper.removeGiftCard(card)
            }
        }

        return discountItems.sortedWith(
            compareBy(
                { it.expiryDate },
                { it.balanceAmount }
            )
        )
    }

    /**
     * Fire-and-forget: the new receipt arrives through the receipt LiveData, not through a return
     * value.
     */
    private fun refreshReceipt() {
        viewModelScope.launch(Dispatchers.Default) {
            communicationHandler.refreshReceipt()
        }
    }

    /**
     * Full reload in a fixed order: gift cards, then propositions (null when no store is
     * selected), then discounts. When the discount fetch gives null, items holds only gift cards
     * and activeItems is left as it was.
     */
    private suspend fun updateOffersAndDiscounts() {
        isLoading.postValue(true)

        val fullList = arrayListOf<Any>()
        fullList.addAll(getGiftCards())

        val storeId = storeRepository.synGetSelectedStoreId()
        val offerPropositions = if (storeId == null) {
            null
        } else {
            offerConnection.getOfferPropositions(storeId)
        }
        // Posted even when null, which clears any propositions from an earlier load.
        offerPropositions.let {
            this@OfferViewModel.offerPropositions.postValue(it)
        }
        val discounts = extendaRepository.getOptionalDiscounts()

        optionalDiscounts.postValue(discounts)
        discounts?.let {
            val discountItems = combineIntoOfferItems(offerPropositions ?: listOf(), discounts)
            fullList.addAll(discountItems)
        }
        items.postValue(fullList)
        isLoading.postValue(false)
    }

    /**
     * Copies the card with this number from items into activeItems, mutating that list in place
     * and reposting it. An unknown number or a null activeItems leaves everything unchanged.
     */
    fun activateGiftCard(giftCardNumber: String) {
        viewModelScope.launch(Dispatchers.Default) {
            items.value?.firstOrNull { it is GiftCardItem && it.giftCardNumber == giftCardNumber }
                ?.let {
                val active = activeItems.value?.apply {
                    add(it)
                    sortWith(
                        compareBy(
                            {
                                when (it) {
                                    is GiftCardItem -> -1
                                    is OfferItem -> 0
                                    else -> Int.MAX_VALUE
                                }
                            },
                            {
                                when (it) {
                                    is GiftCardItem -> it.balanceAmount
                                    is OfferItem -> it.expireDate
                                    else -> 0
                                }
                            }
                        )
                    )
                }
                activeItems.postValue(active)
            }
        }
    }

    /**
     * Sends the activation and, if a discount list comes back, rebuilds the offers against it; the
     * receipt is refreshed in either case.
     */
    fun activateOptionalDiscount(item: OfferItem) {
        viewModelScope.launch(Dispatchers.Default) {
            val discountList =
                extendaRepository.activateOptionalDiscount(item.id)

            discountList?.let {
                optionalDiscounts.postValue(discountList)
                // offersUpdated must already be true when combineIntoOfferItems reads it;
                // withContext waits for the main-thread write, whereas postValue would return
                // before the value lands.
                withContext(Dispatchers.Main) { offersUpdated.value = true }

                // Reuses the propositions from the last full load; the rebuild posts activeItems
                // and, since offersUpdated was set just before, patches items in place.
                val offers = offerPropositions.value ?: listOf()
                combineIntoOfferItems(offers, discountList)
            }
            refreshReceipt()
        }
    }

    /**
     * Removes the card only from activeItems; it stays in items and in secure storage, so
     * activateGiftCard can bring it back.
     */
    fun deactivateGiftCard(giftCardNumber: String) {
        viewModelScope.launch(Dispatchers.Default) {
            // Remove the gift card from the active items
            activeItems.value?.apply {
                removeAll { it is GiftCardItem && it.giftCardNumber == giftCardNumber }
                activeItems.postValue(this)
            }
        }
    }

    /**
     * Mirror of activateOptionalDiscount, with the same ordering requirement on offersUpdated
     * before the rebuild.
     */
    fun deactivateOptionalDiscount(item: OfferItem) {
        viewModelScope.launch(Dispatchers.Default) {
            val discountList =
                extendaRepository.deactivateOptionalDiscount(
                    item.id
                )
            discountList?.let {
                optionalDiscounts.postValue(discountList)
                withContext(Dispatchers.Main) { offersUpdated.value = true }

                val offers = offerPropositions.value ?: listOf()
                combineIntoOfferItems(offers, discountList)
            }
            refreshReceipt()
        }
    }

    /**
     * Looks up a typed-in card number. A zero balance posts EMPTY, a null lookup posts GENERIC,
     * and an ACTIVE card that securityHelper refuses posts DUPLICATE. An ACTIVE card it accepts
     * goes to the front of both lists, and a card with any other status is posted to
     * latestGiftCard without being stored. Returns right after launching, so results arrive only
     * through the LiveData fields.
     */
    suspend fun getGiftCard(giftCardNumber: String) {
        isLoading.postValue(true)

        viewModelScope.launch(Dispatchers.Default) {
            val result = giftCardConnection.getGiftCard(giftCardNumber)
            var giftCard: GiftCard? = result

            result?.let {
                // compareTo ignores scale, so a balance of 0.00 also counts as empty.
                if (result.balanceAmount.compareTo(BigDecimal.ZERO) == 0) {
                    giftCardError.postValue(GiftCardError.EMPTY)
                    latestGiftCard.postValue(null)
                    isLoading.postValue(false)
                    return@launch
                }
                if (result.status == GiftCardStatus.ACTIVE) {
                    // A false result from addGiftCard is reported as the card already being saved.
                    if (securityHelper.addGiftCard(result)) {
                        // isChecked marks the new card as selected.
                        val tempGiftCardItem = GiftCardItem(
                            result.giftCardNumber,
                            result.amount.krToOre(),
                            result.balanceAmount.krToOre(),
                            result.expiryDate,
                            result.imageUrl,
                            isChecked = true
                        )

                        val activeCurrentValue = activeItems.value
                        if (activeCurrentValue == null) {
                            // With no active list yet, the card starts a new one.
                            activeItems.postValue(arrayListOf<Any>(tempGiftCardItem))
                        } else {
                            activeCurrentValue.add(0, tempGiftCardItem)
                            activeCurrentValue.sortWith(
                                compareBy(
                                    {
                                        when (it) {
                                            is GiftCardItem -> -1
                                            is OfferItem -> 0
                                            else -> Int.MAX_VALUE
                                        }
                                    },
                                    {
                                        when (it) {
                                            is GiftCardItem -> it.balanceAmount
                                            is OfferItem -> it.expireDate
                                            else -> 0
                                        }
                                    }
                                )
                            )
                            activeItems.postValue(activeCurrentValue)
                        }

                        // The card is inserted at index 0 of the list instance held by items,
                        // which is then reposted.
                        val currentValue = items.value
                        currentValue?.add(0, tempGiftCardItem)
                        currentValue?.sortedWith(
                            compareBy(
                                {
                                    when (it) {
                                        is GiftCardItem -> it.expiryDate
                                        else -> (it as OfferItem).expireDate
                                    }
                                },
                                {
                                    when (it) {
                                        is GiftCardItem -> it.balanceAmount
                                        else -> (it as OfferItem).expireDate
                                    }
                                }
                            )
                        )
                        items.postValue(currentValue)
                    } else {
                        giftCardError.postValue(GiftCardError.DUPLICATE)
                        giftCard = null
                        isLoading.postValue(false)
                    }
                }
            } ?: run {
                giftCardError.postValue(GiftCardError.GENERIC)
                giftCard = null
                isLoading.postValue(false)
            }

            latestGiftCard.postValue(giftCard)
            isLoading.postValue(false)
        }

    }

    /**
     * Asks extendaRepository to fetch the latest receipt and refresh the discounts concurrently,
     * waits two seconds, then does a full reload. Any exception in these steps is logged, clears
     * isLoading and is emitted on errorPublisher.
     */
    fun refreshOptionalDiscounts() {
        val errorHandler = CoroutineExceptionHandler { _, exception ->
            ScanAndPayLog.errorLog(TAG, "Refresh Optional Discounts Error $exception")
            isLoading.postValue(false)
            errorPublisher.onNext(exception)
        }

        // Assigned directly rather than posted, so this method has to be called on the main
        // thread.
        isLoading.value = true

        viewModelScope.launch(Dispatchers.Default + errorHandler) {
            // awaitAll rethrows the first failure from either call, which then reaches
            // errorHandler and skips the reload.
            awaitAll(
                async {
                    extendaRepository.getLatestReceipt()
                },
                async {
                    extendaRepository.refreshOptionalDiscounts()
                },
            )
            delay(2000)
            updateOffersAndDiscounts()

            ScanAndPayLog.debugLog(TAG, "Offers and Discounts Updated")
        }
    }

    /**
     * Full load without the prior refresh and without the error handler used in
     * refreshOptionalDiscounts.
     */
    fun getItems() {
        viewModelScope.launch(Dispatchers.Default) {
            updateOffersAndDiscounts()
        }
    }
}
