/*
 * Wires the product search screen. Builder collects an AppComponent and a SearchModule, and build
 * checks that both are present. SearchComponentImpl turns app component getters into providers and
 * composes them into a search interactor, a cart tracker, cart operations and the search
 * presenter. Those four are built lazily on first request and then reused for the life of the
 * component. inject sets the presenter on the fragment and then forwards any opening query to it.
 */
package app.productsearch.di;

import app.cart.CartOperations;
import app.cart.CartPresenter;
import app.cart.CartTracker;
import app.cart.RichRelevanceCartTracker;
import app.cart2.CartProductDecorator;
import app.cart4.CacheStore;
import app.cart4.CartInteractor;
import app.cart4.CartQuantityStore;
import app.cart4.LocationManager2;
import app.cart4.LoginManager;
import app.cart4.ProductRepository;
import app.cart4.RemoteConfigRepository2;
import app.cart4.SearchHistoryRepository;
import app.core.VibratorHelper;
import app.di.AppComponent;
import app.productsearch.ProductSearchFragment;
import app.screen.FirebaseTracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import search.ProductSearchPresenter;
import search.SearchInteractor;
import search.SearchInteractorImpl;
import search.SearchView;

/**
 * The product search screen's graph, built from the application component and the screen's
 * [SearchModule]: one search model, product cart presenter and search presenter per build(). A
 * non-empty opening query reaches the search presenter as a typed query at inject.
 */
public interface SearchComponent {
  void inject(ProductSearchFragment fragment);

  static Builder builder() {
    return new Builder();
  }

  final class Builder {
    private AppComponent appComponent;

    private SearchModule searchModule;

    private Builder() {
    }

    /**
     * A null argument is rejected here at once. If this is never called, the builder fails at
     * build instead.
     */
    public Builder activityComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder searchModule(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public SearchComponent build() {
      // Both inputs are required. Each check throws and names the missing module's class, so a
      // forgotten setter shows up at build rather than at inject.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(searchModule, SearchModule.class);
      return new SearchComponentImpl(appComponent, searchModule);
    }
  }

  final class SearchComponentImpl implements SearchComponent {
    private final Provider<SearchView> searchPresenterProvider;

    private final SearchModule searchModule;

    private SearchComponentImpl(final AppComponent appComponent, final SearchModule searchModule) {
      this.searchModule = searchModule;
      // These providers are not cached. Each get calls the app component's getter again and throws
      // if it returns null, so the app component decides whether the same instance comes back.
      Provider<ProductRepository> productRepositoryProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getProductRepository());
      Provider<CartQuantityStore> cartQuantityStoreProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getCartQuantityStore());
      Provider<CacheStore> searchSuggestionsProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getSearchSuggestions());
      Provider<SearchHistoryRepository> searchHistoryProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getSearchHistoryRepository());
      Provider<LoginManager> loginManagerProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getLoginManager());
      Provider<CartProductDecorator> productDecoratorProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getProductPresenter());
      Provider<RemoteConfigRepository2> remoteConfigProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigRepository());
      Provider<LocationManager2> locationManagerProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getLocationManager());
      Provider<CartInteractor> cartInteractorProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getCartInteractor());
      Provider<FirebaseTracker> firebaseTrackerProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker());
      Provider<VibratorHelper> vibratorHelperProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getVibratorHelper());

      // DoubleCheck makes each of the four composed objects lazy and single per component. The
      // lambda runs on the first get, and later gets return that result. Nothing is built until
      // inject first asks for the presenter.
      Provider<SearchInteractor> searchInteractorProvider = DoubleCheck.provider(
          () -> new SearchInteractorImpl(productRepositoryProvider.get(),
              cartQuantityStoreProvider.get(), searchSuggestionsProvider.get(),
              searchHistoryProvider.get(), loginManagerProvider.get(),
              productDecoratorProvider.get(), remoteConfigProvider.get()));
      Provider<CartTracker> cartTrackerProvider = DoubleCheck.provider(
          () -> new RichRelevanceCartTracker(locationManagerProvider.get(),
              cartInteractorProvider.get(), cartQuantityStoreProvider.get(),
              productRepositoryProvider.get(), firebaseTrackerProvider.get()));
      // This is the only place the cart tracker is requested, so it is built the first time cart
      // operations are.
      Provider<CartOperations> productCartPresenterProvider = DoubleCheck.provider(
          () -> new CartPresenter(cartTrackerProvider.get(), firebaseTrackerProvider.get(),
              vibratorHelperProvider.get(), remoteConfigProvider.get()));
      this.searchPresenterProvider = DoubleCheck.provider(
          () -> new ProductSearchPresenter(searchInteractorProvider.get(),
              firebaseTrackerProvider.get(), productCartPresenterProvider.get()));
    }

    @Override
    public void inject(ProductSearchFragment fragment) {
      fragment.setPresenter(searchPresenterProvider.get());
      // Both get calls return the same presenter because the provider is double-checked, so the
      // suggestion reaches the presenter the fragment already holds. The presenter is set first so
      // the fragment has it before the query arrives. An empty query skips the call.
      if (!searchModule.getInitialQuery().isEmpty()) {
        searchPresenterProvider.get().showSuggestion(searchModule.getInitialQuery());
      }
    }
  }
}
