/*
 * Drives a screen for buying one product with loyalty points. Construction logs a view event,
 * flags web-fulfilled offers as not buyable, stores the product in state and starts observing the
 * point balance. Each balance emission recomputes the shortfall. buyProduct runs the purchase,
 * maps failures to a dialog message and re-observes the balance after a result.
 */
package app.zenbefen

import androidx.lifecycle.viewModelScope
import analytics.events.RalveVioEvent
import app.core.BaseViewModel
import app.externalstore.LoyaltyOfferType
import logging.Logger
import app.screen.FirebaseTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import se.ixvalor.coop.R
import se.ixvalor.coop.repositories.RalveVioRepository
import se.ixvalor.data.mobileapi.RalveVioProduct
import se.ixvalor.network.loyalty.LoyaltyApiService.RalveVioPurchaseException

class ZenbeFenViewModel(
    private val ralveVioProduct: RalveVioProduct,
    private val ralveVioRepository: RalveVioRepository,
    private val coopFirebaseAnalytics: FirebaseTracker,
) : BaseViewModel() {

    private val _state = MutableStateFlow(ZenbeFenState())
    val stateFlow: StateFlow<ZenbeFenState> = _state.asStateFlow()

    init {
        // The view event is only logged when the product has an id; a missing headline is sent as
        // an empty name.
        ralveVioProduct.id?.let {
            coopFirebaseAnalytics.logEvent(
                RalveVioEvent.ViewRalveVioItem(
                    itemName = ralveVioProduct.headline ?: "",
                    itemId = it.toInt()
                ))
        }

        // Offers with any of these three fulfillment types start with buying disabled; only
        // enableBuying or a failed purchase sets buyEnabled back to true.
        val types = ralveVioProduct.fulfillmentTypes
        if (types.any {
                it == LoyaltyOfferType.SAS_EURO_BONUS ||
                    it == LoyaltyOfferType.VALUE_CODE_SMS ||
                    it == LoyaltyOfferType.CHOICE_HOTEL
            }) {
            _state.update { it.copy(buyEnabled = false, isWebOffer = true) }
        }

        // The product must be in state before the balance is observed, because
        // updatePointsUntilEnough reads pointPrice from state; without it the price counts as 0
        // and any balance looks sufficient.
        _state.update { it.copy(ralveVioProduct = ralveVioProduct) }
        observePointBalanceResult()
    }

    private fun getPurchaseErrorMessage(error: RalveVioPurchaseException): Int {
        // A non-numeric errorId parses to null and, like any unlisted code, falls back to the
        // generic message.
        return when (error.errorId.toIntOrNull()) {
            10, 30 -> R.string.point_shop_purchase_error_not_active_user
            20 -> R.string.point_shop_purchase_error_offer_not_found
            40 -> R.string.point_shop_purchase_error_insufficient_balance
            50, 60 -> R.string.point_shop_purchase_error_offer_not_valid
            70 -> R.string.point_shop_purchase_error_invalid_sas_account
            80 -> R.string.point_shop_purchase_error_max_allowed_purchase_reached
            90 -> R.string.point_shop_purchase_error_invalid_nordic_choice_account
            100 -> R.string.point_shop_purchase_error_failed_to_sent_receipt
            110 -> R.string.point_shop_purchase_error_lms_service_fail_adobe
            130, 200 -> 
                R.string.point_shop_purchase_error_nordic_choice_request_failed
            240, 230, 220, 210, 180, 170, 150, 140, 120 ->
                R.string.point_shop_purchase_error_lms_service_exception
            190 -> R.string.point_shop_purchase_error_sas_request_timed_out
            else -> R.string.point_shop_purchase_error_generic
        }
    }

    private fun observePointBalanceResult() {
        viewModelScope.launch {

            // On error the failure is only logged and collection ends, leaving the last balance in
            // state.
            ralveVioRepository.observePointBalanceV1()
                .asFlow()
                .catch {
                    Logger.instance.error("Error getting the point balance ${it.message}")
                }.collect { balance ->
                    _state.update {
                        it.copy(pointsBalance = balance)
                    }
                    // Runs after the balance is stored, since it reads the new value back from
                    // stateFlow.
                    updatePointsUntilEnough()
                }
        }
    }

    /**
     * Uses the passed product, not the constructor one, for the purchase id and the analytics
     * event; its id must be non-null.
     */
    fun buyProduct(ralveVioProduct: RalveVioProduct) {
        _state.update { it.copy(isLoading = true) }

        viewModelScope.launch {

            ralveVioRepository.purchaseRalveVioProduct(ralveVioProduct.id!!.toInt()).toFlowable().asFlow()
                .catch {
                    // Only RalveVioPurchaseException yields a specific message; other failures
                    // still show the dialog and re-enable buying, with dialogErrorMessageRes null.
                    val errorMessageRes = if (it is RalveVioPurchaseException) {
                        getPurchaseErrorMessage(it)
                    } else null

                    _state.update {
                        it.copy(
                            purchaseSuccess = false,
                            buyEnabled = true,
                            isLoading = false,
                            errorDialogDisplayed = true,
                            dialogErrorMessageRes = errorMessageRes
                        )
                    }
                }.collect { voucher ->
                    if (voucher.reference != null) {
                        // A voucher with a reference counts as success; the reference is kept for
                        // the UI and a spend event is logged.
                        _state.update {
                            it.copy(
                                purchaseSuccess = true,
                                isLoading = false,
                                reference = voucher.reference  // Save reference here
                            )
                        }

                        coopFirebaseAnalytics.logEvent(
                            RalveVioEvent.SpendVirtualCurrency(
                                itemName = ralveVioProduct.headline,
                                currencyPoints = ralveVioProduct.pointPrice?.toDouble(),
                                itemId = ralveVioProduct.id?.toInt()
                            )
                        )
                    } else {
                        // Without a reference only loading stops; purchaseSuccess stays false and
                        // no dialog appears.
                        _state.update { it.copy(isLoading = false) }
                    }
                    // Starts a new balance observation after each purchase result so the balance
                    // and shortfall refresh.
                    observePointBalanceResult()
                }
        }
    }

    /**
     * Used after the error dialog; dialogErrorMessageRes is left unchanged.
     */
    fun enableBuying() {
        _state.update {
            it.copy(buyEnabled = true, isLoading = false, errorDialogDisplayed = false)
        }
    }

    /**
     * Example: balance 300 and price 500 give a shortfall of 200 and disable buying. A missing
     * balance or price counts as 0. A covered price only resets the shortfall and does not turn
     * buyEnabled back on.
     */
    private fun updatePointsUntilEnough() {
        val currentPoints = stateFlow.value.pointsBalance ?: 0
        val requiredPoints = stateFlow.value.ralveVioProduct?.pointPrice ?: 0

        if (currentPoints >= requiredPoints) {
            _state.update { it.copy(pointsUntilEnoughToBuy = 0) }
        } else {
            // Calculate points until enough and disable buying
            _state.update {
                it.copy(
                    pointsUntilEnoughToBuy = (stateFlow.value.ralveVioProduct?.pointPrice ?: 0) -
                        (stateFlow.value.pointsBalance ?: 0),
                    buyEnabled = false
                )
            }
        }
    }

    /**
     * Only buyEnabled changes; loading and dialog flags keep their values.
     */
    fun disableBuying() {
        _state.update { it.copy(buyEnabled = false) }
    }
}
