/*
 * Drives the address edit screen. On start it settles, once, how the primary-address checkbox
 * should appear, then finds out whether the user is a company user so the view can adjust its
 * fields. The selection state lives in a BehaviorSubject, so its latest value can be read on
 * submit and written into the saved state. submitAddress checks every field and shows all errors
 * together, and only a fully valid form is saved and tracked.
 */
package app.address.edit

import android.os.Parcel
import android.os.Parcelable
import mvp.BasePresenter
import app.cache.ErrorReporter
import app.checkout.model.Address2
import app.core.PhoneValidator
import logging.Logger
import app.retry.toSingle
import io.reactivex.subjects.BehaviorSubject

class AddressEditPresenter(model: AddressEditModel,
                           private val addressForUpdate: Address2?,
                           private val initialIsPrimaryAddress: Boolean,
                           private val isInvoiceAddress: Boolean) :
        BasePresenter<AddressEditView, AddressEditModel>(model), AddressEditPresenterContract {


    /**
     * This starts with no value, and until onStart or restoreState emits one, submit treats the
     * address as not primary.
     */
    private val primaryStateSubject = BehaviorSubject.create<AddressSelectionState>()

    override fun onPrimaryChecked(isPrimary: Boolean) {
        val state = if (isPrimary) AddressSelectionState.SELECTED else AddressSelectionState.UNSELECTED
        primaryStateSubject.onNext(state)
    }

    override fun onStart() {
        super.onStart()

        // isInitialized is set only after a state has been shown. After a restore with true, the
        // restored subject value is kept instead of being computed again, and if the async check
        // fails the next onStart retries it.
        if (!isInitialized) {
            // If this should be invoice address, always use NONE otherwise
            // calculate the correct select state.
            if (isInvoiceAddress) {
                val state = AddressSelectionState.NONE
                view.showAddressState(addressForUpdate, state)
                primaryStateSubject.onNext(state)
                isInitialized = true
            } else if (initialIsPrimaryAddress) {
                // An address that was already primary when the screen opened is locked as
                // MANDATORY.
                val state = AddressSelectionState.MANDATORY
                view.showAddressState(addressForUpdate, state)
                primaryStateSubject.onNext(state)
                isInitialized = true
            } else {
                // If the default address is not found among the addresses, the state becomes
                // MANDATORY so the user cannot be left without a primary address. Otherwise the
                // state follows initialIsPrimaryAddress.
                addDisposable(
                        model.isPrimaryAddressInList()
                                .doOnSuccess { isPrimaryAddressInList ->
                                    // This is the case where we don't allow users to de-select primary address
                                    // unless we have another primary address.
                                    // To detect this other primary address, we need to check if we have a
                                    // selected default address and if that address is in the house address list.
                                    val state =
                                            if (!isPrimaryAddressInList) AddressSelectionState.MANDATORY
                                            else if (initialIsPrimaryAddress) AddressSelectionState.SELECTED
                                            else AddressSelectionState.UNSELECTED

                                    view.showAddressState(addressForUpdate, state)
                                    primaryStateSubject.onNext(state)
                                    isInitialized = true
                                }
                                .subscribe({ }, {
                                    Logger.Log2.e(it, "Error checking forced primary address")
                                    ErrorReporter.report(it)
                                }))
            }
        }

        // Resolve if we already know if user is company or not
        val isCompanyFetchObservable =
            isCompanyUser?.let { it.toSingle() } ?:
            model.fetchUserProfile().map { it.isCompany ?: false }

        // Then show different views based on this
        view.setLoading(true)

        // A profile whose isCompany is null counts as false. On success the flag is cached so a
        // later onStart skips the fetch. On failure loading is cleared and a network error is
        // shown.
        addDisposable(
            isCompanyFetchObservable
                .toObservable()
                .doOnNext { isCompanyUser ->
                    view.setLoading(false)
                    this.isCompanyUser = isCompanyUser
                    this.isHybrisUser = true
                    view.showCompanyUserState(isCompanyUser, isHybrisUser = true)
                }
                .subscribe({ }, {
                    view.setLoading(false)
                    view.showNetworkError()
                    Logger.Log2.e(it, "Error fetching user profile")
                    ErrorReporter.report(it)
                }))
    }

    /**
     * The selection state is null here if nothing has been emitted yet.
     */
    override fun saveState(): Parcelable? {
        return AddressEditPresenter.State(isCompanyUser, isHybrisUser, isInitialized, primaryStateSubject.value)
    }

    override fun restoreState(parcelable: Parcelable?) {
        super.restoreState(parcelable)
        // Any other Parcelable is ignored, and a null saved selection state emits nothing.
        if (parcelable is AddressEditPresenter.State) {
            isCompanyUser = parcelable.stateIsCompanyUser
            isHybrisUser = parcelable.stateIsHybris
            isInitialized = parcelable.stateIsInitializedWithInitialData
            parcelable.primaryDeliveryAddressState?.let { primaryStateSubject.onNext(it) }
        }
    }

    override fun submitAddress(firstName: String, lastName: String, place: String, postalCode: String,
                               phoneNumber: String, companyName: String) {
        view.clearErrors()

        val isHybrisCompanyUser = isHybrisUser == true && isCompanyUser == true

        var isValid = true
        // Names are required when company status is false or unknown, and also for a company user
        // flagged as hybris.
        if (firstName.isEmpty() && (isCompanyUser != true || isHybrisCompanyUser)) {
            view.showFirstNameError()
            isValid = false
        }

        if (lastName.isEmpty() && (isCompanyUser != true || isHybrisCompanyUser)) {
            view.showLastNameError()
            isValid = false
        }

        // A company name is required when the user is a company user or company status is still
        // null.
        if (isCompanyUser != false && companyName.isEmpty()) {
            view.showCompanyError()
            isValid = false
        }

        if (place.isEmpty()) {
            view.showPlaceError()
            isValid = false
        }

        // Spaces are removed before counting, so "123 45" passes with 5 characters. Only the
        // length is checked.
        if (postalCode.replace(" ", "").length != 5) {
            view.showPostalCodeError()
            isValid = false
        }

        if(!PhoneValidator.isValid(phoneNumber)) {
            view.showPhoneError()
            isValid = false
        }

        if (isValid) {
            // NONE, UNSELECTED or an empty subject all save the address as not primary.
            val isPrimary = primaryStateSubject.value == AddressSelectionState.MANDATORY ||
                    primaryStateSubject.value == AddressSelectionState.SELECTED
            view.saveAddress(addressForUpdate, isPrimary)
            // A non-null addressForUpdate means an existing address was edited, which logs the
            // edit event. Otherwise the add event is logged.
            model.trackPrimaryAddressChoice(addressForUpdate != null)
        }
    }

    data class State(val stateIsCompanyUser: Boolean?,
                     val stateIsHybris: Boolean?,
                     val stateIsInitializedWithInitialData: Boolean,
                     val primaryDeliveryAddressState: AddressSelectionState?)
        : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Each nullable value is written as a presence int followed by its value, so null writes 0
         * and true writes 1 then 1. createFromParcel must read in exactly this order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (stateIsCompanyUser == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(if (stateIsCompanyUser!!) 1 else 0)
            }
            if (stateIsHybris == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(if (stateIsHybris!!) 1 else 0)
            }

            out.writeInt(if (stateIsInitializedWithInitialData) 1 else 0)

            if (primaryDeliveryAddressState == null) out.writeInt(0)
            else {
                out.writeInt(1)
                // The enum is stored by name, so renaming a constant makes valueOf throw on a
                // parcel saved earlier.
                out.writeString(primaryDeliveryAddressState?.name)
            }
        }

        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                // For each nullable field the first readInt is the presence flag, and the value is
                // read only when that flag is present.
                return State(if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        if (parcel.readInt() != 0) AddressSelectionState.valueOf(parcel.readString()!!) else null)
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }

    // State
    private var isHybrisUser: Boolean? = null
    /**
     * null means the profile is not yet loaded or restored.
     */
    private var isCompanyUser: Boolean? = null

    private var isInitialized = false
}
