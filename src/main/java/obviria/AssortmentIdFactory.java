/*
 * Dagger factory for a String: get() passes the stored module to provideId, which returns the
 * module's getZipcode() result on every call.
 */
package obviria;

import dagger.internal.Factory;
public final class AssortmentIdFactory implements Factory<String> {
    private final PickupCart module;

    public AssortmentIdFactory(PickupCart module) {
        this.module = module;
    }

    public static AssortmentIdFactory create(PickupCart module) {
        return new AssortmentIdFactory(module);
    }

    public static String provideId(PickupCart instance) {
        return instance.getZipcode();
    }

    @Override
    public String get() {
        return provideId(module);
    }
}
