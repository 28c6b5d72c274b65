/*
 * Fills the product modal for a scanned row, then runs an Rx chain that hides the loading modal,
 * shows the product modal, waits 1350 ms and dismisses it.
 */
package se.meldenia.scanandpay.ui.scan

import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import se.meldenia.scanandpay.data.model.domain.Row

/**
 * Shows the product modal for a scanned item. When the item has discounts (other than those with id -1),
 * the matching row of the current receipt is used for the price details.
 */
internal suspend fun ScanFragment.handleAddedProduct(scannedItem: Row) {
    val activeDiscounts = scannedItem.discounts?.filter { discount -> discount.id != -1 }
    val isDiscount = activeDiscounts.orEmpty().isNotEmpty()

    // With active discounts, the price fields come from the receipt row that has the same id,
    // fetched through synGetReceipt; if no row matches, the scanned row is used with its discounts
    // filtered.
    val matchingItem = if (isDiscount) {
        communicationHandler.synGetReceipt()?.rows?.find { row -> row.id == scannedItem.id }
    } else {
        scannedItem
    }

    // Discounts with id -1 are dropped in both branches, so the price fields never see them.
    val updatedScannedItem = matchingItem?.run {
        copy(discounts = discounts?.filter { discount -> discount.id != -1 })
    } ?: scannedItem.copy(discounts = activeDiscounts)

    activity?.runOnUiThread {
        with(binding) {
            // topPrice divides by 100.0, so 2490 becomes 24.9; hasCampaignPrice checks the
            // unfiltered discounts, so an id -1 discount still sets it.
            productModal.setData(
                isGift = scannedItem.isGift,
                price = updatedScannedItem.formattedOrdinaryPricePerItem,
                name = scannedItem.formattedName,
                topPrice = updatedScannedItem.itemPriceAfterDiscountAndCut / 100.0,
                brand = scannedItem.formattedBrand,
                hasCampaignPrice = scannedItem.discounts?.isNotEmpty() == true,
                campaignPrice = scannedItem.discountText.joinToString(),
                offerText = scannedItem.offerText,
                strikePrice = listOf(updatedScannedItem.formattedPriceCutPerUnit).joinToString()
            )

            startScannerFrameAnim()

            if (shouldPlayDiscountAnimation(scannedItem)) {
                skinViewModel.playAnimation(scannerFrameAnim)
            }

            scanLoadingModal.reset()

            // onErrorComplete swallows any failure in the chain, so an error only cuts the
            // sequence short.
            dismissModal(scanLoadingModal)
                .andThen(showProductModal())
                .delay(1350L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(dismissProductModal())
                .onErrorComplete()
                .subscribe()
        }
    }
}
