package shoppinglist.detail.di

import dagger.Component
import f30.ShoppingListComponent
import i30.ShoppingListDetailChildComponent
import app.di.AppComponent
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.ShoppingListDetailFragment

/**
 * Scoped component for one shopping list's detail screen; it takes its shared bindings from
 * AppComponent and the list id from ShoppingListDetailModule.
 */
@ShoppingListDetailScopeT2
@Component(
    dependencies = [
        AppComponent::class,
    ],
    modules = [
        ShoppingListDetailModule::class,
    ],
)
interface ShoppingListDetailComponent2 {

    fun getCoopBuilder(): ShoppingListComponent.CoopComponentBuilder

    fun getDetailBuilder(): ShoppingListDetailChildComponent.Builder

    fun inject(fragment: ShoppingListDetailFragment)

    @Component.Builder
    interface Builder {
        // Supplies the AppComponent dependency; build() fails if this or the module is not set.
        fun coopComponent(coopComponent: AppComponent): Builder

        fun module(shoppingListDetailModule: ShoppingListDetailModule): Builder

        fun build(): ShoppingListDetailComponent2
    }
}
