package app.shoppinglist.voice.di

import app.di.AppComponent
import app.shoppinglist.voice.ShoppingListVoiceContract
import app.shoppinglist.voice.ShoppingListVoiceInteractor
import app.shoppinglist.voice.VoiceShoppingListPresenter

/**
 * The voice list screen's module: holds the list the spoken products go to and builds its
 * presenter over the interactor.
 */
class ShoppingListVoiceModule(private val shoppingListId: Int) {

    fun providePresenter(appComponent: AppComponent): ShoppingListVoiceContract =
        VoiceShoppingListPresenter(
            ShoppingListVoiceInteractor(
                shoppingListId,
                appComponent.getFirebaseTracker(),
                appComponent.getShoppingListRepository(),
                appComponent.getReceiptStore()
            )
        )
}
