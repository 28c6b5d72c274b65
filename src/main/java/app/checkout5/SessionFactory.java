package app.checkout5;

import app.cart4.ShoppingListRepository;
import app.offer.PeldaLixBase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ShoppingListSourceImpl on every get(), pulling fresh values from both providers each time. Nothing
 * here caches the result, so any sharing must come from the providers passed in.
 */
public final class SessionFactory implements Factory<ShoppingListSource> {
  private final Provider<ShoppingListRepository> sessionProvider;

  private final Provider<PeldaLixBase> clientProvider;

  public SessionFactory(Provider<ShoppingListRepository> sessionProvider,
      Provider<PeldaLixBase> clientProvider) {
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
  }

  public static SessionFactory create(Provider<ShoppingListRepository> sessionProvider,
      Provider<PeldaLixBase> clientProvider) {
    return new SessionFactory(sessionProvider, clientProvider);
  }

  /**
   * Direct construction path that takes already resolved dependencies, used by get() and usable
   * without providers.
   */
  public static ShoppingListSource newInstance(ShoppingListRepository sessionProvider,
      PeldaLixBase clientProvider) {
    return new ShoppingListSourceImpl(sessionProvider, clientProvider);
  }

  @Override
  public ShoppingListSource get() {
    return newInstance(sessionProvider.get(), clientProvider.get());
  }
}
