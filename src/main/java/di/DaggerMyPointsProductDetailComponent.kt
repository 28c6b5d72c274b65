package di

import app.core.FragmentMembersInjector
import app.di.AppComponent
import presentation.MyPointsProductDetailPresenter
import se.ixvalor.coop.feature.profilenavigation.mypointsproductdetail.MyPointsProductDetailFragment

/**
 * The bought product detail's component: builder().appComponent(..).dependencies(module).build()
 * .inject(fragment) sets the fragment's presenter for the module's reference guid.
 */
class DaggerMyPointsProductDetailComponent private constructor(
    private val appComponent: AppComponent,
    private val module: MyPointsProductDetailModule,
) {

    fun inject(fragment: MyPointsProductDetailFragment) {
        FragmentMembersInjector.injectEventLogger(fragment, appComponent.getFirebaseTracker())
        fragment.presenter = MyPointsProductDetailPresenter(appComponent.getRalveVioRepository(), module.referenceGuid)
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null
        private var module: MyPointsProductDetailModule? = null

        fun appComponent(appComponent: AppComponent): Builder = apply { this.appComponent = appComponent }

        fun dependencies(module: MyPointsProductDetailModule): Builder = apply { this.module = module }

        fun build(): DaggerMyPointsProductDetailComponent = DaggerMyPointsProductDetailComponent(
            checkNotNull(appComponent) { "AppComponent must be set" },
            checkNotNull(module) { "MyPointsProductDetailModule must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
