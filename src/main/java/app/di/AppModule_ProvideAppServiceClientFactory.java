/*
 * Dagger factory for the AppUpdateManager binding: get() fetches a Context from contextProvider
 * and passes it, with the held AppModule, to the static provideAppServiceClient, which calls the
 * module method of that name. Nothing is cached here, so each get() asks the module again.
 */
package app.di;

import android.content.Context;
import com.google.android.play.core.appupdate.AppUpdateManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the {@link AppModule#provideAppServiceClient} binding.
 */
public final class AppModule_ProvideAppServiceClientFactory implements Factory<AppUpdateManager> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppServiceClientFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUpdateManager get() {
    return provideAppServiceClient(module, contextProvider.get());
  }

  public static AppModule_ProvideAppServiceClientFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideAppServiceClientFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException when the module method returns null, so null is never handed on as
   * an AppUpdateManager.
   */
  public static AppUpdateManager provideAppServiceClient(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppServiceClient(context));
  }
}
