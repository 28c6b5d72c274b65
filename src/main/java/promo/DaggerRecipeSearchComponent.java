/*
 * Wires the injector that fills a PromoDetailsFragment from an AppComponent. Builder stores the
 * component, and build creates RecipeSearchComponentImpl, whose initialize turns AppComponent
 * accessors into providers and chains four factories. ConfigFactory makes the promo data source,
 * RichRelevanceCartTrackerFactory and CartPresenterFactory make a cart tracker and a cart
 * presenter, and PresenterFactory joins the data source and cart presenter into the promo
 * presenter. Each factory result is memoized by DoubleCheck, so one component holds one of each.
 * inject then sets the fragment's event logger and presenter.
 */
package promo;

import app.cart.CartPresenter;
import app.cart.CartTracker;
import app.cart.CartOperations;
import app.cart.CartPresenterFactory;
import app.cart.RichRelevanceCartTracker;
import app.cart.RichRelevanceCartTrackerFactory;

import app.screen.FirebaseTracker;

import app.cart4.CartInteractor;
import app.cart4.CartQuantityStore;
import app.cart4.LocationManager2;
import app.cart4.ProductRepository;
import app.cart4.RemoteConfigRepository2;

import app.core.FragmentMembersInjector;
import app.core.VibratorHelper;

