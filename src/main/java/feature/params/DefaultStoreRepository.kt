/*
 * Implements StoreRepository2 by delegating to StoreRepository3 and ZipcodeLocator. Each upstream
 * stream runs on the RxJava io scheduler and delivers its results on the Android main thread. A
 * constructor flag chooses between the compatible and the unfiltered pickup store streams. Zip
 * code labels join the zip code with an optional location name.
 */
package feature.params

import app.cart4.CombinedPickupStore
import app.cart4.StoreRepository3
import app.cart4.ZipcodeLocator
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import optional.Optional
import se.ixvalor.data.mobileapi.ExternalStore

class DefaultStoreRepository(
    private val showAvailableForSelectedStoreOnly: Boolean,
    private val storeRepository: StoreRepository3,
    private val zipcodeLocationRepository: ZipcodeLocator
) : StoreRepository2 {

    /**
     * Example: zip "12345" with location "Centrum" gives "12345 Centrum"; an empty Optional gives
     * just "12345".
     */
    override fun fetchZipCodeLabel(zipCode: String): Single<String> = zipcodeLocationRepository
        .getLocationForZipcode(zipCode)
        .map(ZipCodeLabelMapper(zipCode))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun observeStores(): Observable<List<CombinedPickupStore>> = when {
        // The flag is fixed at construction, so one instance always serves the same stream
        // variant.
        showAvailableForSelectedStoreOnly ->
            storeRepository.observeCompatiblePickupStores()
        else ->
            storeRepository.observeUnfilteredPickupStores()
    }
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun observeStoresForZipCode(zipCode: String): Observable<List<CombinedPickupStore>> =
        storeRepository.observePickupStoresForZipcode(zipCode)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun observeExternalStores(): Observable<List<ExternalStore>> = storeRepository.getExternalStores()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /** Appends the location name, when present, to the zip code. */
    private class ZipCodeLabelMapper(private val zipCode: String) : (Optional<String>) -> String {
        override fun invoke(location: Optional<String>) = "$zipCode${location.value?.let { " $it" }.orEmpty()}"
    }
}
