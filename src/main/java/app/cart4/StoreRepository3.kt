/*
 * Combines store data from several services into reactive streams: the logged-in user's favorite
 * external stores, pickup and base stores joined with external store summaries, and stores found
 * by zipcode or text search. Two behavior subjects hold the selected store IDs and names. Add and
 * remove calls change them at once, and each favorites fetch overwrites them. Shared pipelines use
 * replay(1).refCount(), so late subscribers get the last value and the upstream runs only while
 * someone listens. Foreground and background callbacks start and stop a watch on user changes that
 * clears this state.
 */
package app.cart4

import mobileapi.MobileApiService
import app.externalstore.ExternalStoreDetail as ExternalStoreDetail2
import app.externalstore.ExternalStoreIdentifier
import app.externalstore.ExternalStoreSummary
import app.externalstore.StoreNearSearchWrapper as StoreNearSearchWrapper2
import occ.model.OccStoreBasic
import occ.model.OccStoreRecord
import occ.model.PickupStoreIdentifier
import occ.model.StoreIdentifier
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import stores.StoresService
import app.ixradex.adapt
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import optional.Optional
import optional.Optional.EmptyOptional
import optional.Optional.PresentOptional
import optional.toPresentOptional
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import se.ixvalor.coop.CoopApplication
import se.ixvalor.data.mobileapi.ExternalStore
import se.ixvalor.network.search.PersonalizationSearch
import app.retry.toSingle
import app.cache.TimedCache
import app.cache.report

