/*
 * Builds the rows of the "my info" screen by combining reactive streams from the delivery address
 * model, and passes address add, update and primary-address changes on to that model. On start,
 * refreshSubject, which setLoading feeds, drives both the profile-refresh callback and the
 * pending-email disclaimer. addressReloadSubject re-subscribes the email, primary address id and
 * address streams after each successful add or update. All six streams meet in combineLatest
 * through MyInfoCombiner, which turns them into MyInfoItem rows, and an error anywhere in that
 * chain becomes a single ErrorItem. The subscriptions made in onStart are released through
 * disposeOnStop.
 */
package app.deliveryaddress

import app.cache.ErrorReporter
import app.cache.Result2
import app.cache.isError
import app.cache.isLoading
import app.cart4.AccountRepository2
import app.checkout.model.Address
import app.checkout.model.Address2
import app.retry.RxFunctions
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import logging.Logger
import mvp.BasePresenter
import mvp.viewOrNull
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.profilenavigation.myinfo.MyInfoItem
import optional.Optional

class MyInfoPresenter(model: DeliveryAddressModel) :
        BasePresenter<MyInfoView, DeliveryAddressModel>(model), DeliveryAddressView {

    private val refreshSubject = BehaviorSubject.create<Boolean>()
    /**
     * Seeded with Unit so the three address-dependent streams load once at start; each later
     * emission makes switchMap drop the old model subscriptions and open fresh ones.
     */
    private val addressReloadSubject = BehaviorSubject.createDefault(Unit)
    /**
     * Holds whether the last address emission carried a non-empty list; it stays null until the
     * first emission arrives.
     */
    private var hasAddresses: Boolean? = null

    override fun addressUpdated(addressId: Address, address: Address2) {
        // On success nothing happens; on failure the error prompt is shown only if a view is still
        // attached, and the error is then reported and logged.
        model.updateAddress(addressId, address)
                .subscribe(RxFunctions.noOpAction(), { e ->
                    viewOrNull()?.showPrimaryAddressError()
                    ErrorReporter.report(e)
                    Logger.error(e, "Error updating primary delivery address")
                })
    }

    override fun setLoading(loading: Boolean) {
        // Each value restarts the email-changed subscription made in onStart and also reaches the
        // combined list as isFetchingProfile.
        refreshSubject.onNext(loading)
    }

    override fun onStart() {
        super.onStart()
        model.refreshIdentity()

        // switchMap cancels the previous email-changed subscription on every loading value, and an
        // error there becomes false so the view still gets a refresh result.
        val disposable = refreshSubject.switchMap {
            model.observeEmailChanged().onErrorReturnItem(false)
        }.subscribe(ProfileRefreshHandler(view))
        disposeOnStop(disposable)

        val profileEmail = addressReloadSubject
                .switchMap { model.observeProfileEmail() }
                .distinctUntilChanged()

        val primaryDeliveryAddressId = addressReloadSubject
                .switchMap { model.observePrimaryAddressId() }
                .distinctUntilChanged()

        val deliveryAddresses = addressReloadSubject
                .switchMap { model.observeDeliveryAddresses() }
                .distinctUntilChanged()
                .doOnNext { hasAddresses = it.data.isNullOrEmpty().not() }

        val isLoggedInWithBankId = model.observeIdentityState()
                .map(BankIdSelectionMapper)

        // combineLatest emits nothing until every source has emitted once, so startWith(false)
        // lets the list appear before setLoading is ever called.
        val isFetchingProfile = refreshSubject.startWith(false)

        // Starts at false for the same combineLatest reason; an error ends this stream with a
        // final false.
        val isEmailChanged = model.observeEmailChanged()
                .startWith(false)
                .onErrorReturnItem(false)

        disposeOnStop(Observable.combineLatest(
                profileEmail,
                primaryDeliveryAddressId,
                deliveryAddresses,
                isLoggedInWithBankId,
                isFetchingProfile,
                isEmailChanged,
                MyInfoCombiner)
                .doOnError(ProfileLoadErrorLogger)
                .onErrorReturnItem(listOf(MyInfoItem.ErrorItem))
                .subscribe(
                        { items ->
                            view.showMyInfoItems(items)
                        },
                        ProfileFetchErrorLogger
                ))
    }

    override fun addDeliveryAddress(address: app.core.Address, primary: Boolean) {
        model.addDeliveryAddress(address, primary)
                .doOnSuccess {
                    Logger.info("Address successfully added")
                    // Triggers a reload of the email, primary id and address streams so the new
                    // address shows in the list.
                    addressReloadSubject.onNext(Unit)
                }
                .subscribe(RxFunctions.noOpConsumer(), { e ->
                    viewOrNull()?.showAddAddressError()
                    Logger.error(e, "Error while adding new delivery address")
                    ErrorReporter.report(e)
                })
    }

    override fun updateDeliveryAddress(address: app.core.Address, primary: Boolean) {
        model.updateDeliveryAddress(address, primary)
                .doOnSuccess {
                    Logger.info("Address successfully updated")
                    // Reloads the address streams so the edited address and any primary change
                    // show in the list.
                    addressReloadSubject.onNext(Unit)
                }
                .subscribe(RxFunctions.noOpConsumer(), { e ->
                    viewOrNull()?.showUpdateAddressError()
                    Logger.error(e, "Error while updating delivery address")
                    ErrorReporter.report(e)
                })
    }

    private object ProfileLoadErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Logger.error(error, "Error fetching profile")
            ErrorReporter.report(error)
        }
    }

    private class ProfileRefreshHandler(private val view: MyInfoView) : (Boolean) -> Unit {
        override fun invoke(refreshed: Boolean) {
            view.onUserProfileRefreshed(refreshed)
        }
    }

    private object ProfileFetchErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Logger.error(error, "Error fetching profile")
            ErrorReporter.report(error)
        }
    }

    private object MyInfoCombiner :
            (Result2<Optional<String>>, Result2<Optional<Address>>, Result2<List<Address2>>, Boolean, Boolean, Boolean) -> List<MyInfoItem> {
        override fun invoke(profileEmailResult: Result2<Optional<String>>,
                            primaryDeliveryAddressIdOptionalResult: Result2<Optional<app.checkout.model.Address>>,
                            addressesResult: Result2<List<Address2>>,
                            isLoggedInWithBankId: Boolean,
                            isFetchingProfile: Boolean,
                            isEmailChanged: Boolean): List<MyInfoItem> {

            val results = listOf(profileEmailResult, primaryDeliveryAddressIdOptionalResult, addressesResult)

            // An error or loading state replaces the item list below with a single row
            if (results.any { it.isError }) {
                // An error outranks loading: if the email is still loading and the addresses have
                // failed, only ErrorItem is shown.
                return listOf(MyInfoItem.ErrorItem)
            } else if (results.any { it.isLoading }) {
                return listOf(MyInfoItem.LoadingItem)
            }

            return buildList {

                // Null when that result has no data or an empty Optional, and in that case no
                // address is marked primary.
                val primaryDeliveryAddressId = primaryDeliveryAddressIdOptionalResult.data?.value

                // The divider and email rows appear only when the email result has data; an empty
                // Optional shows an empty email string.
                profileEmailResult.data?.let { profileEmailOptional ->
                    add(MyInfoItem.DividerItem)
                    add(MyInfoItem.EmailItem(profileEmailOptional.value.orEmpty()))
                    // The disclaimer shows only while loading is true and the email is not yet
                    // reported as changed.
                    if (isFetchingProfile && !isEmailChanged) {
                        add(MyInfoItem.EmailPendingDisclaimerItem)
                    }
                }

                // Delivery addresses
                add(MyInfoItem.HeaderItem(
                        stringRes = R.string.my_info_delivery_addresses,
                        altStringRes = R.string.my_info_add_address
                ))
                // Missing address data counts as an empty list, so the section falls back to the
                // empty-addresses row.
                val addresses = addressesResult.data.orEmpty().map {
                    val isPrimaryAddress = it.addressId == primaryDeliveryAddressId
                    MyInfoItem.Address(it, isPrimaryAddress)
                }
                if (addresses.isNotEmpty()) {
                    addAll(addresses)
                } else {
                    add(MyInfoItem.EmptyAddressesItem)
                }

                // Delete account
                add(MyInfoItem.HeaderItem(R.string.my_info_delete_account_header))
                add(MyInfoItem.DeleteAccount(isLoggedInWithBankId))
            }
        }
    }

    private object BankIdSelectionMapper : (AccountRepository2.LoginMethod) -> Boolean {
        override fun invoke(loginMethod: AccountRepository2.LoginMethod): Boolean {
            // Every other login method maps to false, and that value reaches the delete-account
            // row.
            return loginMethod == AccountRepository2.LoginMethod.BANK_ID
        }
    }
}
