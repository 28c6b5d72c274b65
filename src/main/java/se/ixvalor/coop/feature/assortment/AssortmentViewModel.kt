/*
 * Builds the list of removed cart products for display, and saves the chosen pickup store or zip
 * code back into the session. getAssortmentItems pairs the fixed removed list with the live cart
 * and turns the result into rows. persistSelection picks one of two save paths by whether a base
 * store was given, and both post savingState true then false around the work and retryEvent only
 * on success.
 */
package se.ixvalor.coop.feature.assortment

import io.reactivex.android.schedulers.AndroidSchedulers
import occ.model.PickupStoreOption as ApiPickupStoreIdentifier
import timber.log.Timber
import occ.model.CartEntry
import occ.model.CartEntryRemoval
import occ.model.OccPickupStore
import occ.model.PickupStoreIdentifier
import obviria.AssortmentChangesItem
import app.core.BaseViewModel
import app.core.SingleEventLiveData
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import app.cache.ErrorReporter
import app.cart4.LocationManager2
import app.cart4.OccCartRepository
import app.retry.RxFunctions.noOpAction

class AssortmentViewModel(
    private val zipCode: String?,
    private val basePickupStore: OccPickupStore?,
    private val products: List<CartEntryRemoval>?,
    private val sessionRepository: LocationManager2,
    private val occCartRepository: dagger.Lazy<OccCartRepository>,
) : BaseViewModel() {

    val savingState = SingleEventLiveData<Boolean>()
    val retryEvent = SingleEventLiveData<Unit>()

    private val currentPickupStoreIdentifier: PickupStoreIdentifier?
        get() = sessionRepository.currentPickupStore

    private val currentZipCode: String?
        get() = sessionRepository.currentZipcode

    /**
     * Re-emits whenever the cart emits, because the removed list is a single fixed value. Each
     * removed product shows its live cart entry if one has the same product code, else its removed
     * entry, and products with neither are dropped. Three such entries give a header with
     * productSize 3 and then three ProductItem rows, four rows in all.
     */
    fun getAssortmentItems(): Observable<List<AssortmentRow>> {
        return Observable.combineLatest<List<CartEntryRemoval>, List<CartEntry>, List<CartEntry>>(
            Observable.just(products.orEmpty()),
            occCartRepository.get()
                .observeCart()
                .map { it.entries },
            { removedProducts, currentCartProducts ->
                // Prefer the entry still in the cart, else fall back to the removed one
                removedProducts.mapNotNull { product ->
                    currentCartProducts.find { it.cartProduct.code == product.cartEntry?.cartProduct?.code } ?: product.cartEntry
                }
            }
        )
            .map { removedEntries -> removedEntries.map { AssortmentRow.ProductItem(AssortmentChangesItem(it)) } }
            .map { list ->
                if (list.isEmpty()) {
                    // With nothing to show, the list is a single Divider and has no header.
                    listOf<AssortmentRow>(AssortmentRow.Divider)
                } else {
                    listOf<AssortmentRow>(AssortmentRow.SectionHeader(productSize = list.size)) + list
                }
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A null zip code skips the session zip reset and goes straight to setting the store. Errors
     * are logged and reported once in doOnError and again in the subscribe error handler.
     */
    private fun savePickupStore(
        pickupStore: OccPickupStore,
        zipCode: String?,
    ) {
        (if (zipCode == null) Completable.complete() else setZipCode(zipCode))
            .andThen(setSessionPickupStore(pickupStore))
            .delay(250, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { savingState.postValue(true) }
            .doOnComplete { retryEvent.postValue(Unit) }
            .doOnError { error ->
                Timber.e(error, "Error restoring zipCode or pickupStoreIdentifier")
                ErrorReporter.report(error)
            }
            .doFinally { savingState.postValue(false) }
            .subscribe(noOpAction()) { error ->
                Timber.e(error, "Error observing saving pickup store")
                ErrorReporter.report(error)
            }
    }

    private fun saveZipCode(
        zipCode: String,
    ) {
        // These are read before any change so the error path can put the session back to them,
        // even when they are null.
        val restoreZipCode = currentZipCode
        val restorePickupStoreIdentifier = currentPickupStoreIdentifier

        occCartRepository
            .get()
            .setZipcode3(zipCode, true)
            .andThen(setZipCode(zipCode))
            .delay(250, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { savingState.postValue(true) }
            .doOnComplete { retryEvent.postValue(Unit) }
            .doOnError {
                // Put the session's previous zip code and pickup store back
                setZipCode(restoreZipCode)
                    .andThen(savePickupStoreIdentifier(restorePickupStoreIdentifier))
                    .subscribe(noOpAction()) { error ->
                        Timber.e(error, "Error restoring zipCode or pickupStoreIdentifier")
                        ErrorReporter.report(error)
                    }

            }
            .doFinally { savingState.postValue(false) }
            .subscribe(noOpAction()) { error ->
                Timber.e(error, "Error observing saving pickup store")
                ErrorReporter.report(error)
            }

    }

    @Throws(Exception::class)
    fun persistSelection() {
        if (basePickupStore != null) {
            savePickupStore(basePickupStore, zipCode)
        } else {
            // Without a base store a zip code is required, and a null one throws here before any
            // save starts.
            saveZipCode(zipCode ?: throw Exception("Missing Zipcode"))
        }
    }

    private fun setSessionPickupStore(pickupStore: OccPickupStore): Completable {
        // The cast requires the store's identifier to be the OccPickupStoreIdentifier subtype;
        // otherwise it throws ClassCastException while savePickupStore is still building its
        // chain.
        val identifier = pickupStore.pickupIdentifier as ApiPickupStoreIdentifier.OccPickupStoreIdentifier
        return sessionRepository.setPickupStoreRemote(identifier, true)
            .andThen(sessionRepository.ensureStoreSelected())
    }

    private fun savePickupStoreIdentifier(identifier: PickupStoreIdentifier?): Completable {
        return Completable.fromAction { sessionRepository.resetToPickupStore(identifier) }
    }

    private fun setZipCode(zipCode: String?): Completable {
        return Completable.fromAction { sessionRepository.resetToZipcode(zipCode) }
    }

}
