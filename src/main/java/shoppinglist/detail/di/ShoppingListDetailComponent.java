/*
 * Builds the shopping list detail injector and its two child injectors. The builder needs the
 * AppComponent and a ShoppingListDetailModule. The parent component then wires, once, the list id,
 * app-level repositories, a cached ingredient search presenter and a cached detail view for
 * ShoppingListDetailFragment. The children read the parent's provider fields directly, so they
 * share the parent's cached id and presenter, while their own presenters are cached per child
 * instance. getDetailBuilder yields the recipes child for ShoppingListRecipesFragment and
 * getCoopBuilder the items child for ShoppingListItemsFragment.
 */
package shoppinglist.detail.di;

import android.content.Context;

import app.core.FragmentMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.di.AppComponent;

import app.shoppinglist.ingredientsearch.IngredientSearchPresenter;
import ingredientsearch.IngredientSearchPresenterFactory;
import app.shoppinglist.ingredientsearch.IngredientSearchView;
import ingredientsearch.ShoppingListDetailFactory;
import app.shoppinglist.ingredientsearch.ShoppingListDetailPresenter;
import app.shoppinglist.ingredientsearch.ShoppingListDetailView;
import app.shoppinglist.ingredientsearch.ShoppingListObserver;

import javax.inject.Provider;

import app.cart4.LocalShoppingListStore;
import repositories.RecipeRepository;
import app.cart4.ShoppingListProductRepository;
import app.cart4.ShoppingListRepository;
import app.cart4.StoreRepository3;

import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.ShoppingListDetailFragment;
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.shoppinglistdetailrecipes.ShoppingListRecipesFragment;

import shoppinglistdetailui.ShoppingListDetailFragmentInjector;

import shoppinglistitems.ShoppingListDetailPresenterFactory;
import shoppinglist2.ShoppingListPresenter;
import shoppinglist2.ShoppingListPresenterImpl;
import shoppinglistitems.ShoppingListPresenterImplFactory;
import shoppinglist2.ShoppingListView;

import shoppinglistitemsdi.ShoppingListComponent;
import shoppinglistitemsdi.ShoppingListItemBuilderFactory;
import shoppinglistitemsdi.ShoppingListModule;

import shoppinglist.recipes.ShoppingListRecipesModel;
import shoppinglist.recipes.ShoppingListRecipesModelImpl;
import shoppinglistrecipes.ShoppingListRecipesModelImplFactory;
import shoppinglist.recipes.ShoppingListRecipesPresenter;
import shoppinglist.recipes.ShoppingListRecipesPresenterImpl;
import shoppinglistrecipes.ShoppingListRecipesPresenterImplFactory;

import shoppinglistrecipesdi.ShoppingListRecipesModule;
import shoppinglistrecipesdi.ShoppingListRecipesSubcomponent;

import shoppinglistrecipesui.ShoppingListRecipesFragmentInjector;

import app.shoppinglist.ui.ShoppingListItemBuilder;
import app.shoppinglist.ui.ShoppingListItemsFragment;
import shoppinglistui.ShoppingListItemsFragmentInjector;

import app.screen.FirebaseTracker;

public final class ShoppingListDetailComponent {
  /**
   * A builder for [ShoppingListDetailComponent2].
   */
  public static ShoppingListDetailComponent2.Builder builder() {
    // Returns the private Builder through the ShoppingListDetailComponent2.Builder interface, so
    // callers see only the interface methods.
    return new Builder();
  }

  private static final class ShoppingListDetailComponentImpl implements ShoppingListDetailComponent2 {
    private final AppComponent appComponent;

    /**
     * Handed to the child builders so each child can reach this component's provider fields.
     */
    private final ShoppingListDetailComponentImpl self = this;

    /**
     * Caches the module's list id, so the parent and every child read one value, fixed when first
     * asked.
     */
    private Provider<Integer> integerProvider;

    /**
     * Supplies the app's ShoppingListRepository, read from the AppComponent on every get, to the
     * ingredient search presenter and to both children.
     */
    private Provider<ShoppingListRepository> contextProviderField;

