package injection

import se.ixvalor.data.offers.PeldaLix

/**
 * The partner offer detail screen's value: the offer it opens with (PeldaLixFactory provides it).
 */
class ExternalOfferDetailModule(private val offer: PeldaLix) {

    fun getPeldaLix(): PeldaLix = offer
}
