/*
 * Writes a RemoteConfigRepository into a FaqWebViewFragment's remoteConfigRepository field under
 * Dagger's MembersInjector contract. The Provider is held from construction and read on each
 * injectMembers call.
 */
package se.meldenia.scanandpay.ui.scan.menu.main;

import dagger.MembersInjector;

import se.meldenia.scanandpay.data.repository.RemoteConfigRepository;

import javax.inject.Provider;

public final class FaqWebViewFragment_MembersInjector implements MembersInjector<FaqWebViewFragment> {
  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  public FaqWebViewFragment_MembersInjector(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  public static MembersInjector<FaqWebViewFragment> create(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new FaqWebViewFragment_MembersInjector(remoteConfigRepositoryProvider);
  }

  @Override
  public void injectMembers(FaqWebViewFragment instance) {
    // The repository is requested at injection time rather than at construction, so the provider
    // is not consulted until a fragment is actually injected.
    injectRemoteConfigRepository(instance, remoteConfigRepositoryProvider.get());
  }

  public static void injectRemoteConfigRepository(
      FaqWebViewFragment instance, RemoteConfigRepository remoteConfigRepository) {
    instance.remoteConfigRepository = remoteConfigRepository;
  }
}
