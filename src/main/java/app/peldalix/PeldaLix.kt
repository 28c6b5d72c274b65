package app.peldalix

import app.homescreen.CompeteWithUsUiState
import se.ixvalor.data.offers.PeldaLixContent

/**
 * An offer's content together with the state it is shown in (made by OfferContentFactory).
 */
class PeldaLix(val offerContext: CompeteWithUsUiState, val content: PeldaLixContent)
