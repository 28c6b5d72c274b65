/*
 * Declares a single-method contract for binding a BrabeRioFragment.
 */
package braberio

import se.ixvalor.coop.feature.braberio.BrabeRioFragment

public interface BrabeRioFragmentRenderer {
    public fun bindFragment(fragment: BrabeRioFragment)
}
