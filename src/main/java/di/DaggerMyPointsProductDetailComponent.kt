/*
 * Wraps PointsDetailComponent's builder behind the calls its fragment expects: builder(),
 * appComponent, dependencies, then build and inject.
 */
package di

import app.di.AppComponent
import app.di.pointsdetail.MyPointsProductDetailInjector
import app.di.pointsdetail.PointsDetailComponent
import se.ixvalor.coop.feature.profilenavigation.mypointsproductdetail.MyPointsProductDetailFragment

/**
 * The bought product detail's component under the name its fragment imports: built and injected
 * by PointsDetailComponent.
 */
class DaggerMyPointsProductDetailComponent private constructor(private val injector: MyPointsProductDetailInjector) {

    fun inject(fragment: MyPointsProductDetailFragment) = injector.injectInto(fragment)

    class Builder internal constructor() {
        // Each Builder holds its own PointsDetailComponent builder, and the setters pass their
        // values straight to it.
        private val builder = PointsDetailComponent.newBuilder()

        fun appComponent(appComponent: AppComponent): Builder = apply { builder.setAppComponent(appComponent) }

        fun dependencies(module: MyPointsProductDetailModule): Builder = apply { builder.setDependencies(module) }

        // Keeps the injector the wrapped builder produces; inject only forwards to its injectInto.
        fun build(): DaggerMyPointsProductDetailComponent = DaggerMyPointsProductDetailComponent(builder.build())
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
