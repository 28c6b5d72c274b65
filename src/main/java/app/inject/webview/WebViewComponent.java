/*
 * Dagger component wiring for the cooking ingredients screen. A ComponentBuilder collects a
 * RecipeState and an AppComponent, then build() creates the implementation, which sets up its
 * provider graph once in the constructor. accept() injects a CookingIngredientsFragment with an
 * event logger taken from the AppComponent and a presenter that is created once per component and
 * shared by every fragment it injects.
 */
package app.inject.webview;

import app.cooking.ingredients.CookingIngredientsFragment;
import app.cooking.ingredients.CookingIngredientsFragmentInjector;
import app.cooking.ingredients.IngredientsItemBuilder;
import app.core.FragmentMembersInjector;
import app.di.AppComponent;
import app.provision.ComposedProvider;
import app.provision.IngredientSelectionModel;
import app.provision.IngredientSelectionPresenter;
import app.provision.IngredientSelectionPresenterImpl;
import app.provision.InstanceProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class WebViewComponent {
  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  public static final class ComponentBuilder {
    private RecipeState appModule;

    private AppComponent httpModule;

    private ComponentBuilder() {
    }

    public ComponentBuilder appModule(RecipeState appModule) {
      // Null is rejected at once rather than at build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public ComponentBuilder httpModule(AppComponent httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public RecipeListener build() {
      // Fails if either setter was never called.
      Preconditions.checkBuilderRequirement(appModule, RecipeState.class);
      Preconditions.checkBuilderRequirement(httpModule, AppComponent.class);
      return new WebViewComponentImpl(appModule, httpModule);
    }
  }

  /**
   * Holds the provider graph; each build() call makes a new one, so cached objects are shared only
   * among fragments injected through the same instance.
   */
  private static final class WebViewComponentImpl implements RecipeListener {
    private final AppComponent httpModule;

    private final WebViewComponentImpl webViewComponentImpl = this;

    private Provider<IngredientSelectionModel> modelProvider;

    private Provider<Set<Integer>> checkedIdsProvider;

    private Provider<IngredientsItemBuilder> itemBuilderProvider;

    private Provider<IngredientSelectionPresenterImpl> presenterImplProvider;

    private Provider<IngredientSelectionPresenter> presenterProvider;

    private WebViewComponentImpl(RecipeState appModule, AppComponent httpModule) {

      this.httpModule = httpModule;
      initialize(appModule, httpModule);

    }

    private void initialize(final RecipeState appModuleParam, final AppComponent httpModuleParam) {
      // DoubleCheck memoizes, so the model, checked ids and item builder are each obtained once
      // per component.
      this.modelProvider = DoubleCheck.provider((Provider) InstanceProvider.getInstance());
      this.checkedIdsProvider = DoubleCheck.provider((Provider<Set<Integer>>) CookieSetProvider.create(appModuleParam));
      this.itemBuilderProvider = DoubleCheck.provider((Provider<IngredientsItemBuilder>) WebViewConfigProvider.create(appModuleParam));
      // Built from the three providers above, so these lines must run after them.
      this.presenterImplProvider = (Provider<IngredientSelectionPresenterImpl>) ComposedProvider.create(modelProvider, checkedIdsProvider, itemBuilderProvider);
      // Wrapping here makes the presenter a single instance per component.
      this.presenterProvider = DoubleCheck.provider((Provider) presenterImplProvider);
    }

    @Override
    public void accept(CookingIngredientsFragment target) {
      injectWebView(target);
    }

    private CookingIngredientsFragment injectWebView(CookingIngredientsFragment instance) {
      // The tracker from the AppComponent must be non-null or injection throws.
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(httpModule.getFirebaseTracker()));
      CookingIngredientsFragmentInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }
}
