/*
 * Drives the order confirmation screen by turning order data, edit requests and cart saves into a
 * single ConfirmedOrderState, exposed as a read-only StateFlow. Rx streams from the model are
 * either bridged to coroutines in viewModelScope or subscribed directly and kept in the inherited
 * disposables. Every state change goes through mutableState.update with copy, and each transition
 * resets error, edit mode and toast so earlier one-shot signals do not carry over. The order seen
 * by observeOrderState is cached for editOrder's analytics, so that event is only logged once an
 * order has been emitted.
 */
package app.checkout10

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import app.screen.FirebaseTracker
import app.core.BaseViewModel
import app.order2.ContextHolder
import analytics.events.OrderEditEvent
import io.reactivex.rxkotlin.addTo
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import app.order.Order2 as Order
import se.ixvalor.coop.R
import se.ixvalor.data.occ.OrderIdentifier

class CheckoutCompleteViewModel(
    val model: ContextHolder,
    private val coopFirebaseAnalytics: FirebaseTracker,
    private val locale: Locale
) : BaseViewModel() {

    /**
     * Set on each emitted order and null until observeOrderState delivers one; while null,
     * trackConfirmation logs nothing.
     */
    private var currentOrder: Order? = null

    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    private val mutableState: MutableStateFlow<ConfirmedOrderState> = MutableStateFlow(ConfirmedOrderState())
    val state = mutableState.asStateFlow()

    /**
     * Logs completion and caches the order for every emission, then fills the state; any stream
     * error shows the generic error and ends collection.
     */
    fun observeOrderState(orderIdentifier: OrderIdentifier) {
        viewModelScope.launch {
            showLoading()
            model.observeOrder(orderIdentifier)
                .doOnNext { order ->
                    model.logOrderCompleted(order)
                    currentOrder = order
                }
                .asFlow()
                .catch { showErrorRes(R.string.error_generic) }
                .collect { updateState(it) }
        }
    }

    private fun updateState(order: Order) {
        // Null when the order has no time window, which gives empty date and time strings.
        val orderStopTimestamp = order.getTimeWindow()?.stopDateTime
        mutableState.update {
            it.copy(
                isLoading = false,
                orderNumber = order.identifier.orderCode,
                isEditableOrder = order.getEditable() ?: false,
                orderStopTimeDate = formatDate(orderStopTimestamp),
                orderStopTimeHour = formatTime(orderStopTimestamp),
                error = null,
                editModeActivated = false,
                successToast = null,
            )
        }
    }

    /**
     * Tracks the edit start before loading, and clears the cart only after a successful change
     * response, so a failed request leaves the cart as it was.
     */
    fun editOrder(orderIdentifier: OrderIdentifier) {
        viewModelScope.launch {
            trackConfirmation()
            showLoading()
            model.observeOrderChange(orderIdentifier)
                .asFlow()
                .catch { showGenericError() }
                .collect {
                    // Only a "success" status unlocks edit mode; anything else is treated as an error
                    if (it?.status.equals("success", ignoreCase = true)) {
                        model.clearCart()
                        enableEditMode()
                    } else {
                        showGenericError()
                    }
                }
        }
    }

    private fun enableEditMode() {
        mutableState.update {
            it.copy(
                isLoading = false,
                error = null,
                editModeActivated = true,
                successToast = null,
            )
        }
    }

    private fun showGenericError() {
        mutableState.update {
            it.copy(
                isLoading = false,
                error = R.string.error_generic,
                editModeActivated = false,
                successToast = null,
            )
        }
    }

    /**
     * Uses an Rx subscription rather than a coroutine, kept in the inherited disposables along
     * with other subscriptions.
     */
    fun createSavedCart(orderIdentifier: OrderIdentifier, savedCartName: String) {
        showLoading()
        model.saveCartForOrder(orderIdentifier, savedCartName)
            .subscribe(
                { onCartSaveCompleted() },
                { showErrorRes(R.string.error_generic) }
            )
            .addTo(disposables)
    }

    private fun onCartSaveCompleted() {
        mutableState.update {
            it.copy(
                isLoading = false,
                error = null,
                editModeActivated = false,
                successToast = R.string.cart_saved,
            )
        }
    }

    /**
     * Reads the cached order; the weekday comes from the window start and is rendered in full for
     * the injected locale.
     */
    private fun trackConfirmation() {
        currentOrder?.let {
            coopFirebaseAnalytics.logEvent(
                OrderEditEvent.StartEditOrder(
                    orderId = it.identifier.orderId,
                    deliveryWeekDay = it.getTimeWindow()?.startDateTime?.dayOfWeek?.getDisplayName(TextStyle.FULL, locale),
                    timeSlot = it.getTimeWindow()?.timeSlotTime,
                    isPickUp = it.isEditable,
                    screenName = "confirmation_page"
                )
            )
        }
    }

    /**
     * Resets error, edit mode and toast so the screen shows only the loading state.
     */
    private fun showLoading() {
        mutableState.update {
            it.copy(
                isLoading = true,
                error = null,
                editModeActivated = false,
                successToast = null,
            )
        }
    }

    private fun showErrorRes(@StringRes errorResource: Int) {
        mutableState.update {
            it.copy(
                isLoading = false,
                error = errorResource,
                editModeActivated = false,
                successToast = null,
            )
        }
    }

    /**
     * Returns an empty string when there is no stop time.
     */
    private fun formatDate(stopLocalDateTime: LocalDateTime?) = stopLocalDateTime?.format(dateFormatter) ?: ""

    /**
     * Adds a trailing period, so a stop at 14:30 becomes "14:30."; returns an empty string when
     * there is no stop time.
     */
    private fun formatTime(stopLocalDateTime: LocalDateTime?) = stopLocalDateTime?.format(timeFormatter)?.let { "$it." } ?: ""
}
