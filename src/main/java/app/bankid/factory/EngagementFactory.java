/*
 * Produces EngagementHistoryPresenterImpl instances from an EngagementHistoryModel and an
 * EngagementAccount. get reads both providers and passes the values to newInstance, which calls
 * the constructor, so each call returns a separate presenter. The concrete model comes from
 * whatever supplies the EngagementHistoryModel provider.
 */
package app.bankid.factory;

import dagger.internal.Factory;

import se.ixvalor.data.financial.EngagementAccount;

import javax.inject.Provider;

public final class EngagementFactory implements Factory<EngagementHistoryPresenterImpl> {
  private final Provider<EngagementHistoryModel> sessionProvider;

  private final Provider<EngagementAccount> accountProvider;

  public EngagementFactory(Provider<EngagementHistoryModel> sessionProvider,
      Provider<EngagementAccount> accountProvider) {
    this.sessionProvider = sessionProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public EngagementHistoryPresenterImpl get() {
    // Model first, account second, matching the constructor.
    return newInstance(sessionProvider.get(), accountProvider.get());
  }

  public static EngagementFactory create(Provider<EngagementHistoryModel> sessionProvider,
      Provider<EngagementAccount> accountProvider) {
    return new EngagementFactory(sessionProvider, accountProvider);
  }

  public static EngagementHistoryPresenterImpl newInstance(EngagementHistoryModel session,
      EngagementAccount account) {
    return new EngagementHistoryPresenterImpl(session, account);
  }
}
