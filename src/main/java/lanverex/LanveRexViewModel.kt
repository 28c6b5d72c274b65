/*
 * Places a deposit order for a chosen amount and exposes its progress as a state flow. createOrder
 * records the amount and then, on an IO coroutine, sets Loading and awaits the Rx call that
 * placeOrder turns into a suspend call. It then publishes Success with the deposit or Failure with
 * the exception. The flow starts as Success with null, so observers see no order before the first
 * call.
 */
package lanverex

import androidx.lifecycle.viewModelScope
import app.banking.model.Deposit
import app.cache.Result2
import app.cart4.EngagementRepository
import app.cart4.RemoteConfigRepository2
import app.core.BaseViewModel
import app.ixradex.ApiCallAdapter
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class LanveRexViewModel(
    private val engagementRepository: EngagementRepository,
    remoteConfigRepository: RemoteConfigRepository2
) : BaseViewModel() {

    val amountPresets = remoteConfigRepository.swishButtonPresets
    val amountRange = remoteConfigRepository.swishAmountRange

    private val mutableResult = MutableStateFlow<Result2<Deposit?>>(Result2.Success(null))
    val result: StateFlow<Result2<Deposit?>> = mutableResult.asStateFlow()

    var selectedAmount: AmountInput? = null
        private set

    fun createOrder(amount: AmountInput) {
        // This is set before the coroutine starts, so it holds the latest request even while that
        // order is still loading.
        selectedAmount = amount
        viewModelScope.launch(Dispatchers.IO) {
            mutableResult.value = Result2.Loading()
            // An Rx error arrives here as the exception thrown by resumeWithException, and the
            // catch turns it into Failure.
            mutableResult.value = try {
                val data = placeOrder(amount.value)
                Result2.Success(data)
            } catch (e: Exception) {
                Result2.Failure(e)
            }
        }
    }

    /**
     * Bridges the Rx single into a suspend call; the subscription is added to disposables
     * so it is disposed along with the view model's other subscriptions.
     */
    private suspend fun placeOrder(amount: Int): Deposit = suspendCoroutine { continuation ->
        ApiCallAdapter.adapt(engagementRepository.startNewDeposit(amount))
            .subscribe(
                { deposit -> continuation.resume(deposit) },
                { throwable -> continuation.resumeWithException(throwable) }
            )
            .addTo(disposables)
    }
}
