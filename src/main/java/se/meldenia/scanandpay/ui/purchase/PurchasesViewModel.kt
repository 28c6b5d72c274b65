/*
 * Exposes paged purchase receipts to the purchases UI. A Pager with a page size of 50 and
 * placeholders disabled creates PurchasePagingSource instances from the receipt connection, the
 * repository and viewModelScope. Its flow is cached in viewModelScope, so collectors share the
 * loaded pages while the ViewModel lives.
 */
package se.meldenia.scanandpay.ui.purchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper
import se.meldenia.scanandpay.remote.receipt.DigitalReceiptConnection
import se.meldenia.scanandpay.store.common.data.repository.purchase.PurchaseRepository
import se.meldenia.scanandpay.ui.purchase.components.PurchasePagingSource
import se.meldenia.scanandpay.ui.purchase.components.PurchaseItem

class PurchasesViewModel(
    val authenticationHelper: AuthenticationHelper,
    private val purchaseRepository: PurchaseRepository,
    digitalReceiptConnection: DigitalReceiptConnection,
) : ViewModel() {
    private val DEFAULT_PAGE_SIZE = 50

    private val defaultPageConfig =
        PagingConfig(
            pageSize = DEFAULT_PAGE_SIZE,
            enablePlaceholders = false,
        )

    /**
     * This is evaluated once at construction, so later changes to the authentication state do not
     * update it.
     */
    val loyaltyMember: Boolean =
        authenticationHelper.userState.authenticationState == AuthenticationHelper.AuthenticationState.LOGGED_IN_BANK_ID_COOP_LOYALTY

    var initialPurchaseLoad: Boolean = true

    val receiptsPagingFlow: Flow<PagingData<PurchaseItem>> =
        Pager(defaultPageConfig) {
            PurchasePagingSource(
                digitalReceiptConnection = digitalReceiptConnection,
                purchaseRepository = purchaseRepository,
                viewModelScope,
            )
        }.flow.cachedIn(viewModelScope)
}
