/*
 * Sets a ZaltaZoDialog's presenter field to a StoreListContract. injectMembers calls the
 * provider's get() on each injection and passes the result to the static injectPaymentField, which
 * only assigns the field.
 */
package app.zaltazo;

import app.store.StoreListContract;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ModelMembersInjector implements MembersInjector<ZaltaZoDialog> {
  private final Provider<StoreListContract> presenterProvider;

  public ModelMembersInjector(Provider<StoreListContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ZaltaZoDialog instance) {
    injectPaymentField(instance, presenterProvider.get());
  }

  public static void injectPaymentField(ZaltaZoDialog instance,
      StoreListContract presenter) {
    instance.presenter = presenter;
  }
}
