/*
 * Serves product data, category trees, search and promotion results, and personalization tracking
 * calls as RxJava streams over a search API service and a session manager. Most reads first take
 * the selected store from sessionRepository, then call the API through ApiCallAdapter. Products
 * loaded by id, EAN or search are written into a weak-value cache, which getProductsForReferences
 * replays ahead of network results. Personalized searches, choose and promotion calls and every
 * tracking event also read the values of observeSavedZipcode and observeSavedPickupStore plus the
 * consent flag. While the app is in the foreground, a change of logged-in user or zipcode clears
 * the result caches. DynamicYieldEvents posts login, signup and app events built from those same
 * three session values.
 */
package app.cart4

import io.reactivex.disposables.CompositeDisposable
import app.util2.nullIfEmpty
import app.filter.model.SortOrder
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import logging.Logger
import mapper.CartItemMapper
import app.commerce.model.AddToCartEventData
import app.commerce.model.PersonalizedProductFindResult
import app.commerce.model.PersonalizedProductRecsResult
import app.commerce.model.ProductData
import app.commerce.model.ProductFilter
import app.commerce.model.ProductSectionNode
import app.commerce.model.RemoveFromCartEventData as RemoveFromCartEvent
import optional.Optional
import app.product.ProductReference
import app.product.ProductMatcher
import app.ixradex.ApiCallAdapter
import app.ixradex.startWithMaybe
import se.ixvalor.coop.CoopApplication
import se.ixvalor.coop.R
import se.ixvalor.coop.repositories.StoreNotSetException
import se.ixvalor.network.config.PasSelectorArguments
import se.ixvalor.network.search.CartItem
import se.ixvalor.network.search.EntitySortingParameter
import se.ixvalor.network.search.FacetParameter
import se.ixvalor.network.search.Page
import se.ixvalor.network.search.PersonalizationSearch
import se.ixvalor.network.search.ProductChooseResponseDto
import se.ixvalor.network.search.ProductPromotionResult
import app.cache.ErrorReporter
import app.cache.KeyedCache
import app.cache.TimedCache
import app.cache.WeakValueCache

/**
 * Copies its constructor arguments into private fields. Implements ForegroundListener, so the
 * application host drives onForeground and onBackground.
 */
