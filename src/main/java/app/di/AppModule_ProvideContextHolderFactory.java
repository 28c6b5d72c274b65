package app.di;

import android.content.Context;
import app.core.ContextHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the {@link AppModule#provideContextHolder} binding.
 */
public final class AppModule_ProvideContextHolderFactory implements Factory<ContextHolder> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideContextHolderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextHolder get() {
    return provideContextHolder(module, contextProvider.get());
  }

  public static AppModule_ProvideContextHolderFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideContextHolderFactory(module, contextProvider);
  }

  public static ContextHolder provideContextHolder(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideContextHolder(context));
  }
}
