/*
 * Supplies an ArticleRepository by handing the ApiServices its provider returns to
 * NetworkModule.provideTokenApi. Each get() fetches ApiServices again, since no result is kept.
 */
package app.di.network;

import app.article.ArticleRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReviewServiceFactory implements Factory<ArticleRepository> {
    private final Provider<ApiServices> configProvider;

    public ReviewServiceFactory(Provider<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static ReviewServiceFactory create(Provider<ApiServices> configProvider) {
        return new ReviewServiceFactory(configProvider);
    }

    public static ArticleRepository provideReviewService(ApiServices apiServices) {
        // A null from provideTokenApi makes this throw NullPointerException.
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideTokenApi(apiServices));
    }

    @Override
    public ArticleRepository get() {
        return provideReviewService(configProvider.get());
    }
}
