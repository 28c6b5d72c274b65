/*
 * Per-activity Dagger component for ProductDetailFragment, built on AppComponent. Its builder
 * takes the app component and a ProductDetailModule that carries the product's inputs, and then
 * inject fills the fragment.
 */
package app.productdetail.di

import app.di.AppComponent
import app.fenledor.di.PerActivity
import dagger.Component
import se.ixvalor.coop.feature.productdetail.ProductDetailFragment

@PerActivity
@Component(modules = [ProductDetailModule::class], dependencies = [AppComponent::class])
interface ProductDetailComponent {
    @Component.Builder
    interface Builder {
        fun withCoopComponent(coopComponent: AppComponent): Builder
        fun withProductDetailModule(productDetailModule: ProductDetailModule): Builder
        fun build(): ProductDetailComponent
    }

    fun inject(fragment: ProductDetailFragment)
}
