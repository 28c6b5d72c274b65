package di

import app.di.AppComponent
import app.shoppinglist.ShoppingListProduct
import shoppinglist.edit.ShoppingListEditModelImpl
import shoppinglist.edit.ShoppingListEditPresenter
import shoppinglist.edit.ShoppingListEditPresenterImpl

/**
 * The list and the product a product editor works on, and its presenter over the application's
 * list repositories.
 */
class ShoppingListEditProductModule(
    private val shoppingListId: Int,
    private val initialShoppingListProduct: ShoppingListProduct,
) {

    fun providePresenter(appComponent: AppComponent): ShoppingListEditPresenter =
        ShoppingListEditPresenterImpl(
            ShoppingListEditModelImpl(shoppingListId, appComponent.getShoppingListRepository(), appComponent.getReceiptStore()),
            initialShoppingListProduct,
        )
}
