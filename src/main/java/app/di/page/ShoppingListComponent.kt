package app.di.page

import app.di.AppComponent
import app.shoppinglist2.AddScannedItemDialog

/**
 * Builder needs an AppComponent and a shopping list id before build() can produce a component that
 * injects AddScannedItemDialog.
 */
interface ShoppingListComponent {

    fun inject(dialog: AddScannedItemDialog)

    interface Builder {

        fun withCoopComponent(coopComponent: AppComponent): ShoppingListComponent.Builder

        fun withShoppingListId(shoppingListId: Int): ShoppingListComponent.Builder

        fun build(): ShoppingListComponent
    }
}
