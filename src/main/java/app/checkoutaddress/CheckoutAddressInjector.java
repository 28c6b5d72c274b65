/*
 * Assigns the given CheckoutAddressView to the presenter field of a SelectCheckoutAddressActivity;
 * the static method only writes the field and does no null check.
 */
package app.checkoutaddress;

import app.service.factory.CheckoutAddressView;

import se.ixvalor.coop.feature.checkout.selectcheckoutaddress.SelectCheckoutAddressActivity;

public final class CheckoutAddressInjector {
    public static void injectPresenter(SelectCheckoutAddressActivity selectCheckoutAddressActivity, CheckoutAddressView checkoutAddressView) {
        selectCheckoutAddressActivity.presenter = checkoutAddressView;
    }
}
