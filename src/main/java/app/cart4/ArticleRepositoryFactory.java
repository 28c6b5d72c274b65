/*
 * Builds this package's ArticleRepository from an app.article.ArticleRepository, a different type
 * with the same simple name, which is why fields and parameters use the qualified name. get()
 * resolves it on every call and constructs through newInstance.
 */
package app.cart4;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ArticleRepositoryFactory implements Factory<ArticleRepository> {
  private final Provider<app.article.ArticleRepository> provider;

  public ArticleRepositoryFactory(Provider<app.article.ArticleRepository> provider) {
    this.provider = provider;
  }

  public static ArticleRepositoryFactory create(Provider<app.article.ArticleRepository> provider) {
    return new ArticleRepositoryFactory(provider);
  }

  public static ArticleRepository newInstance(app.article.ArticleRepository provider) {
    return new ArticleRepository(provider);
  }

  @Override
  public ArticleRepository get() {
    return newInstance(provider.get());
  }
}
