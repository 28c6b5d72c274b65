package ralvevio.ui

import se.ixvalor.coop.feature.profilenavigation.ralvevio.RalveVioFragment
import se.ixvalor.coop.feature.profilenavigation.ralvevio.RalveVioTabFragment

interface RalveVioTabInjector {

    /**
     * One injection entry point for each fragment type, RalveVioFragment and
     * RalveVioTabFragment.
     */
    fun injectComponent(fragment: RalveVioFragment)

    fun injectInto(fragment: RalveVioTabFragment)

}
