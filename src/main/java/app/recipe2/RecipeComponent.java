/*
 * Wires a Dagger component that injects AddRecipeToShoppingListDialog with a ShoppingListPicker
 * presenter built for one Recipe. The Builder requires both an AppComponent and a Recipe before
 * build. RecipeComponentImpl then links the providers: the shopping list repository comes from the
 * AppComponent and passes through ProviderFactory into a cached ShoppingListModel. RecipeFactory
 * combines that model with the recipe into a presenter, which is also cached for the component.
 */
package app.recipe2;

import app.cart4.ShoppingListRepository;
import app.checkout.injection.AddRecipeToShoppingListDialog;
import app.checkout.injection.CheckoutMembersInjector;
import app.di.AppComponent;
import shoppinglist4.ProviderFactory;
import shoppinglist4.RecipeFactory;
import shoppinglist4.ShoppingListModel;
import shoppinglist4.ShoppingListModelImpl;
import shoppinglist4.ShoppingListPicker;
import shoppinglist4.ShoppingListPickerPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import se.ixvalor.data.recipes.Recipe;

import javax.inject.Provider;

public final class RecipeComponent {
    public static RecipeInjector.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements app.recipe2.RecipeInjector.Builder {
        private Recipe recipe;
        private AppComponent appComponent;

        @Override
        public Builder withAppComponent(
                AppComponent appComponent) {
            // checkNotNull rejects a null component at once with a NullPointerException, rather
            // than later at build time.
            this.appComponent =
                    Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder withRecipe(Recipe recipe) {
            this.recipe = Preconditions.checkNotNull(recipe);
            return this;
        }

        @Override
        public RecipeInjector build() {
            // These checks throw IllegalStateException naming the missing type if either setter
            // was never called, so a component is never built half configured.
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(this.recipe, Recipe.class);
            return new RecipeComponentImpl(this.appComponent, this.recipe);
        }
    }

    private static final class RecipeComponentImpl
            implements RecipeInjector {
        private final RecipeComponentImpl self = this;
        private Provider<Recipe> authorStreamProvider;
        private Provider<ShoppingListRepository> retrofitProvider;
        private Provider<ShoppingListModelImpl> aProvider;
        private Provider<ShoppingListModel> consumer3SchedulerProvider;
        private Provider<ShoppingListPickerPresenter> headersLocationProvider;
        private Provider<ShoppingListPicker> retrofitServiceImplProvider;

        private RecipeComponentImpl(AppComponent appComponent,
                                    Recipe recipe) {
            this.initialize(appComponent, recipe);
        }

        private void initialize(AppComponent appComponent,
                                Recipe recipe) {
            this.retrofitProvider =
                    new ServiceProvider(appComponent);
            this.aProvider = ProviderFactory.create(this.retrofitProvider);
            // DoubleCheck keeps the first value it produces, so all uses within this component
            // share one ShoppingListModel.
            this.consumer3SchedulerProvider = DoubleCheck.provider((Provider) aProvider);
            // InstanceFactory always returns the recipe given to the builder, which binds the
            // whole component to that single recipe.
            this.authorStreamProvider = InstanceFactory.create(recipe);
            this.headersLocationProvider = RecipeFactory.create(this.consumer3SchedulerProvider, this.authorStreamProvider);
            // This provider is also cached, so injecting several dialogs through one component
            // gives each of them the same presenter.
            this.retrofitServiceImplProvider = DoubleCheck.provider((Provider) this.headersLocationProvider);
        }

        private AddRecipeToShoppingListDialog injectFragment(
                AddRecipeToShoppingListDialog instance) {
            // The presenter is created lazily on the first injection, not when the component is
            // built.
            CheckoutMembersInjector.injectPresenter(instance,
                    retrofitServiceImplProvider.get());
            return instance;
        }

        @Override
        public void inject(AddRecipeToShoppingListDialog fragment) {
            this.injectFragment(fragment);
        }

        private static final class ServiceProvider
                implements Provider<ShoppingListRepository> {
            private final AppComponent appComponent;

            ServiceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ShoppingListRepository get() {
                // This asks the AppComponent on each call; a null repository fails here with a
                // NullPointerException rather than later inside the model.
                return Preconditions.checkNotNullFromComponent(this.appComponent.getShoppingListRepository());
            }
        }
    }
}
