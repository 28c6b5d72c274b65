/*
 * Dagger factory that builds an ArticleConnection from an ArticleService and an Env, taken from
 * the providers on each get call or passed directly to newInstance.
 */
package se.meldenia.scanandpay.remote.article;

import dagger.internal.Factory;

import se.meldenia.scanandpay.module.Env;

import javax.inject.Provider;

/**
 * Supplies ArticleConnection instances from the article service and the environment.
 */
public final class ArticleConnection_Factory implements Factory<ArticleConnection> {
  private final Provider<ArticleService> articleServiceProvider;

  private final Provider<Env> envProvider;

  public ArticleConnection_Factory(Provider<ArticleService> articleServiceProvider,
      Provider<Env> envProvider) {
    this.articleServiceProvider = articleServiceProvider;
    this.envProvider = envProvider;
  }

  @Override
  public ArticleConnection get() {
    // Asks both providers on every call, so each get returns a new ArticleConnection; whether the
    // service and Env are shared depends on their providers' scopes.
    return newInstance(articleServiceProvider.get(), envProvider.get());
  }

  public static ArticleConnection_Factory create(Provider<ArticleService> articleServiceProvider,
      Provider<Env> envProvider) {
    return new ArticleConnection_Factory(articleServiceProvider, envProvider);
  }

  public static ArticleConnection newInstance(ArticleService articleService, Env env) {
    return new ArticleConnection(articleService, env);
  }
}
