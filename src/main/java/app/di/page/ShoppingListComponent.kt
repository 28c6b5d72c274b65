package app.di.page

import app.di.AppComponent
import app.shoppinglist2.ConsumerInstructions

/**
 * Builder needs an AppComponent and a shopping list id before build() can produce a component that
 * injects ConsumerInstructions.
 */
interface ShoppingListComponent {

    fun inject(consumerInstructions: ConsumerInstructions)

    interface Builder {

        fun withCoopComponent(coopComponent: AppComponent): ShoppingListComponent.Builder

        fun withShoppingListId(shoppingListId: Int): ShoppingListComponent.Builder

        fun build(): ShoppingListComponent
    }
}
