/*
 * Builds the per-activity Dagger graph for FenleDorActivity on top of AppComponent. The builder
 * takes the app component, a FenleDorModule instance and a SwishSession bound straight into the
 * graph, and then inject fills the activity.
 */
package app.fenledor.di

import app.checkout.model.SwishSession
import app.di.AppComponent
import dagger.BindsInstance
import dagger.Component
import se.ixvalor.coop.feature.checkout.fenledor.FenleDorActivity

@PerActivity
@Component(modules = [FenleDorModule::class], dependencies = [AppComponent::class])
interface FenleDorComponent {
    @Component.Builder
    interface Builder {

        fun withCoopComponent(coopComponent: AppComponent): Builder

        @BindsInstance
        fun withSwishSessionResult(swishSessionResult: SwishSession): Builder

        fun withFenleDorModule(fenleDorModule: FenleDorModule): Builder

        fun build(): FenleDorComponent
    }

    fun inject(fenleDorActivity: FenleDorActivity)
}
