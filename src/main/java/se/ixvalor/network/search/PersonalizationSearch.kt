/*
 * Builds request payloads for an external personalization and search API and turns its replies
 * into ApiResponse streams for the app. Each public method turns nullable caller inputs into user,
 * session and paging objects. It then makes one call through externalPersonalizationSearchApi and
 * hands the reply to toApiResponse with a mapping lambda. Query methods turn a Success that has no
 * data into an EmptyResponseException error, while event-posting methods put Unit in its place so
 * an empty reply still counts as success. The only shared state is the lateinit API field, which
 * must be assigned before any method is called.
 */
package se.ixvalor.network.search

import app.commerce.model.PersonalizedProductFindResult
import app.commerce.model.PersonalizedProductRecsResult
import app.commerce.model.ProductData
import app.response.ApiResponse
import se.ixvalor.network.util.mapListResponses
import io.reactivex.Single
import suggestion.SuggestionItem
import se.ixvalor.data.mobileapi.ExternalStore
import se.ixvalor.data.mobileapi.RalveVioProduct
import se.ixvalor.network.config.PasSelectorArguments
import se.ixvalor.network.util.EmptyResponseException
import se.ixvalor.network.util.mapSingleResponse
import se.ixvalor.network.util.toApiResponse

/**
 * This class is converting network response models to self defined models.
 */
class PersonalizationSearch {
    /**
     * Every method reads this field while building its Single, because the API call is an argument
     * to toApiResponse and runs at call time, not at subscription time. Reading it before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var externalPersonalizationSearchApi: ExternalPersonalizationSearchApi

    /**
     * Free-text product search within one store or production unit. The caller supplies paging as
     * an absolute offset (startResultsAt) plus a page size.
     */
    fun searchProducts(
        dyid: String?,
        dy: String?,
        query: String,
        storeOrProductionUnitId: String,
        sortOrder: List<EntitySortingParameter>?,
        startResultsAt: Int,
        resultSize: Int,
        direct: Boolean,
        facets: List<FacetParameter>?,
        hasConsent: Boolean?
    ): Single<ApiResponse<PersonalizedProductFindResult>> {
        // dyid fills both of the first two User fields, and a null hasConsent is sent as false,
        // never omitted.
        val user = User(dyid, dyid, hasConsent ?: false)

        // A session is attached only when dy is present, so callers without it still get a valid
        // request with a null session.
        val session: Session? = if(dy != null) { Session(dy) } else { null }

        val findQuery = EntityCollectionParameters(facets, startResultsAt, resultSize, sortOrder)
        // Only the user, session, query and result options are set; the other request slots are
        // explicitly null.
        val payload =
            ProductSearchRequest(user, session, query, null, null, findQuery, null)

        // In RxJava, an exception thrown inside map becomes onError. So a Success whose converted
        // data is null reaches the subscriber as an EmptyResponseException carrying the response
        // code. A Failure passes through unchanged.
        return toApiResponse(externalPersonalizationSearchApi.searchProduct(storeOrProductionUnitId, direct, "v1", payload)) {
            it.toFindResult()
        }.map { apiResponse ->
            when (apiResponse) {
                is ApiResponse.Success -> apiResponse.copy(
                    data = apiResponse.data
                        ?: throw EmptyResponseException(apiResponse.code)
                )
                is ApiResponse.Failure -> apiResponse
            }
        }
    }

    /**
     * Category browse. Unlike searchProducts, the paging values may be null here and there is no
     * user or session.
     */
    fun searchProductsByCategory(
        categoryId:String?,
        storeOrProductionUnitId:String,
        sortOrder: List<EntitySortingParameter>?,
        resultSize: Int?,
        startResultsAt: Int?,
        facets: List<FacetParameter>?
    ): Single<ApiResponse<PersonalizedProductRecsResult>> {
        // The filter is a single name/value pair named "categoryIds" holding the one categoryId,
        // which may be null.
        val payload = ProductSearchCategoryRequestDto(
            AttributeNameValuePairDto(
                "categoryIds",
                categoryId
            ),
            EntityCollectionParameters(facets, startResultsAt, resultSize, sortOrder)
        )

        return toApiResponse(externalPersonalizationSearchApi.searchProductByCategory(storeOrProductionUnitId, "v1", payload)){
            it.toSearchResult()
        }.map { apiResponse ->
            when (apiResponse) {
                is ApiResponse.Success -> apiResponse.copy(
                    data = apiResponse.data
                        ?: throw EmptyResponseException(apiResponse.code)
                )
                is ApiResponse.Failure -> apiResponse
            }
        }
    }

