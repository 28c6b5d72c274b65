/*
 * Builds the app's OkHttp clients and hands the API services built on them to Dagger.
 * createHttpClientBuilder sets the connection pool, disk cache and timeouts and adds any injected
 * interceptor sets. Each @Named client provider takes an OkHttpClient.Builder, adds its own
 * interceptors and builds one singleton client. createApiService gathers all fifteen named clients
 * and Moshi into one ApiServices object and reconfigures it from the environment stream. The other
 * providers read single services out of that object, so every service shares its clients and
 * configuration.
 */
package app.di.network

import android.content.Context
import androidx.annotation.AnyThread
import app.article.ArticleRepository
import app.cache.ErrorReporter
import app.cart.validation.CartValidator
import app.recipes.RecipeRepository
import occcategory.OccCategoryApiService
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import digital.DigitalService
import categoryconfiguration.DkeCategoryConfigurationApiService
import financial.FinancialApiService
import app.storeconfig.FirebaseHostingApiService
import directions.GmapsService
import deleteuser.IdentityServerDeleteService
import interceptors.ApiInterceptor
import logging.Logger
import mobileapi.MobileApiService
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import reclamation.ReclamationApiService
import se.ixvalor.network.dke.DkeLedgerAccountRepository
import se.ixvalor.network.identityserver.IdentityServerAuthenticationService
import se.ixvalor.network.identityserver.IdentityServerRepository
import se.ixvalor.network.loyalty.LoyaltyApiService
import se.ixvalor.network.occ.cart.CartApiService
import se.ixvalor.network.occ.checkout.OccCheckoutService
import se.ixvalor.network.occ.order.OccOrderRepository
import se.ixvalor.network.occ.store.OccStoreRepository
import se.ixvalor.network.occ.user.OccUserRepository
import se.ixvalor.network.offers.OfferRepository
import se.ixvalor.network.search.PersonalizationSearch
import shopping.list.ShoppingListRepository
import stores.StoresService
import usersummary.UserSummaryService
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton

/**
 * A Kotlin object, so the cache field below is one piece of state for the whole process, shared by
 * every caller of createHttpClientBuilder.
 */
@Module
object NetworkModule {

    @JvmStatic
    fun createHttpClientBuilder(
        context: Context,
        appInterceptors: Set<@JvmSuppressWildcards Interceptor>,
        networkInterceptors: Set<@JvmSuppressWildcards Interceptor>
    ): OkHttpClient.Builder {
        // OkHttp runs interceptors in the order they are added. The interceptors from these sets
        // therefore run before any that a named provider adds later.
        return OkHttpClient.Builder().apply {
            // Application interceptors see each call once, even when the cache answers it. Network
            // interceptors run only when a request actually goes out, and once per network hop.
            appInterceptors.forEach { addInterceptor(it) }
            networkInterceptors.forEach { addNetworkInterceptor(it) }
        }.connectionPool(
            ConnectionPool(
                8,
                5L,
                TimeUnit.MINUTES
            )
        ).cache(
            sharedCache(context)
        ).connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
    }

    private var cache: Cache? = null

