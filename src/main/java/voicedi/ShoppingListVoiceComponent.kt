/*
 * Wires the voice activity by hand: a builder collects the app component and the voice module, and
 * the built component acts as the navigation injector. Each inject call asks the module for a new
 * presenter made from the app component's context and preferences.
 */
package voicedi

import app.di.AppComponent
import app.shoppinglist.voicenavigation.ShoppingListVoiceNavigationInjector
import se.ixvalor.coop.feature.shoppinglistvoicenavigation.ShoppingListVoiceNavigationActivity

/**
 * The voice activity's component: builder().activityComponent(..).module(..).build().inject(activity)
 * sets the activity's navigation presenter.
 */
class ShoppingListVoiceComponent private constructor(
    private val appComponent: AppComponent,
    private val module: ShoppingListVoiceModule
) : ShoppingListVoiceNavigationInjector {

    override fun inject(activity: ShoppingListVoiceNavigationActivity) {
        activity.presenter = module.providePresenter(appComponent)
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null
        private var module: ShoppingListVoiceModule? = null

        fun activityComponent(appComponent: AppComponent): Builder = apply { this.appComponent = appComponent }

        fun module(module: ShoppingListVoiceModule): Builder = apply { this.module = module }

        /**
         * build throws IllegalStateException naming whichever part was not set. The two setters
         * may be called in either order, and a later call replaces an earlier value.
         */
        fun build(): ShoppingListVoiceComponent = ShoppingListVoiceComponent(
            checkNotNull(appComponent) { "AppComponent must be set" },
            checkNotNull(module) { "ShoppingListVoiceModule must be set" }
        )
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
