/*
 * Delegates both streams to the repository. Each subscribes on the IO scheduler and delivers
 * results on the Android main thread, so subscribers can update views directly.
 */
package app.ralvevio

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import se.ixvalor.coop.repositories.RalveVioRepository
import se.ixvalor.data.mobileapi.RalveVioProduct

class RalveVioModelImpl(private val ralveVioRepository: RalveVioRepository) : RalveVioModel {
    override fun getPointBalance(): Observable<Int> {
        // Because subscribeOn comes first, the repository's subscription work runs off the main
        // thread whatever thread subscribes.
        return ralveVioRepository.observePointBalanceV1()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getRalveVioProducts(): Observable<List<RalveVioProduct>> {
        return ralveVioRepository.observeRalveVioProducts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
