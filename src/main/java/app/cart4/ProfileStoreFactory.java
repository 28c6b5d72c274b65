/*
 * Builds a SearchHistoryRepository from a UserItemRepository and a LoginManager. Both are resolved
 * from their providers on each get() call and passed through newInstance, so every call yields a
 * new repository.
 */
package app.cart4;

import dagger.internal.Factory;
import app.repository.UserItemRepository;
import javax.inject.Provider;

/**
 * Dagger factory for SearchHistoryRepository. The constructor takes the UserItemRepository first
 * and the LoginManager second.
 */
public final class ProfileStoreFactory implements Factory<SearchHistoryRepository> {
    private final Provider<LoginManager> profileProvider;
    private final Provider<UserItemRepository> repositoryProvider;

    public ProfileStoreFactory(Provider<UserItemRepository> repositoryProvider, Provider<LoginManager> profileProvider) {
        this.repositoryProvider = repositoryProvider;
        this.profileProvider = profileProvider;
    }

    public static ProfileStoreFactory create(Provider<UserItemRepository> repositoryProvider, Provider<LoginManager> profileProvider) {
        return new ProfileStoreFactory(repositoryProvider, profileProvider);
    }

    public static SearchHistoryRepository newInstance(UserItemRepository repositoryProvider, LoginManager profileProvider) {
        return new SearchHistoryRepository(repositoryProvider, profileProvider);
    }

    @Override // javax.inject.Provider
    public SearchHistoryRepository get() {
        // Unlike the factories that wrap LoginManager in a Lazy, this one requests it immediately.
        // Getting a SearchHistoryRepository therefore also requests a LoginManager right away.
        return newInstance(this.repositoryProvider.get(), this.profileProvider.get());
    }
}
