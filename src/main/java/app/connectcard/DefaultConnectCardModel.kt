/*
 * Implements the card-linking model by delegating to three repositories. The profile and connect
 * streams subscribe on the io scheduler and deliver on the Android main thread, so the presenter
 * can update the view inside its callbacks. The zip-code methods call the session repository
 * directly.
 */
package app.connectcard

import auth.identity.UserProfile
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import optional.Optional
import app.cart4.AccountRepository
import app.cart4.AccountRepository2
import app.cart4.LocationManager2

class DefaultConnectCardModel(
    private val sessionRepository: LocationManager2,
    private val identityServerRepository: AccountRepository2,
    private val mobileApiAccountRepository: AccountRepository
) : ConnectCardModel {

    override fun observeIdentityServer(): Observable<Optional<UserProfile>> {
        return identityServerRepository.userProfiles
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun saveZipCode(zipCode: String) {
        sessionRepository.resetToZipcode(zipCode)
    }

    override fun getZipCode(): String? {
        return sessionRepository.currentZipcode
    }

    override fun connectCard(identityNumber: String, zipCode: String, medmeraId: String): Completable {
        // The repository takes medmeraId before zipCode, which differs from this method's
        // parameter order.
        return mobileApiAccountRepository.elveRiaUser(identityNumber, medmeraId, zipCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
