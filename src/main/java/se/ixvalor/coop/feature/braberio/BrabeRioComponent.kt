/*
 * Hand-built component for the BrabeRio fragment. parent() stores the AppComponent, and build()
 * throws IllegalStateException if it is missing. inject sets the event logger and then hands a
 * one-entry view-model map to BrabeRioFragmentInjector.
 */
package se.ixvalor.coop.feature.braberio

import androidx.lifecycle.ViewModel
import app.core.CheckoutResult
import app.core.FragmentMembersInjector
import app.di.AppComponent
import braberio.BrabeRioFragmentInjector
import braberio.BrabeRioViewModel
import braberio.BrabeRioViewModelFactory
import javax.inject.Provider

/**
 * The monthly bonus screen's component: builder().parent(..).build().inject(fragment) sets the
 * fragment's view-model factory, which makes a BrabeRioViewModel over the point shop repository
 * and remote config.
 */
class BrabeRioComponent private constructor(private val appComponent: AppComponent) {

    fun inject(fragment: BrabeRioFragment) {
        FragmentMembersInjector.injectEventLogger(fragment, appComponent.getFirebaseTracker())
        // The two lambdas defer the repository lookups to the generated factory. The factory is
        // made once per inject call, and the map's provider delegates each request to its get().
        val viewModel = BrabeRioViewModelFactory.create(
            { appComponent.getRalveVioRepository() },
            { appComponent.getRemoteConfigRepository() },
        )
        BrabeRioFragmentInjector.injectMembers(
            fragment,
            CheckoutResult(mapOf(BrabeRioViewModel::class.java to Provider<ViewModel> { viewModel.get() })),
        )
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null

        fun parent(appComponent: AppComponent): Builder = apply { this.appComponent = appComponent }

        fun build(): BrabeRioComponent =
            BrabeRioComponent(checkNotNull(appComponent) { "AppComponent must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
