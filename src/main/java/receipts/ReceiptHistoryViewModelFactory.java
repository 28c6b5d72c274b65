/*
 * Supplies ReceiptHistoryViewModel instances to the dependency graph. Each get() asks both stored
 * providers again and passes their results to a new view model, so this factory caches nothing.
 */
package receipts;

import app.cart4.AccountRepository2;
import app.di.context.AppPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Builds a ReceiptHistoryViewModel per get() from the app's preferences and account repository (RalvaVelComponent). */
public final class ReceiptHistoryViewModelFactory implements Factory<ReceiptHistoryViewModel> {
  /**
   * Whether successive view models share the same preferences and repository depends on how these
   * providers scope them.
   */
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<AccountRepository2> accountRepositoryProvider;

  public ReceiptHistoryViewModelFactory(Provider<AppPreferences> appPreferencesProvider, Provider<AccountRepository2> accountRepositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public ReceiptHistoryViewModel get() {
    return new ReceiptHistoryViewModel(appPreferencesProvider.get(), accountRepositoryProvider.get());
  }

  /**
   * A static alternative to the constructor with the same two providers.
   */
  public static ReceiptHistoryViewModelFactory create(Provider<AppPreferences> appPreferencesProvider, Provider<AccountRepository2> accountRepositoryProvider) {
    return new ReceiptHistoryViewModelFactory(appPreferencesProvider, accountRepositoryProvider);
  }
}
