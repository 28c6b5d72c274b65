package app.di.network;

import app.article.ArticleRepository;
import cj.e_2;
import cj.h_2;
import tl.a_2;

/**
 * Factory exposing ArticleRepository, obtained from ApiServices through
 * NetworkModule.provideTokenApi.
 */
public final class ReviewServiceFactory implements e_2<ArticleRepository> {
    private final a_2<ApiServices> configProvider;

    public ReviewServiceFactory(a_2<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static ReviewServiceFactory create(a_2<ApiServices> configProvider) {
        return new ReviewServiceFactory(configProvider);
    }

    public static ArticleRepository provideReviewService(ApiServices apiServices) {
        // The module method name does not match the returned type; change them together if either
        // moves.
        return h_2.e(NetworkModule.provideTokenApi(apiServices));
    }

    @Override
    public ArticleRepository get() {
        return provideReviewService(configProvider.get());
    }
}
