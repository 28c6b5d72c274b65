/*
 * Keeps a checkout screen's state as LiveData. Saving a delivery time window sets Loading, and on
 * success the cart is subscribed to, giving Loaded on each cart emission or Failed on any error.
 * Work runs on the io scheduler and results are delivered on the Android main thread, where
 * LiveData values must be set. One cart subscription is held at a time; it is replaced on each
 * reload and disposed when the ViewModel is cleared.
 */
package app.checkout4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cart4.CartInteractor
import app.cart4.CheckoutManager
import app.core.BaseViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CheckoutViewModel(
    private val occCheckoutRepository: CheckoutManager,
    private val cartRepository: CartInteractor
) : BaseViewModel() {

    /**
     * Only this class writes the backing state, and callers observe it through the read-only view
     * below.
     */
    private val mutableState = MutableLiveData<CheckoutState>()
    val state: LiveData<CheckoutState>
        get() = mutableState

    /**
     * Holds the live cart subscription so that loadCart can drop the old one and onCleared can
     * release it.
     */
    private var cartDisposable: Disposable? = null

    private fun loadCart() {
        // Each call replaces the previous subscription; the current one moves to Loaded on every
        // cart change.
        cartDisposable?.dispose()
        cartDisposable = cartRepository.observeCurrentCart()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mutableState.value = CheckoutState.Loaded }, { mutableState.value = CheckoutState.Failed })
    }

    fun reset() {
        mutableState.value = CheckoutState.Initial
    }

    fun selectTimeWindow(timeWindowId: String) {
        occCheckoutRepository.updateDeliveryTimeSlot(timeWindowId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(disposable: Disposable) {
                    // Loading is set when the subscription starts, before the time slot update
                    // finishes.
                    mutableState.value = CheckoutState.Loading
                }

                override fun onComplete() {
                    // Reload the cart once the time window has been saved
                    loadCart()
                }

                override fun onError(e: Throwable) {
                    mutableState.value = CheckoutState.Failed
                }
            })
    }

    /** A time slot was reserved on the delivery-times screen: checkout reloads its state. */
    fun onTimeSlotReserved() {
        occCheckoutRepository.requestDeliveryTimes()
    }

    override fun onCleared() {
        cartDisposable?.dispose()
        super.onCleared()
    }
}
