/*
 * Builds and wires the Retrofit API clients for every backend the app calls. The class creates one
 * service or repository object per backend up front. When configure is given an environment, it
 * takes each of those objects and builds a Retrofit instance from the shared setup in
 * createRetrofitBuilder, the OkHttpClient picked for that backend and a base URL. It then injects
 * the generated API interface into the object. The API interfaces are only assigned inside
 * configure, so it has to run before callers use the services to make requests.
 */
package app.di.network

import app.cart.validation.CartValidator
import app.recipes.RecipeRepository
import deleteuser.IdentityServerDeleteService
import com.squareup.moshi.Moshi
import mobileapi.MobileApiService
import occcategory.OccCategoryApiService
import reclamation.ReclamationApiService
import app.storeconfig.FirebaseHostingApiService
import stores.StoresService
import usersummary.UserSummaryService
import okhttp3.OkHttpClient
import app.network.converters.DateConverterFactory
import app.network.converters.ErrorConverterFactory
import app.network.converters.ResponseConverterFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import se.ixvalor.network.article.ArticleApi
import se.ixvalor.network.digital.DigitalApi
import se.ixvalor.network.dke.DkeApi
import se.ixvalor.network.dke.DkeLedgerAccountRepository
import se.ixvalor.network.dke.categoryconfiguration.DkeCategoryConfigurationApi
import se.ixvalor.network.financial.FinancialApi
import se.ixvalor.network.gmaps.GmapsApi
import se.ixvalor.network.identityserver.IdentityServerApi
import se.ixvalor.network.identityserver.IdentityServerAuthenticationApi
import se.ixvalor.network.identityserver.IdentityServerAuthenticationService
import se.ixvalor.network.identityserver.IdentityServerRepository
import se.ixvalor.network.identityserver.deleteuser.IdentityServerDeleteApi
import se.ixvalor.network.loyalty.LoyaltyApi
import se.ixvalor.network.loyalty.LoyaltyApiService
import se.ixvalor.network.mobileapi.MobileApi
import se.ixvalor.network.occ.cart.CartApiService
import se.ixvalor.network.occ.cart.OccCartApi
import se.ixvalor.network.occ.category.OccCategoryApi
import se.ixvalor.network.occ.checkout.OccCheckoutApi
import se.ixvalor.network.occ.checkout.OccCheckoutService
import se.ixvalor.network.occ.order.OccOrderApi
import se.ixvalor.network.occ.order.OccOrderRepository
import se.ixvalor.network.occ.store.OccStoreApi
import se.ixvalor.network.occ.store.OccStoreRepository
import se.ixvalor.network.occ.user.OccUserApi
import se.ixvalor.network.occ.user.OccUserRepository
import se.ixvalor.network.offers.ExternalACOffersApi
import se.ixvalor.network.offers.OfferRepository
import se.ixvalor.network.recipes.ExternalRecipeApi
import se.ixvalor.network.reclamation.ReclamationApi
import se.ixvalor.network.search.ExternalPersonalizationSearchApi
import se.ixvalor.network.search.PersonalizationSearch
import se.ixvalor.network.shoppinglist.ShoppingListApi
import se.ixvalor.network.storeconfiguration.FirebaseHostingApi
import se.ixvalor.network.stores.StoresApi
import se.ixvalor.network.usersummary.UserSummaryApi
import se.ixvalor.network.validation.ValidationApi
import directions.GmapsService
import shopping.list.ShoppingListRepository as ShoppingListRepositoryAlias
import app.article.ArticleRepository as ArticleRepositoryAlias
import digital.DigitalService
import categoryconfiguration.DkeCategoryConfigurationApiService
import financial.FinancialApiService

/**
 * Each client parameter serves only the backends it is passed to in configure, and several
 * backends share one. For example, occClient serves cart, category, checkout, user and order;
 * externalClient serves reclamation, user summary, financial, validation and loyalty; baseClient
 * serves digital, DKE category configuration and gmaps. The single Moshi instance is shared by
 * every Retrofit instance built here.
 */