    /**
     * Sends exactly the same request as getProductsByEans: the ids travel in the same list
     * parameter of getProducts.
     */
    fun getProductsByIds(
        productIds:List<String>, storeOrProductionUnitId: String
    ): Single<ApiResponse<List<ProductData>>> {
        return getProductsByEans(productIds, storeOrProductionUnitId)
    }

    fun getProductsByEans(
        productEans:List<String>, storeOrProductionUnitId: String
    ): Single<ApiResponse<List<ProductData>>> {
        return toApiResponse(externalPersonalizationSearchApi.getProducts(storeOrProductionUnitId, "v1", productEans)){
            // A missing find result becomes an empty list, so this lambda never yields null data
            // for a lookup that matched nothing.
            it.toFindResult()?.productData ?: emptyList<ProductData>()
        }.mapListResponses()
    }

    fun searchRecipes2(
        query: String?,
        facets: List<FacetParameter>?,
        sortBy: List<EntitySortingParameter>?,
        page: Int,
        pageSize: Int
    ): Single<ApiResponse<RecipesSearchResult>> {

        // The page index is turned into an absolute offset. For example, page 0 with size 20
        // starts at 0, and page 2 with size 20 starts at 40, so pages are zero-based.
        val recipesSearchQuery = EntityCollectionParameters(facets, page*pageSize, pageSize, sortBy)
        val payload = RecipesSearchRequest(query, recipesSearchQuery)

        // Identity mapping: the response model is already a RecipesSearchResult and needs no
        // conversion.
        return toApiResponse(externalPersonalizationSearchApi.searchRecipes("v1", payload)){
            it
        }.map { apiResponse ->
            when (apiResponse) {
                is ApiResponse.Success -> apiResponse.copy(
                    data = apiResponse.data
                        ?: throw EmptyResponseException(apiResponse.code)
                )
                is ApiResponse.Failure -> apiResponse
            }
        }
    }

    /**
     * Recipe clicks are sent with neither user nor session, and the entity is typed
     * "RecipesEntity" with no slot id.
     */
    fun postRecipeClickEvent(
        identifier: String
    ): Single<ApiResponse<Unit>> {
        val events = listOf(
            Event(
                "click",
                Entity(identifier, "RecipesEntity", null),
                null, null, null, null, null, null, null
            )
        )
        val payload = ProductSearchEventRequest(null, null, events)

        // The empty lambda yields Unit, and null data is then replaced by Unit, so a body-less
        // reply is still a Success.
        return toApiResponse(externalPersonalizationSearchApi.postEvent("v1", payload)) {
        }.map { apiResponse ->
            when (apiResponse) {
                is ApiResponse.Success -> apiResponse.copy(data = apiResponse.data ?: Unit)
                is ApiResponse.Failure -> apiResponse
            }
        }
    }

    /**
     * Product click tied to the caller's user and session. slotId is placed on the entity so the
     * click can be linked to where the product was shown.
     */
    fun postProductClickEvent(
        dyid: String?,
        dy: String?,
        identifier: String,
        slotId: String?,
        hasConsent: Boolean?
    ): Single<ApiResponse<Unit>> {

        val user = User(dyid, dyid, hasConsent ?: false)

        val session: Session? = if(dy != null) { Session(dy) } else { null }

        val events = listOf(
            Event(
                "click",
                Entity(identifier, "Product", slotId),
                null, null, null, null, null, null, null
            )
        )
        val payload = ProductSearchEventRequest(user, session, events)

        return toApiResponse(externalPersonalizationSearchApi.postEvent("v1", payload)) {
        }.map { apiResponse ->
            when (apiResponse) {
                is ApiResponse.Success -> apiResponse.copy(data = apiResponse.data ?: Unit)
                is ApiResponse.Failure -> apiResponse
            }
        }
    }


    /**
     * Fetches up to 500 items from offset 0 with no facets or sort. Unlike the other user-bound
     * requests, it passes no consent value to User.
     */
    fun getRalveVioProducts(
        dyId: String?,
        dy: String?
    ): Single<ApiResponse<List<RalveVioProduct>>> {

        val findQuery = EntityCollectionParameters(null, 0, 500, null)

        val session: Session? = if(dy != null) { Session(dy) } else { null }
        val user = User(dyId, dyId)

        // the search query is left at its default
        val payload = RalveVioProductsRequest(findQuery, session, user = user)

        // The result goes through mapSingleResponse, while searchRalveVioProductsByQuery maps the
        // same kind of list with mapListResponses.
        return toApiResponse(externalPersonalizationSearchApi.getRalveVioProducts("v1", request = payload)){
            it.toRalveVioProducts()
        }.mapSingleResponse()
    }

