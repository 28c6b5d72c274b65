/*
 * Declares the contract for supplying dependencies to a points product detail fragment.
 */
package app.di.pointsdetail

import se.ixvalor.coop.feature.profilenavigation.mypointsproductdetail.MyPointsProductDetailFragment

interface MyPointsProductDetailInjector {

    fun injectInto(fragment: MyPointsProductDetailFragment)
}