import app.di.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRecipeSearchComponent {
  /**
   * Returns a new Builder with no component set, and builders share no state.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {}

    @Deprecated
    public Builder fragmentModuleRecipeSearchFragmentModule(ScreenName fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Fails with IllegalStateException unless setComponent ran first. Each call builds a separate
     * graph with its own cached presenter.
     */
    public FragmentInjector build() {
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new RecipeSearchComponentImpl(component);
    }
  }

  /**
   * Each adapter below calls its AppComponent accessor on every get without storing the result. It
   * throws NullPointerException if the accessor returns null.
   */
  private static final class MyInfoDetailsModelProvider implements Provider<CartQuantityStore> {
    private final AppComponent component;

    MyInfoDetailsModelProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public CartQuantityStore get() {
      return Preconditions.checkNotNullFromComponent(component.getCartQuantityStore());
    }
  }

  private static final class RecipeSearchManagerProvider implements Provider<ProductRepository> {
    private final AppComponent component;

    RecipeSearchManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ProductRepository get() {
      return Preconditions.checkNotNullFromComponent(component.getProductRepository());
    }
  }

  private static final class RecipeSearchConfigProvider implements Provider<RemoteConfigRepository2> {
    private final AppComponent component;

    RecipeSearchConfigProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RemoteConfigRepository2 get() {
      return Preconditions.checkNotNullFromComponent(component.getRemoteConfigRepository());
    }
  }

  private static final class AccountManagerProvider implements Provider<LocationManager2> {
    private final AppComponent component;

    AccountManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public LocationManager2 get() {
      return Preconditions.checkNotNullFromComponent(component.getLocationManager());
    }
  }

  private static final class InteractionPresenterImplProvider implements Provider<CartInteractor> {
    private final AppComponent component;

    InteractionPresenterImplProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public CartInteractor get() {
      return Preconditions.checkNotNullFromComponent(component.getCartInteractor());
    }
  }

  private static final class FirebaseTrackerProvider implements Provider<FirebaseTracker> {
    private final AppComponent component;

    FirebaseTrackerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public FirebaseTracker get() {
      return Preconditions.checkNotNullFromComponent(component.getFirebaseTracker());
    }
  }

  private static final class VibratorHelperProvider implements Provider<VibratorHelper> {
    private final AppComponent component;

    VibratorHelperProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public VibratorHelper get() {
      return Preconditions.checkNotNullFromComponent(component.getVibratorHelper());
    }
  }

  /**
   * Holds one built graph. Its fields are set once during construction and are then only read by
   * inject.
   */
  private static final class RecipeSearchComponentImpl implements FragmentInjector {
    private final RecipeSearchComponentImpl recipeSearchComponentImpl = this;

    private final AppComponent component;

    private Provider<CartQuantityStore> myInfoDetailsModelProvider;

    private Provider<ProductRepository> recipeSearchManagerProvider;

    private Provider<RemoteConfigRepository2> recipeSearchConfigProvider;

    private Provider<LocationManager2> accountManagerProvider;

    private Provider<PromoDataSourceImpl> presentersModel;

    private Provider<PromoDataSource> recipeSearchModel;

    private Provider<CartInteractor> interactionPresenterImplProvider;

    private Provider<FirebaseTracker> firebaseTrackerProvider;

    private Provider<RichRelevanceCartTracker> itemDecorationProvider;

    private Provider<CartTracker> recipeListTrackerProvider;

    private Provider<VibratorHelper> vibratorHelperProvider;

    private Provider<CartPresenter> channelPresenterProvider;

    private Provider<CartOperations> detailsPresenterProvider;

    private Provider<PromoPresenterImpl> favoritesPresenterProvider;

    private Provider<PromoPresenter> recipeSearchPresenterProvider;

    private RecipeSearchComponentImpl(AppComponent component) {
      this.component = component;
      initialize(component);
    }

    /**
     * Steps follow dependency order. Each create captures the provider fields as they are at that
     * moment, so an adapter must be assigned before any factory that takes it, or the factory
     * would keep null. myInfoDetailsModelProvider, recipeSearchManagerProvider,
     * recipeSearchConfigProvider, accountManagerProvider and firebaseTrackerProvider each feed
     * more than one factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppComponent component) {
      this.myInfoDetailsModelProvider = new MyInfoDetailsModelProvider(component);
      this.recipeSearchManagerProvider = new RecipeSearchManagerProvider(component);
      this.recipeSearchConfigProvider = new RecipeSearchConfigProvider(component);
      this.accountManagerProvider = new AccountManagerProvider(component);
      this.presentersModel = ConfigFactory.create(myInfoDetailsModelProvider, recipeSearchManagerProvider, recipeSearchConfigProvider, accountManagerProvider);
      // The raw cast lets the memoized wrapper be stored under the PromoDataSource field type.
      // DoubleCheck builds the data source on the first get and returns that same object
      // afterwards.
      this.recipeSearchModel = DoubleCheck.provider((Provider) presentersModel);
      this.interactionPresenterImplProvider = new InteractionPresenterImplProvider(component);
      this.firebaseTrackerProvider = new FirebaseTrackerProvider(component);
      this.itemDecorationProvider = RichRelevanceCartTrackerFactory.create(accountManagerProvider, interactionPresenterImplProvider, myInfoDetailsModelProvider, recipeSearchManagerProvider, firebaseTrackerProvider);
      // This provider is memoized, so the cart presenter built from it sees the same tracker
      // instance throughout this component.
      this.recipeListTrackerProvider = DoubleCheck.provider((Provider) itemDecorationProvider);
      this.vibratorHelperProvider = new VibratorHelperProvider(component);
      this.channelPresenterProvider = CartPresenterFactory.create(recipeListTrackerProvider, firebaseTrackerProvider, vibratorHelperProvider, recipeSearchConfigProvider);
      // Because this wrapper caches, the cart presenter is built at most once, even though the
      // promo presenter factory reads it on each of its gets.
      this.detailsPresenterProvider = DoubleCheck.provider((Provider) channelPresenterProvider);
      this.favoritesPresenterProvider = PresenterFactory.create(recipeSearchModel, detailsPresenterProvider);
      // The promo presenter is cached too, so repeated inject calls on one component hand every
      // fragment the same presenter.
      this.recipeSearchPresenterProvider = DoubleCheck.provider((Provider) favoritesPresenterProvider);
    }

    private PromoDetailsFragment injectPromoDetailsFragment(PromoDetailsFragment instance) {
      // The event logger comes straight from AppComponent on each inject, not through a cached
      // provider. A null value throws before the presenter is assigned.
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(component.getFirebaseTracker()));
      RecipeSearchMembersInjector.injectPresenter(instance, recipeSearchPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(PromoDetailsFragment fragment) {
      injectPromoDetailsFragment(fragment);
    }
  }
}
