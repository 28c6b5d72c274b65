/*
 * Dagger factory that supplies the checkout AddressType held by a CheckoutAddressArgs module. The
 * instance method get delegates to the static provider, so both routes apply the same null check
 * and throw NullPointerException if the module returns null.
 */
package app.checkout8;

import app.checkout3.AddressType;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddressTypeFactory implements Factory<AddressType> {
    private final CheckoutAddressArgs module;

    public AddressTypeFactory(CheckoutAddressArgs module) {
        this.module = module;
    }

    public static AddressTypeFactory create(CheckoutAddressArgs module) {
        return new AddressTypeFactory(module);
    }

    /**
     * Reads the value from the module on each call and passes it through Preconditions.checkNotNullFromProvides.
     */
    public static AddressType provideAddressType(CheckoutAddressArgs module) {
        return Preconditions.checkNotNullFromProvides(module.getCheckoutAddressType());
    }

    @Override
    public AddressType get() {
        return provideAddressType(module);
    }
}
