/*
 * Dagger factory that supplies the PaymentTypeId from a CheckoutAddressArgs module via
 * getPaymentTypeId. The value is read on every call and returned without a null check, so a null
 * passes through unchanged.
 */
package app.checkout8;

import app.checkout.model.PaymentTypeId;
import dagger.internal.Factory;

public final class QueryFactory implements Factory<PaymentTypeId> {
    private final CheckoutAddressArgs module;

    public QueryFactory(CheckoutAddressArgs module) {
        this.module = module;
    }

    public static QueryFactory create(CheckoutAddressArgs module) {
        return new QueryFactory(module);
    }

    public static PaymentTypeId provideQuery(CheckoutAddressArgs module) {
        return module.getPaymentTypeId();
    }

    @Override
    public PaymentTypeId get() {
        return provideQuery(module);
    }
}