    private Provider<LocalShoppingListStore> repositoryProvider;

    private Provider<ShoppingListProductRepository> listRepositoryProvider;

    /**
     * Android Context from the AppComponent, passed to the ingredient search presenter and to the
     * items child presenter.
     */
    private Provider<Context> contextProvider;

    private Provider<IngredientSearchPresenter> listService;

    private Provider<IngredientSearchView> listPresenter;

    private Provider<ShoppingListObserver> listPresenterProvider;

    private Provider<FirebaseTracker> ownerProvider;

    /**
     * Uncached factory for the detail presenter; only its cached wrapper, viewModelProvider,
     * reaches the fragment.
     */
    private Provider<ShoppingListDetailPresenter> viewModelFactory;

    private Provider<ShoppingListDetailView> viewModelProvider;

    /**
     * Neither this nor configProvider is used by the parent's own wiring; only the child
     * components read them.
     */
    private Provider<RecipeRepository> apiServiceProvider;

    private Provider<StoreRepository3> configProvider;

    private ShoppingListDetailComponentImpl(ShoppingListDetailModule module,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(module, appComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ShoppingListDetailModule module,
        final AppComponent appComponentParam) {
      // Assignment order follows the dependency graph: each create call captures the provider
      // objects it receives, so every field must be set before a factory that takes it.
      this.integerProvider = DoubleCheck.provider(IntegerProvider.create(module));
      this.contextProviderField = new ContextProvider(appComponentParam);
      this.repositoryProvider = new ShoppingListProvider(appComponentParam);
      this.listRepositoryProvider = new ListItemsProvider(appComponentParam);
      this.contextProvider = new ContextValueProvider(appComponentParam);
      // Builds a new ingredient search presenter on each get from the id, the two list
      // repositories, the product repository and the context; only its DoubleCheck wrapper is
      // passed on.
      this.listService = IngredientSearchPresenterFactory.create(integerProvider, contextProviderField, repositoryProvider, listRepositoryProvider, contextProvider);
      // listPresenter and listPresenterProvider share one DoubleCheck wrapper around the factory,
      // so both hand out the same cached presenter object.
      this.listPresenter = DoubleCheck.provider((Provider) listService);
      // Child components take this wrapper, so they share its instance with the detail factory and
      // with listPresenter.
      this.listPresenterProvider = (Provider) listPresenter;
      this.ownerProvider = new ListRepositoryProvider(appComponentParam);
      // The same cached presenter arrives twice, as listPresenter and listPresenterProvider,
      // together with the list id and the tracker.
      this.viewModelFactory = ShoppingListDetailFactory.create(listPresenter, listPresenterProvider, integerProvider, ownerProvider);
      // Caches the detail view so repeated injects through one component get the same object.
      this.viewModelProvider = DoubleCheck.provider((Provider) viewModelFactory);
      this.apiServiceProvider = new ApiServiceProvider(appComponentParam);
      this.configProvider = new ConfigProvider(appComponentParam);
    }

    @Override
    public void inject(ShoppingListDetailFragment fragment) {
      injectFragment(fragment);
    }

    private ShoppingListDetailFragment injectFragment(ShoppingListDetailFragment instance) {
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      // The tracker is set first, from the AppComponent, then the cached detail view.
      ShoppingListDetailFragmentInjector.injectView(instance, viewModelProvider.get());
      return instance;
    }

    /**
     * Each call returns a new builder, and each build gives a new recipes child with its own
     * caches on top of the parent's shared ones.
     */
    @Override
    public ShoppingListRecipesSubcomponent.ShoppingListComponentBuilder getDetailBuilder() {
      return new ListItemsSubcomponentBuilder(self);
    }

    /**
     * Each call returns a new builder for the items child, which is built as
     * ShoppingListItemsSubcomponentImpl.
     */
    @Override
    public ShoppingListComponent.CoopComponentBuilder getCoopBuilder() {
      return new ShoppingListRecipesSubcomponentBuilder(self);
    }

    private static final class ContextProvider implements Provider<ShoppingListRepository> {
      private final AppComponent appComponent;

      ContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ShoppingListRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getShoppingListRepository());
      }
    }