class ProductRepository(
    externalPersonalizationSearchApiService: PersonalizationSearch,
    occCategoryRepository: CategoryRepository,
    userRepository: LoginManager,
    sessionRepository: LocationManager2
): CoopApplication.ForegroundListener {

    companion object {
        /**
         * Maps a UI sort order to one API sorting parameter. Every lookup wraps the hit in a
         * one-element list, and a SortOrder with no entry resolves to a null sort list. The
         * relevance and popularity entries name no attribute, while the other three sort by a
         * named attribute.
         */
        private val sortingParameters = mapOf(
            SortOrder.RELEVANCE to EntitySortingParameter(attributeName = null, order = "desc", type = "relevance"),
            SortOrder.POPULAR to EntitySortingParameter(attributeName = null, order = "desc", type = "popularity"),
            SortOrder.ALPHABETICAL to EntitySortingParameter(attributeName = "name", order = "asc", type = "attribute"),
            SortOrder.PRICE_ASCENDING to EntitySortingParameter(attributeName = "salesPrice", order = "asc", type = "attribute"),
            SortOrder.PRICE_DESCENDING to EntitySortingParameter(attributeName = "salesPrice", order = "desc", type = "attribute")
        )
        /**
         * Keys are tested as substrings of a category id, not by equality; see the matching in
         * init.
         */
        private val categoryImages = mapOf(
            "6262" to R.drawable.product_category_dairy,
            "6327" to R.drawable.product_category_cheese,
            "16534" to R.drawable.product_category_fruit_vegetables,
            "21330" to R.drawable.product_category_pantry,
            "11777" to R.drawable.product_category_meat_chicken,
            "14754" to R.drawable.product_category_fish,
            "25854" to R.drawable.product_category_freezer,
            "39033900" to R.drawable.product_category_vegetarian,
            "22410" to R.drawable.product_category_drink,
            "18121" to R.drawable.product_category_bread,
            "24420" to R.drawable.product_category_taste,
            "24425" to R.drawable.product_category_candy,
            "5377683" to R.drawable.product_category_fastfood,
            "29659" to R.drawable.product_category_household,
            "29660" to R.drawable.product_category_kitchen,
            "29662" to R.drawable.product_category_home,
            "27107" to R.drawable.product_category_kids,
            "28395" to R.drawable.product_category_shower,
            "30793" to R.drawable.product_category_health,
            "39034014" to R.drawable.product_category_tobacco,
            "32045" to R.drawable.product_category_animals,
            "48200" to R.drawable.product_category_deli,
            "3839" to R.drawable.product_category_kiosk,
            "7508" to R.drawable.product_category_chark,
            "32179" to R.drawable.product_category_world_food,
            "174742921" to R.drawable.product_category_toys
        )
    }

    private val searchApi = externalPersonalizationSearchApiService
    private val categoryRepository = occCategoryRepository
    private val userRepository = userRepository
    private val sessionRepository = sessionRepository
    /**
     * Holds the invalidation subscription that onForeground creates.
     */
    private val disposables = CompositeDisposable()

    /**
     * Keyed by each product's own apiProductReference. The id, EAN and search loads write to it,
     * and only getProductsForReferences reads it.
     */
    private val productCache = WeakValueCache<ProductReference, ProductData>()
    /**
     * Holds the last mapped category list written by productCategoriesObservable. invalidateCache
     * does not clear it.
     */
    private val productCategoriesCache = TimedCache<List<ProductCategory>>(30L)
    /**
     * These five keyed caches are emptied together by invalidateCache.
     */
    private val sectionCache = KeyedCache<String, List<ProductSectionNode>>(30L)
    private val chooseResultCache = KeyedCache<String, PersonalizedProductRecsResult>(10L)
    private val promotionResultCache = KeyedCache<String, PersonalizedProductRecsResult>(10L)
    private val searchResultCache = KeyedCache<String, PersonalizedProductRecsResult>(10L)
    private val categoryResultCache = KeyedCache<String, PersonalizedProductRecsResult>(10L)


    /**
     * A single shared stream of categories paired with their images, built once in init.
     */
    private val productCategoriesObservable: Observable<List<ProductCategory>>

    init {
        // replay(1).refCount() lets concurrent subscribers share one fetchNavigationCategories
        // call and get the last list. Once every subscriber has gone, the upstream is disposed,
        // and the next subscriber starts a new load.
        productCategoriesObservable = loadCategoryTree().map {
            val categories = it.map {
                // Picks the first entry, in declaration order, whose key occurs anywhere in the
                // id, ignoring case. For example, an id "116262" matches key "6262". An id
                // containing two keys gets the image of the key declared first, and no match
                // leaves the image null.
                val imageName = categoryImages.entries.firstOrNull {
                    e: Map.Entry<String, Int> -> it.id.contains(e.key, ignoreCase = true)
                }
                ProductCategory(it, imageName?.value)
            }
            // Stores the mapped list as a side effect, so getProductCategories can later answer
            // with Observable.just instead of subscribing here.
            productCategoriesCache.put(categories)
            categories
        }.replay(1).refCount()
    }

    /**
     * clear disposes the invalidation watch but leaves the CompositeDisposable reusable, so the
     * next onForeground can add to it again.
     */
    override fun onBackground() {
        disposables.clear()
    }

    override fun onForeground() {
        // distinctUntilChanged followed by skip(1) drops the value current at subscription, so
        // resuming alone never invalidates. For example, with guid A at foreground nothing
        // happens; a switch to B invalidates, and a switch back to A invalidates again. Either
        // source changing is enough.
        val invalidator = Observable.merge(
            userRepository.observeLoggedInUserGuid()
                .distinctUntilChanged()
                .skip(1)
                .map { true },
            sessionRepository.zipcode
                .distinctUntilChanged()
                .skip(1)
                .map { true }
        )

        // An error is logged and reported, and it ends this subscription. No further invalidation
        // happens until the next onForeground.
        disposables.add(invalidator.subscribe(
            { invalidateCache() },
            { e ->
                Logger.log.e(e, "Error observing user")
                ErrorReporter.report(e)
            }
        ))
    }

    /**
     * Clears the five keyed result caches and the product cache, but keeps the category cache.
     */
    fun invalidateCache() {
        Logger.log.d("Invalidating product cache")
        sectionCache.clear()
        chooseResultCache.clear()
        promotionResultCache.clear()
        searchResultCache.clear()
        categoryResultCache.clear()
        productCache.clear()
    }

    /**
     * Используем когда на клиенте сформированы условия фильтрации и сортировки котнента по скидкам.
     * */
    fun getPromotionItems(sortOrder: SortOrder?, productFilters: List<ProductFilter>, resultSize: Int, startResultsAt: Int, personalize: Boolean): Single<PersonalizedProductFindResult>
            = getPromotionProducts(sortingParameters = sortOrder, resultSize = resultSize, startResultsAt = startResultsAt, facetParameters = buildFacetParameters(productFilters), personalize = personalize)
            .map { it.toPersonalizedProductFindResult() }

    /**
     * Получение категорий продуктов
     * влкчбчиая в себя ключевые идентификаторы
     * и возможно ссылки на изображения этих категорий
     */
    fun getProductCategories(): Observable<List<ProductCategory>> = if (productCategoriesCache.get() != null) Observable.just(productCategoriesCache.get()) else productCategoriesObservable

    /**
     * Re-fetches whenever the selected store changes, and switchMapSingle drops a request still in
     * flight for the previous store. API errors become an empty list, so the stream stays alive. A
     * missing store, however, throws while the call is being built, which errors the whole stream
     * with StoreNotSetException.
     */
    fun observeProductsByEan(productEanList: List<ProductReference.ProductEan>): Observable<List<ProductData>> {
        return sessionRepository.observeSelectedStoreName()
            .distinctUntilChanged()
            .switchMapSingle { storeId ->
                ApiCallAdapter.adapt(
                    searchApi.getProductsByEans(productEanList.map { it.ean }, storeId.value ?: throw StoreNotSetException())
                ).onErrorReturnItem(emptyList())
            }
            .doOnNext {
                // Each product is cached under its own apiProductReference rather than the
                // reference that was requested.
                for (product in it)
                    productCache.put(product.apiProductReference, product)
            }
    }

    /**
     * Возвращает список продуктов для ссылок на продукты
     * Сначала отдаёт найденное в кеше, затем загружает ссылки с сервера
     * */
    fun getProductsForReferences(productReferences: List<ProductReference>): Observable<List<ProductData>> {
        // Mixed reference kinds only log a warning; loading still goes ahead for both kinds.
        if (productReferences.any { it is ProductReference.ProductId } && productReferences.any { it is ProductReference.ProductEan })
            Logger.log.w("Trying to fetch product data for combined references!")

        // An absent kind falls back to Observable.just(emptyList()). This matters because
        // combineLatest emits only after both sides have emitted at least once.
        val idReferences = (productReferences.filterIsInstance<ProductReference.ProductId>()).nullIfEmpty()
        val productsById = idReferences?.let { observeProductsById(it) } ?: Observable.just(emptyList())

        val eanReferences = (productReferences.filterIsInstance<ProductReference.ProductEan>()).nullIfEmpty()
        val productsByEan = eanReferences?.let { observeProductsByEan(it) } ?: Observable.just(emptyList())

        // Recomputes whenever either side reloads, such as after a store change. Output follows
        // the order of productReferences, and references with no loaded match are dropped. For
        // example, references [Id 1, Ean 2, Id 3] where only products 1 and 3 load yield [p1, p3].
        val combinedLoading = Observable.combineLatest(productsById, productsByEan, BiFunction<List<ProductData>, List<ProductData>, List<ProductData>> { prodsById, prodsByEan ->
            val loadedProducts = prodsById + prodsByEan
            productReferences.mapNotNull {
                ref -> ProductMatcher.findMatchingItem(loadedProducts, ref)
            }
        })
        // The products already cached for these references, kept in reference order, go to
        // startWithMaybe ahead of the network list. nullIfEmpty turns a complete cache miss into
        // null instead of an empty list.
        return combinedLoading.startWithMaybe {
            (productReferences.mapNotNull {
                productCache.get(it)
            }).nullIfEmpty()
        }
    }

    /**
     * Поиск товаров по ключевому слову
     * продукты по поиску, отсеянные по фильтрам из ProductFilter, с учетом условий сортировки
     * @param query - ключевое слово для поиска
     * @param sortOrder - критерий сортировки, если null то не сортируем, иначе ищем конкретный критерий в sortingParameters
     * @param productFilters - список фильтров для запроса
     * @param resultSize - максимальное число записей в одном ответе
     * @param startResultsAt - с какой записи начищать ответ
     * @param direct - передаётся в запрос поиска
     * */
    fun observeSearchProducts(query: String, sortOrder: SortOrder?, productFilters: List<ProductFilter>, resultSize: Int, startResultsAt: Int, direct: Boolean): Observable<PersonalizedProductFindResult>
            = Observable.combineLatest(
                sessionRepository.observeSavedZipcode(),
                sessionRepository.observeSavedPickupStore(),
                sessionRepository.hasDynamicYieldConsent(),
                sessionRepository.observeSelectedStoreName().distinctUntilChanged().switchMap {
                    // A missing store becomes an error that terminates the combined search stream.
                    it.value?.let { storeOrProductionUnitId -> Observable.just(storeOrProductionUnitId)  } ?: Observable.error(StoreNotSetException())
                }
            ) { dyIdCookie, dySessionCookie, dyHasConsent, storeOrProductionUnitId ->
                val filterSortOrders = sortOrder?.let { it ->
                    sortingParameters[it]?.let { listOf(it) }
                    .also { if (it == null) Logger.log.w("Couldn't find filter sort order value for $sortOrder") }
                }
                // Each combination of the four inputs builds a new Single. switchMapSingle below
                // subscribes only to the latest, disposing a search still in flight when any input
                // changes. A null sortOrder sends no sort, and an unmapped one also sends null but
                // logs a warning. Five facets are always sent.
                ApiCallAdapter.adapt(
                    searchApi.searchProducts(dyIdCookie.value, dySessionCookie.value, query, storeOrProductionUnitId, filterSortOrders, startResultsAt, resultSize, direct, facets = buildFacetParameters(productFilters), hasConsent = dyHasConsent)
                )
            }
            .switchMapSingle { it }
            .doOnNext {
                // Search hits are cached so getProductsForReferences can later serve them from
                // memory.
                for (product in it.productData)
                    productCache.put(product.apiProductReference, product)
            }

    /**
     * Поиск по категориям товаров, категория указывается в categoryId
     * */
    fun observeSearchProductsByCategory(categoryId: String, sortOrder: SortOrder?, productFilters: List<ProductFilter>, resultSize: Int, startResultsAt: Int): Observable<PersonalizedProductFindResult> {
        // Runs one category search per distinct store; a later store switches away from the
        // earlier request.
        return sessionRepository.observeSelectedStoreName()
            .distinctUntilChanged()
            .switchMap {
                // Returns an error Observable, which switchMap forwards and which ends the stream.
                val storeId = it.value ?: return@switchMap Observable.error(StoreNotSetException())

                // Resolves the sort order with the same rule as the keyword search: null stays
                // null, and an unmapped value logs a warning.
                val filterSortOrders = sortOrder?.let { sortOrder ->
                    sortingParameters[sortOrder]?.let { listOf(it) }.also {
                        if (it == null)
                            Logger.log.w("Couldn't find filter sort order value for $sortOrder")
                    }
                }

                // The result is converted with fromRecsResult, and unlike keyword search its
                // products are not put into productCache.
                ApiCallAdapter.adapt(
                    searchApi.searchProductsByCategory(categoryId, storeId, filterSortOrders, resultSize, startResultsAt, facets = buildFacetParameters(productFilters))
                ).map {
                    PersonalizedProductFindResult.fromRecsResult(it)
                }.toObservable()
            }
    }

    /**
     * After each of the three sources has emitted once, every further emission from any of them
     * posts another add-to-cart event, because there is no distinct filter here. ignoreElements
     * turns the stream into a Completable. A null event is sent as null.
     */
    fun postAddToCartTracking(event: AddToCartEventData?, pageType: String?, module: String?) = Observable.combineLatest(
        sessionRepository.observeSavedZipcode(),
        sessionRepository.observeSavedPickupStore(),
        sessionRepository.hasDynamicYieldConsent(),
    ){ dyId, dyjSession, gdpr ->
        ApiCallAdapter.adapt(searchApi.postAddToCartEvent(
            dyId.value, dyjSession.value,
            event?.let {
                // Maps the event to the API form only when one is given.
                CartItemMapper.toApiAddToCartEvent(event)
            }, gdpr, pageType, module
        ))
    }.flatMapSingle { it }.ignoreElements()

    /**
     * zip pairs the n-th distinct value of each source, and firstOrError keeps only the first
     * tuple, so each subscription sends exactly one choose request. If a source completes without
     * emitting, the Single fails with NoSuchElementException.
     */
    fun postChoose(
        pageType: Page.PageType,
        screenName: String,
        categoryIds: List<String>?,
        target: List<String>? = null,
        selectorArguments: Map<String, PasSelectorArguments>? = null,
        isPersonalized: Boolean? = false
    ): Single<ProductChooseResponseDto> = Observable.zip(
        sessionRepository.observeSelectedStoreName().map { it.value }.distinctUntilChanged(),
        sessionRepository.observeSavedZipcode().distinctUntilChanged(),
        sessionRepository.observeSavedPickupStore().distinctUntilChanged(),
        sessionRepository.hasDynamicYieldConsent().distinctUntilChanged()
        ) { storeId, dyId, dy, dyHasActiveConsent ->
            Logger.log.d(
                "$storeId $dyId $dy $dyHasActiveConsent"
            )
            // Before success reaches the caller, findDyidServerValue from the response is written
            // with setStoredZipcode and findDyjsessionValue with setStoredStoreName. This feeds
            // the session values that later calls read.
            ApiCallAdapter.adapt(
                searchApi.chooseProducts(
                    groups = null, store = storeId, dyid = dyId.value,
                    dy = dy.value, selectorName = target, selectorArgs = selectorArguments,
                    pageType = pageType, pageData = categoryIds,
                    screenName = screenName, hasConsent = dyHasActiveConsent, isImplicitPageView = isPersonalized
                )
            ).doOnSuccess { response -> sessionRepository.setStoredZipcode(response.findDyidServerValue()); sessionRepository.setStoredStoreName(response.findDyjsessionValue())  }
    }.firstOrError().flatMap { it }

    /**
     * Each source is passed through distinctUntilChanged, so only a real change of value repeats
     * the click post. The add-to-cart, purchase and remove calls have no such filter.
     */
    fun postProductClickTracking(url: String?, identifier: String) = Observable.combineLatest(
        sessionRepository.observeSavedZipcode().distinctUntilChanged(),
        sessionRepository.observeSavedPickupStore().distinctUntilChanged(),
        sessionRepository.hasDynamicYieldConsent().distinctUntilChanged(),
    ){ dyId, dyjSession, gdpr ->
        ApiCallAdapter.adapt(searchApi.postProductClickEvent(dyId.value, dyjSession.value, identifier, url, gdpr))
    }.flatMapSingle { it }.ignoreElements()

    /**
     * The currency is always the fixed code "SEK". cartItems and total may be null and are passed
     * on as they are.
     */
    fun postPurchaseCompleteTracking(orderIdentifier: String, cartItems: List<CartItem>?, total: Double?) = Observable.combineLatest(
        sessionRepository.observeSavedZipcode(),
        sessionRepository.observeSavedPickupStore(),
        sessionRepository.hasDynamicYieldConsent(),
    ){ dyId, dyjSession, gdpr ->
        ApiCallAdapter.adapt(searchApi.postPurchaseEvent(dyId.value, dyjSession.value, orderIdentifier, gdpr, cartItems, "SEK", total))
    }.flatMapSingle { it }.ignoreElements()

    /**
     * Re-posts on every emission of the three sources, just as the add-to-cart tracking does.
     */
    fun postRemoveFromCartTracking(event: RemoveFromCartEvent?, pageName: String?) = Observable.combineLatest(
        sessionRepository.observeSavedZipcode(),
        sessionRepository.observeSavedPickupStore(),
        sessionRepository.hasDynamicYieldConsent(),
    ){ dyId, dyjSession, gdpr ->
        ApiCallAdapter.adapt(searchApi.postRemoveFromCartEvent(dyId.value, dyjSession.value, event?.let {
            // Maps the event to the API form only when it is not null.
            CartItemMapper.toApiRemoveFromCartEvent(event)
        }, gdpr, pageName))
    }.flatMapSingle { it }.ignoreElements()

    /**
     * Загружает товары акции promotionId для выбранного магазина
     * */
    fun getPromotionProductDetails(sortingParameters: SortOrder? = null, resultSize: Int = 30, startResultsAt: Int = 0, facetParameters: List<FacetParameter>? = null, promotionId: String)
            : Observable<ProductPromotionResult> =
        sessionRepository.observeSelectedStoreName()
            .map{ it.value }
            .flatMapSingle {
                // flatMapSingle, with no distinct filter, starts a fetch for every store emission,
                // repeats included. All results are emitted, and they may arrive out of order.
                ApiCallAdapter.adapt(
                    searchApi.fetchPromotionProducts(it, promotionId, sortingParameters?.let {
                        // The parameter sortingParameters shadows the companion map, so the map
                        // has to be qualified with the class name. An unmapped order sends null
                        // and logs a warning.
                        ProductRepository.sortingParameters[it]?.let { listOf(it) }.also {
                            if (it == null)
                                Logger.log.w("Couldn't find filter sort order value for $sortingParameters")
                        }
                    }, resultSize, startResultsAt, facetParameters)
                )
            }

    /**
     * zip plus firstOrError sends a single request per subscription. Here an unmapped sort order
     * becomes null silently, with no warning.
     */
    fun getPromotionProducts(sortingParameters: SortOrder? = null, resultSize: Int = 20, startResultsAt: Int = 0, facetParameters: List<FacetParameter>? = null, personalize: Boolean = false)
            : Single<ProductPromotionResult> =
        Observable.zip(
            sessionRepository.observeSelectedStoreName().map { it.value }.distinctUntilChanged(),
            sessionRepository.observeSavedZipcode().distinctUntilChanged(),
            sessionRepository.observeSavedPickupStore().distinctUntilChanged(),
            sessionRepository.hasDynamicYieldConsent().distinctUntilChanged()
        ) { productionId, dyId, dy, dyHasActiveConsent ->
            ApiCallAdapter.adapt(
                searchApi.fetchPersonalizedPromotion(
                    productionId, sortOrder = sortingParameters?.let { ProductRepository.sortingParameters[it] }?.let { listOf(it) },
                    resultSize = resultSize, startResultsAt = startResultsAt, facets = facetParameters,
                    dyId = dyId.value, dy = dy.value, hasConsent = dyHasActiveConsent,
                    personalize = personalize
                )
            )
    }.firstOrError().flatMap { it }

    /**
     * Turns the Single into an Observable so init can replay it. It emits one list and then
     * completes.
     */
    private fun loadCategoryTree(): Observable<List<ProductSectionNode>> =
        categoryRepository.fetchNavigationCategories().toObservable()

    /**
     * Works like the EAN lookup except that API errors are not replaced with an empty list, so
     * they propagate. A missing store gives StoreNotSetException.
     */
    private fun observeProductsById(idReferences: List<ProductReference.ProductId>)
            = sessionRepository.observeSelectedStoreName().distinctUntilChanged().switchMap {
        val storeId = it.value ?: return@switchMap Observable.error(StoreNotSetException())
        ApiCallAdapter.adapt(
            searchApi.getProductsByIds(idReferences.map { it.id }, storeId)
            ).toObservable()
    }.doOnNext { products ->
        for (product in products)
            // Caches each loaded product under its apiProductReference.
            productCache.put(product.apiProductReference, product)
    }

    /**
     * Always returns five facets in a fixed order, including ones whose value list is empty. Brand
     * values combine with "OR" and the others with "AND". For example, filters brand "X" and
     * allergyFilters "Y" give brand ["X"], allergyFilters ["Y"] and three empty lists.
     */
    private fun buildFacetParameters(productFilters: List<ProductFilter>) = listOf(
        FacetParameter(
            "manufacturerName",
            "brand",
            "distinct",
            filterAttributeValues("brand", productFilters),
            "OR"
        ),
        FacetParameter(
            "filterLabels",
            "environmentalLabels",
            "distinct",
            filterAttributeValues("environmentalLabels", productFilters),
            "AND"
        ),
        FacetParameter(
            "allergyFilters",
            "allergyFilters",
            "distinct",
            filterAttributeValues("allergyFilters", productFilters),
            "AND"
        ),
        FacetParameter(
            "nutritionFilters",
            "nutritionFilters",
            "distinct",
            filterAttributeValues("nutritionFilters", productFilters),
            "AND"
        ),
        FacetParameter(
            "lifestyleFilters",
            "lifestyleFilters",
            "distinct",
            filterAttributeValues("lifestyleFilters", productFilters),
            "AND"
        )
    )

    /*
    Вытаскиваем значения фильтров с атрибутом attrName
     */
    private fun filterAttributeValues(attrName: String, productFilters: List<ProductFilter>) =
        productFilters.filter { it.facetAttributeName == attrName }.map { it.rawName }
}

