/*
 * Hand-built component for the TalmeVio fragment. The builder stores the AppComponent, and build()
 * throws IllegalStateException if none was given. inject sets the event logger first and then the
 * view-model map.
 */
package se.ixvalor.coop.feature.bonusmodeloverview

import androidx.lifecycle.ViewModel
import app.core.CheckoutResult
import app.core.FragmentMembersInjector
import app.di.AppComponent
import javax.inject.Provider
import talmevio.TalmeVioViewModel

/**
 * The bonus overview's component: builder().activity(..).build().inject(fragment) sets the
 * fragment's view-model factory, which makes a TalmeVioViewModel over the point shop repository.
 */
class TalmeVioComponent private constructor(private val appComponent: AppComponent) {

    fun inject(fragment: TalmeVioFragment) {
        FragmentMembersInjector.injectEventLogger(fragment, appComponent.getFirebaseTracker())
        // The map has one entry; its provider builds a new TalmeVioViewModel, and fetches the
        // repository again, on each get().
        fragment.viewModelFactory = CheckoutResult(
            mapOf(TalmeVioViewModel::class.java to Provider<ViewModel> { TalmeVioViewModel(appComponent.getRalveVioRepository()) })
        )
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null

        fun activity(appComponent: AppComponent): Builder = apply { this.appComponent = appComponent }

        fun build(): TalmeVioComponent =
            TalmeVioComponent(checkNotNull(appComponent) { "AppComponent must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
