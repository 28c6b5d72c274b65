/*
 * Visitor with one callback for each of the two fragment types it handles, profile and home.
 */
package app.home

import se.ixvalor.coop.feature.home.home.HomeFragment
import se.ixvalor.coop.feature.home.profile.ProfileFragment

interface HomeFragmentVisitor {
    fun visitProfile(profile: ProfileFragment)
    fun visitHome(home: HomeFragment)
}
