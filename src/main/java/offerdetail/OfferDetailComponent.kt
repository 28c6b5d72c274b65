package offerdetail

import se.ixvalor.coop.feature.profilenavigation.dkeofferdetail.DkeOfferDetailFragment

/**
 * The DKE offer detail screen's component: fills the fragment's presenter.
 */
interface OfferDetailComponent {
    fun inject(fragment: DkeOfferDetailFragment)
}
