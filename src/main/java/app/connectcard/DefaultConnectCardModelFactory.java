/*
 * Builds the connect-card model for dependency injection from three providers. get asks each
 * provider for an instance and hands them to newInstance in the order the model's constructor
 * takes them. The factory keeps no model, so every get call constructs a new one.
 */
package app.connectcard;

import app.cart4.AccountRepository;
import app.cart4.AccountRepository2;
import app.cart4.LocationManager2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for the connect-card screen's model (ConnectComponent), built on the session, identity
 * server and account repositories its providers give.
 */
public final class DefaultConnectCardModelFactory implements Factory<DefaultConnectCardModel> {
  /**
   * The provider names follow the model's roles rather than the types. This LocationManager2
   * provider fills the session role, and AccountRepository2 fills the identity-server role.
   */
  private final Provider<LocationManager2> sessionProvider;

  private final Provider<AccountRepository2> identityServerProvider;

  private final Provider<AccountRepository> accountProvider;

  /**
   * Providers are only stored here and nothing is fetched until get. Creating the factory
   * therefore builds no repository.
   */
  public DefaultConnectCardModelFactory(Provider<LocationManager2> sessionProvider,
      Provider<AccountRepository2> identityServerProvider, Provider<AccountRepository> accountProvider) {
    this.sessionProvider = sessionProvider;
    this.identityServerProvider = identityServerProvider;
    this.accountProvider = accountProvider;
  }

  public static DefaultConnectCardModelFactory of(Provider<LocationManager2> sessionProvider,
      Provider<AccountRepository2> identityServerProvider, Provider<AccountRepository> accountProvider) {
    return new DefaultConnectCardModelFactory(sessionProvider, identityServerProvider, accountProvider);
  }

  /**
   * Constructs the model directly from ready instances. The parameter names give the role each
   * repository plays in the model.
   */
  public static DefaultConnectCardModel newInstance(LocationManager2 sessionRepository,
      AccountRepository2 identityServerRepository, AccountRepository mobileApiAccountRepository) {
    return new DefaultConnectCardModel(sessionRepository, identityServerRepository, mobileApiAccountRepository);
  }

  @Override
  public DefaultConnectCardModel get() {
    // Providers are asked in order: session, then identity server, then account.
    return newInstance(sessionProvider.get(), identityServerProvider.get(), accountProvider.get());
  }
}
