/*
 * Supplies the reactive data behind the store offers screen: login state, cart offer count,
 * location, the store list, each store's offers grouped into headed categories, and shopping-list
 * edits. Most streams subscribe on the io scheduler and deliver on the main thread, but
 * observeLocation sets neither. Three nullable fields keep the last login state, store list and
 * location so that later subscribers can be given a starting value. observeOffers merges a store's
 * offers with the category configurations through combineOffersAndConfigs, which hands successful
 * pairs to groupOffersByCategory to bucket and order them.
 */
package app.offers

import android.location.Location
import app.cache.ErrorReporter
import app.cache.Result2
import app.cache.isFailure
import app.cache.isLoading
import app.cart4.AccountRepository2
import app.cart4.LoginManager
import app.cart4.OfferRepository
import app.cart4.RemoteConfigRepository2
import app.cart4.ShoppingListRepository
import app.cart4.StoreRepository3
import app.core.LocationProvider
import app.di.context.AppPreferences
import app.offers.DkeConfigCategoryOffers as CategoryOffers
import app.externalstore.ExternalStoreIdentifier
import logging.Logger
import app.offer.CategorizedOffers
import app.offer.CategoryConfiguration
import app.offer.PeldaLixBase
import optional.Optional
import app.ixradex.materializeWithStart
import app.ixradex.startWithMaybe
import app.ixradex.startWithSingle
import app.shoppinglist.ShoppingList2
import app.shoppinglist.ShoppingListOfferProduct
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers
import se.ixvalor.data.mobileapi.ExternalStore
import se.ixvalor.data.offers.DkeOffer
import se.ixvalor.data.offers.PeldaLix

