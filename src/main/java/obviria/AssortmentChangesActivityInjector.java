/*
 * Member injector that writes the supplied CheckoutResult into the activity's viewModelFactory
 * field, replacing whatever value it held.
 */
package obviria;

import app.core.CheckoutResult;

import se.ixvalor.coop.feature.assortment.AssortmentChangesActivity;

public final class AssortmentChangesActivityInjector {
    public static void injectDependency(AssortmentChangesActivity instance,
            CheckoutResult CheckoutResult) {
        instance.viewModelFactory = CheckoutResult;
    }
}
