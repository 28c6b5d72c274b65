/*
 * Reads RalveVio products and point balance from RalveVioRepository on the io scheduler and
 * delivers them on the main thread; category brand keys are read synchronously from remote config.
 */
package app.torneno

import app.cart4.RemoteConfigRepository2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import se.ixvalor.coop.repositories.RalveVioRepository
import se.ixvalor.data.mobileapi.RalveVioProduct

class RalveVioInteractorImpl(
    private val ralveVioRepository: RalveVioRepository,
    private val remoteConfigRepository: RemoteConfigRepository2
) : RalveVioInteractor {

    override fun getProductsByBrand(): Observable<Map<String?, List<RalveVioProduct>>> {
        // Each emitted list is regrouped on its own, e.g. brands "Acme " and "acme" share the key
        // "acme", while a whitespace-only brand gets a key apart from null.
        return ralveVioRepository.ralveVioItems()
            .map { products ->
                // Grouped by trimmed, lower-cased brand; products without a brand share the null key
                products.groupBy { it.brand?.trim()?.lowercase() }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getCategoryNames(): List<String> {
        // Keeps entries whose shouldFollowOrdering is true, with null counting as false, then
        // drops those without a brandKey, preserving config order.
        return remoteConfigRepository.ralveVioCategoryInfo
            .filter { it.shouldFollowOrdering ?: false }
            .mapNotNull { it.brandKey }
    }

    override fun getPointBalance(): Observable<Int> {
        return ralveVioRepository.observePointBalanceV1()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