/**
 * Posts login, mobile-app and signup events, calling the service directly without ApiCallAdapter.
 */
class DynamicYieldEvents(
        private val externalPersonalizationSearchApiService: PersonalizationSearch,
        private val sessionRepository: LocationManager2
) {


    /**
     * One snapshot of the two cookie values and the consent flag.
     */
    private data class EventDynamicYieldData(
            val dyIdCookie: String?,
            val dySessionCookie: String?,
            val dyHasActiveConsent: Boolean
    )


    /**
     * Emits once all three sources have a value, then again on every change of any of them.
     * Optional values are unwrapped to nullable strings.
     */
    private fun observeEventData(): Observable<EventDynamicYieldData> {
        return Observable.combineLatest<Optional<String>, Optional<String>, Boolean, EventDynamicYieldData>(
                sessionRepository.observeSavedZipcode(),
                sessionRepository.observeSavedPickupStore(),
                sessionRepository.hasDynamicYieldConsent(),
                Function3 { idCookie, sessionCookie, hasActiveConsent ->
                    EventDynamicYieldData(idCookie.value, sessionCookie.value, hasActiveConsent)
                })
    }

    /**
     * Every snapshot posts a login event, and each response maps to Unit. An API error ends the
     * stream.
     */
    fun postLoginEvent2(): Observable<Unit> {
        return observeEventData()
                .flatMapSingle { (dyIdCookie, dySessionCookie, dyHasActiveConsent) ->
                    externalPersonalizationSearchApiService.postLoginEvent(dyIdCookie, dy = dySessionCookie, hasConsent = dyHasActiveConsent)
                            .map {/* Send no results*/ }
                }
    }

    /**
     * Posts a mobile-app event per snapshot and maps each response to Unit.
     */
    fun postMobileAppEvent2(): Observable<Unit> {
        return observeEventData()
                .flatMapSingle { eventData ->
                    externalPersonalizationSearchApiService.postMobileAppUserEvent(
                            dyid = eventData.dyIdCookie,
                            dy = eventData.dySessionCookie,
                            hasConsent = eventData.dyHasActiveConsent)
                            .map {/* Send no results*/ }
                }
    }

    /**
     * Posts a signup event per snapshot and maps each response to Unit.
     */
    fun postSignupEvent2(): Observable<Unit> {
        return observeEventData()
                .flatMapSingle { eventData ->
                    externalPersonalizationSearchApiService.postSignupEvent(
                            dyid = eventData.dyIdCookie,
                            dy = eventData.dySessionCookie,
                            hasConsent = eventData.dyHasActiveConsent)
                            .map  {/* Send no results*/ }
                }
    }
}
