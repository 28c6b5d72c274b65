/*
 * Declares an injection entry point that takes a SelectCheckoutAddressActivity instance.
 */
package app.checkout8

import se.ixvalor.coop.feature.checkout.selectcheckoutaddress.SelectCheckoutAddressActivity

interface SelectCheckoutAddressListener {
    fun inject(activity: SelectCheckoutAddressActivity)
}
