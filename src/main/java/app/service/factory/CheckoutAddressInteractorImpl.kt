/*
 * Implements the checkout address operations by passing each call to one of the injected
 * repositories and adding threading. Every method subscribes on the io scheduler and delivers
 * results on the Android main thread, so subscribers can update views directly. No state is kept
 * beyond the injected repositories, and the methods need no particular call order.
 */
package app.service.factory

import app.cache.Result2
import app.cart4.AccountRepository2
import app.cart4.CartItemsRepository
import app.cart4.LocationManager2
import app.cart4.UserAddressService
import app.checkout.model.Address
import app.checkout.model.Address2
import auth.identity.UserProfile
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import optional.Optional

/**
 * Interactor for the checkout address view
 */
class CheckoutAddressInteractorImpl(
    private val checkoutRepository: CartItemsRepository,
    private val apiUserRepository: UserAddressService,
    private val sessionRepository: LocationManager2,
    private val identityServerRepository: AccountRepository2
) : CheckoutAddressInteractor {

    /**
     * The address list results come from the cart items stream, not from the address service.
     */
    override fun observeAddressList(): Observable<Result2<List<Address2>>> {
        return checkoutRepository.observeCartItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * observeOn comes before subscribeOn here, but subscribeOn acts on the upstream subscription
     * wherever it sits, so the profile fetch still runs on io.
     */
    override fun loadIdentityServerState(): Single<UserProfile> {
        return identityServerRepository.fetchLoggedInUserProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    override fun addDeliveryAddress(address: app.core.Address): Single<Address> {
        return apiUserRepository.createAddressId(address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeApiUserAddresses(): Observable<Optional<Address>> {
        return apiUserRepository.observeDefaultAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * selectedAsPrimaryAddress is passed unchanged to saveAddress.
     */
    override fun updateAddress(address: app.core.Address, selectedAsPrimaryAddress: Boolean): Single<Address> {
        return apiUserRepository.saveAddress(address, selectedAsPrimaryAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
