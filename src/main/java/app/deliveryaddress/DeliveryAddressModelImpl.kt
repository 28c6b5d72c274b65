/*
 * Wraps the address service and account repository as the delivery address model, running service
 * work on the io scheduler and delivering results on the Android main thread. Three observe
 * methods store each emitted value in a field and pass materializeWithStart a reader of that field
 * plus an error handler that logs and reports. The add and update calls return the service's
 * Single or Completable with only scheduling added. observeEmailChanged also writes each non-null
 * name into the preferences.
 */
package app.deliveryaddress

import io.reactivex.android.schedulers.AndroidSchedulers
import app.cache.ErrorReporter
import app.cache.Result2
import app.cart4.AccountRepository2
import app.cart4.UserAddressService
import app.checkout.model.Address
import app.checkout.model.Address2
import app.di.context.AppPreferences
import app.ixradex.materializeWithStart
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import logging.Logger
import optional.Optional
import io.reactivex.schedulers.Schedulers

/**
 * Caches the last addresses, email and primary address so a new subscriber gets them first.
 */
class DeliveryAddressModelImpl(
    private val identityServerRepository: AccountRepository2,
    private val apiUserRepository : UserAddressService,
    private val coopPreferences: AppPreferences
) : DeliveryAddressModel {

    /**
     * Null means nothing has been received yet; an empty Optional means received but absent.
     */
    private var primaryAddressId: Optional<Address>? = null
    /**
     * Same rule as primaryAddressId: null until the first emission arrives.
     */
    private var deliveryAddresses: List<Address2>? = null
    private var profileEmail: Optional<String>? = null

    override fun updateAddress(addressId: Address, address: Address2): Completable {
        return apiUserRepository.updateAddress(addressId, address)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Passed straight to the repository with no scheduler and no result.
     */
    override fun refreshIdentity() {
        identityServerRepository.notifyAuthChanged()
    }

    /**
     * The first lambda re-reads the field on each call, so it gives whatever list was stored most
     * recently, not a value captured here.
     */
    override fun observeDeliveryAddresses(): Observable<Result2<List<Address2>>> =
        apiUserRepository.observeAddresses()
            .doOnNext { deliveryAddresses = it }
            .materializeWithStart({ deliveryAddresses }, {
                Logger.e(it, "Error observing delivery addresses")
                ErrorReporter.report(it)
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

    /**
     * No schedulers are applied, so values arrive on whatever thread the repository emits on,
     * unlike the other streams here.
     */
    override fun observeIdentityState(): Observable<AccountRepository2.LoginMethod> {
        return identityServerRepository.getLoginMethod()
    }

    /**
     * buffer(2) groups consecutive distinct names in pairs and emits true once per pair. For names
     * A, B, C, D it emits two trues, one for [A, B] and one for [C, D]. While the stream stays
     * open, a lone first name emits nothing.
     */
    override fun observeEmailChanged(): Observable<Boolean> {
        return apiUserRepository.observeIdentityServerName()
            .distinctUntilChanged()
            .doOnNext { it.orNull()?.let { username -> coopPreferences.lastEmail = username } }
            .buffer(2)
            .map { true }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Goes to createAddressId. The update path goes to saveAddress, and both pass
     * selectPrimaryAddress through unchanged.
     */
    override fun addDeliveryAddress(address: app.core.Address, selectPrimaryAddress: Boolean) : Single<Address> {
        return apiUserRepository.createAddressId(address, selectPrimaryAddress)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeProfileEmail(): Observable<Result2<Optional<String>>> =
        apiUserRepository.observeIdentityServerName()
            .doOnNext { profileEmail = it }
            .materializeWithStart({ profileEmail }, {
                Logger.e(it, "Error observing profile email")
                ErrorReporter.report(it)
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

    /**
     * Unlike the other two cached streams, subscribeOn comes before observeOn here. This is the
     * same in effect, because subscribeOn applies wherever it sits in the chain.
     */
    override fun observePrimaryAddressId(): Observable<Result2<Optional<Address>>> =
        apiUserRepository.observeDefaultAddress()
            .doOnNext { primaryAddressId = it }
            .materializeWithStart({ primaryAddressId }, {
                Logger.e(it, "Error observing primary delivery address id")
                ErrorReporter.report(it)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun updateDeliveryAddress(
        address: app.core.Address,
        selectPrimaryAddress: Boolean,
    ) : Single<Address> {
        return apiUserRepository.saveAddress(address, selectPrimaryAddress)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
