/*
 * Drives the card-linking form. On start it loads the identity profile once to prefill the form,
 * and on a connect tap it validates the three fields before calling the model's connect operation.
 * Loading states, results and errors go to ElveRiaView, and analytics events go to
 * FirebaseTracker. formInitialized is the state these steps share, and it is persisted through
 * SavedState, so a restored presenter shows the form again without reloading the profile.
 */
package app.connectcard

import android.os.Parcel
import android.os.Parcelable
import analytics.events.MemberCardEvent.LinkMemberCardEvent
import analytics.events.MembershipConnectEvent.MembershipConnectBeginEvent
import analytics.events.MembershipConnectEvent.MembershipConnectSuccessEvent
import app.cache.reportError
import app.screen.FirebaseTracker
import mvp.BasePresenter
import logging.Logger
import app.core.RegistrationNumberValidator

class ConnectCardPresenterImpl(
    model: ConnectCardModel,
    private val coopFirebaseAnalytics: FirebaseTracker
) : BasePresenter<ElveRiaView, ConnectCardModel>(model), ConnectCardPresenter {

    private var validationEnabled = false
    /**
     * Set once a profile has arrived; saveState and restoreState carry it across recreation.
     */
    private var formInitialized: Boolean = false

    override fun onStart() {
        super.onStart()
        if (!formInitialized) {
            model.observeIdentityServer()
                .doOnSubscribe { view.showInitLoading() }
                .doOnNext {
                    val userProfile = it.value
                    // An emission without a profile shows the init error, but the subscription
                    // stays open, so a later emission that has a profile can still fill the form.
                    if (userProfile != null) {
                        formInitialized = true
                        view.fillForm(model.getZipCode().orEmpty(), userProfile.medmeraId)
                        view.showForm()
                    } else {
                        view.showInitError()
                    }
                }
                .subscribe(
                    {},
                    {
                        view.showInitError()

                        Logger.Log2.e(it, "Error initializing connect medmera form")
                        reportError(it)
                    }
                )
                .disposeOnStop()
        } else {
            view.showForm()
        }
    }

    override fun saveState(): Parcelable {
        return SavedState(formInitialized)
    }

    override fun restoreState(inState: Parcelable?) {
        super.restoreState(inState)

        (inState as? SavedState)?.let {
            formInitialized = it.hasInitializedForm
        }
    }

    /**
     * The begin event is logged before validation, so it is counted even when the input is
     * rejected.
     */
    override fun onConnectClicked(identityNumber: String, zipCode: String, medmeraId: String) {
        coopFirebaseAnalytics.logEvent(MembershipConnectBeginEvent)

        if (validateInput(identityNumber, zipCode, medmeraId)) {
            model.connectCard(identityNumber, zipCode, medmeraId)
                .doOnSubscribe { view.showConnectLoading() }
                .subscribe(
                    {
                        coopFirebaseAnalytics.logEvent(LinkMemberCardEvent)
                        coopFirebaseAnalytics.logEvent(MembershipConnectSuccessEvent)
                        // The zip code is stored only after a successful link, and getZipCode then
                        // supplies it as the prefill for the next form load.
                        model.saveZipCode(zipCode)
                        view.showConnectSuccess()
                    },
                    { connectError ->
                        view.showConnectError()

                        Logger.Log2.e(connectError, "Error connecting medmera card")
                        reportError(connectError)
                    }
                )
                .disposeOnStop()
        }
    }

    /**
     * Clears old errors first, then runs all three checks without stopping at the first failure,
     * so every invalid field is flagged in one pass.
     */
    private fun validateInput(identityNumber: String, zipCode: String, medmeraId: String): Boolean {
        view.clearErrors()

        var valid = true
        val validator = RegistrationNumberValidator
        val strippedIdentityNumber =
            identityNumber.replace(validator.getCenturySign(identityNumber, validationEnabled) ?: "", "")
        if (!validator.isValid(strippedIdentityNumber, validationEnabled)) {
            view.showInvalidIdentityNumber()
            valid = false
        }
        if (zipCode.isEmpty()) {
            view.showEmptyZipCode()
            valid = false
        }
        // Only the length is checked: "123456" fails and "1234567" passes.
        if (medmeraId.length < 7) {
            view.showInvalidMedmeraId()
            valid = false
        }

        return valid
    }

    class SavedState(val hasInitializedForm: Boolean) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is SavedState -> false
                else -> hasInitializedForm == other.hasInitializedForm
            }
        }

        override fun hashCode(): Int {
            return if (hasInitializedForm) 1 else 0
        }

        override fun toString(): String {
            return "State(hasInitializedForm=$hasInitializedForm)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The flag is written as 1 or 0, and createFromParcel reads any nonzero int back as
            // true.
            out.writeInt(if (hasInitializedForm) 1 else 0)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SavedState> = SavedStateCreator()
        }

        class SavedStateCreator : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel) = SavedState(parcel.readInt() != 0)
            override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
        }
    }

}