    /** One disk cache for the cache directory: two OkHttp caches on one directory fail each other's writes. */
    @Synchronized
    private fun sharedCache(context: Context): Cache =
        cache?.takeIf { it.directory == context.cacheDir } ?: Cache(context.cacheDir, 8_388_608L).also { cache = it }

    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun createApiService(
        @Named("general") generalOkHttpClient: OkHttpClient,
        @Named("identityServer") identityServerOkHttpClient: OkHttpClient,
        @Named("identityServerAuthentication") identityServerAuthenticationOkHttpClient: OkHttpClient,
        @Named("identityServerDelete") identityServerDeleteOkHttpClient: OkHttpClient,
        @Named("mobileApi") mobileApiOkHttpClient: OkHttpClient,
        @Named("stores") storesApiOkHttpClient: OkHttpClient,
        @Named("externalPersonalizationSearch") externalPersonalizationSearchOkHttpClient: OkHttpClient,
        @Named("externalOffers") externalOffersOkHttpClient: OkHttpClient,
        @Named("externalRecipeOkHttpClient") externalRecipeOkHttpClient: OkHttpClient,
        @Named("occ") occOkHttpClient: OkHttpClient,
        @Named("articleOkHttpClient") articleOkHttpClient: OkHttpClient,
        @Named("unauthenticatedOcc") unauthenticatedOccOkHttpClient: OkHttpClient,
        @Named("dke") dkeOkHttpClient: OkHttpClient,
        @Named("firebaseHosting") firebaseHostingOkHttpClient: OkHttpClient,
        @Named("external") externalOkHttpClient: OkHttpClient,
        moshi: Moshi,
        environmentProvider: EnvironmentProvider
    ): ApiServices {
        // Each constructor argument pairs one named client with its role. If a binding is swapped
        // here, that service's requests go out with the wrong interceptors.
        val apiService = ApiServices(
            baseClient = generalOkHttpClient,
            identityServerClient = identityServerOkHttpClient,
            identityServerAuthenticationClient = identityServerAuthenticationOkHttpClient,
            identityServerDeleteClient = identityServerDeleteOkHttpClient,
            mobileApiClient = mobileApiOkHttpClient,
            storesClient = storesApiOkHttpClient,
            personalizationSearchClient = externalPersonalizationSearchOkHttpClient,
            externalOffersClient = externalOffersOkHttpClient,
            externalRecipeClient = externalRecipeOkHttpClient,
            occClient = occOkHttpClient,
            articleClient = articleOkHttpClient,
            unauthenticatedOccClient = unauthenticatedOccOkHttpClient,
            dkeClient = dkeOkHttpClient,
            firebaseHostingClient = firebaseHostingOkHttpClient,
            externalClient = externalOkHttpClient,
            moshi = moshi
        )

        // Reconfigure the services whenever the environment changes
        environmentProvider.getEnvironmentStream().subscribe(
            { environment ->
                apiService.configure(environment)
            },
            { throwable ->
                Logger.e(throwable, "Error setting environment")
                // A failure in the environment stream is logged and reported rather than thrown.
                // apiService is still returned, keeping whatever configuration it last received.
                ErrorReporter.report(throwable)
            }
        )
        // The object is returned straight after subscribing. It only holds a configured
        // environment once the stream has emitted to configure().
        return apiService
    }

    /**
     * This and each provider down to provideDkeContentApi expose one field of the single
     * ApiServices. Dagger binds them by return type, so the method names play no part in
     * injection. Here the returned type is ArticleRepository.
     */
    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideTokenApi(apiService: ApiServices): ArticleRepository {
        return apiService.articleService
    }

    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideAnalyticsApi(apiService: ApiServices): IdentityServerDeleteService {
        return apiService.identityServerDeleteService
    }

    /**
     * Binds GmapsService from apiService.gmapsService, which has no named client of its own in the
     * ApiServices constructor call.
     */
    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideSessionApi(apiService: ApiServices): GmapsService {
        return apiService.gmapsService
    }

    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideUserApi(apiService: ApiServices): OccUserRepository {
        return apiService.occUserService
    }

    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideIdentityServerApi(apiService: ApiServices): IdentityServerRepository {
        return apiService.identityServerService
    }

    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideIdentityServerAccountApi(apiService: ApiServices): IdentityServerAuthenticationService {
        return apiService.identityServerAuthenticationService
    }

    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideUserSummaryApi(apiService: ApiServices): UserSummaryService {
        return apiService.userSummaryService
    }

    /**
     * Binds FinancialApiService, whatever the method name suggests. Callers inject it by that
     * type.
     */
    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideProfileApi(apiService: ApiServices): FinancialApiService {
        return apiService.financialService
    }

    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideRewardsApi(apiService: ApiServices): DigitalService {
        return apiService.digitalService
    }

    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideIdentityApi(apiService: ApiServices): DkeCategoryConfigurationApiService {
        return apiService.dkeCategoryConfigurationService
    }

    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideLoyaltyApiService(apiService: ApiServices): LoyaltyApiService {
        return apiService.loyaltyService
    }

    /**
     * Binds MobileApiService, whose ApiServices field sits beside the mobileApi client.
     */
    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideOffersApi(apiService: ApiServices): MobileApiService {
        return apiService.mobileApiService
    }

    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideOffersSearchApi(apiService: ApiServices): OfferRepository {
        return apiService.offersService
    }

    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideCartApi(apiService: ApiServices): CartApiService {
        return apiService.occCartService
    }

    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideOrderApi(apiService: ApiServices): OccOrderRepository {
        return apiService.occOrderService
    }

    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideStoreApi(apiService: ApiServices): OccStoreRepository {
        return apiService.occStoreService
    }

    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideFoodApi(apiService: ApiServices): OccCategoryApiService {
        return apiService.occCategoryService
    }

    /**
     * Returns ReclamationApiService, not a recipe type. Recipes come from provideStoreLocatorApi.
     */
    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideRecipeApi(apiService: ApiServices): ReclamationApiService {
        return apiService.reclamationService
    }

    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideArticleApi(apiService: ApiServices): ShoppingListRepository {
        return apiService.shoppingListService
    }

    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideSearchApiService(apiService: ApiServices): PersonalizationSearch {
        return apiService.personalizationSearchService
    }

    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideDkeApi(apiService: ApiServices): DkeLedgerAccountRepository {
        return apiService.dkeService
    }

