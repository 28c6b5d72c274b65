package peldalix

/**
 * The detail screen of a partner offer that sits in a shopping list: told how removing the offer
 * from the list went.
 */
interface PeldaLixContentDetailView {

    fun onOfferRemoved()

    fun onOfferRemoveFailed()
}
