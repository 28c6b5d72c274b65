/*
 * Works out what a customer-service screen should show and passes its taps on as one-off events.
 * At construction, if the remote chat flag is on, ongoing orders and login status are combined
 * into a ChatSupportState; otherwise that state is set to Loading. Separately, the value reported
 * through setEmailClientPresent becomes a BaseState, which onHelpClicked later reads to choose
 * between the email and fallback events. Chat and phone taps are logged to analytics before their
 * events are posted. Every subscription is added to disposables.
 */
package se.ixvalor.coop.feature.profilenavigation.customerservice

import analytics.events.UiInteractionEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.BaseViewModel
import app.core.SingleEventLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import app.di.context.AppPreferences
import app.cart4.LoginManager
import app.cart4.OrderManager
import app.cart4.RemoteConfigRepository2
import timber.log.Timber
import app.screen.FirebaseTracker
import app.util2.toLocalDate2
import java.time.Instant
import java.util.Calendar

class CustomerServiceViewModel(
    private val coopPreferences: AppPreferences,
    private val userRepository: LoginManager,
    private val orderRepository: OrderManager,
    private val remoteConfigRepository: RemoteConfigRepository2,
    private val firebaseAnalytics: FirebaseTracker
) : BaseViewModel() {

    /**
     * Starts as false, so a BaseState(false) is posted before setEmailClientPresent is ever
     * called.
     */
    private val emailClientPresentSubject = BehaviorSubject.createDefault(false)
    private val customerServiceState = MutableLiveData<CustomerServiceState>()
    private val chatSupportState = MutableLiveData<ChatSupportState>()
    private val chatEvent = SingleEventLiveData<Unit>()
    private val phoneEvent = SingleEventLiveData<Unit>()
    private val emailEvent = SingleEventLiveData<Unit>()
    private val emailFallbackEvent = SingleEventLiveData<Unit>()

    init {
        if (remoteConfigRepository.isCsChatEnabled) {
            // True when at least one ongoing order has a code and a delivery date of today or
            // later.
            val emailClientOrders = orderRepository.observeOngoingOrders()
                .map { list ->
                    list.any {
                        it.code != null && isOrderDateValid(it.actualDeliveryDate)
                    }
                }
            val loggedIn = userRepository.observeIsLoggedIn().distinctUntilChanged()
            // combineLatest emits only after both sources have emitted, and then again on each new
            // emission. Opening hours are checked at that moment, not on a timer. The order of
            // checks means logged out wins over closed, and closed wins over order eligibility.
            val chatState = Observable.combineLatest(emailClientOrders, loggedIn, BiFunction<Boolean, Boolean, ChatSupportState> { chatSupportCanBeEnable, isLoggedIn
                ->
                when {
                    !isLoggedIn -> ChatSupportState.LoggedOut
                    !isWithinOpeningHours() -> ChatSupportState.ChatClosed
                    else -> {
                        if (chatSupportCanBeEnable) {
                            ChatSupportState.ChatEnabled
                        } else {
                            ChatSupportState.ChatDisabled
                        }
                    }
                }
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // An upstream error ends the subscription with Error, and no later state follows it.
            chatState.subscribe(
                { chatSupportState.value = it },
                { chatSupportState.value = ChatSupportState.Error }
            ).addTo(disposables)
        } else {
            // With the chat flag off, this is the only value chatSupportState ever receives.
            chatSupportState.value = ChatSupportState.Loading
        }

        // distinctUntilChanged drops repeated reports of the same value, and postValue hands each
        // change to the main thread.
        val emailClientState = emailClientPresentSubject
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .map { CustomerServiceState.BaseState(it) }
        emailClientState.subscribe(
            { customerServiceState.postValue(it) },
            { Timber.e(it) }
        ).addTo(disposables)
    }

    private fun isWithinOpeningHours(): Boolean {
        val now = Calendar.getInstance()
        val hour = now.get(Calendar.HOUR_OF_DAY)
        val day = now.get(Calendar.DAY_OF_WEEK)

        return if (day != Calendar.SUNDAY && day != Calendar.SATURDAY) { // Weekdays are open longer than weekends
            // Weekdays accept hours 8 through 21. For example, 21:30 gives hour 21, which is
            // inside 8 until 22.
            hour in 8 until 22
        } else {
            // On Saturday at 20:15 the hour is 20, which is outside 8 until 20, so chat is closed.
            hour in 8 until 20
        }
    }

    /**
     * A null date gives false. Year is compared before day of year, so if today is Dec 31, a
     * delivery on Jan 2 of next year is valid. If today is day 150, a delivery on day 149 of the
     * same year is not.
     */
    private fun isOrderDateValid(instant: Instant?): Boolean {
        return instant?.toLocalDate2()?.let {
            val now = Calendar.getInstance()
            val nowDay = now.get(Calendar.DAY_OF_YEAR)
            val nowYear = now.get(Calendar.YEAR)
            nowYear < it.year || (nowYear == it.year && nowDay <= it.dayOfYear)
        } ?: false
    }

    fun getChatSupportState(): LiveData<ChatSupportState> = chatSupportState

    fun onChatClicked() {
        firebaseAnalytics.logEvent(UiInteractionEvent.CustomerServiceChatEvent)
        chatEvent.postValue(Unit)
    }

    fun onPhoneClicked() {
        firebaseAnalytics.logEvent(UiInteractionEvent.CustomerServicePhoneEvent)
        phoneEvent.postValue(Unit)
    }

    fun onHelpClicked() {
        // Assumes a BaseState has already been posted, since this cast is the only type check.
        val baseState = customerServiceState.value as CustomerServiceState.BaseState
        if (baseState.emailClientPresent) {
            emailEvent.postValue(Unit)
        } else {
            emailFallbackEvent.postValue(Unit)
        }
    }

    fun getChatEvent() = chatEvent

    fun getEmailEvent() = emailEvent

    fun getEmailFallbackEvent() = emailFallbackEvent

    fun getPhoneEvent() = phoneEvent

    /**
     * Sets the value that onHelpClicked later branches on, and repeats of the same value are
     * filtered downstream.
     */
    fun setEmailClientPresent(present: Boolean) {
        emailClientPresentSubject.onNext(present)
    }

    sealed class CustomerServiceState {
        data class BaseState(val emailClientPresent: Boolean) : CustomerServiceState()
    }

    /**
     * LoggedOut, ChatClosed, ChatEnabled and ChatDisabled come from the combined stream. Error
     * comes from a failure of that stream, and Loading is set only when the chat flag is off.
     */
    sealed class ChatSupportState {
        object ChatClosed : ChatSupportState()
        object Loading : ChatSupportState()
        object Error : ChatSupportState()
        object ChatDisabled : ChatSupportState()
        object ChatEnabled : ChatSupportState()
        object LoggedOut : ChatSupportState()
    }
}
