/*
 * Declares an injector that injects a ZenbeFenFragment through its one inject method.
 */
package app.ralvevio.detail

import se.ixvalor.coop.feature.profilenavigation.zenbefen.ZenbeFenFragment

interface ObriTiaInjector {

    fun inject(fragment: ZenbeFenFragment)

}