class ApiServices constructor(
    private val baseClient: OkHttpClient,
    private val identityServerClient: OkHttpClient,
    private val identityServerAuthenticationClient: OkHttpClient,
    private val identityServerDeleteClient: OkHttpClient,
    private val mobileApiClient: OkHttpClient,
    private val storesClient: OkHttpClient,
    private val personalizationSearchClient: OkHttpClient,
    private val externalOffersClient: OkHttpClient,
    private val externalRecipeClient: OkHttpClient,
    private val occClient: OkHttpClient,
    private val articleClient: OkHttpClient,
    private val unauthenticatedOccClient: OkHttpClient,
    private val dkeClient: OkHttpClient,
    private val firebaseHostingClient: OkHttpClient,
    private val externalClient: OkHttpClient,
    private val moshi: Moshi,
) {
    /**
     * These 26 objects are built with no arguments when ApiServices is constructed and exposed as
     * read-only references. Callers can therefore hold them before configure runs. Configure
     * changes the API each one holds, never the reference itself.
     */
    val identityServerAuthenticationService = IdentityServerAuthenticationService()
    val identityServerService = IdentityServerRepository()
    val identityServerDeleteService = IdentityServerDeleteService()
    val externalRecipeService = RecipeRepository()
    val mobileApiService = MobileApiService()
    val storesService = StoresService()
    val personalizationSearchService = PersonalizationSearch()
    val offersService = OfferRepository()
    val shoppingListService = ShoppingListRepositoryAlias()
    val digitalService = DigitalService()
    val dkeService = DkeLedgerAccountRepository()
    val dkeCategoryConfigurationService = DkeCategoryConfigurationApiService()
    val gmapsService = GmapsService()
    val occCartService = CartApiService()
    val articleService = ArticleRepositoryAlias()
    val occCheckoutService = OccCheckoutService()
    val occUserService = OccUserRepository()
    val occStoreService = OccStoreRepository()
    val occCategoryService = OccCategoryApiService()
    val occOrderService = OccOrderRepository()
    val firebaseHostingService = FirebaseHostingApiService()
    val reclamationService = ReclamationApiService()
    val userSummaryService = UserSummaryService()
    val financialService = FinancialApiService()
    val validationService = CartValidator()
    val loyaltyService = LoyaltyApiService()

    /**
     * A fresh builder is returned on every call because each backend needs its own base URL.
     * Retrofit asks converter factories in the order they were added and uses the first one that
     * accepts the type. So the error and response factories get the first chance, then scalars for
     * strings and primitives, then dates. Moshi goes last because it accepts any type and would
     * shadow the others. createAsync makes the RxJava 2 adapter run calls through OkHttp's
     * asynchronous enqueue instead of blocking the subscribing thread.
     */
    private fun createRetrofitBuilder(okHttpClient: OkHttpClient): Retrofit.Builder = Retrofit.Builder()
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
        .addConverterFactory(ErrorConverterFactory)
        .addConverterFactory(ResponseConverterFactory)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(DateConverterFactory)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(okHttpClient)

    fun configure(environment: Environment2) {
        // The three identity server services use the same identityServerUrl, but each has its own
        // client: authentication, general and delete. This lets their requests be handled
        // differently at the HTTP layer while targeting one host.
        identityServerAuthenticationService
            .identityServerAuthenticationApi =
                createRetrofitBuilder(identityServerAuthenticationClient)
                    .baseUrl(environment.identityServerUrl.url)
                    .build()
                    .create(IdentityServerAuthenticationApi::class.java)
        identityServerService
            .identityServerApi =
                createRetrofitBuilder(identityServerClient)
                    .baseUrl(environment.identityServerUrl.url)
                    .build()
                    .create(IdentityServerApi::class.java)
        // Some services receive their API through a setter method, while others take a property
        // assignment. Both forms hand over the same kind of Retrofit-generated interface.
        identityServerDeleteService
            .setIdentityServerDeleteApi(
                createRetrofitBuilder(identityServerDeleteClient)
                    .baseUrl(environment.identityServerUrl.url)
                    .build()
                    .create(IdentityServerDeleteApi::class.java),
            )
        externalRecipeService
            .externalRecipeApi =
                createRetrofitBuilder(externalRecipeClient)
                    .baseUrl(environment.externalRecipeUrl.url)
                    .build()
                    .create(ExternalRecipeApi::class.java)
        mobileApiService
            .setMobileApi(
                createRetrofitBuilder(mobileApiClient)
                    .baseUrl(environment.mobileApiUrl.url)
                    .build()
                    .create(MobileApi::class.java),
            )
        storesService
            .setStoresApi(
                createRetrofitBuilder(storesClient)
                    .baseUrl(environment.storesUrl.url)
                    .build()
                    .create(StoresApi::class.java),
            )
        // Personalization search, articles and the five externalClient services all resolve
        // against environment.externalUrl. Personalization search and articles each use their own
        // client instead of externalClient.
        personalizationSearchService
            .externalPersonalizationSearchApi =
                createRetrofitBuilder(personalizationSearchClient)
                    .baseUrl(environment.externalUrl.url)
                    .build()
                    .create(ExternalPersonalizationSearchApi::class.java)
        offersService
            .externalACOffersApi =
                createRetrofitBuilder(externalOffersClient)
                    .baseUrl(environment.externalOffersUrl.url)
                    .build()
                    .create(ExternalACOffersApi::class.java)
        // The shopping list API is built on identityServerClient rather than a client of its own,
        // while its base URL comes from shoppingListUrl. A change to the identity server client's
        // setup also reaches these requests.
        shoppingListService
            .shoppingListApi =
                createRetrofitBuilder(identityServerClient)
                    .baseUrl(environment.shoppingListUrl.url)
                    .build()
                    .create(ShoppingListApi::class.java)
        // Digital, DKE category configuration and gmaps go through baseClient. Each still gets its
        // own base URL from the environment.
        digitalService
            .setDigitalApi(
                createRetrofitBuilder(baseClient)
                    .baseUrl(environment.digitalUrl.url)
                    .build()
                    .create(DigitalApi::class.java),
            )
        // The DKE ledger API uses dkeClient with dkeUrl, while the DKE category configuration
        // below uses baseClient with a separate dkeCategoryUrl. The two DKE interfaces do not
        // share a client or a base URL.
        dkeService
            .dkeApi =
                createRetrofitBuilder(dkeClient)
                    .baseUrl(environment.dkeUrl.url)
                    .build()
                    .create(DkeApi::class.java)
        dkeCategoryConfigurationService
            .setDkeCategoryConfigurationApi(
                createRetrofitBuilder(baseClient)
                    .baseUrl(environment.dkeCategoryUrl.url)
                    .build()
                    .create(DkeCategoryConfigurationApi::class.java),
            )
        gmapsService
            .gmapsApi =
                createRetrofitBuilder(baseClient)
                    .baseUrl(environment.gmapsUrl.url)
                    .build()
                    .create(GmapsApi::class.java)
        // Every OCC interface uses environment.occUrl. Cart, category, checkout, user and order
        // share occClient, so they carry the same HTTP setup.
        occCartService
            .occCartApi =
                createRetrofitBuilder(occClient)
                    .baseUrl(environment.occUrl.url)
                    .build()
                    .create(OccCartApi::class.java)
        articleService
            .articleApi =
                createRetrofitBuilder(articleClient)
                    .baseUrl(environment.externalUrl.url)
                    .build()
                    .create(ArticleApi::class.java)
        occCategoryService
            .setOccCategoryApi(
                createRetrofitBuilder(occClient)
                    .baseUrl(environment.occUrl.url)
                    .build()
                    .create(OccCategoryApi::class.java),
            )
        occCheckoutService
            .occCheckoutApi =
                createRetrofitBuilder(occClient)
                    .baseUrl(environment.occUrl.url)
                    .build()
                    .create(OccCheckoutApi::class.java)
        occUserService
            .occUserApi =
                createRetrofitBuilder(occClient)
                    .baseUrl(environment.occUrl.url)
                    .build()
                    .create(OccUserApi::class.java)
        // The store API is the only OCC interface built on unauthenticatedOccClient. It reaches
        // the same occUrl host, but its requests go through that separate client instead of
        // occClient.
        occStoreService
            .occStoreApi =
                createRetrofitBuilder(unauthenticatedOccClient)
                    .baseUrl(environment.occUrl.url)
                    .build()
                    .create(OccStoreApi::class.java)
        occOrderService
            .occOrderApi =
                createRetrofitBuilder(occClient)
                    .baseUrl(environment.occUrl.url)
                    .build()
                    .create(OccOrderApi::class.java)
        // Retrofit refuses to build without a base URL, so a fixed one is supplied here instead of
        // an environment value. This interface resolves relative paths the same way in every
        // environment.
        firebaseHostingService
            .firebaseHostingApi =
                createRetrofitBuilder(firebaseHostingClient)
                    .baseUrl("http://localhost/")
                    .build()
                    .create(FirebaseHostingApi::class.java)
        // Reclamation, user summary, financial, validation and loyalty all share externalClient
        // and externalUrl. They differ only in the interface Retrofit generates.
        reclamationService
            .setReclamationApi(
                createRetrofitBuilder(externalClient)
                    .baseUrl(environment.externalUrl.url)
                    .build()
                    .create(ReclamationApi::class.java),
            )
        userSummaryService
            .setUserSummaryApi(
                createRetrofitBuilder(externalClient)
                    .baseUrl(environment.externalUrl.url)
                    .build()
                    .create(UserSummaryApi::class.java),
            )
        financialService
            .setFinancialApi(
                createRetrofitBuilder(externalClient)
                    .baseUrl(environment.externalUrl.url)
                    .build()
                    .create(FinancialApi::class.java),
            )
        validationService
            .validationApi =
                createRetrofitBuilder(externalClient)
                    .baseUrl(environment.externalUrl.url)
                    .build()
                    .create(ValidationApi::class.java)
        // Loyalty is the last assignment. After this line every one of the 26 services holds an
        // API built for the given environment.
        loyaltyService
            .loyaltyApi =
                createRetrofitBuilder(externalClient)
                    .baseUrl(environment.externalUrl.url)
                    .build()
                    .create(LoyaltyApi::class.java)
    }
}
