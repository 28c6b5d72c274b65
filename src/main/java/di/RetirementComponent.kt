package di

import app.di.AppComponent
import dagger.Component
import se.ixvalor.coop.feature.retirement.RetirementActivity

/**
 * The retirement screen's component: its presenter and model over the application component's
 * repositories.
 */
@Component(
    dependencies = [
        AppComponent::class
    ]
)
interface RetirementComponent {

    @Component.Builder
    interface Builder {
        fun coopComponent(coopComponent: AppComponent): Builder
        fun build(): RetirementComponent
    }

    fun inject(activity: RetirementActivity)
}
