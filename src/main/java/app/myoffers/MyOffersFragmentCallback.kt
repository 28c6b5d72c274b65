/*
 * Callback notified with a MyOffersFragment once that fragment is ready.
 */
package app.myoffers

import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersFragment

interface MyOffersFragmentCallback {
    fun onFragmentReady(myOffersFragment: MyOffersFragment)
}
