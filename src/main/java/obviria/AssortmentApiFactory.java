/*
 * Dagger factory that hands out the pickup store held by a PickupCart module: get() delegates to
 * the static provideApi, which calls getPickupStore() again on every request.
 */
package obviria;

import dagger.internal.Factory;
import occ.model.OccPickupStore;

public final class AssortmentApiFactory implements Factory<OccPickupStore> {
    private final PickupCart module;

    public AssortmentApiFactory(PickupCart module) {
        this.module = module;
    }

    public static AssortmentApiFactory create(PickupCart module) {
        return new AssortmentApiFactory(module);
    }

    public static OccPickupStore provideApi(PickupCart instance) {
        return instance.getPickupStore();
    }

    @Override
    public OccPickupStore get() {
        return provideApi(module);
    }
}
