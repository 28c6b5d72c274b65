/*
 * Wires the cooking-mode instructions screen. A builder takes a RecipeProgress and the
 * AppComponent, the private implementation turns them into a chain of providers, and inject()
 * fills a CookingModeInstructionsFragment from that chain. The checked step ids and the ItemStore
 * come from the RecipeProgress. ItemsFactory builds the presenter from those two plus an
 * InstructionsModel, and the event logger comes straight from the AppComponent. Fragments injected
 * through one built component share the same cached presenter.
 */
package app.cart3;

import app.di.AppComponent;
import app.injection.CookingModeInstructionsFragment;
import app.injection.DependencyInjector;
import app.injection.ItemStore;
import app.core.FragmentMembersInjector;
import app.instructions.InstructionsModel;
import app.instructions.InstructionsPresenter;
import app.instructions.InstructionsPresenterApi;
import app.instructions.ItemsFactory;
import app.instructions.ServiceFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Set;

public final class CartComponent {
  public static CartComponentBuilder builder() {
    return new CartComponentBuilder();
  }

  private static final class CartComponentImpl implements RecipeStepsInjector {
    private final CartComponentImpl self = this;

    private final AppComponent appComponent;

    private Provider<InstructionsModel> scopeProvider;

    private Provider<Set<Integer>> idSetProvider;

    private Provider<ItemStore> configProvider;

    private Provider<InstructionsPresenter> repositoryProvider;

    private Provider<InstructionsPresenterApi> useCaseProvider;

    private void initialize(final RecipeProgress cartModule, final AppComponent appComponentParam) {
      this.scopeProvider = DoubleCheck.provider((Provider) ServiceFactory.instance());
      // DoubleCheck keeps each wrapped result after the first get(). So the step-id set and the
      // ItemStore are read from the RecipeProgress once per component, not once per injection.
      this.idSetProvider = DoubleCheck.provider(IntegerSetFactory.create(cartModule));
      this.configProvider = DoubleCheck.provider(ModelFactory.create(cartModule));
      // This provider is left uncached and is created after the three providers it captures. The
      // cache is added one line below under the interface type, so every get() of useCaseProvider
      // returns the first presenter built.
      this.repositoryProvider = ItemsFactory.create(scopeProvider, idSetProvider, configProvider);
      this.useCaseProvider = DoubleCheck.provider((Provider) repositoryProvider);
    }

    @Override
    public void inject(CookingModeInstructionsFragment fragment) {
      injectCart(fragment);
    }

    private CookingModeInstructionsFragment injectCart(CookingModeInstructionsFragment instance) {
      // Preconditions.checkNotNullFromComponent rejects a null from the app component at injection time rather than later
      // in the fragment.
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      DependencyInjector.injectDependency(instance, useCaseProvider.get());
      return instance;
    }

    private CartComponentImpl(RecipeProgress cartModuleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(cartModuleParam, appComponentParam);
    }
  }

  public static final class CartComponentBuilder {
    private RecipeProgress cartModule;

    private AppComponent appComponent;

    private CartComponentBuilder() {
    }

    public CartComponentBuilder setCartModule(RecipeProgress cartModule) {
      this.cartModule = Preconditions.checkNotNull(cartModule);
      return this;
    }

    public CartComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws if either setter was never called; the setters themselves reject null at once.
     */
    public RecipeStepsInjector build() {
      Preconditions.checkBuilderRequirement(cartModule, RecipeProgress.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CartComponentImpl(cartModule, appComponent);
    }
  }
}
