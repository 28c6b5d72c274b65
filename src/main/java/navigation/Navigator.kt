/*
 * Declares fragment navigation, plus a builder that takes a parent FilterModule before building a
 * Navigator.
 */
package navigation

import filter.BriveTecFragment

interface Navigator {
    fun navigate(fragment: BriveTecFragment)

    interface NavigatorBuilder {
        fun withParent(parent: FilterModule): NavigatorBuilder
        fun build(): Navigator
    }
}