class StoreOffersViewModel(
        private val coopPreferences: AppPreferences,
        private val userRepository: LoginManager,
        private val storeRepository: StoreRepository3,
        private val remoteConfigRepository: RemoteConfigRepository2,
        private val offerRepository: OfferRepository,
        private val locationProvider: LocationProvider,
        private val shoppingListRepository: ShoppingListRepository,
        private val identityServerRepository: AccountRepository2,
        private val isTablet: Boolean
) : app.offers.OfferRepository {
    /**
     * Holds the last reordered store list from observeStores and is handed to materializeWithStart
     * as its start value. It stays null until a list has been emitted.
     */
    private var favoriteStores: List<ExternalStore>? = null
    /**
     * Holds the last value from the login stream and stays null until that stream first emits.
     */
    private var isLoggedIn: Boolean? = null
    /**
     * Holds the last location seen. Null means nothing has arrived yet, which is not the same as
     * an emitted empty Optional.
     */
    private var lastLocation: Optional<Location>? = null

    override fun observeLoggedIn(): Observable<Boolean> {
        // Each emission is cached before it passes on, and the cached value is given to
        // startWithMaybe.
        return userRepository.observeIsLoggedIn()
                .doOnNext { isLoggedIn = it }
                .startWithMaybe { isLoggedIn }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeCartCount(): Observable<Int> {
        return identityServerRepository.userProfiles
                .switchMap {
                    // switchMap drops the previous inner stream on every profile emission. A
                    // profile without a membership number stops counting that user's offers.
                    val currentUserMembershipNumber = it.value?.medmeraId
                    if (currentUserMembershipNumber != null) {
                        // The count is identified offers plus activatable offers. For example, 3
                        // identified and 2 activatable give 5. A result whose data is null counts
                        // as 0.
                        Observable.combineLatest(
                                offerRepository.observeIdentifiedOffers().distinctUntilChanged(),
                                offerRepository.observeEmptyOptionalOffers().distinctUntilChanged()) { offersResult, activatableOffersResult -> combineOfferResults(offersResult, activatableOffersResult) }
                    } else {
                        // With no membership number the count becomes 0 instead of querying
                        // offers.
                        Observable.just(Result2.Success(emptyList()))
                    }
                }
                .map { result -> result.data?.size ?: 0 }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeLocation(): Observable<Optional<Location>> {
        // A new subscriber first gets the cached location, or an empty Optional if none has been
        // seen yet.
        return locationProvider.locationStream.doOnNext { lastLocation = it }.startWithSingle { lastLocation ?: Optional.empty() }
    }

    override fun getShoppingList(shoppingListId: Int): Single<ShoppingList2> {
        return shoppingListRepository.fetchShoppingList2(shoppingListId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun addOffer(shoppingListId: Int, offer: PeldaLixBase): Completable {
        return shoppingListRepository.addOfferToShoppingList(shoppingListId, offer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun removeProduct(shoppingListId: Int, offerProduct: ShoppingListOfferProduct): Completable {
        // Removal goes by the offer product's shoppingListProductId, wrapped in a single-element
        // list.
        return shoppingListRepository.removeProductsByIds(shoppingListId, listOf(offerProduct.shoppingListProductId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeStores(): Observable<Result2<List<ExternalStore>>> {
        return storeRepository
                .getExternalStores()
                .map {
                    val favoriteStoreId = coopPreferences.getDeepLinkGeofenceStoreId()
                    // An empty stored id skips the search. A stored id that matches no store
                    // leaves the list unchanged.
                    val favoriteStore = if (favoriteStoreId.isNotEmpty()) it.find { it.storeId == favoriteStoreId } else null
                    if (favoriteStore == null) {
                        it
                    } else {
                        // Move the favorite store to the top of the list
                        it.toMutableList().apply {
                            // This works on a copy made by toMutableList, so the repository's list
                            // is not mutated. For example, [A, B, C] with favorite C becomes [C,
                            // A, B].
                            this.remove(favoriteStore)
                            this.add(0, favoriteStore)
                        }
                    }
                }
                .doOnNext { favoriteStores = it }
                .materializeWithStart({ favoriteStores }, {
                    // Errors are logged and reported here, and the cached favoriteStores is passed
                    // alongside as the start value.
                    Logger.error(it, "Error fetching favorite stores")
                    ErrorReporter.report(it)
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeOffers(store: ExternalStore): Observable<Result2<List<CategoryOffers>>> {
        // A store without a formatted ledger account number gets an error stream and no fetch is
        // made.
        return store.formattedLedgerAccountNumber?.let {
            // combineLatest emits only after both sources have emitted once, then on every change.
            // distinctUntilChanged drops repeated equal results.
            Observable.combineLatest(
                    offerRepository.observeCategorizedDkeOffers(it).distinctUntilChanged(),
                    offerRepository.observeCategoryConfigurations().distinctUntilChanged(),
                    { offersResult, configsResult -> combineOffersAndConfigs(store, offersResult, configsResult) }
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        } ?: Observable.error(IllegalStateException("Can't fetch config for a store without a ledger account number"))
    }

    private fun combineOfferResults(offersResult: Result2<List<PeldaLix>>, activatableOffersResult: Result2<Optional<List<PeldaLix>>>): Result2<List<PeldaLix>> {
        return when {
            // Loading on either side wins. The result fails only when both sides fail. If only one
            // side fails, its null data adds nothing, so 3 offers plus a failure give 3.
            isLoading(offersResult) || isLoading(activatableOffersResult) -> Result2.Loading()
            offersResult is Result2.Failure && activatableOffersResult is Result2.Failure -> Result2.Failure(CompositeException(offersResult.error, activatableOffersResult.error))
            else -> Result2.Success(offersResult.data.orEmpty() + activatableOffersResult.data?.value.orEmpty())
        }
    }

    private fun combineOffersAndConfigs(store: ExternalStore, categorizedOffersResult: Result2<CategorizedOffers>, configsResult: Result2<List<CategoryConfiguration>>): Result2<List<CategoryOffers>> {
        return when {
            // Unlike combineOfferResults, a single failure here fails the whole result and takes
            // priority over loading. When both fail, the offers error is used.
            isFailure(categorizedOffersResult) || isFailure(configsResult) ->
                Result2.Failure((categorizedOffersResult as? Result2.Failure)?.error ?:
                (configsResult as? Result2.Failure)?.error ?: IllegalStateException())
            isLoading(categorizedOffersResult) || isLoading(configsResult) -> Result2.Loading()
            categorizedOffersResult is Result2.Success && configsResult is Result2.Success -> Result2.Success(groupOffersByCategory(categorizedOffersResult.data, configsResult.data, store.externalStoreId))
            else -> Result2.Failure(IllegalStateException())
        }
    }

    private fun groupOffersByCategory(categorizedOffers: CategorizedOffers, configs: List<CategoryConfiguration>, storeId: ExternalStoreIdentifier): List<CategoryOffers> {
        val dkeOffers = categorizedOffers.offers
        // A config that lists this store's id takes precedence over any count-based fallback.
        val storeConfig = configs.firstOrNull { it.storeIds.contains(storeId.id) }
        // Without a store specific config, use the config with the highest minimal offers count below the number of offers
        val sortedConfigs = configs.sortedWith(Comparator { config1, config2 -> (config1.minimalOffersCount ?: 0).compareTo(config2.minimalOffersCount ?: 0) })
        // Configs are sorted ascending by minimalOffersCount, with null treated as 0. The last one
        // whose minimum is strictly below the offer count is picked. With minima 0, 5 and 10 and 7
        // offers, the 5 config is picked. With no offers, none qualifies.
        val fallbackConfig = sortedConfigs.lastOrNull { dkeOffers.count() > (it.minimalOffersCount ?: 0) }
        if (storeConfig == null && fallbackConfig == null) {
            // When no config applies, every offer goes into one "Övrigt" category.
            return listOf(CategoryOffers("Övrigt", dkeOffers))
        }

        // The check above guarantees that at least one of the two is non-null here.
        val config = (storeConfig ?: fallbackConfig)!!
        val otherCategoryHeading = config.mixedCategoryHeading ?: "Övrigt"
        // Each heading gets one empty bucket, and a null heading maps to "". Categories with the
        // same heading share a bucket.
        val categoryOffersMap = config.categories.map { (it.heading ?: "") to mutableListOf<DkeOffer>() }.toMap().toMutableMap()
        // The mixed bucket is added last, so a category whose heading equals it is reset to this
        // same empty list.
        categoryOffersMap[otherCategoryHeading] = mutableListOf()
        dkeOffers.forEach { offer ->
            val offerRoles = offer.roleDescriptions
            // A role match beats a team match. Within each kind, the first matching category in
            // config order wins. Offers that match neither go to the mixed bucket.
            val offerCategory = config.categories.firstOrNull { it.roleDescriptions.intersect(offerRoles).isNotEmpty() }
            val offerTeamCategory = offer.categoryTeam
            val teamCategory = config.categories.firstOrNull { it.categoryTeams.contains(offerTeamCategory?.name) }
            when {
                offerCategory != null -> categoryOffersMap[offerCategory.heading ?: ""]?.add(offer)
                teamCategory != null -> categoryOffersMap[teamCategory.heading ?: ""]?.add(offer)
                else -> categoryOffersMap[otherCategoryHeading]?.add(offer)
            }
        }

        // Headings fix the output order: config category order, then the mixed heading last.
        val headings = config.categories.map { it.heading ?: "" }.toMutableList()
        headings.add(otherCategoryHeading)
        // Every map key appears in headings, so indexOf finds a position for each key. Empty
        // categories are kept. For categories "Frukt" and "Kött", the output is Frukt, Kött, then
        // the mixed heading.
        return categoryOffersMap.toList().sortedWith(Comparator { list, sortedList -> headings.indexOf(list.first).compareTo(headings.indexOf(sortedList.first)) })
                .map { CategoryOffers(it.first, it.second.toList()) }
    }

    companion object
}