    fun searchRalveVioProductsByQuery(
        dyId: String?,
        dy: String?,
        query: String
    ): Single<ApiResponse<List<RalveVioProduct>>> {

        // Search results are ordered by the "pointPrice" attribute in ascending order.
        val sort = listOf(EntitySortingParameter("pointPrice", "asc", "attribute"))

        val findQuery = EntityCollectionParameters(null, 0, 500, sort)

        val session: Session? = if(dy != null) { Session(dy) } else { null }
        val user = User(dyId, dyId)

        // Same request shape as getRalveVioProducts, but here the query is passed positionally
        // alongside the sort order.
        val payload = RalveVioProductsRequest(findQuery, session, query, user)

        return toApiResponse(externalPersonalizationSearchApi.getRalveVioProducts("v1", request = payload)){
            it.toRalveVioProducts()
        }.mapListResponses()
    }

    /**
     * Builds the same payload as searchProducts. The endpoint is keyed by userId, not by a store
     * id, and the reply is converted to ExternalStore items.
     */
    fun searchStores(
        dyid: String?,
        dy: String?,
        query: String,
        userId: String?,
        sortOrder: List<EntitySortingParameter>?,
        startResultsAt: Int,
        resultSize: Int,
        direct: Boolean,
        facets: List<FacetParameter>?,
        hasConsent: Boolean?
    ): Single<ApiResponse<List<ExternalStore>>> {

        val user = User(dyid, dyid, hasConsent ?: false)

        val session: Session? = if(dy != null) { Session(dy) } else { null }

        val findQuery = EntityCollectionParameters(facets, startResultsAt, resultSize, sortOrder)
        val payload = ProductSearchRequest(user, session, query, null, null, findQuery, null)

        return toApiResponse(externalPersonalizationSearchApi.searchStore(userId, direct, "v1", payload)) {
            // A null search-result list stays null, so the map below turns it into
            // EmptyResponseException. An empty list stays a Success with an empty list.
            it.toSearchResults()?.map { it.toExternalStore() }
        }.map { apiResponse ->
            when (apiResponse) {
                is ApiResponse.Success -> apiResponse.copy(
                    data = apiResponse.data
                        ?: throw EmptyResponseException(apiResponse.code)
                )
                is ApiResponse.Failure -> apiResponse
            }
        }
    }

    fun autocomplete2(query: String): Single<ApiResponse<List<SuggestionItem>>> {
        // The query options are fixed and ignore any caller input. Only the query text varies.
        val payload = AutocompleteRequest(query, QueryOptionsParameters(0, 3, null))

        return toApiResponse(externalPersonalizationSearchApi.autocomplete("v1", payload)) {
            // A null item list in the reply becomes EmptyResponseException in the map below.
            it.items
        }.map { apiResponse ->
            when (apiResponse) {
                is ApiResponse.Success -> apiResponse.copy(
                    data = apiResponse.data
                        ?: throw EmptyResponseException(apiResponse.code)
                )
                is ApiResponse.Failure -> apiResponse
            }
        }
    }

    /**
     * Records one add-to-cart event. A null addToCartEvent still sends the event, with null
     * entity, quantity, revenue, currency and cart.
     */
    fun postAddToCartEvent(
        dyid: String?,
        dy: String?,
        addToCartEvent: AddToCartEvent?,
        hasConsent: Boolean?,
        slotId: String?,
        campaign: String?
    ): Single<ApiResponse<Unit>> {
        val user = User(dyid, dyid, hasConsent ?: false)

        val session: Session? = if(dy != null) { Session(dy) } else { null }

        // The entity and slotId are combined through Entity.withDefaultSlotId. Campaign goes in
        // the last position, after cart.
        val events = listOf(
            Event(
                "addtocart", Entity.withDefaultSlotId(addToCartEvent?.entity, slotId),
                null, null, addToCartEvent?.quantity, addToCartEvent?.revenue, addToCartEvent?.currency,
                null, addToCartEvent?.cart, campaign
            )
        )
        val payload = ProductSearchEventRequest(user, session, events)

        return toApiResponse(externalPersonalizationSearchApi.postEvent("v1", payload)) {
        }.map { apiResponse ->
            when (apiResponse) {
                is ApiResponse.Success -> apiResponse.copy(data = apiResponse.data ?: Unit)
                is ApiResponse.Failure -> apiResponse
            }
        }
    }

