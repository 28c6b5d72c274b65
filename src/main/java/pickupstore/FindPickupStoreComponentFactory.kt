/*
 * The Builder collects the settings and build() checks them. The built object creates presenters
 * from app component services at each inject or onMapReady call and caches none of them. Each
 * subcomponent getter returns a new builder object.
 */
package pickupstore

import app.core.ContextHolder
import app.di.AppComponent
import app.di.client.ClientFactory
import app.di.client.GatewayFactory
import app.feature.factory.PickupStoreDataSourceImplFactory
import app.feature.factory.StoreSearchPresenterFactory
import app.pickupstore.PickupStoreMapInjector
import app.pickupstore.find.ZalraBexComponent
import app.pickupstore2.PickupStoreMapListener
import app.zalrabex.PickupStoreSearchFragment
import feature.params.ConfigFactory
import feature.params.ParamsFactory
import occ.model.PickupStoreIdentifier
import se.ixvalor.coop.feature.zalrabex.ZalraBexActivity
import se.ixvalor.coop.feature.zalrabex.pickupstoremap.PickupStoreMapFragment
import storesearch.StoreSearchComponent

/**
 * The pickup store finder's component: the activity's navigation presenter, the map presenter
 * (store search subcomponent of the map) and the search dialog's presenter, built from the app
 * component, the store chosen at first and whether only stores of the selected store are shown.
 */
class FindPickupStoreComponentFactory private constructor(
    private val appComponent: AppComponent,
    private val initialSelectedPickupStoreId: PickupStoreIdentifier?,
    private val showAvailableForSelectedStoreOnly: Boolean,
) : ZalraBexComponent {

    /**
     * Builds the activity's presenter from a ContextHolder over the app context and the app
     * preferences, creating a new presenter on every inject call.
     */
    override fun inject(activity: ZalraBexActivity) {
        activity.presenter = GatewayFactory.newInstance(
            ClientFactory.newInstance(ContextHolder(appComponent.getContext()), appComponent.getAppPreferences())
        )
    }

    /**
     * Each call returns a new Builder, and each build() returns a new component, but all of them
     * read this instance's flag and app component.
     */
    override fun getStoreSearchSubcomponent(): StoreSearchComponent.Builder = object : StoreSearchComponent.Builder {
        override fun build(): StoreSearchComponent = object : StoreSearchComponent {
            override fun inject(fragment: PickupStoreSearchFragment) {
                // The flag reaches both ParamsFactory and ConfigFactory; changing one argument
                // without the other would give them different values.
                fragment.presenter = ConfigFactory.newInstance(
                    ParamsFactory.newInstance(
                        showAvailableForSelectedStoreOnly,
                        appComponent.getStoreRepository(),
                        appComponent.getZipcodeLocator()
                    ),
                    showAvailableForSelectedStoreOnly
                )
            }
        }
    }

    /**
     * The returned listener injects only in onMapReady, so the map fragment has no presenter until
     * that method is called.
     */
    override fun getStoreDetailsSubcomponent(): PickupStoreMapListener.Builder = object : PickupStoreMapListener.Builder {
        override fun build(): PickupStoreMapListener = object : PickupStoreMapListener {
            override fun onMapReady(fragment: PickupStoreMapFragment) {
                // The presenter takes the initial store id, which may be null, and a data source
                // built from the flag and five app component services.
                PickupStoreMapInjector.injectPresenter(
                    fragment,
                    StoreSearchPresenterFactory.newInstance(
                        PickupStoreDataSourceImplFactory.newInstance(
                            showAvailableForSelectedStoreOnly,
                            appComponent.getStoreRepository(),
                            appComponent.getTimeSlotInteractor(),
                            appComponent.getZipcodeLocator(),
                            appComponent.getLocationProvider(),
                            appComponent.getLocationManager()
                        ),
                        initialSelectedPickupStoreId
                    )
                )
                // Runs after the presenter is set and gives the fragment a fresh ContextHolder
                // over the app context.
                PickupStoreMapInjector.injectLocation(fragment, ContextHolder(appComponent.getContext()))
            }
        }
    }

    /**
     * Defaults are no app component, no initial store and the flag off; build() requires only the
     * app component.
     */
    class Builder : ZalraBexComponent.Builder {
        private var appComponent: AppComponent? = null
        private var initialSelectedPickupStoreId: PickupStoreIdentifier? = null
        private var showAvailableForSelectedStoreOnly = false

        /**
         * These alias setters delegate to the overridden with-methods, so both names set the same
         * fields.
         */
        fun activityComponent(appComponent: AppComponent) = withCoopComponent(appComponent)

        fun storeId(initialSelectedPickupStoreId: PickupStoreIdentifier?) =
            withInitialPickupStoreId(initialSelectedPickupStoreId)

        fun showAvailableForSelectedStoreOnly(showAvailableForSelectedStoreOnly: Boolean) =
            withAvailableOnlyForSelectedStore(showAvailableForSelectedStoreOnly)

        override fun withCoopComponent(coopComponent: AppComponent): Builder = apply {
            appComponent = coopComponent
        }

        override fun withInitialPickupStoreId(initialSelectedPickupStoreId: PickupStoreIdentifier?): Builder = apply {
            this.initialSelectedPickupStoreId = initialSelectedPickupStoreId
        }

        override fun withAvailableOnlyForSelectedStore(showAvailableForSelectedStoreOnly: Boolean): Builder = apply {
            this.showAvailableForSelectedStoreOnly = showAvailableForSelectedStoreOnly
        }

        /**
         * checkNotNull throws IllegalStateException with this message when withCoopComponent or
         * activityComponent was never called; a null store id is kept as it is.
         */
        override fun build(): ZalraBexComponent = FindPickupStoreComponentFactory(
            checkNotNull(appComponent) { "AppComponent must be set" },
            initialSelectedPickupStoreId,
            showAvailableForSelectedStoreOnly
        )
    }

    companion object {
        /**
         * JvmStatic lets Java call FindPickupStoreComponentFactory.newBuilder() directly without
         * going through Companion; each call gives a fresh Builder.
         */
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
