package app.shoppinglist.voice

import mvp.BaseView

/**
 * Contract between the voice screen and ShoppingListVoiceView.
 */
interface ShoppingListVoiceContract : BaseView<ShoppingListVoiceView> {

    /**
     * Show speech recognition result
     */
    fun showSpeechResult(result: ShoppingListSpeechResult)

    /**
     * Present recognized product name
     */
    fun showProductName(productName: String, finalResult: Boolean)

    /**
     * Save the recognized products to the shopping list
     */
    fun saveProducts()

    /**
     * Show message
     */
    fun showMessage(message: String)

    /**
     * Is listening to voice commands
     */
    fun isListening(): Boolean
}