    /**
     * Mirrors postAddToCartEvent, but the entity is sent as given, with no slot id.
     */
    fun postRemoveFromCartEvent(
        dyid: String?,
        dy: String?,
        removeFromCartEvent: RemoveFromCartEvent?,
        hasConsent: Boolean?,
        campaign: String?
    ): Single<ApiResponse<Unit>> {

        val user = User(dyid, dyid, hasConsent ?: false)

        val session: Session? = if(dy != null) { Session(dy) } else { null }

        val events = listOf(
            Event(
                "removefromcart", removeFromCartEvent?.entity,
                null, null, removeFromCartEvent?.quantity, removeFromCartEvent?.revenue, removeFromCartEvent?.currency,
                null, removeFromCartEvent?.cart, campaign
            )
        )
        val payload = ProductSearchEventRequest(user, session, events)

        return toApiResponse(externalPersonalizationSearchApi.postEvent("v1", payload)) {
        }.map { apiResponse ->
            when (apiResponse) {
                is ApiResponse.Success -> apiResponse.copy(data = apiResponse.data ?: Unit)
                is ApiResponse.Failure -> apiResponse
            }
        }
    }

    fun postPurchaseEvent(
        dyid: String?,
        dy: String?,
        orderIdentifier: String,
        hasConsent: Boolean?,
        cart: List<CartItem>?,
        currency: String?,
        value: Double?
    ): Single<ApiResponse<Unit>> {

        // orderIdentifier fills both the third and fourth Event positions. The order value goes in
        // the same position that the cart events use for revenue.
        val events = listOf(
            Event("purchase", null, orderIdentifier, orderIdentifier, null, value, currency, null, cart)
        )

        val user = User(dyid, dyid, hasConsent ?: false)
        val session: Session? = if(dy != null) { Session(dy) } else { null }
        val payload = ProductSearchEventRequest(user, session, events)

        return toApiResponse(externalPersonalizationSearchApi.postEvent("v1", payload)) {
        }.map { apiResponse ->
            when (apiResponse) {
                is ApiResponse.Success -> apiResponse.copy(data = apiResponse.data ?: Unit)
                is ApiResponse.Failure -> apiResponse
            }
        }
    }


    /**
     * Sends a bare "mobileappuser" event that carries only the user and session.
     */
    fun postMobileAppUserEvent(
        dyid: String?,
        dy: String?,
        hasConsent: Boolean?
    ): Single<ApiResponse<Unit>> {

        val user = User(dyid, dyid, hasConsent ?: false)
        val session: Session? = if(dy != null) { Session(dy) } else { null }

        val events = listOf(
            Event("mobileappuser", null, null, null, null, null, null, null, null)
        )
        val payload = ProductSearchEventRequest(user, session, events)

        return toApiResponse(externalPersonalizationSearchApi.postEvent("v1", payload)) {
        }.map { apiResponse ->
            when (apiResponse) {
                is ApiResponse.Success -> apiResponse.copy(data = apiResponse.data ?: Unit)
                is ApiResponse.Failure -> apiResponse
            }
        }
    }

    /**
     * Sends a bare "login" event. It is built the same way as the "mobileappuser" and "signup"
     * events, differing only in the event name.
     */
    fun postLoginEvent(
        dyid: String?,
        dy: String?,
        hasConsent: Boolean?
    ): Single<ApiResponse<Unit>> {

        val user = User(dyid, dyid, hasConsent ?: false)
        val session: Session? = if(dy != null) { Session(dy) } else { null }

        val events = listOf(
            Event("login", null, null, null, null, null, null, null, null)
        )
        val payload = ProductSearchEventRequest(user, session, events)

        return toApiResponse(externalPersonalizationSearchApi.postEvent("v1", payload)) {
        }.map { apiResponse ->
            when (apiResponse) {
                is ApiResponse.Success -> apiResponse.copy(data = apiResponse.data ?: Unit)
                is ApiResponse.Failure -> apiResponse
            }
        }
    }