    /**
     * Binds CartValidator from apiService.validationService.
     */
    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideExternalApi(apiService: ApiServices): CartValidator {
        return apiService.validationService
    }

    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideCheckoutApi(apiService: ApiServices): OccCheckoutService {
        return apiService.occCheckoutService
    }

    /**
     * Binds RecipeRepository from externalRecipeService. That client is the one built without a
     * disk cache.
     */
    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideStoreLocatorApi(apiService: ApiServices): RecipeRepository {
        return apiService.externalRecipeService
    }

    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideAccountApi(apiService: ApiServices): FirebaseHostingApiService {
        return apiService.firebaseHostingService
    }

    /**
     * Last of the service providers. It binds StoresService from apiService.storesService.
     */
    @AnyThread
    @Provides
    @Singleton
    @JvmStatic
    fun provideDkeContentApi(apiService: ApiServices): StoresService {
        return apiService.storesService
    }

    /**
     * Builds the injected builder unchanged, so this client carries only the settings the builder
     * already had.
     */
    @AnyThread
    @Provides
    @Singleton
    @Named("general")
    @JvmStatic
    fun createDefaultClient(
        okHttpClientBuilder: OkHttpClient.Builder
    ): OkHttpClient {
        return okHttpClientBuilder
            .build()
    }

    @AnyThread
    @Provides
    @Singleton
    @Named("identityServer")
    @JvmStatic
    fun createPlainClient(
        okHttpClientBuilder: OkHttpClient.Builder
    ): OkHttpClient {
        return okHttpClientBuilder
            .build()
    }

    /**
     * Adds the appInterceptor as an application interceptor, so it sees each call once, even one
     * the cache answers. OkHttp's Builder methods change the builder itself and return it. build()
     * then takes the current settings.
     */
    @AnyThread
    @Provides
    @Singleton
    @Named("identityServerAuthentication")
    @JvmStatic
    fun createAppClient(
        okHttpClientBuilder: OkHttpClient.Builder,
        @Named("appInterceptor") interceptor: ApiInterceptor
    ): OkHttpClient {
        return okHttpClientBuilder
            .addInterceptor(interceptor)
            .build()
    }

    /**
     * Adds the networkInterceptor only at the network level, so it does not run for responses the
     * cache serves.
     */
    @AnyThread
    @Provides
    @Singleton
    @Named("identityServerDelete")
    @JvmStatic
    fun createNetworkClient(
        okHttpClientBuilder: OkHttpClient.Builder,
        @Named("networkInterceptor") interceptor: ApiInterceptor
    ): OkHttpClient {
        return okHttpClientBuilder
            .addNetworkInterceptor(interceptor)
            .build()
    }

    /**
     * Pairs a network interceptor for mobile API traffic with the appInterceptor at the
     * application level. The two are added to different chains, so the order of these calls does
     * not change when each one runs.
     */
    @AnyThread
    @Provides
    @Singleton
    @Named("mobileApi")
    @JvmStatic
    fun createMobileApiClient(
        okHttpClientBuilder: OkHttpClient.Builder,
        @Named("mobileApiInterceptor") mobileApiInterceptor: ApiInterceptor,
        @Named("appInterceptor") identityServerInterceptor: ApiInterceptor
    ): OkHttpClient {
        return okHttpClientBuilder
            .addNetworkInterceptor(mobileApiInterceptor)
            .addInterceptor(identityServerInterceptor)
            .build()
    }

    @AnyThread
    @Provides
    @Singleton
    @Named("dke")
    @JvmStatic
    fun createIdentityClient(
        okHttpClientBuilder: OkHttpClient.Builder,
        @Named("identityServerInterceptor") interceptor: ApiInterceptor,
        @Named("appInterceptor") identityServerInterceptor: ApiInterceptor
    ): OkHttpClient {
        return okHttpClientBuilder
            .addNetworkInterceptor(interceptor)
            .addInterceptor(identityServerInterceptor)
            .build()
    }

    /**
     * One network interceptor and no application interceptor beyond the injected sets.
     */
    @AnyThread
    @Provides
    @Singleton
    @Named("stores")
    @JvmStatic
    fun createStoreClient(
        okHttpClientBuilder: OkHttpClient.Builder,
        @Named("storeInterceptor") interceptor: ApiInterceptor
    ): OkHttpClient {
        return okHttpClientBuilder
            .addNetworkInterceptor(interceptor)
            .build()
    }

