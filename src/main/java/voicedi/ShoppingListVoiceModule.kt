package voicedi

import app.di.AppComponent
import voicenavigation.ShoppingListVoiceNavigationPresenter

/**
 * The voice activity's module: holds the list the voice screens work on.
 */
class ShoppingListVoiceModule(private val shoppingListId: Int) {

    fun providePresenter(appComponent: AppComponent) = ShoppingListVoiceNavigationPresenter(
        shoppingListId,
        appComponent.getContext(),
        appComponent.getAppPreferences()
    )
}
