/*
 * Dagger factory that supplies the flag read from getInitialIsPrimaryAddress on the
 * AddressUpdateParams module. It reads the flag on every call, and get boxes the result into a
 * Boolean.
 */
package app.address2;

import dagger.internal.Factory;

public final class IsNewAddressFactory implements Factory<Boolean> {
    private final AddressUpdateParams module;

    public IsNewAddressFactory(AddressUpdateParams module) {
        this.module = module;
    }

    public static IsNewAddressFactory create(AddressUpdateParams module) {
        return new IsNewAddressFactory(module);
    }

    public static boolean provideIsNewAddress(AddressUpdateParams module) {
        return module.getInitialIsPrimaryAddress();
    }

    @Override
    public Boolean get() {
        return provideIsNewAddress(module);
    }
}
