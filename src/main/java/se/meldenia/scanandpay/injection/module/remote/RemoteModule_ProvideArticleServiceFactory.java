/*
 * Turns a Retrofit instance into an ArticleService through RemoteModule.provideArticleService,
 * taking the Retrofit from a provider when get() runs.
 */
package se.meldenia.scanandpay.injection.module.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import se.meldenia.scanandpay.remote.article.ArticleService;

import javax.inject.Provider;

public final class RemoteModule_ProvideArticleServiceFactory implements Factory<ArticleService> {
  private final RemoteModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RemoteModule_ProvideArticleServiceFactory(RemoteModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static RemoteModule_ProvideArticleServiceFactory create(RemoteModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RemoteModule_ProvideArticleServiceFactory(module, retrofitProvider);
  }

  public static ArticleService provideArticleService(RemoteModule module,
      Retrofit retrofit) {
    // The service returned by the module is checked for null before it is handed out, and a null
    // result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideArticleService(retrofit));
  }

  @Override
  public ArticleService get() {
    // Which Retrofit arrives here depends on the provider given to create; this class only
    // forwards it to the module.
    return provideArticleService(module, retrofitProvider.get());
  }
}
