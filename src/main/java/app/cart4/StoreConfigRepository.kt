/*
 * Downloads a list of store configurations from a hosting endpoint into a shared config manager,
 * and builds reactive views from what that manager holds. Each view filters the stored list by the
 * session's zipcode or pickup store identifier, then picks a configuration or tests it, using
 * RxJava streams. Session changes drive the streams through switchMap, so a new zipcode or pickup
 * store replaces the earlier filtered subscription. When a zipcode result and a pickup-store
 * result are combined, the store result wins. downloadStoreConfigurations replaces the manager's
 * list on success and clears it on failure.
 */
package app.cart4

import android.content.Context
import app.storeconfig.FirebaseHostingApiService
import app.cache.Result3
import app.core.VersionRetirementChecker
import app.models.StoreConfiguration
import app.response.ApiResponse
import app.repository.StoreConfigRepository as StoreConfigurationsManager
import io.reactivex.Completable
import io.reactivex.Observable
import logging.Logger
import occ.model.OccStoreMarker
import occ.model.PickupStoreIdentifier
import optional.Optional
import se.ixvalor.coop.R

/**
 * This repository is responsible for configuration logic of the application.
 */
class StoreConfigRepository(
    private val context: Context,
    private val firebaseHostingApiService: FirebaseHostingApiService,
    private val storeConfigurationsManager: StoreConfigurationsManager,
    private val sessionRepository: dagger.Lazy<LocationManager2>,
) {
    /**
     * Read from the app resources on first access only, and used only to build the default hosting
     * address.
     */
    private val projectId: String by lazy { context.getString(R.string.project_id) }

    private val apiUrl: String by lazy { "${System.getProperty(HOSTING_URL_PROPERTY) ?: "$PROTOCOL_HTTPS$projectId$FIREBASE_HOSTING_DOMAIN/"}api-mode-android.json" }

    private object ResultToWrapperMapper : (ApiResponse<List<StoreConfiguration>>) -> Result3<List<StoreConfiguration>> {

        /**
         * Turns the network response type into the cache result type; a failure keeps its error so
         * downloadStoreConfigurations can emit it again.
         */
        override fun invoke(response: ApiResponse<List<StoreConfiguration>>): Result3<List<StoreConfiguration>> {
            return when (response) {
                is ApiResponse.Success -> Result3.Success(response.data!!)
                is ApiResponse.Failure -> Result3.Error(response.error)
            }
        }
    }

    /**
     * Emits the chosen configuration for one pickup store; distinctUntilChanged skips the
     * selection when the filtered list equals the previous one.
     */
    private fun observePickupStoreConfig(pickupStoreIdentifier: PickupStoreIdentifier): Observable<Optional<StoreConfiguration>> {
        return observeStoreConfigurations(pickupStoreIdentifier)
            .distinctUntilChanged()
            .map { FirstValidStoreConfigSelector(it) }
    }

    /**
     * Emits true when any configuration that lists this store has shoppingDisabled set.
     */
    private fun observeStoreShoppingDisabled(pickupStoreIdentifier: PickupStoreIdentifier): Observable<Boolean> {
        return observeStoreConfigurations(pickupStoreIdentifier)
            .distinctUntilChanged()
            .map { AnyEnabledStoreConfigMapper(it) }
    }

    /**
     * Keeps only configurations whose storeIdentifiers contain the store's identifier, and filters
     * again on every emission from the manager.
     */
    private fun observeStoreConfigurations(pickupStoreIdentifier: PickupStoreIdentifier): Observable<List<StoreConfiguration>> {
        return storeConfigurationsManager.observeConfigs().map { list -> list.filter { it.storeIdentifiers.contains(pickupStoreIdentifier.identifier) } }
    }

    /**
     * Same filter keyed on zipCodes; a zipcode that is not listed gives an empty list rather than
     * no emission.
     */
    private fun observeStoreConfigurations(zipcode: String): Observable<List<StoreConfiguration>> {
        return storeConfigurationsManager.observeConfigs().map { list -> list.filter { it.zipCodes.contains(zipcode) } }
    }

    private object FirstValidStoreConfigSelector : (List<StoreConfiguration>) -> Optional<StoreConfiguration> {

        class ByPriorityComparator : Comparator<StoreConfiguration> {

            /**
             * Sorts ascending by id, so the lowest id is treated as the highest priority.
             */
            override fun compare(first: StoreConfiguration, second: StoreConfiguration): Int {
                return compareValues(first.id, second.id)
            }
        }

        /**
         * Picks the lowest-id configuration whose minVersion is not yet retired; an empty or fully
         * retired list gives an empty Optional. Example: ids 3 and 1 with id 1 retired returns id
         * 3.
         */
        override fun invoke(configs: List<StoreConfiguration>): Optional<StoreConfiguration> {
            return Optional.fromValue(
                configs
                    .sortedWith(ByPriorityComparator())
                    .firstOrNull { VersionRetirementChecker.isBeforeRetirement(it.minVersion) }
            )
        }
    }

    private object FirstValidZipcodeConfigSelector : (List<StoreConfiguration>) -> Optional<StoreConfiguration> {

        class ByZipcodePriorityComparator : Comparator<StoreConfiguration> {

            override fun compare(first: StoreConfiguration, second: StoreConfiguration): Int {
                return compareValues(first.id, second.id)
            }
        }

        /**
         * Makes the same lowest-id, not-retired choice as for stores, applied to zipcode matches.
         */
        override fun invoke(configs: List<StoreConfiguration>): Optional<StoreConfiguration> {
            return Optional.fromValue(
                configs
                    .sortedWith(ByZipcodePriorityComparator())
                    .firstOrNull { VersionRetirementChecker.isBeforeRetirement(it.minVersion) }
            )
        }
    }

    // A configuration matched by store identifier takes precedence over one matched by zipcode
    private object CombineStoreOptionals : (Optional<StoreConfiguration>, Optional<StoreConfiguration>) -> Optional<StoreConfiguration> {


        override fun invoke(
            zipcodeConfigurationOptional: Optional<StoreConfiguration>,
            storeIdentifierConfigurationOptional: Optional<StoreConfiguration>
        ): Optional<StoreConfiguration> {
            // Example: a zipcode match with id 5 and a store match with id 9 give id 9; with no
            // store match, the zipcode Optional passes through unchanged.
            return storeIdentifierConfigurationOptional.value
                ?.let { Optional.fromValue(it) }
                ?: zipcodeConfigurationOptional
        }
    }

    /**
     * observeRetiredStoreConfig switches to a new call of this on each zipcode change.
     */
    internal fun observeZipcodeConfig(zipcode: String): Observable<Optional<StoreConfiguration>> {
        return observeStoreConfigurations(zipcode)
            .distinctUntilChanged()
            .map { FirstValidZipcodeConfigSelector(it) }
    }

    /**
     * Emits true when any configuration covering the zipcode has shoppingDisabled set, and false
     * when none does, including when no configuration covers the zipcode.
     */
    internal fun observeZipcodeEnabled(zipCode: String): Observable<Boolean> {
        return observeStoreConfigurations(zipCode).distinctUntilChanged()
            .map { AnyEnabledZipcodeConfigMapper(it) }
    }

    private object AnyEnabledStoreConfigMapper : (List<StoreConfiguration>) -> Boolean {

        class ByEnabledPriorityComparator : Comparator<StoreConfiguration> {

            override fun compare(first: StoreConfiguration, second: StoreConfiguration): Int {
                return compareValues(first.id, second.id)
            }
        }

        /**
         * Returns true if at least one configuration has shoppingDisabled set; an empty list
         * returns false.
         */
        override fun invoke(configs: List<StoreConfiguration>): Boolean {
            return configs
                .sortedWith(ByEnabledPriorityComparator())
                .firstOrNull { it.shoppingDisabled } != null
        }
    }

    private object AnyEnabledZipcodeConfigMapper : (List<StoreConfiguration>) -> Boolean {

        class ByZipcodeEnabledPriorityComparator : Comparator<StoreConfiguration> {

            override fun compare(first: StoreConfiguration, second: StoreConfiguration): Int {
                return compareValues(first.id, second.id)
            }
        }

        override fun invoke(configs: List<StoreConfiguration>): Boolean {
            return configs
                .sortedWith(ByZipcodeEnabledPriorityComparator())
                .firstOrNull { it.shoppingDisabled } != null
        }
    }

    private object BooleanToOptionalMapper : (Boolean) -> Optional<Boolean> {

        /**
         * Wraps the store flag so it shares a stream type with the empty Optional used when no
         * pickup store is selected.
         */
        override fun invoke(shoppingDisabled: Boolean): Optional<Boolean> {
            return Optional.fromValue(shoppingDisabled)
        }
    }

    // A value found for the store identifier takes precedence over the zipcode value
    private object ShoppingDisabledCombiner : (Boolean, Optional<Boolean>) -> Boolean {

        /**
         * An empty Optional falls back to the zipcode flag, so with no pickup store the zipcode
         * alone decides; a present false overrides a zipcode true.
         */
        override fun invoke(zipcodeShoppingDisabled: Boolean, storeShoppingDisabledOptional: Optional<Boolean>): Boolean {
            return storeShoppingDisabledOptional
                .value
                ?: zipcodeShoppingDisabled
        }
    }

    private object StoreConfigsToPredicateMapper : (List<StoreConfiguration>) -> StoreSupportCheck {

        override fun invoke(storeConfigurations: List<StoreConfiguration>): StoreSupportCheck {
            // Captures the current list; a new check is built on each emission, so callers should
            // use the latest one.
            return StoreConfigsPredicate(storeConfigurations)
        }

        class StoreConfigsPredicate(private val storeConfigurations: List<StoreConfiguration>) : StoreSupportCheck {

            /**
             * A store counts as supported when its identifier appears in any configuration whose
             * minVersion is not yet retired.
             */
            override fun isSupported(store: OccStoreMarker): Boolean {
                return storeConfigurations
                    .filter { VersionRetirementChecker.isBeforeRetirement(it.minVersion) }
                    .flatMap { it.storeIdentifiers }
                    .contains(store.pickupStoreIdentifier?.identifier)
            }

            override fun isAvailable(store: OccStoreMarker) =
                storeConfigurations
                    .filter { it.shoppingDisabled }
                    .flatMap { it.storeIdentifiers }
                    .contains(store.pickupStoreIdentifier?.identifier)
        }
    }

    /**
     * combineLatest emits only after both the zipcode flag and the pickup-store flag have emitted
     * once, then again on each change of either.
     */
    internal fun observeShoppingIsDisabled(): Observable<Boolean> {
        val zipcodeShoppingDisabled = sessionRepository.get()
            .zipcode2
            .distinctUntilChanged()
            .switchMap { observeZipcodeEnabled(it) }
            .distinctUntilChanged()

        val storeShoppingDisabled = sessionRepository.get()
            .getPickupStore()
            .distinctUntilChanged()
            .switchMap {
                // With no pickup store selected, an empty Optional is emitted so the combined
                // stream can still emit using the zipcode value.
                it.value
                    ?.let { observeStoreShoppingDisabled(it).map { BooleanToOptionalMapper(it) } }
                    ?: Observable.just(Optional.fromValue(null as Boolean?))
            }
            .distinctUntilChanged()

        return Observable.combineLatest(
            zipcodeShoppingDisabled,
            storeShoppingDisabled,
            ShoppingDisabledCombiner::invoke
        )
    }

    /**
     * Emits a fresh support check each time the stored configuration list changes.
     */
    internal fun observeStoreConfigPredicate(): Observable<StoreSupportCheck> {
        return storeConfigurationsManager.observeConfigs()
            .distinctUntilChanged()
            .map { StoreConfigsToPredicateMapper(it) }
    }

    /**
     * On success the configs are saved, and the Completable completes when saving does. On failure
     * the stored configs are cleared first and the original error is emitted afterwards, so
     * subscribers see the error only once clearing is done.
     */
    internal fun downloadStoreConfigurations(): Completable {
        return firebaseHostingApiService.fetchStoreConfigs(apiUrl)
            .map(ResultToWrapperMapper::invoke)
            .flatMapCompletable { apiWrapper ->
                when (apiWrapper) {
                    is Result3.Success -> {
                        // Logs the whole downloaded list before it is stored.
                        Logger.log(apiWrapper.data.toString())
                        storeConfigurationsManager.saveConfigs(apiWrapper.data)
                    }

                    is Result3.Error -> storeConfigurationsManager.clearConfigs().andThen(Completable.error(apiWrapper.exception))
                }
            }
    }

    /**
     * Emits the configuration that applies to the current session: the lowest-id, non-retired
     * match, with a pickup-store match taking precedence over a zipcode match.
     */
    internal fun observeRetiredStoreConfig(): Observable<Optional<StoreConfiguration>> {
        val zipcodeConfigs = sessionRepository.get()
            .zipcode2
            .distinctUntilChanged()
            .switchMap(::observeZipcodeConfig)
            .distinctUntilChanged()

        val storeConfigs = sessionRepository.get()
            .getPickupStore()
            .distinctUntilChanged()
            .switchMap {
                // No pickup store maps to an empty Optional, so CombineStoreOptionals returns the
                // zipcode choice.
                it.value
                    ?.let(::observePickupStoreConfig)
                    ?: Observable.just(Optional.fromValue(null as StoreConfiguration?))
            }
            .distinctUntilChanged()

        // Nothing is emitted until both the zipcode stream and the pickup store stream have
        // produced a value.
        return Observable.combineLatest(
            zipcodeConfigs,
            storeConfigs,
            CombineStoreOptionals::invoke
        )
    }

    companion object {
        private const val PROTOCOL_HTTPS = "https://"
        private const val FIREBASE_HOSTING_DOMAIN = ".firebaseapp.com"

        /** System property that points the hosting address (ending in "/") at another URL, e.g. a local backend. */
        const val HOSTING_URL_PROPERTY = "coop.firebasehosting.url"
    }
}
