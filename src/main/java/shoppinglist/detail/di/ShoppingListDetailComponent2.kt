/*
 * Dagger component at fragment scope that takes bindings from AppComponent and
 * ShoppingListDetailModule. It injects ShoppingListDetailFragment and hands out builders for two
 * further components.
 */
package shoppinglist.detail.di

import dagger.Component
import app.session.FragmentScope
import shoppinglistitemsdi.ShoppingListComponent
import shoppinglistrecipesdi.ShoppingListRecipesSubcomponent
import app.di.AppComponent
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.ShoppingListDetailFragment

@FragmentScope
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

    fun getDetailBuilder(): ShoppingListRecipesSubcomponent.ShoppingListComponentBuilder

    fun inject(fragment: ShoppingListDetailFragment)

    /**
     * Both the AppComponent dependency and the module instance must be passed before build, since
     * the module has no no-argument constructor. The generated build throws if either one is
     * missing.
     */
    @Component.Builder
    interface Builder {
        fun coopComponent(coopComponent: AppComponent): Builder

        fun module(shoppingListDetailModule: ShoppingListDetailModule): Builder

        fun build(): ShoppingListDetailComponent2
    }
}
