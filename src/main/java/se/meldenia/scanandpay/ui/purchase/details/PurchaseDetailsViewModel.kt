/*
 * Keeps the purchase shown on the details screen. It combines the repository's purchase list with
 * the selected id, then derives date and receipt text from the match. selectPurchase supplies both
 * the id and a fallback date.
 */
package se.meldenia.scanandpay.ui.purchase.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import se.meldenia.scanandpay.data.model.domain.Purchase
import se.meldenia.scanandpay.store.common.data.repository.purchase.PurchaseRepository
import se.meldenia.scanandpay.util.components.CombinedLiveData
import se.meldenia.scanandpay.util.extensions.asDateString2

class PurchaseDetailsViewModel(
  private val purchaseRepository: PurchaseRepository
) : ViewModel() {
  private val purchases: LiveData<List<Purchase>> = purchaseRepository.getPurchases()
  /**
   * Starts out null until selectPurchase posts an id.
   */
  private val paymentId = MutableLiveData<String>(null)
  /**
   * Fallback date string, used when there is no matching purchase or it has no created value.
   */
  private var created = ""
  /**
   * A purchase matches if either its paymentId or its currentOrderReference equals the selected
   * id, and find returns the first match in list order.
   */
  val purchase = CombinedLiveData<List<Purchase>, String, Purchase?>(purchases, paymentId) { purchases, paymentId ->
    purchases?.find { purchase -> purchase.paymentId == paymentId || purchase.currentOrderReference == paymentId }
  }
  /**
   * For example, with no match this shows the created string given to the last selectPurchase
   * call.
   */
  val purchaseDate = purchase.map { purchase ->
    purchase?.created?.asDateString2() ?: created
  }
  /**
   * Shows empty text when there is no matching purchase or it has no receipt.
   */
  val purchaseReceipt = purchase.map { purchase ->
    purchase?.receipt ?: ""
  }

  fun refreshReceipt() {
    // Runs on the IO dispatcher in GlobalScope, so the refresh is not cancelled when this
    // ViewModel is cleared.
    GlobalScope.launch(Dispatchers.IO) {
      purchaseRepository.refreshExitCodes()
    }
  }

  fun selectPurchase(paymentId: String, created: String = "") {
    // Set before the id is posted, so purchaseDate already sees this fallback when it recomputes.
    this.created = created
    // postValue allows calls from any thread, and the new id reaches observers later on the main
    // thread.
    this.paymentId.postValue(paymentId)
  }
}
