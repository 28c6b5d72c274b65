/*
 * Dagger factory that supplies the flag returned by isInvoiceAddress on the AddressUpdateParams
 * module. It reads the flag on every call, and get boxes the primitive result into a Boolean.
 */
package app.address2;

import dagger.internal.Factory;

public final class IsDefaultAddressFactory implements Factory<Boolean> {
    private final AddressUpdateParams module;

    public IsDefaultAddressFactory(AddressUpdateParams module) {
        this.module = module;
    }

    public static IsDefaultAddressFactory create(AddressUpdateParams module) {
        return new IsDefaultAddressFactory(module);
    }

    public static boolean provideIsDefaultAddress(AddressUpdateParams module) {
        return module.isInvoiceAddress();
    }

    @Override
    public Boolean get() {
        return provideIsDefaultAddress(module);
    }
}
