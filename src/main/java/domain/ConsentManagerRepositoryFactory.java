package domain;

import android.content.Context;
import app.cart4.ConsentManagerRepository;
import app.cart4.RemoteConfigRepository2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConsentManagerRepositoryFactory implements Factory<ConsentManagerRepository> {
  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;
  private final Provider<Context> contextProvider;

  public ConsentManagerRepositoryFactory(Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider, Provider<Context> contextProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConsentManagerRepository get() {
    return newInstance(remoteConfigRepositoryProvider.get(), contextProvider.get());
  }

  public static ConsentManagerRepositoryFactory create(Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider, Provider<Context> contextProvider) {
    return new ConsentManagerRepositoryFactory(remoteConfigRepositoryProvider, contextProvider);
  }

  public static ConsentManagerRepository newInstance(RemoteConfigRepository2 remoteConfigRepository, Context context) {
    return new ConsentManagerRepository(remoteConfigRepository, context);
  }
}
