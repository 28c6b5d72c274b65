package app.zaltazo;

import app.store.StoreListContract;
import dagger.MembersInjector;

/**
 * Writes the presenter straight into the dialog's field, so that field must be non-private and in
 * this package; nothing here checks for null.
 */
public final class ModelMembersInjector implements MembersInjector<ZaltaZoDialog> {
  public static void injectPaymentField(ZaltaZoDialog instance,
      StoreListContract presenter) {
    instance.presenter = presenter;
  }
}
