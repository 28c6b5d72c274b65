package se.ixvalor.coop.feature.onboarding.app

import app.di.AppComponent
import dagger.Component

/**
 * The onboarding screen's component: its view model comes from the application component's
 * repositories.
 */
@Component(
    dependencies = [
        AppComponent::class
    ]
)
interface AppOnboardingActivityComponent {

    @Component.Builder
    interface Builder {
        fun componentProvider(appComponent: AppComponent): Builder
        fun build(): AppOnboardingActivityComponent
    }

    fun inject(activity: AppOnboardingActivity)
}
