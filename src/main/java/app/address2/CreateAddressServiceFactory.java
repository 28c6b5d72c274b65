/*
 * Dagger factory that yields the Address2 held by an AddressUpdateParams module. The instance
 * method get delegates to the static provider method, which calls getAddressForUpdate on every
 * use. This factory caches nothing itself, so any caching comes from whatever wraps it.
 */
package app.address2;

import app.checkout.model.Address2;
import dagger.internal.Factory;

public final class CreateAddressServiceFactory implements Factory<Address2> {
    private final AddressUpdateParams module;

    public CreateAddressServiceFactory(AddressUpdateParams module) {
        this.module = module;
    }

    public static CreateAddressServiceFactory create(AddressUpdateParams module) {
        return new CreateAddressServiceFactory(module);
    }

    public static Address2 provideAddressService(AddressUpdateParams module) {
        return module.getAddressForUpdate();
    }

    @Override
    public Address2 get() {
        return provideAddressService(module);
    }
}
