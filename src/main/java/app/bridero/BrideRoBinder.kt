/*
 * Declares a single hook for attaching something to a BrideRoFragment.
 */
package app.bridero

import se.ixvalor.coop.feature.offersnavigation.offers.bridero.BrideRoFragment

interface BrideRoBinder {
    fun attachTo(brideRoFragment: BrideRoFragment)
}
