/*
 * Drives a checkout address picker: it combines the interactor's address list, the user's primary
 * address and a loading flag into the item list the view shows, and passes add, edit and select
 * actions to the interactor. Adding and editing are fire-and-forget, and they reach the view only
 * from their error handlers. Selecting pairs the identity state with the first primary address,
 * then either opens the editor or reports the selection. The list subscription is built in onStart
 * and disposed on stop.
 */
package app.service.factory

import app.core.Address as NewAddress
import app.cache.ErrorReporter
import app.cache.Result2
import app.checkout.model.Address
import app.checkout.model.Address2
import app.checkout.model.PaymentTypeId
import app.checkout3.AddressType
import mvp.BasePresenter
import optional.Optional
import mvp.viewOrNull
import app.retry.RxFunctions
import auth.identity.UserProfile
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import se.ixvalor.coop.feature.checkout.selectcheckoutaddress.SelectCheckoutAddressItem
import timber.log.Timber

class SelectCheckoutAddressPresenter(
    model: CheckoutAddressInteractor,
    private val checkoutAddressType: AddressType,
    private val paymentTypeId: PaymentTypeId?,
) : BasePresenter<SelectCheckoutAddressView, CheckoutAddressInteractor>(model),
    CheckoutAddressView {

    /**
     * Acts as a third combineLatest source whose value is ignored, so each change only forces a
     * rebuild; starting at false lets the combined list emit before any edit happens.
     */
    private val loadingSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(false)

    /**
     * replay(1).refCount() shares one upstream subscription among concurrent subscribers and
     * replays the latest value to late ones; the upstream is dropped once none remain.
     */
    private val primaryAddressSource: Observable<Optional<Address>> =
        model.observeApiUserAddresses().replay(1).refCount()

    override fun onAddressAdded(address: NewAddress) {
        when (checkoutAddressType) {
            AddressType.DELIVERY, AddressType.CONTACT -> {
                // The emitted value is discarded; success does nothing here, while failure
                // notifies the view and is logged and reported.
                model
                    .addDeliveryAddress(address)
                    .ignoreElement()
                    .subscribe(RxFunctions.noOpAction()) { throwable: Throwable ->
                        viewOrNull()?.onAddressAdded()
                        Timber.e(throwable, "Error while adding new delivery address")
                        ErrorReporter.report(throwable)
                    }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val addressResults = Observable
            .defer {
                when (checkoutAddressType) {
                    AddressType.DELIVERY, AddressType.CONTACT -> model.observeAddressList()
                }
            }
            // An empty address list is shown as still loading
            .map { result: Result2<List<Address2>> ->
                if (result is Result2.Success && result.data.isEmpty()) Result2.Loading()
                else result
            }

        // combineLatest waits until all three sources have emitted, so until then startWith shows
        // a lone LoadingItem. For example, a Success with two addresses becomes two AddressItem
        // rows plus the create row. The final distinctUntilChanged drops repeated identical lists.
        val addresses =
            Completable.complete()
                .andThen(
                    Observable.combineLatest(
                        addressResults.distinctUntilChanged(),
                        model.observeApiUserAddresses().distinctUntilChanged(),
                        loadingSubject.distinctUntilChanged(),
                        { addressesResult, primaryAddressId, _ ->
                            AddressListCombiner.buildAddressItems(
                                addressesResult,
                                primaryAddressId,
                                true
                            )
                        }
                    )
                )
                .startWith(listOf(SelectCheckoutAddressItem.LoadingItem))
                .distinctUntilChanged()

        // Disposed on stop, so each onStart builds a fresh subscription and pushes a new list.
        addresses.subscribe(
            { viewable: List<SelectCheckoutAddressItem> ->
                view.showAddresses(viewable)
            },
            { throwable: Throwable ->
                Timber.e(throwable, "Error observing checkout addresses")
                ErrorReporter.report(throwable)
            }
        ).disposeOnStop()
    }

    /**
     * Sets the loading flag on subscribe and clears it on error, and each change rebuilds the
     * combined list.
     */
    override fun onAddressUpdated(address: NewAddress, shouldBePrimary: Boolean) {
        when (checkoutAddressType) {
            AddressType.DELIVERY, AddressType.CONTACT -> {
                model
                    .updateAddress(address, shouldBePrimary)
                    .ignoreElement()
                    .doOnSubscribe { loadingSubject.onNext(true) }
                    .doOnError { loadingSubject.onNext(false) }
                    .subscribe(RxFunctions.noOpAction()) { throwable: Throwable ->
                        viewOrNull()?.onAddressEdited()
                        Timber.e(throwable, "Error while editing address")
                        ErrorReporter.report(throwable)
                    }
            }
        }
    }

    override fun onAddressSelected(address: Address2) {
        // Uses the first profile value and the first primary address; if the primary source
        // completes without a value, firstOrError fails and the error handler runs.
        Single
            .zip(
                model.loadIdentityServerState(),
                primaryAddressSource.firstOrError(),
                PrimaryAddressCheck(address, this)
            )
            .subscribe(
                {},
                { throwable: Throwable ->
                    Timber.e(throwable, "Error validating address")
                    ErrorReporter.report(throwable)
                }
            )
            .disposeOnStop()
    }

    // Company users are sent to edit an address that lacks a first or last name
    private class PrimaryAddressCheck constructor(
        private val address: Address2,
        private val presenter: SelectCheckoutAddressPresenter
    ) : (UserProfile, Optional<Address>) -> Unit {

        /**
         * Names count as present only when both are non-null, so empty strings pass. isCompany ==
         * true treats a null flag as not a company.
         */
        fun handleProfileAndPrimary(
            userProfile: UserProfile,
            primaryAddressIdOptional: Optional<Address>
        ) {
            val hasNames = address.firstName != null && address.lastName != null
            if (userProfile.isCompany == true && !hasNames) {
                // The isPrimary argument is true when the primary value equals this address's id.
                presenter.view.onEditAddress(address, primaryAddressIdOptional.get() == address.addressId)
            } else {
                presenter.view.showSelectedAddress(address)
            }
        }

        /**
         * Lets the instance act as the zip combiner; it only delegates.
         */
        override fun invoke(
            userProfile: UserProfile,
            primaryAddressIdOptional: Optional<Address>
        ) {
            handleProfileAndPrimary(userProfile, primaryAddressIdOptional)
        }
    }

    private object AddressListCombiner {
        /**
         * Success maps each address to an AddressItem, Loading adds one LoadingItem, Failure adds
         * one ErrorItem, and any other result adds nothing. An empty Success was already turned
         * into Loading upstream.
         */
        fun buildAddressItems(
            addressesResult: Result2<List<Address2>>,
            primaryAddressId: Optional<Address>,
            hasNeedInfoOptions: Boolean
        ): List<SelectCheckoutAddressItem> {
            val list = ArrayList<SelectCheckoutAddressItem>()
            if (addressesResult is Result2.Success) {
                val addressItems = addressesResult
                    .value
                    .map { address: Address2 ->
                        SelectCheckoutAddressItem.AddressItem(
                            address,
                            primaryAddressId.get() == address.addressId,
                            hasNeedInfoOptions)
                    }
                list.addAll(addressItems)
            } else if (addressesResult is Result2.Loading) {
                list.add(SelectCheckoutAddressItem.LoadingItem)
            } else if (addressesResult is Result2.Failure) {
                list.add(SelectCheckoutAddressItem.ErrorItem)
            }
            // Always appended last, so even a loading or failed list still offers to create an
            // address.
            list.add(SelectCheckoutAddressItem.CreateAddressItem)
            return list.toList()
        }
    }
}