    /**
     * Sends a bare "signup" event with no entity or value data.
     */
    fun postSignupEvent(
        dyid: String?,
        dy: String?,
        hasConsent: Boolean?
    ): Single<ApiResponse<Unit>> {

        val user = User(dyid, dyid, hasConsent ?: false)
        val session: Session? = if(dy != null) { Session(dy) } else { null }

        val events = listOf(
            Event("signup", null, null, null, null, null, null, null, null)
        )
        val payload = ProductSearchEventRequest(user, session, events)

        return toApiResponse(externalPersonalizationSearchApi.postEvent("v1", payload)) {
        }.map { apiResponse ->
            when (apiResponse) {
                is ApiResponse.Success -> apiResponse.copy(data = apiResponse.data ?: Unit)
                is ApiResponse.Failure -> apiResponse
            }
        }
    }

    /**
     * Asks the service to pick products for named selectors on a given page or screen. The whole
     * choose response is returned unconverted.
     */
    fun chooseProducts(
        groups: String?,
        store: String?,
        dyid: String?,
        dy: String?,
        selectorName: List<String>?,
        selectorArgs: Map<String, PasSelectorArguments>?,
        pageType: Page.PageType,
        pageData: List<String>?,
        screenName: String,
        hasConsent: Boolean?,
        isImplicitPageView: Boolean?
    ): Single<ApiResponse<ProductChooseResponseDto>> {
        val user = User(dyid, dyid, hasConsent ?: false)
        val session: Session? = if(dy != null) { Session(dy) } else { null }

        val selector = Selector(selectorName, selectorArgs)
        // A null isImplicitPageView counts as false, so the flag is set only when the caller
        // passes true.
        val options = Options(isImplicitPageView == true)
        // The page type is sent as its enum constant name. A null pageData becomes an empty list,
        // and the second Context slot is always null.
        val context = Context(Page(pageType.name, pageData ?: emptyList(), screenName), null)
        val payload = ProductChooseRequest(user, session, selector, options, context)

        // groups and store are forwarded as they are, including null.
        return toApiResponse(externalPersonalizationSearchApi.postChoose("v1", groups, store, payload)) {
            it
        }.map { apiResponse ->
            when (apiResponse) {
                is ApiResponse.Success -> apiResponse.copy(
                    data = apiResponse.data
                        ?: throw EmptyResponseException(apiResponse.code)
                )
                is ApiResponse.Failure -> apiResponse
            }
        }
    }

    /**
     * Promotion listing for a store. Personalization is switched on or off by the personalize flag
     * plus the caller's user and session.
     */
    fun fetchPersonalizedPromotion(
        store: String?,
        sortOrder: List<EntitySortingParameter>?,
        resultSize: Int,
        startResultsAt: Int,
        facets: List<FacetParameter>?,
        dyId: String?,
        dy: String?,
        hasConsent: Boolean?,
        personalize: Boolean
    ): Single<ApiResponse<ProductPromotionResult>> {

        // The single personalize flag fills both custom-data fields, so they can never differ.
        val customData = ProductPromotionCustomData(personalize, personalize)
        val entityCollectionParameters =  EntityCollectionParameters(facets, startResultsAt, resultSize, sortOrder)
        val session: Session? = if(dy != null) { Session(dy) } else { null }
        val user = User(dyId, dyId, hasConsent ?: false)

        val request = ProductPromotionRequest(customData, entityCollectionParameters, session, user)

        // The second endpoint argument is always null here, and the reply is passed through
        // unchanged to mapSingleResponse.
        return toApiResponse(externalPersonalizationSearchApi.getPromotionProducts(store, null, "v1", request = request)){
            it
        }.mapSingleResponse()
    }

    /**
     * Fetches the products of one promotion. It sends no custom data, session or user, so it does
     * not depend on the caller's identity, and store must be non-null.
     */
    fun fetchPromotionProducts(
        store: String,
        promotionId: String,
        sortOrder: List<EntitySortingParameter>?,
        resultSize: Int,
        startResultsAt: Int,
        facets: List<FacetParameter>?
    ): Single<ApiResponse<ProductPromotionResult>> {
        val request =  ProductPromotionRequest(
            resultsOptions = EntityCollectionParameters(facets, startResultsAt, resultSize, sortOrder),
            session = null,
            user = null
        )

        // Identifies the promotion by promotionId and the store. As in fetchPersonalizedPromotion,
        // the argument after store is always null.
        return toApiResponse(externalPersonalizationSearchApi.getPromotionProductDetail(promotionId, store, null, "v1", request = request)){
            it
        }.mapSingleResponse()
    }

}
