/*
 * Drives the zipcode screen. A zipcode that passes the length check triggers five lookups that are
 * zipped into one decision: show the retirement dialog, watch the zipcode's stores, open a store
 * chooser, or report that no stores are available. Watching combines serviceability with the store
 * lists. It selects a store automatically when exactly one compatible or serving store exists, and
 * otherwise keeps the current store. A selected store is written through the model first and shown
 * on the view only when that write completes. The check and the watch subscriptions are disposed
 * when the view stops.
 */
package app.injection.viewmodels

import com.google.common.collect.ImmutableList
import app.models.StoreConfiguration
import app.cache.ErrorReporter
import app.cache.Result2
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function5
import logging.Logger
import mvp.BasePresenter
import optional.Optional
import app.cart4.CombinedPickupStore
import app.retry.RxFunctions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import se.ixvalor.coop.feature.zipcode.zipcodeinfo.ZipcodeInfoItem
import se.ixvalor.network.occ.cart.StoreSwitchException
import occ.model.OccPickupStore
import occ.model.OccStoreMarker
import app.pickup.zipcode.TotalPickupStores
import java.util.concurrent.TimeUnit

class ZipcodePresenter(model: ZipcodeModel) : BasePresenter<ZipcodeView, ZipcodeModel>(model),
    PickupStoreContract {
    /**
     * Holds the running store watch so that a new subscribeZipcodeStores call can dispose it
     * before it starts another one.
     */
    private var zipcodeStoresDisposable: Disposable? = null
    /**
     * validateZipcode already shows loading, and the invalid-zipcode message for short input, so
     * only a valid zipcode reaches the lookups.
     */
    override fun onZipCodeChanged(zipCode: String) {
        if (!validateZipcode(zipCode)) return

        checkZipcode(zipCode)
    }

    /**
     * The view shows the store only after the model completes. A failure shows the pickup store
     * error and is then logged and reported.
     */
    override fun onPickupStoreSelected(pickupStore: OccPickupStore) {
        model.setPickupStore(pickupStore)
            .doOnComplete { setSelectedStore(pickupStore) }
            .doOnError { attachedView?.showPickupStoreError() }
            .subscribe(
                RxFunctions.noOpAction(),
                { error ->
                    Logger.log.warn("Error setting pickup store")
                    ErrorReporter.report(error)
                }
            )
    }

    private fun checkZipcode(zipCode: String) {
        val storesForZipcode = model.getStoreForZipcode(zipCode)
            .doOnSubscribe { view.showZipcodeChecking() }

        // Deferred so the previous zipcode is read at subscription time. If there is no previous
        // zipcode, or its lookup fails, an empty Optional is used so the zip can still emit.
        val previousStoreForZipcode = Single.defer<Optional<OccStoreMarker>> {
            model.getPreviousZipcode()?.let { model.getStoreForZipcode(it) }
                ?.doOnError { error ->
                    Logger.log.error(error, "Error fetching previous zipcode")
                    ErrorReporter.report(error)
                }
                ?.onErrorReturnItem(Optional.empty())
                ?: Single.just(Optional.empty<OccStoreMarker>())
        }

        // This lookup and the next two take only their first item and fall back to an empty value
        // on error. storesForZipcode has no fallback, so its error fails the whole zip.
        val configForZipcode =
            model.getZipcodeRetirementConfiguration(zipCode)
                .firstOrError()
                .onErrorReturnItem(Optional.empty<StoreConfiguration>())

        val zipCodeServiceable = model.getPickupStoresServingZipcode(zipCode)
            .firstOrError()
            .onErrorReturnItem(emptyList())

        val zipCodeServiceableForMode = model.getPickupStoresServingApiMode(zipCode)
            .firstOrError()
            .onErrorReturnItem(emptyList())

        // Emits once, after all five sources have produced a value. The second list, the stores
        // serving the zipcode, is ignored, and only the API-mode list decides whether to show the
        // chooser.
        Single.zip(
            storesForZipcode,
            previousStoreForZipcode,
            configForZipcode,
            zipCodeServiceable,
            zipCodeServiceableForMode,
            Function5 { storeOptional: Optional<OccStoreMarker>,
                        previousStoreOptional: Optional<OccStoreMarker>,
                        zipcodeRetirementConfigurationOptional: Optional<StoreConfiguration>,
                        _: List<CombinedPickupStore>,
                        pickupStoresServingZipcodeForCurrentApiMode: List<CombinedPickupStore> ->
                val storeForZip = storeOptional.value
                // A store for the zipcode takes priority. A retirement configuration shows its
                // dialog instead of starting the store watch. With no store but at least one store
                // serving the zipcode in the current API mode, the chooser opens with no current
                // store.
                if (storeForZip != null) {
                    zipcodeRetirementConfigurationOptional.value?.let {
                        view.showZipcodeInfo(it.dialogTitle, it.dialogMessage, it.dialogLink)
                    } ?: subscribeZipcodeStores(zipCode, storeForZip, previousStoreOptional.value)
                } else if (pickupStoresServingZipcodeForCurrentApiMode.isNotEmpty()) {
                    view.showStoreChooser(zipCode, null, previousStoreOptional.value)
                } else {
                    view.showNoStoresAvailable()
                }
            }
        )
            .subscribe({ }, { error ->
                view.hideLoading()
                // The success callback does nothing, and here loading is hidden only on failure.
                Logger.log.error(error, "Error updating zipcode")
                ErrorReporter.report(error)
            })
            .disposeOnStop()
    }

    /**
     * Replaces any earlier watch. The store choice is then re-evaluated whenever either stream
     * emits a value that differs from its previous one.
     */
    fun subscribeZipcodeStores(zipCode: String, currentStore: OccStoreMarker?, previousStore: OccStoreMarker?) {
        zipcodeStoresDisposable?.dispose()
        Observable.combineLatest(
            model.isZipcodeServiceable(zipCode).distinctUntilChanged(),
            model.getPickupStoresForZipcode(zipCode).distinctUntilChanged(),
            BiFunction { isZipcodeServiceable: Boolean,
                         allPickupStoresForZipcodeResult: Result2<TotalPickupStores> ->
                applyPickupStoreResult(isZipcodeServiceable, allPickupStoresForZipcodeResult, zipCode, currentStore)
                // The combined value is dropped by the empty onNext. The actual work happens in
                // applyPickupStoreResult.
                ImmutableList.of<ZipcodeInfoItem>()
            })
            .subscribe({ }, { error ->
                Logger.log.error(error, "Error observing zipCode location")
                ErrorReporter.report(error)
            })
            .also { zipcodeStoresDisposable = it }
            .disposeOnStop()
    }

    private fun applyPickupStoreResult(
        isZipcodeServiceable: Boolean,
        allPickupStoresForZipcodeResult: Result2<TotalPickupStores>,
        zipcode: String,
        currentStore: OccStoreMarker?
    ) {
        // Results that are neither Success nor Failure are skipped. A Failure's data, when
        // present, is used the same way as a Success's data.
        if (allPickupStoresForZipcodeResult is Result2.Success || allPickupStoresForZipcodeResult is Result2.Failure) {
            val servingPickupStores = allPickupStoresForZipcodeResult.data?.pickupStoresServingZipcode ?: emptyList()
            val compatibleStores = allPickupStoresForZipcodeResult.data?.pickupStoresCompatibleWithZipcode ?: emptyList()

            // True when the current store supports pickup while the zipcode is not serviceable. In
            // that case the current store is kept and no store is chosen automatically.
            val isStoreSet = currentStore != null && currentStore.hasPickup() == true && !isZipcodeServiceable

            when {
                // Examples: not set and compatible = [A] gives setStore(A); compatible = [A, B]
                // and serving = [C] gives setStore(C); no compatible stores and two serving stores
                // keeps currentStore, or shows no store when currentStore is null.
                isStoreSet || compatibleStores.size != 1 -> {
                    if (isStoreSet || servingPickupStores.size != 1) {
                        if (currentStore != null) {
                            setInitialZipcodeStore(currentStore, zipcode)
                        } else {
                            attachedView?.showStore(null)
                        }
                    } else {
                        setStore(servingPickupStores.first(), zipcode)
                    }
                }

                else -> {
                    setStore(compatibleStores.first(), zipcode)
                }
            }
        }
    }

    private fun setInitialZipcodeStore(storeMarker: OccStoreMarker, zipcode: String) {
        // Unlike setStore, this passes true for both flags. It waits 250 ms and switches to the
        // main thread before touching the view.
        model.updateZipcode(zipcode, true, true)
            .delay(250, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error ->
                // Shows the cart conflict when the switch removed items, otherwise clears the selected store
                (error as? StoreSwitchException)?.removedCartItems?.toList()?.let { removedItems ->
                    attachedView?.showStoreSwitchConflict(storeMarker, removedItems, zipcode)
                } ?: setSelectedStore(null)
            }
            .doOnComplete {
                // Runs on the main thread after the update completes.
                model.startZipcodeUpdate(zipcode)
                setSelectedStore(storeMarker)
                model.finishZipcodeUpdate(zipcode)
            }
            .subscribe(RxFunctions.noOpAction()) { error ->
                Logger.log.error(error, "Error observing setting zipcode")
                ErrorReporter.report(error)
            }
    }

    private fun setStore(pickupStore: CombinedPickupStore, zipcode: String) {
        // andThen writes the pickup store only after the zipcode update completes. An error in
        // either step goes to the conflict handling below.
        model.updateZipcode(zipcode, false, false)
            .andThen(model.setPickupStore(pickupStore))
            .delay(250, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { setSelectedStore(pickupStore) }
            .doOnError { error ->
                // Shows the cart conflict when the switch removed items, otherwise clears the selected store
                (error as? StoreSwitchException)?.removedCartItems?.toList()?.let { removedItems ->
                    attachedView?.showStoreSwitchConflict(pickupStore, removedItems, zipcode)
                } ?: setSelectedStore(null)
            }
            .subscribe(RxFunctions.noOpAction()) { error ->
                Logger.log.error(error, "Error observing selected store")
                ErrorReporter.report(error)
            }
    }

    private fun setSelectedStore(pickupStore: OccStoreMarker?) {
        attachedView?.showStore(pickupStore)
    }

    /**
     * Loading is shown before the check, so it is also shown for a rejected zipcode. Only the
     * length is checked: "1234" fails, while "12345" and "123456" pass.
     */
    private fun validateZipcode(zipCode: String): Boolean {
        view.showLoading()

        if (zipCode.length < 5) {
            view.showInvalidZipcode()
            return false
        }

        return true
    }
}
