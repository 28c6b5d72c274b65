/*
 * Declares one hook that injects dependencies into a given CheckoutActivity.
 */
package app.checkout.inject

import se.ixvalor.coop.feature.checkout.checkout.CheckoutActivity

interface CheckoutActivityInjector {

    fun inject(activity: CheckoutActivity)
}
