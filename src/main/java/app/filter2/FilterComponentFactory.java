/*
 * Builds the Dagger graph for the filter screen: FilterComponentImpl turns a FilterStore's values
 * and subjects, plus app-wide repositories, into a ProductFilterPresenter that inject() hands to
 * FilterActivity along with an event logger. Providers wrapped in DoubleCheck compute once per
 * component, so every consumer of one component sees the same subjects, search and presenter.
 * getSubcomponent() returns a builder whose Navigator reuses those same subject providers, so a
 * BriveTecFragment's presenter receives the subjects the activity's presenter uses. Both
 * setFilterModule and setCoopComponent must be called before build().
 */
package app.filter2;

import java.util.Set;

import app.cart4.ConsentManagerRepository;
import app.cart4.ProductRepository;
import app.cart4.RemoteConfigRepository2;
import app.core.ActivityMembersInjector;
import app.di.AppComponent;
import app.filter.FilterActivityInjector;
import app.filter.RawFiltersWithQuantity;
import app.filter.model.DefaultProductSearch;
import app.filter.model.DefaultProductSearchFactory;
import app.filter.model.ProductFilterPresenter;
import app.filter.model.ProductFilterPresenterFactory;
import app.filter.model.ProductFilterWithDisplayName;
import app.filter.model.ProductSearch;
import app.filter.model.SearchParams;
import app.filter.model.SortOrder;
import app.filter3.FilterFactory;
import app.filter3.FilterModel;
import app.filter3.FilterPresenter;
import app.filter3.FilterPresenterApi;
import app.filter3.ResultsFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import filter.BriveTecFragment;
import filter.BriveTecFragmentInjector;

import navigation.FilterModule;
import navigation.Navigator;

import optional.Optional;

import io.reactivex.subjects.BehaviorSubject;

import se.ixvalor.coop.feature.filter.FilterActivity;

import shop.navigation.PriroVanType;

import javax.inject.Provider;

/**
 * A factory for creating instances of {@link FilterComponent}.
 */
public final class FilterComponentFactory {
  /**
   * Each call returns a fresh builder, so separate components never share memoized instances.
   */
  public static FilterComponent.Builder newBuilder() {
    return new FilterComponentBuilder();
  }

  /**
   * Adapts the app component's getter to a Provider with no cache: each get() asks the app
   * component again and throws NullPointerException if it returns null.
   */
  private static final class ClientProvider implements Provider<RemoteConfigRepository2> {
    private final AppComponent appComponent;

    ClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RemoteConfigRepository2 get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigRepository());
    }
  }

  /**
   * Uses the same uncached, null-checked adapter pattern as ClientProvider, here for the consent
   * repository.
   */
  private static final class ConfigProvider implements Provider<ConsentManagerRepository> {
    private final AppComponent appComponent;

    ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConsentManagerRepository get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getConsentManagerRepository());
    }
  }

  private static final class ContextProvider implements Provider<ProductRepository> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProductRepository get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getProductRepository());
    }
  }

  private static final class FilterComponentImpl implements FilterComponent {
    private final AppComponent appComponent;

    /**
     * Passed to each navigator builder so the subcomponent reads this component's providers.
     */
    private final FilterComponentImpl self = this;

    private Provider<String> keyProvider;

    private Provider<String> titleProvider;

    private Provider<RemoteConfigRepository2> clientProvider;

    private Provider<ConsentManagerRepository> configProvider;

    private Provider<Boolean> enabledProvider;

    private Provider<PriroVanType> settingsProvider;

    private Provider<ProductRepository> contextProvider;

    private Provider<DefaultProductSearch> filterSourceProvider;

    private Provider<ProductSearch> filterRepositoryProvider;

    private Provider<RawFiltersWithQuantity> stateProvider;

    private Provider<BehaviorSubject<Set<ProductFilterWithDisplayName>>> selectionsProvider;

    private Provider<BehaviorSubject<Set<ProductFilterWithDisplayName>>> itemsProvider;

    private Provider<BehaviorSubject<Optional<SortOrder>>> optionsProvider;

    private Provider<BehaviorSubject<Integer>> countProvider;

    private Provider<ProductFilterPresenter> filterPresenter;

    private Provider<SearchParams> presenterProvider;

    // Accessors used by the navigator subcomponent.
    static AppComponent getAppComponent(FilterComponentImpl component) {
      return component.appComponent;
    }

    /**
     * Returns the DoubleCheck wrapper itself, not a value, so a navigator's presenter shares the
     * same memoized subject as this component.
     */
    static Provider getOptionsProvider(FilterComponentImpl component) {
      return component.optionsProvider;
    }

    static Provider getItemsProvider(FilterComponentImpl component) {
      return component.itemsProvider;
    }

    static Provider getSelectionsProvider(FilterComponentImpl component) {
      return component.selectionsProvider;
    }

    static Provider getCountProvider(FilterComponentImpl component) {
      return component.countProvider;
    }

    private FilterComponentImpl(FilterStore module, AppComponent appComponent) {
      this.appComponent = appComponent;
      initialize(module, appComponent);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final FilterStore module, final AppComponent appComponent) {
      // Field order matters because each factory captures provider fields by value: a provider
      // must be assigned before any line that passes it on, or the factory would hold null.
      this.keyProvider = DoubleCheck.provider(FilterKeyProvider.create(module));
      this.titleProvider = DoubleCheck.provider(FilterTitleProvider.create(module));
      this.clientProvider = new ClientProvider(appComponent);
      this.configProvider = new ConfigProvider(appComponent);
      // Memoized, so the feature flag is evaluated once, at first use, against the repositories
      // the app component returns at that moment.
      this.enabledProvider = DoubleCheck.provider(FilterEnabledProvider.create(module, clientProvider,
          configProvider));
      this.settingsProvider = DoubleCheck.provider(FilterConfigProvider.create(module));
      this.contextProvider = new ContextProvider(appComponent);
      // This provider is unscoped on its own; only filterRepositoryProvider memoizes it, and the
      // presenter is built from that wrapper so all users share one search.
      this.filterSourceProvider = DefaultProductSearchFactory.create(keyProvider, titleProvider, enabledProvider, settingsProvider, contextProvider);
      // The raw cast re-types the provider without a check; the object returned is the
      // DefaultProductSearch instance created by the factory above.
      this.filterRepositoryProvider = DoubleCheck.provider((Provider) filterSourceProvider);
      this.stateProvider = DoubleCheck.provider(FilterStateProvider.create(module));
      // The selection, item, option and count subjects are memoized here and exposed through the
      // static accessors, so the activity presenter and every navigator presenter receive one set
      // of subjects.
      this.selectionsProvider = DoubleCheck.provider(FilterSelectionsProvider.create(module));
      this.itemsProvider = DoubleCheck.provider(FilterItemsProvider.create(module));
      this.optionsProvider = DoubleCheck.provider(FilterOptionsProvider.create(module));
      this.countProvider = DoubleCheck.provider(FilterCountProvider.create(module));
      this.filterPresenter = ProductFilterPresenterFactory.create(filterRepositoryProvider, stateProvider, selectionsProvider, itemsProvider, optionsProvider, countProvider);
      // Memoizes the presenter, so repeated inject() calls on this component hand over the same
      // object.
      this.presenterProvider = DoubleCheck.provider((Provider) filterPresenter);
    }

    private FilterActivity injectFilterActivity(FilterActivity instance) {
      // The tracker is read from the app component on each injection and rejected with
      // NullPointerException if null; only the presenter comes from a memoized provider.
      ActivityMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      FilterActivityInjector.injectFilterState(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void inject(FilterActivity activity) {
      injectFilterActivity(activity);
    }

    @Override
    public Navigator.NavigatorBuilder getSubcomponent() {
      // Each call returns a new builder and so, after build(), a new Navigator with its own
      // presenter, though all navigators share this component's subjects.
      return new ScreenComponentBuilder(self);
    }
  }

  private static final class FilterComponentBuilder implements FilterComponent.Builder {
    private AppComponent appComponent;

    private FilterStore module;

    @Override
    public FilterComponentBuilder setFilterModule(FilterStore filterModule) {
      // Rejects null immediately with NullPointerException instead of deferring the failure to
      // build().
      this.module = Preconditions.checkNotNull(filterModule);
      return this;
    }

    @Override
    public FilterComponentBuilder setCoopComponent(AppComponent coopComponent) {
      this.appComponent = Preconditions.checkNotNull(coopComponent);
      return this;
    }

    @Override
    public FilterComponent build() {
      // Both requirements are checked before construction; with neither set, the
      // IllegalStateException names AppComponent because it is checked first.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(module, FilterStore.class);
      return new FilterComponentImpl(module, appComponent);
    }
  }

  private static final class ScreenComponentBuilder implements Navigator.NavigatorBuilder {
    private final FilterComponentImpl component;

    @Deprecated
    @Override
    public ScreenComponentBuilder withParent(FilterModule filterModule) {
      // Only rejects null; the module is not stored, and build() depends solely on the parent
      // component.
      Preconditions.checkNotNull(filterModule);
      return this;
    }

    @Override
    public Navigator build() {
      // Every build() makes a separate ScreenComponentImpl, so its memoized FilterModel and
      // presenter are not shared between navigators.
      return new ScreenComponentImpl(component);
    }

    private ScreenComponentBuilder(FilterComponentImpl component) {
      this.component = component;
    }
  }

  private static final class ScreenComponentImpl implements Navigator {
    private final FilterComponentImpl component;

    private final ScreenComponentImpl self = this;

    private Provider<FilterModel> sourceProvider;

    private Provider<FilterPresenter> presenterFactoryProvider;

    private Provider<FilterPresenterApi> viewModelProvider;

    private ScreenComponentImpl(FilterComponentImpl component) {
      this.component = component;
      initialize();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize() {
      // The FilterModel is memoized per navigator, so the single presenter built here keeps one
      // model.
      this.sourceProvider = DoubleCheck.provider((Provider) FilterFactory.instance());
      // The four subject providers come from the parent, so this presenter receives the same
      // subject instances as the activity's ProductFilterPresenter.
      this.presenterFactoryProvider = ResultsFactory.create(sourceProvider, FilterComponentImpl.getSelectionsProvider(component), FilterComponentImpl.getItemsProvider(component), FilterComponentImpl.getOptionsProvider(component), FilterComponentImpl.getCountProvider(component));
      this.viewModelProvider = DoubleCheck.provider((Provider) presenterFactoryProvider);
    }

    private BriveTecFragment injectFilterFragment(BriveTecFragment instance) {
      // The tracker comes from the parent's app component on each call and is null-checked, while
      // the presenter is memoized per navigator.
      app.core.FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(FilterComponentImpl.getAppComponent(component).getFirebaseTracker()));
      BriveTecFragmentInjector.injectPresenter(instance, viewModelProvider.get());
      return instance;
    }

    @Override
    public void navigate(BriveTecFragment instance) {
      // Calling navigate twice on one navigator injects the same presenter into both fragments.
      injectFilterFragment(instance);
    }
  }
}
