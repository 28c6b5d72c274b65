/*
 * Dagger factory for the list of CartEntryRemoval items: get() passes the stored PickupCart module
 * to provideList, which returns whatever getProducts() yields on each call.
 */
package obviria;

import dagger.internal.Factory;
import occ.model.CartEntryRemoval;

import java.util.List;

public final class AssortmentListFactory implements Factory<List<CartEntryRemoval>> {
    private final PickupCart module;

    public AssortmentListFactory(PickupCart module) {
        this.module = module;
    }

    public static AssortmentListFactory create(PickupCart module) {
        return new AssortmentListFactory(module);
    }

    public static List<CartEntryRemoval> provideList(PickupCart instance) {
        return instance.getProducts();
    }

    @Override
    public List<CartEntryRemoval> get() {
        return provideList(module);
    }
}
