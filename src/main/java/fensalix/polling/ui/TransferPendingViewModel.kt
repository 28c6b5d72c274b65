/*
 * Cancels a pending transfer and polls its deposit status, wrapping RxJava repository calls in
 * suspend functions through suspendCoroutine. abortTransaction reports Loading, then Success or
 * Failure, through uiState, while pollOrderStatus returns its outcome straight to the caller. Both
 * Rx subscriptions are added to the disposables inherited from BaseViewModel.
 */
package fensalix.polling.ui

import androidx.lifecycle.viewModelScope
import app.banking.model.DepositPhase
import app.cache.Result2
import app.cache.Result2.Failure
import app.cache.Result2.Loading
import app.cache.Result2.Success
import app.cart4.EngagementRepository
import app.core.BaseViewModel
import app.ixradex.ApiCallAdapter
import app.response.ApiResponse
import se.ixvalor.network.util.applySchedulers
import io.reactivex.rxkotlin.addTo
import se.ixvalor.network.ApiErrorException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class TransferPendingViewModel(
    private val engagementRepository: EngagementRepository
) : BaseViewModel() {

    /**
     * Success(null) acts as the idle state before any abort is requested.
     */
    private val _uiState = MutableStateFlow<Result2<Any?>>(Success(null))
    val uiState: StateFlow<Result2<Any?>> = _uiState.asStateFlow()

    fun abortTransaction(orderId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Set before the call so observers see Loading while the request runs; any exception
            // thrown by awaitAbort ends as Failure.
            _uiState.value = Loading()
            try {
                val result = awaitAbort(orderId)
                _uiState.value = Success(result)
            } catch (e: Exception) {
                _uiState.value = Failure(e)
            }
        }
    }

    /**
     * A response of type ApiResponse.Failure is thrown inside map, so it reaches the error
     * callback and resumes the coroutine with that error instead of a value.
     */
    private suspend fun awaitAbort(orderId: String): Any = suspendCoroutine { continuation ->
        engagementRepository.cancelTransaction(orderId)
            .map { response -> if (response is ApiResponse.Failure) throw response.error else response }
            .applySchedulers()
            .subscribe({
                continuation.resume(it)
            }, {
                continuation.resumeWithException(it)
            })
            .addTo(disposables)
    }

    private suspend fun queryOrderStatus(orderId: String): OrderStatus? = suspendCoroutine { continuation ->
        ApiCallAdapter.adapt(engagementRepository.getDepositStatus(orderId))
            .applySchedulers()
            .map {
                // PAID, FAILED and CANCELLED are final phases; any other phase maps to null, which
                // pollOrderStatus reads as still pending.
                when (it.status) {
                    DepositPhase.PAID -> OrderStatus.Success
                    DepositPhase.FAILED -> OrderStatus.Error
                    DepositPhase.CANCELLED -> OrderStatus.Cancelled
                    else -> null
                }
            }
            .subscribe({
                continuation.resume(it)
            }, {
                continuation.resumeWithException(it)
            })
            .addTo(disposables)
    }

    // Queries up to 10 times, 5 seconds apart; a 401 response ends polling with an error.
    suspend fun pollOrderStatus(orderId: String): OrderStatus? = withContext(Dispatchers.IO) {
        // In the worst case there are ten queries, each followed by a 5000 ms delay, so about 50
        // seconds of waiting before TimedOut.
        for (i in 0 until 10) {
            try {
                val status = queryOrderStatus(orderId)
                if (status != null) {
                    return@withContext status
                }
            } catch (e: Exception) {
                // Any other exception is ignored, and the loop retries after the delay.
                if (e is ApiErrorException && e.statusCode == 401) {
                    return@withContext OrderStatus.Error
                }
            }
            delay(5000)
        }
        return@withContext OrderStatus.TimedOut
    }
}