    private static final class ShoppingListProvider implements Provider<LocalShoppingListStore> {
      private final AppComponent appComponent;

      ShoppingListProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LocalShoppingListStore get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLocalShoppingListStore());
      }
    }

    private static final class ListItemsProvider implements Provider<ShoppingListProductRepository> {
      private final AppComponent appComponent;

      ListItemsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ShoppingListProductRepository get() {
        // Reads getReceiptStore, whose result serves as the ShoppingListProductRepository.
        return Preconditions.checkNotNullFromComponent(appComponent.getReceiptStore());
      }
    }

    private static final class ContextValueProvider implements Provider<Context> {
      private final AppComponent appComponent;

      ContextValueProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getContext());
      }
    }

    private static final class ListRepositoryProvider implements Provider<FirebaseTracker> {
      private final AppComponent appComponent;

      ListRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FirebaseTracker get() {
        // The same AppComponent tracker that sets the fragments' event loggers, here fed to the
        // detail factory and to the items child.
        return Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker());
      }
    }

    private static final class ApiServiceProvider implements Provider<RecipeRepository> {
      private final AppComponent appComponent;

      ApiServiceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RecipeRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRecipeRepository());
      }
    }

    private static final class ConfigProvider implements Provider<StoreRepository3> {
      private final AppComponent appComponent;

      ConfigProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public StoreRepository3 get() {
        // Supplies StoreRepository3 from getStoreRepository on every get; only the items child
        // presenter takes it.
        return Preconditions.checkNotNullFromComponent(appComponent.getStoreRepository());
      }
    }
  }

  private static final class Builder implements ShoppingListDetailComponent2.Builder {
    private AppComponent appComponent;

    private ShoppingListDetailModule module;

    @Override
    public Builder coopComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder module(ShoppingListDetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ShoppingListDetailComponent2 build() {
      // Both setters reject null at once; build throws IllegalStateException if either was never
      // called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(module, ShoppingListDetailModule.class);
      return new ShoppingListDetailComponentImpl(module, appComponent);
    }
  }

  private static final class ListItemsSubcomponentBuilder implements ShoppingListRecipesSubcomponent.ShoppingListComponentBuilder {
    private final ShoppingListDetailComponentImpl parent;

    /**
     * Throws on a null module and otherwise drops it; the recipes child is built from the parent
     * alone.
     */
    @Override
    @Deprecated
    public ListItemsSubcomponentBuilder module(ShoppingListRecipesModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ShoppingListRecipesSubcomponent build() {
      // No state is kept beyond the parent, so each build gives an independent child.
      return new ShoppingListRecipesSubcomponentImpl(parent);
    }

    private ListItemsSubcomponentBuilder(ShoppingListDetailComponentImpl parent) {
      this.parent = parent;
    }
  }

  private static final class ShoppingListRecipesSubcomponentImpl implements ShoppingListRecipesSubcomponent {
    private final ShoppingListDetailComponentImpl parent;

    private final ShoppingListRecipesSubcomponentImpl self = this;

    private Provider<ShoppingListRecipesModelImpl> recipesModelImpl;

    private Provider<ShoppingListRecipesModel> recipesModel;

    private Provider<ShoppingListRecipesPresenterImpl> recipesPresenterImpl;

    private Provider<ShoppingListRecipesPresenter> recipesPresenter;

    private ShoppingListRecipesSubcomponentImpl(ShoppingListDetailComponentImpl parentParam) {
      this.parent = parentParam;
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The recipes model combines the parent's list id, its shared ingredient search presenter,
      // its ShoppingListRepository and its RecipeRepository; private parent fields are readable
      // because all these classes nest in one outer class.
      this.recipesModelImpl = ShoppingListRecipesModelImplFactory.create(parent.integerProvider, parent.listPresenterProvider, parent.contextProviderField, parent.apiServiceProvider);
      // Cached per child: a second child built from the same parent makes its own model and
      // presenter.
      this.recipesModel = DoubleCheck.provider((Provider) recipesModelImpl);
      // The presenter gets the cached model plus the parent's shared ingredient search presenter.
      this.recipesPresenterImpl = ShoppingListRecipesPresenterImplFactory.create(recipesModel, parent.listPresenterProvider);
      this.recipesPresenter = DoubleCheck.provider((Provider) recipesPresenterImpl);
    }

    @Override
    public void inject(ShoppingListRecipesFragment fragment) {
      injectFragment(fragment);
    }

    private ShoppingListRecipesFragment injectFragment(ShoppingListRecipesFragment instance) {
      // The tracker comes through the parent's AppComponent, and then the child's cached presenter
      // is set.
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(parent.appComponent.getFirebaseTracker()));
      ShoppingListRecipesFragmentInjector.injectPresenter(instance, recipesPresenter.get());
      return instance;
    }
  }

  private static final class ShoppingListRecipesSubcomponentBuilder implements ShoppingListComponent.CoopComponentBuilder {
    private final ShoppingListDetailComponentImpl parent;

    /**
     * Kept after build, so a second build on the same builder reuses the module from the first.
     */
    private ShoppingListModule module;

    @Override
    public ShoppingListRecipesSubcomponentBuilder module(ShoppingListModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ShoppingListComponent build() {
      // The module is optional; a default one is used when none was set.
      if (module == null) {
        this.module = new ShoppingListModule();
      }
      return new ShoppingListItemsSubcomponentImpl(parent, module);
    }

    private ShoppingListRecipesSubcomponentBuilder(ShoppingListDetailComponentImpl parent) {
      this.parent = parent;
    }
  }

  private static final class ShoppingListItemsSubcomponentImpl implements ShoppingListComponent {
    private final ShoppingListDetailComponentImpl parent;

    private final ShoppingListItemsSubcomponentImpl self = this;

    private Provider<ShoppingListPresenterImpl> presenterImpl;

    private Provider<ShoppingListPresenter> presenter;

    private Provider<ShoppingListItemBuilder> itemBuilder;

    /**
     * Fully qualified because ShoppingListDetailPresenter is already imported from the ingredient
     * search package for the parent.
     */
    private Provider<shoppinglist2.ShoppingListDetailPresenter> detailPresenter;

    private Provider<ShoppingListView> view;

    private ShoppingListItemsSubcomponentImpl(ShoppingListDetailComponentImpl parentParam,
        ShoppingListModule moduleParam) {
      this.parent = parentParam;
      initialize(moduleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ShoppingListModule module) {
      // Takes seven of the parent's providers; the list id and repositories are shared, but the
      // presenter built from them is cached per child.
      this.presenterImpl = ShoppingListPresenterImplFactory.create(parent.integerProvider, parent.contextProviderField, parent.repositoryProvider, parent.listRepositoryProvider, parent.apiServiceProvider, parent.configProvider, parent.contextProvider);
      this.presenter = DoubleCheck.provider((Provider) presenterImpl);
      // The item builder comes from the child's ShoppingListModule and is cached once per child.
      this.itemBuilder = DoubleCheck.provider(ShoppingListItemBuilderFactory.create(module));
      // Combines this child's cached presenter and item builder with the parent's tracker, shared
      // ingredient search presenter and list id.
      this.detailPresenter = ShoppingListDetailPresenterFactory.create(presenter, parent.ownerProvider, parent.listPresenterProvider, parent.integerProvider, itemBuilder);
      this.view = DoubleCheck.provider((Provider) detailPresenter);
    }

    @Override
    public void inject(ShoppingListItemsFragment fragment) {
      injectFragment(fragment);
    }

    private ShoppingListItemsFragment injectFragment(ShoppingListItemsFragment instance) {
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(parent.appComponent.getFirebaseTracker()));
      // Sets the tracker, then the cached view, so repeated injects through one child get the same
      // view.
      ShoppingListItemsFragmentInjector.injectPresenter(instance, view.get());
      return instance;
    }
  }
}
