/*
 * The builder collects the app component and the module, build refuses to run without both, and
 * the component then hands the module's presenter to each fragment it injects.
 */
package app.shoppinglist.voice.di

import app.di.AppComponent
import app.shopping.parse.ShoppingListVoiceFragment

/**
 * The voice list screen's component: builder().appComponent(..).shoppingListVoiceModule(..)
 * .build().inject(fragment) sets the fragment's presenter; one presenter per component.
 */
class DaggerShoppingListVoiceComponent private constructor(
    private val appComponent: AppComponent,
    module: ShoppingListVoiceModule
) {

    /**
     * Built on the first inject, not at build time, by the module from the app component; later
     * injects get the same instance.
     */
    private val presenter by lazy { module.providePresenter(appComponent) }

    fun inject(fragment: ShoppingListVoiceFragment) {
        fragment.presenter = presenter
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null
        private var module: ShoppingListVoiceModule? = null

        fun appComponent(appComponent: AppComponent): Builder = apply { this.appComponent = appComponent }

        fun shoppingListVoiceModule(module: ShoppingListVoiceModule): Builder = apply { this.module = module }

        /**
         * checkNotNull throws IllegalStateException with the given message when a setter was
         * skipped.
         */
        fun build(): DaggerShoppingListVoiceComponent = DaggerShoppingListVoiceComponent(
            checkNotNull(appComponent) { "AppComponent must be set" },
            checkNotNull(module) { "ShoppingListVoiceModule must be set" }
        )
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
