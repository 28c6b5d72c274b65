/*
 * Turns the receipt held by the communication handler into two display strings for the cart
 * footer. The first is the item count; the second is the cost, with the receipt sum divided by 100
 * before formatting.
 */
package se.meldenia.scanandpay.ui.scan.footer.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import se.meldenia.scanandpay.store.CommunicationHandler
import se.meldenia.scanandpay.util.extensions.format

class CartFooterViewModel(
    communicationHandler: CommunicationHandler
) : ViewModel() {

    private val TAG = CartFooterViewModel::class.java.simpleName

    val itemCount: LiveData<String> = communicationHandler.receipt.map { (it?.numberOfItems ?: 0).toString() }
    /**
     * For example, a sum of 1250 becomes 12.5 before format is applied, and a null receipt formats
     * 0.0 (the item count likewise shows "0").
     */
    val cost: LiveData<String> = communicationHandler.receipt.map {
        (if (it != null) it.sum.toDouble() / 100 else 0.0).format()
    }
}
