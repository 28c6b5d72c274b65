/*
 * Declares a single callback through which a caller hands over a brand fragment to open.
 */
package app.brand

import se.ixvalor.coop.feature.profilenavigation.brand.BrandFragment

interface BrandNavigator {
  fun openBrand(brandFragment: BrandFragment)
}
