/*
 * Wires the voice intro screen: the builder takes the application component, and inject gives the
 * fragment an onboarding presenter that reads the app's preferences.
 */
package listener

import app.di.AppComponent
import e40.OnboardingPresenter
import shoppinglist.voiceonboarding.VoiceOnboardingFragment

/**
 * The voice intro's component: builder().parentComponent(..).build().inject(fragment) sets the
 * fragment's presenter.
 */
class ComponentHolder private constructor(private val parentComponent: AppComponent) {

    fun inject(fragment: VoiceOnboardingFragment) {
        // A new presenter on each call; only the preferences are taken from the app component.
        fragment.presenter = OnboardingPresenter(parentComponent.getAppPreferences())
    }

    class Builder internal constructor() {
        private var parentComponent: AppComponent? = null

        fun parentComponent(parentComponent: AppComponent): Builder = apply { this.parentComponent = parentComponent }

        /**
         * Throws IllegalStateException if parentComponent(..) was skipped.
         */
        fun build(): ComponentHolder = ComponentHolder(checkNotNull(parentComponent) { "AppComponent must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
