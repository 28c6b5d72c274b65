/*
 * Builds the list shown on the customer service email screen and reports which address the user
 * picked. The init block combines the support email list from remote config with the signed-in
 * user's profile, turns them into a BaseState whose list starts with a header item, and posts it
 * to state. selectEmail then reads that state back to send the chosen address and the membership
 * flag through selectedEmail.
 */
package se.ixvalor.coop.feature.profilenavigation.customerserviceemail

import io.reactivex.rxkotlin.addTo
import app.screen.FirebaseTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import optional.Optional
import app.core.BaseViewModel
import app.core.SingleEventLiveData
import analytics.events.UiInteractionEvent
import io.reactivex.Observable
import auth.identity.UserProfile
import app.cart4.AccountRepository2 as AccountRepository
import app.cart4.RemoteConfigRepository2 as RemoteConfigRepository
import se.ixvalor.network.config.EmailInfo
import timber.log.Timber

/**
 * Handles contact customer service via email
 */
class CustomerServiceEmailViewModel(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val identityServerRepository: AccountRepository,
    private val firebaseAnalytics: FirebaseTracker
) : BaseViewModel() {

    /**
     * Written only by the init subscription, which runs on the io scheduler, so it is updated with
     * postValue.
     */
    private val mutableState = MutableLiveData<ViewState>()

    val state: LiveData<ViewState> = mutableState

    /**
     * One-shot event holding the address to contact and whether the user counts as a member; it is
     * fired only from selectEmail.
     */
    val selectedEmail = SingleEventLiveData<Pair<String, Boolean>>()

    init {
        // combineLatest emits only after both sources have emitted at least once, so no state is
        // posted until the user profile stream has emitted. The distinctUntilChanged after the
        // combiner uses BaseState data class equality to skip reposting an equal state. Errors go
        // to ErrorLogger, and the subscription is added to disposables.
        Observable
            .combineLatest(
                remoteConfigRepository.observeSupportEmails().distinctUntilChanged(),
                identityServerRepository.userProfiles.map(MedMeraIdMapper)
            ) { emails: List<EmailInfo>, medMeraId: Int ->
                EmailListCombiner.buildState(emails, medMeraId)
            }
            .distinctUntilChanged()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ mutableState.postValue(it) }, { ErrorLogger(it) })
            .let { it.addTo(disposables) }
    }

    private object MedMeraIdMapper : (Optional<UserProfile>) -> Int {
        override fun invoke(userProfileOptional: Optional<UserProfile>): Int {
            // A missing profile or a null medmeraId both become -1.
            return userProfileOptional.orNull()?.medmeraId ?: -1
        }

    }

    private object EmailListCombiner {
        fun buildState(emails: List<EmailInfo>, medMeraId: Int): ViewState.BaseState {
            // Only a positive id counts: -1 (no profile) and 0 give false, while 4711 gives true.
            val isMember = medMeraId > 0
            val items = mutableListOf<CustomerServiceEmailItem>()
            // The header always comes first, so the list holds one item even when remote config
            // returns no emails.
            items.add(CustomerServiceEmailItem.HeaderItem)
            items.addAll(emails.map(CustomerServiceEmailItem::EmailItem))
            return ViewState.BaseState(items, isMember)
        }
    }

    private object ErrorLogger {
        operator fun invoke(throwable: Throwable) {
            Timber.e(throwable)
        }
    }

    fun selectEmail(email: EmailInfo) {
        // Before the first state is posted, value is null, so the is-check fails and neither the
        // analytics event nor the selection is sent.
        mutableState.value.let { state ->
            if (state is ViewState.BaseState) {
                firebaseAnalytics.logEvent(UiInteractionEvent.CustomerServiceEmailEvent)
                // A null address is sent as an empty string rather than skipped.
                selectedEmail.postValue(
                    Pair(
                        email.email ?: "",
                        state.isMember
                    )
                )
            }
        }
    }

    sealed class ViewState {
        data class BaseState(
            val emails: List<CustomerServiceEmailItem>,
            val isMember: Boolean
        ) : ViewState()
    }
}