class StoreRepository3(
	private val mobileApiService: MobileApiService,
	private val storesApiService: StoresService,
	private val userRepository: LoginManager,
	private val sessionRepository: LocationManager2,
	private val storeConfigurationsRepository: StoreConfigRepository,
	private val occStoreRepository: StoreRepository2,
	private val externalPersonalizationSearchApiService: PersonalizationSearch,
) : CoopApplication.ForegroundListener {

	/**
	 * Holds only the user-change subscription added in onForeground. It is cleared, not disposed,
	 * in onBackground so it can accept a new subscription later.
	 */
	private val disposables = CompositeDisposable()

	//region Subjects
	/**
	 * Treat logged out state as no selected stores.
	 */
	private val selectedStoreIdsSubject =
		BehaviorSubject.createDefault<Optional<Set<ExternalStoreIdentifier>>>(EmptyOptional)
	/**
	 * Holds ledger account numbers as strings. Add, remove, invalidate, logout and each favorites
	 * fetch update it together with the ID subject.
	 */
	private val selectedStoreNamesSubject =
		BehaviorSubject.createDefault<Optional<Set<String>>>(EmptyOptional)
	/**
	 * IDs added locally whose server call has not completed yet. Each favorites fetch merges them
	 * into its result, so a fetch that lands before the add still shows the new store.
	 */
	private val addedStoreIds = mutableSetOf<ExternalStoreIdentifier>()
	/**
	 * Merged into the next favorites result alongside addedStoreIds, then emptied once that fetch
	 * succeeds.
	 */
	private val removedStoreIds = mutableSetOf<ExternalStoreIdentifier>()
	/**
	 * Each emission restarts the login watch in externalStoresObservable, which refetches
	 * favorites.
	 */
	private val refreshSubject = PublishSubject.create<Unit>()

	/**
	 * Filled by allStoresObservable and read by fetchAllExternalStores. invalidateCache empties
	 * it.
	 */
	private val storesCache = TimedCache<List<ExternalStoreSummary>>(120L)
	//endregion

	//region Observables
	private val selectedStoreIdsObservable: Observable<Optional<List<ExternalStoreIdentifier>>> =
		userRepository.observeLoggedInUserGuid().map { it is PresentOptional }.distinctUntilChanged()
			.switchMap {
				// The favorites fetch runs only for its doOnSuccess side effect, which seeds the
				// subject. The switchMap to never drops the fetch's own list, so every emission
				// comes from the subject merged below. An empty subject value maps to
				// EmptyOptional.
				if (it) {
					fetchFavoriteStoreIds().map { storeDetails ->
						storeDetails.map { store ->
							store.externalStoreId
						}
					}.toObservable().switchMap { Observable.never<List<ExternalStoreIdentifier>>() }
						.map { it.toPresentOptional() }
						.mergeWith(selectedStoreIdsSubject.map { it.orNull()?.toList()?.toPresentOptional() ?: EmptyOptional })
				} else {
					// The subject is a BehaviorSubject and is merged again on the next login, so
					// it is reset here to keep the previous session's selection from replaying.
					selectedStoreIdsSubject.onNext(EmptyOptional)
					Observable.just(EmptyOptional)
				}
			}.replay(1).refCount()

	/**
	 * Same pipeline as the ID stream, but it exposes ledger account numbers as strings.
	 */
	private val selectedStoreNamesObservable: Observable<Optional<List<String>>> =
		userRepository.observeLoggedInUserGuid().map { it is PresentOptional }.distinctUntilChanged()
			.switchMap {
				if (it) {
					fetchFavoriteStoreIds().map { storeDetails ->
						storeDetails.map { store ->
							store.ledgerAccountNumber.toString()
						}
					}.toObservable().switchMap { Observable.never<List<String>>() }
						.map { it.toPresentOptional() }
						.mergeWith(selectedStoreNamesSubject.map { it.orNull()?.toList()?.toPresentOptional() ?: EmptyOptional })
				} else {
					selectedStoreNamesSubject.onNext(EmptyOptional)
					Observable.just(EmptyOptional)
				}
			}.replay(1).refCount()

	/**
	 * The leading Unit loads favorites on first subscribe. Each refresh restarts the inner login
	 * watch. A logged-out user gets an empty list with no network call.
	 */
	private val externalStoresObservable =
		Observable.just(Unit).mergeWith(refreshSubject).switchMap {
				userRepository.observeIsLoggedIn().distinctUntilChanged().switchMapSingle {
						if (it) fetchFavoriteStoreIds() else Single.just(emptyList())
					}
		}.replay(1).refCount()

	/**
	 * One all-stores request shared by all subscribers while any remain, and its result is stored
	 * in the cache. Once the refcount drops to zero, a new subscriber triggers a new request.
	 */
	private val allStoresObservable = storesApiService.getAllStores().adapt()
		.doOnSuccess(storesCache::put).toObservable().replay(1).refCount()

	private val baseSummaryTransformer:
		ObservableTransformer<List<OccStoreBasic>, Map<StoreIdentifier, ExternalStoreSummary?>> =
		ObservableTransformer(::withBaseSummaries)

	private val pickupSummaryTransformer:
		ObservableTransformer<List<OccStoreRecord>, Map<PickupStoreIdentifier, ExternalStoreSummary?>> =
		ObservableTransformer(::withPickupSummaries)

	private val baseStoreTransformer:
		ObservableTransformer<List<OccStoreBasic>, List<CombinedStore>> =
		ObservableTransformer(::publishBaseStoreSummaries)

	private val pickupStoreTransformer:
		ObservableTransformer<List<OccStoreRecord>, List<CombinedPickupStore>> =
		ObservableTransformer(::publishPickupStoreSummaries)

	private val baseStoreSingleTransformer:
		SingleTransformer<List<OccStoreBasic>, List<CombinedStore>> =
		SingleTransformer(::baseStoresFirstOrError)

	private val pickupStoreSingleTransformer:
		SingleTransformer<List<OccStoreRecord>, List<CombinedPickupStore>> =
		SingleTransformer(::pickupStoresFirstOrError)

	private val storeConfigTransformer:
		ObservableTransformer<List<CombinedPickupStore>, List<CombinedPickupStore>> =
		ObservableTransformer(::combineWithStoreConfig)
	//endregion

	//region Lifecycle
	override fun onBackground() {
		// Disposes the user watch, so user changes while in the background do not invalidate
		// anything.
		disposables.clear()
	}

	override fun onForeground() {
		// skip(1) ignores the value current at subscribe time. Only a later change, such as login,
		// logout or a different user, clears the caches.
		disposables.add(
			userRepository.observeLoggedInUserGuid().distinctUntilChanged().skip(1).subscribe(
				{ invalidateCache() }, {
					Logger.e(it, "Error observing user")
					it.report()
				})
		)
	}

	/**
	 * Resets both selection subjects to EmptyOptional, so current subscribers of the selected
	 * streams see an empty selection at once. It also drops pending add/remove tracking and
	 * empties this cache and the OCC caches.
	 */
	fun invalidateCache() {
		Logger.d("Invalidating store repository cache")
		selectedStoreIdsSubject.onNext(EmptyOptional)
		selectedStoreNamesSubject.onNext(EmptyOptional)
		addedStoreIds.clear()
		removedStoreIds.clear()
		storesCache.clear()
		occStoreRepository.clearCaches()
	}
	//endregion

	//region Public API

	fun observeCompatiblePickupStores(): Observable<List<CombinedPickupStore>> =
		Observable.combineLatest(
			/* source = */
			sessionRepository.getLocation().distinctUntilChanged(),
			/* source1 = */
			storeConfigurationsRepository.observeStoreConfigPredicate().distinctUntilChanged(),
		) { selectedStoreOptional, configPredicate ->
			when (val store = selectedStoreOptional.orNull()) {
				is StoreSelection.PickupStoreSelection -> Observable.just(listOf(store.pickupStore))
				is StoreSelection.ZipcodeStoreSelection -> observeUnfilteredPickupStoresForZipcode(store.fromZipcode).map {
					// Keeps pickup stores in the same production unit as the zipcode store for
					// which the config predicate reports neither available nor supported. The list
					// is recomputed on every location or predicate change, and switchMap drops the
					// previous inner stream.
					it.filter { pickupStore ->
						pickupStore.productionUnitIdentifier == store.store.productionUnitIdentifier &&
							!configPredicate.isAvailable(pickupStore) &&
							!configPredicate.isSupported(pickupStore)
					}
				}
				// With no saved selection, the stream emits an empty list rather than waiting.
				null -> Observable.just(listOf())
			}
		}.switchMap { it }.distinctUntilChanged()

	/**
	 * The zipcode store lookup emits once, so combineLatest waits for it and for the first value
	 * of both other sources. An error from that lookup ends the whole stream. When no store
	 * matches the zipcode, the result is an empty list. When the flag is false, the production
	 * unit check is skipped and only the predicate checks remain.
	 */
	fun observePickupStoresByZipcode(
		zipcode: String, requirePickupStoresMatchingZipcodeStoreProductionUnitIdentifier: Boolean,
	): Observable<List<CombinedPickupStore>> = Observable.combineLatest(
		/* source = */
		fetchStoreByZipcode(zipcode).toObservable(),
		/* source1 = */
		observeUnfilteredPickupStoresForZipcode(zipcode).distinctUntilChanged(),
		/* source2 = */
		storeConfigurationsRepository.observeStoreConfigPredicate().distinctUntilChanged(),
	) { optionalStore, pickupStores, configPredicate ->
		Observable.just(optionalStore.orNull()?.let { store ->
			pickupStores.filter {
				(if (requirePickupStoresMatchingZipcodeStoreProductionUnitIdentifier) it.productionUnitIdentifier == store.productionUnitIdentifier else true) &&
					!configPredicate.isAvailable(it) &&
					!configPredicate.isSupported(it)
			}
		} ?: emptyList<CombinedPickupStore>())
	}.switchMap { it }.distinctUntilChanged()

	/**
	 * Returns the shared replayed stream, so all callers see the same favorites list and trigger
	 * no extra fetch while it is connected.
	 */
	fun getExternalStores(): Observable<List<ExternalStore>> = externalStoresObservable

	fun observeSelectedStoreIds(): Observable<Optional<List<ExternalStoreIdentifier>>> =
		selectedStoreIdsObservable

	fun observeSelectedStoreNames(): Observable<Optional<List<String>>> =
		selectedStoreNamesObservable

	/**
	 * Joins every pickup store with its summary, then drops the stores the config predicate marks
	 * as supported. No zipcode filter is applied.
	 */
	fun observeUnfilteredPickupStores(): Observable<List<CombinedPickupStore>> =
		occStoreRepository.getPickupStores().compose(pickupStoreTransformer)
			.compose(storeConfigTransformer)

	fun observePickupStoresForZipcode(zipCode: String): Observable<List<CombinedPickupStore>> =
		occStoreRepository.getPickupStoresByZipcode(zipCode).compose(pickupStoreTransformer)
			.compose(storeConfigTransformer)

	/**
	 * Builds the union of pickup stores that share the zipcode store's production unit or list the
	 * zipcode among their postcodes, plus the zipcode search results. It dedupes by
	 * pickupStoreIdentifier and keeps the first occurrence. If no store matches the zipcode, the
	 * result is empty even when the search found stores.
	 */
	private fun observeCombinedStoresForZipcode(zipCode: String): Observable<List<CombinedPickupStore>> =
		Observable.combineLatest(
			fetchStoreByZipcode(zipCode).toObservable(),
			observeUnfilteredPickupStores(),
			observePickupStoresForZipcode(zipCode),
		) { optionalZipcodeStore, pickupStores, storesSearchedByZipcode ->
			optionalZipcodeStore.orNull()?.let { zipcodeStore ->
				pickupStores.filter {
					 // Example: A shares the unit and B lists the zipcode. If the search returns B
					 // and C, the result is A, B, C, with B taken from the full list.
					 zipcodeStore.productionUnitIdentifier ==  it.productionUnitIdentifier || it.postcodes.contains(zipCode)
				} + storesSearchedByZipcode
			}?.distinctBy { store -> store.pickupStoreIdentifier } ?: emptyList()
		}

	/**
	 * Unlike the combined variant, this needs no zipcode store and does not check production
	 * units, only postcode membership plus the search results.
	 */
	fun observeStoresSearchedByZipcode(zipCode: String): Observable<List<CombinedPickupStore>> =
		Observable.combineLatest(
			observeUnfilteredPickupStores(),
			observePickupStoresForZipcode(zipCode)
		) { pickupStores, searchStores ->
			(pickupStores.filter { it.postcodes.contains(zipCode) } + searchStores).distinctBy { it.pickupStoreIdentifier }
		}

	/**
	 * Summaries are joined, but the config predicate is not applied.
	 */
	fun observeAllPickupStores(): Observable<List<CombinedPickupStore>> =
		occStoreRepository.getPickupStores().compose(pickupStoreTransformer)

	/**
	 * Without a formatted ledger account number, this returns an error Completable and changes
	 * nothing. Otherwise the subjects are updated when the method is called, before anyone
	 * subscribes. The server call runs only on subscribe, and on success the refresh refetches
	 * favorites, which overwrites the optimistic sets.
	 */
	fun removeExternalStore(store: ExternalStore): Completable {
		store.formattedLedgerAccountNumber?.let { formattedLedgerAccountNumber ->
			addedStoreIds.remove(store.externalStoreId)
			removedStoreIds.remove(store.externalStoreId)

			// Optimistically assume it's going to succeed
			selectedStoreIdsSubject.onNext((selectedStoreIdsSubject.value?.orNull().orEmpty() - store.externalStoreId).toPresentOptional())

			selectedStoreNamesSubject.onNext((
							selectedStoreNamesSubject.value?.orNull().orEmpty() - store.ledgerAccountNumber.toString()).toPresentOptional())

			return storesApiService.removeFavoriteStore(formattedLedgerAccountNumber).adapt()
				.ignoreElement().doOnComplete { refreshSubject.onNext(Unit) }
		} ?: return Completable.error(IllegalArgumentException("Invalid ledgerAccountNumber"))
	}

	fun searchStoresRequest(storeSearchWrapper:StoreNearSearchWrapper2): Single<List<ExternalStoreDetail2>> = storesApiService.search(storeSearchWrapper).adapt()

	/**
	 * The ID goes into addedStoreIds first, so a favorites fetch that completes before the server
	 * add still includes it.
	 */
	fun addExternalStore(store: ExternalStore): Completable {
		store.formattedLedgerAccountNumber?.let { formattedLedgerAccountNumber ->
			addedStoreIds.add(store.externalStoreId)

			// Optimistically assume it's going to complete
			selectedStoreIdsSubject.onNext((selectedStoreIdsSubject.value?.orNull().orEmpty() + store.externalStoreId).toPresentOptional())

			selectedStoreNamesSubject.onNext((
							selectedStoreNamesSubject.value?.orNull().orEmpty() + store.ledgerAccountNumber.toString()).toPresentOptional())

			return storesApiService.addFavoriteStore(formattedLedgerAccountNumber).adapt()
				.ignoreElement().doOnComplete {
					// On success, favorites are refetched and the ID is moved from addedStoreIds
					// to removedStoreIds. The next fetch merges it in once, then clears it.
					refreshSubject.onNext(Unit)
					removedStoreIds.add(store.externalStoreId)
					addedStoreIds.remove(store.externalStoreId)
				}.doOnDispose {
					// A disposed subscription drops the pending entry so later fetches stop
					// merging it in.
					addedStoreIds.remove(store.externalStoreId)
				}
		} ?: return Completable.error(IllegalArgumentException("Invalid ledgerAccountNumber"))
	}

	/**
	 * Reruns the search whenever any of the four session or user streams emits, and
	 * switchMapSingle cancels the previous request. The offset is pageNumber * pageSize, so page 2
	 * with size 20 skips 40 results. The user ID is sent as a string or null.
	 */
	fun searchStores(query:String, pageNumber: Int, pageSize: Int, direct:Boolean = true):Observable<List<ExternalStore>> =
		Observable.combineLatest(
				sessionRepository.observeSavedZipcode(),
				sessionRepository.observeSavedPickupStore(),
				sessionRepository.hasDynamicYieldConsent(),
				userRepository.observeLoggedInUserId()
				){ dyIdCookie, dySessionCookie, hasDynamicYieldConsent,userId->
					externalPersonalizationSearchApiService.searchStores(
						dyIdCookie.orNull(),
						dySessionCookie.orNull(),
						query,
						userId.orNull()?.toString(),
						null,
						pageNumber * pageSize,
						pageSize,
						direct,
						null,
						hasDynamicYieldConsent
					).adapt()
			}.switchMapSingle { it }

	/**
	 * defer reads the cache at subscribe time, not call time. On a hit the cached list is
	 * returned. On a miss the result waits for the shared all-stores request, which also fills the
	 * cache.
	 */
	fun fetchAllExternalStores(): Single<List<ExternalStoreSummary>> =
		Single.defer<Optional<List<ExternalStoreSummary>>> {
			(storesCache.get()?.toPresentOptional() ?: EmptyOptional).toSingle()
		}
			.flatMap { cachedStoresOptional ->
				cachedStoresOptional.orNull()?.toSingle() ?: allStoresObservable.firstOrError()
			}

	/**
	 * Joins the store found for the zipcode with its external summary. No store yields
	 * EmptyOptional without touching the summary list.
	 */
	fun fetchStoreByZipcode(zipCode: String): Single<Optional<CombinedStore>> =
		occStoreRepository.getStoreByZipcode(zipCode)
			.flatMap { optionalStore ->
				optionalStore.orNull()?.let { store ->
					Observable.just(store).compose(createSingleStoreTransformer())
						.firstOrError()
				} ?: EmptyOptional.toSingle()
			}

	/**
	 * Uses only the first emission of the pickup store stream, and fails if that stream completes
	 * without one.
	 */
	fun fetchUnfilteredPickupStore(pickupStoreId: PickupStoreIdentifier): Single<Optional<CombinedPickupStore>> =
		occStoreRepository.getPickupStoreById(pickupStoreId).firstOrError().flatMap { optionalStore ->
				optionalStore.orNull()?.let { store ->
					listOf(store).toSingle().compose(pickupStoreSingleTransformer)
						.map { it.firstOrNull()?.toPresentOptional() ?: EmptyOptional }
				} ?: EmptyOptional.toSingle()
			}

	/**
	 * Same as the pickup variant, but for base stores through baseStoreSingleTransformer.
	 */
	fun fetchUnfilteredStore(storeId: StoreIdentifier): Single<Optional<CombinedStore>> =
		occStoreRepository.getStoreById(storeId).flatMap { optionalStore ->
				optionalStore.orNull()?.let { store ->
					listOf(store).toSingle().compose(baseStoreSingleTransformer)
						.map { it.firstOrNull()?.toPresentOptional() ?: EmptyOptional }
				} ?: EmptyOptional.toSingle()
			}

	//endregion

	//region Transformers
	fun observeUnfilteredPickupStoresForZipcode(zipCode: String): Observable<List<CombinedPickupStore>> =
		observeCombinedStoresForZipcode(zipCode)

	/**
	 * If the summary fetch fails, an empty list is used instead, so stores still emit with null
	 * summaries. A store matches the first summary whose ledger account number, as a string,
	 * equals its identifier. For example, identifier "1234" matches ledger account number 1234.
	 */
	private fun withBaseSummaries(obs: Observable<List<OccStoreBasic>>) =
		Observable.combineLatest(
			obs,
			fetchAllExternalStores().toObservable()
				.onErrorReturnItem(emptyList()).distinctUntilChanged()
		) { baseStores, externalStoreSummaries ->
			baseStores.associate { store ->
				store.storeIdentifier to externalStoreSummaries.find { it.ledgerAccountNumber.toString() == store.storeIdentifier.identifier }
			}
		}

	/**
	 * Same matching as the base variant, keyed by pickupStoreIdentifier. Stores without a match
	 * map to null.
	 */
	private fun withPickupSummaries(obs: Observable<List<OccStoreRecord>>) =
		Observable.combineLatest(
			obs,
			fetchAllExternalStores().toObservable()
				.onErrorReturnItem(emptyList()).distinctUntilChanged()
		) { baseStores, externalStoreSummaries ->
			baseStores.associate { store ->
				store.pickupStoreIdentifier to externalStoreSummaries.find {
					it.ledgerAccountNumber.toString() == store.pickupStoreIdentifier.identifier
				}
			}
		}

	/**
	 * publish shares one upstream subscription between the raw list and the summary branch, so the
	 * source is not subscribed twice. combineLatest then pairs the latest list with the latest
	 * map.
	 */
	private fun publishBaseStoreSummaries(obs: Observable<List<OccStoreBasic>>) =
		obs.publish { publishedObs ->
			Observable.combineLatest(publishedObs, publishedObs.compose(baseSummaryTransformer)) { baseStores, summaryMap ->
				baseStores.map {
					CombinedStore(it, summaryMap[it.storeIdentifier])
				}
			}
		}

	/**
	 * distinctUntilChanged on both branches stops a new list from being emitted when neither the
	 * stores nor their summaries changed.
	 */
	private fun publishPickupStoreSummaries(obs: Observable<List<OccStoreRecord>>) =
		obs.publish { publishedObs ->
			Observable.combineLatest(
				publishedObs.distinctUntilChanged(),
				publishedObs.compose(pickupSummaryTransformer).distinctUntilChanged(),
			) { pickupStores, summaryMap ->
				pickupStores.map {
					CombinedPickupStore(it, summaryMap[it.pickupStoreIdentifier])
				}
			}
		}

	/**
	 * Emits the first combined list, or fails if the source ends before both branches have
	 * produced a value.
	 */
	private fun baseStoresFirstOrError(single: Single<List<OccStoreBasic>>) =
		single.toObservable().compose(baseStoreTransformer).firstOrError()

	private fun pickupStoresFirstOrError(single: Single<List<OccStoreRecord>>) =
		single.toObservable().compose(pickupStoreTransformer).firstOrError()

	private fun createSingleStoreTransformer(): ObservableTransformer<OccStoreBasic, Optional<CombinedStore>> =
		ObservableTransformer(::publishSingleStore)

	/**
	 * Wraps the single store in a one-element list so the shared summary transformer can be
	 * reused. The result is always a present Optional.
	 */
	private fun publishSingleStore(obs: Observable<OccStoreBasic>): Observable<Optional<CombinedStore>> =
		obs.publish { publishedObs ->
			Observable.combineLatest(
				publishedObs.distinctUntilChanged(),
				publishedObs.map { listOf(it) }.compose(baseSummaryTransformer).distinctUntilChanged(),
			) { store, summaryMap ->
				CombinedStore(store, summaryMap[store.storeIdentifier]).toPresentOptional()
			}
		}

	/**
	 * Drops every store the predicate reports as supported, and refilters whenever the predicate
	 * emits a new value.
	 */
	private fun combineWithStoreConfig(
		obs: Observable<List<CombinedPickupStore>>,
	): Observable<List<CombinedPickupStore>> = Observable.combineLatest(
		/* source = */
		obs.distinctUntilChanged(),
		/* source1 = */
		storeConfigurationsRepository.observeStoreConfigPredicate(),
	) { combinedStores, storeConfigPredicate ->
		combinedStores.filterNot { combinedStore ->
			storeConfigPredicate.isSupported(combinedStore)
		}
	}

	/**
	 * On success, the ID subject becomes the server IDs plus addedStoreIds plus removedStoreIds.
	 * The name subject gets only the server ledger numbers. A failed fetch leaves both subjects
	 * and both sets untouched.
	 */
	private fun fetchFavoriteStoreIds() =
		storesApiService.getFavoriteStores()
			.doOnSuccess({ storeDetails ->
				val externalStoreIds = storeDetails.map { it.externalStoreId }.toSet()

				/**
				 * Merge locally added store IDs into the server response.
				 */
				selectedStoreIdsSubject.onNext(
					(externalStoreIds + addedStoreIds + removedStoreIds).toPresentOptional()
				)

				selectedStoreNamesSubject.onNext(
					storeDetails.map { store ->
						store.ledgerAccountNumber.toString()
					}.toSet().toPresentOptional()
				)

				// Cleared after the subjects are updated, so removed IDs are merged into exactly
				// one successful fetch.
				removedStoreIds.clear()
			})
	//endregion
}
