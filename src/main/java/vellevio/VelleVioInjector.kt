/*
 * Declares member injection for VelleVioActivity instances.
 */
package vellevio

import se.ixvalor.coop.feature.checkout.checkout_edit.VelleVioActivity

interface VelleVioInjector {
    fun inject(activity: VelleVioActivity)
}
