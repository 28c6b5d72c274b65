/*
 * Fills the two injected members of an already created CartFragment: the presenter through its
 * setter, and the session repository by writing the field directly. injectMembers resolves both
 * providers each time it runs, while each static method does one assignment on its own.
 */
package app.cart5;

import app.cart4.LocationManager2;
import app.cart6.CartView;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector of the cart screen: its presenter and session repository fields.
 */
public final class CartFragmentMembersInjector implements MembersInjector<CartFragment> {
  private final Provider<CartView> presenterProvider;

  private final Provider<LocationManager2> sessionRepositoryProvider;

  public CartFragmentMembersInjector(Provider<CartView> presenterProvider,
      Provider<LocationManager2> sessionRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public void injectMembers(CartFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSessionRepository(instance, sessionRepositoryProvider.get());
  }

  public static void injectPresenter(CartFragment instance, CartView presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectSessionRepository(CartFragment instance,
      LocationManager2 sessionRepository) {
    // The field is written directly, so it must stay non-private and writable from this package.
    instance.sessionRepository = sessionRepository;
  }
}
