/*
 * Passes both model operations to UserAddressService, with the upstream work subscribed on the IO
 * scheduler and results delivered on the Android main thread.
 */
package app.profile.email

import app.cart4.UserAddressService
import optional.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProfileEmailModelImpl(
    private val apiUserRepository: UserAddressService
) : ProfileEmailModel {

    override fun updateProfileEmail(newEmail: String): Completable {
        // subscribeOn still moves the subscription to IO here even though it follows observeOn,
        // because RxJava's subscribeOn position in a chain does not matter.
        return apiUserRepository
            .updateProfileEmail()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * The email value is taken from the service's identity-server-name stream.
     */
    override fun observeEmail(): Observable<Optional<String>> {
        return apiUserRepository
            .observeIdentityServerName()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
}