    /**
     * Same shape as the mobileApi and occ clients: one dedicated network interceptor plus the
     * appInterceptor at the application level.
     */
    @AnyThread
    @Provides
    @Singleton
    @Named("externalPersonalizationSearch")
    @JvmStatic
    fun createSearchClient(
        okHttpClientBuilder: OkHttpClient.Builder,
        @Named("externalPersonalizationSearchInterceptor") interceptor: ApiInterceptor,
        @Named("appInterceptor") identityServerInterceptor: ApiInterceptor
    ): OkHttpClient {
        return okHttpClientBuilder
            .addNetworkInterceptor(interceptor)
            .addInterceptor(identityServerInterceptor)
            .build()
    }

    /**
     * Only the externalOffersInterceptor is added, at the network level, so cached responses skip
     * it.
     */
    @AnyThread
    @Provides
    @Singleton
    @Named("externalOffers")
    @JvmStatic
    fun createOfferClient(
        okHttpClientBuilder: OkHttpClient.Builder,
        @Named("externalOffersInterceptor") externalOffersInterceptor: ApiInterceptor
    ): OkHttpClient {
        return okHttpClientBuilder
            .addNetworkInterceptor(externalOffersInterceptor)
            .build()
    }

    /**
     * Uses the occApiInterceptor at the network level and the appInterceptor at the application
     * level.
     */
    @AnyThread
    @Provides
    @Singleton
    @Named("occ")
    @JvmStatic
    fun createOccApiClient(
        okHttpClientBuilder: OkHttpClient.Builder,
        @Named("occApiInterceptor") occApiInterceptor: ApiInterceptor,
        @Named("appInterceptor") identityServerInterceptor: ApiInterceptor
    ): OkHttpClient {
        return okHttpClientBuilder
            .addNetworkInterceptor(occApiInterceptor)
            .addInterceptor(identityServerInterceptor)
            .build()
    }

    /**
     * Bound as articleOkHttpClient but given the externalShoppingListInterceptor. It is the client
     * passed to ApiServices as articleClient.
     */
    @AnyThread
    @Provides
    @Singleton
    @Named("articleOkHttpClient")
    @JvmStatic
    fun createNetworkOnlyClient(
        okHttpClientBuilder: OkHttpClient.Builder,
        @Named("externalShoppingListInterceptor") interceptor: ApiInterceptor
    ): OkHttpClient {
        return okHttpClientBuilder
            .addNetworkInterceptor(interceptor)
            .build()
    }

    /**
     * Uses the same occApiInterceptor as the occ client but without the appInterceptor, and is
     * bound as external.
     */
    @AnyThread
    @Provides
    @Singleton
    @Named("external")
    @JvmStatic
    fun createOccClientWithoutAuth(
        okHttpClientBuilder: OkHttpClient.Builder,
        @Named("occApiInterceptor") occApiInterceptor: ApiInterceptor
    ): OkHttpClient {
        return okHttpClientBuilder
            .addNetworkInterceptor(occApiInterceptor)
            .build()
    }

    /**
     * Calls cache(null) before build(), so this client stores nothing on disk and every request
     * goes to the network. Its network interceptor therefore runs on every call.
     */
    @AnyThread
    @Provides
    @Singleton
    @Named("externalRecipeOkHttpClient")
    @JvmStatic
    fun createCacheFreeClient(
        okHttpClientBuilder: OkHttpClient.Builder,
        @Named("externalRecipeInterceptor") interceptor: ApiInterceptor
    ): OkHttpClient {
        // Replaces the shared cache that createHttpClientBuilder set, but only for the builder
        // this method received.
        return okHttpClientBuilder
            .cache(null)
            .addNetworkInterceptor(interceptor)
            .build()
    }

    /**
     * The unauthenticatedOccInterceptor is an application interceptor here, so it runs once per
     * call, cached or not.
     */
    @AnyThread
    @Provides
    @Singleton
    @Named("unauthenticatedOcc")
    @JvmStatic
    fun createOccClientWithInterceptor(
        okHttpClientBuilder: OkHttpClient.Builder,
        @Named("unauthenticatedOccInterceptor") interceptor: ApiInterceptor
    ): OkHttpClient {
        return okHttpClientBuilder
            .addInterceptor(interceptor)
            .build()
    }

    /**
     * Bound as firebaseHosting, though the method is named createStoresApiClient. It adds only the
     * firebaseHostingInterceptor, at the network level.
     */
    @AnyThread
    @Provides
    @Singleton
    @Named("firebaseHosting")
    @JvmStatic
    fun createStoresApiClient(
        okHttpClientBuilder: OkHttpClient.Builder,
        @Named("firebaseHostingInterceptor") firebaseHostingInterceptor: ApiInterceptor
    ): OkHttpClient {
        return okHttpClientBuilder
            .addNetworkInterceptor(firebaseHostingInterceptor)
            .build()
    }
}
