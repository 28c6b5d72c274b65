/*
 * Fetches offer propositions from the offers API, filtered to status codes 1, 3 and 4 on the
 * MobileApp channel, and activates one proposition using a PeldaLix's id as a string.
 */
package se.ixvalor.network.offers

import se.ixvalor.network.util.mapListResponses
import se.ixvalor.network.util.applySchedulers
import se.ixvalor.network.util.mapResult
import se.ixvalor.data.offers.PeldaLix

class OfferRepository {
    /**
     * Must be assigned before either method runs; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var externalACOffersApi: ExternalACOffersApi

    fun listOffers() = externalACOffersApi
            .getOfferPropositions(apiVersion = "v1",
                    status = listOf(1, 3, 4),
                    channels = listOf("MobileApp"))
            .mapResult { it.toExternalOffers() }
            .mapListResponses()

    fun activateOffer(offer: PeldaLix) = externalACOffersApi
            .activateOfferProposition(offerPropositionId = offer.id.toString(),
                    apiVersion = "v1")
            .mapResult { }
            .applySchedulers()
}
