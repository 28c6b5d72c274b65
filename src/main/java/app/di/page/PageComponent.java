/*
 * Builds a ShoppingListComponent for one shopping list. The private Builder, reachable only as
 * ShoppingListComponent.Builder, collects an AppComponent and a list id, and build passes both to
 * PageComponentImpl. initialize turns the app component's ShoppingListRepository into a cached
 * model, wraps the id as a constant provider, and feeds both to SizedCacheFactory. inject then
 * sets an AddScannedItemDialog's presenter field from the cached view provider.
 */
package app.di.page;

import app.bankid.ui.CacheFactory;
import app.bankid.ui.ShoppingListCreateView;
import app.bankid.ui.ShoppingListModel;
import app.bankid.ui.ShoppingListModelImpl;
import app.bankid.ui.ShoppingListsPresenter;
import app.bankid.ui.SizedCacheFactory;
import app.cart4.ShoppingListRepository;
import app.di.AppComponent;
import app.shoppinglist2.AddScannedItemDialog;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class PageComponent {
 public static ShoppingListComponent.Builder builder() {
  return new Builder();
 }

 private static final class Builder implements ShoppingListComponent.Builder {
  private AppComponent appComponent;

  /**
   * The id is boxed so that build can tell an unset id (null) from any int value, including 0.
   */
  private Integer shoppingListId;

  @Override
  public Builder withCoopComponent(AppComponent appComponent) {
   this.appComponent = Preconditions.checkNotNull(appComponent);
   return this;
  }

  @Override
  public Builder withShoppingListId(int shoppingListId) {
   // The int is autoboxed, so this check cannot fail, and only a missing call leaves the field
   // null for build to reject.
   this.shoppingListId = Preconditions.checkNotNull(shoppingListId);
   return this;
  }

  @Override
  public ShoppingListComponent build() {
   Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
   Preconditions.checkBuilderRequirement(shoppingListId, Integer.class);
   return new PageComponentImpl(appComponent, shoppingListId);
  }
 }

 private static final class PageComponentImpl implements ShoppingListComponent {
  private final PageComponentImpl self = this;

  private javax.inject.Provider<ShoppingListRepository> appProvider;

  private javax.inject.Provider<ShoppingListModelImpl> repositoryProvider;

  private javax.inject.Provider<ShoppingListModel> useCaseProvider;

  private javax.inject.Provider<Integer> idProvider;

  private javax.inject.Provider<ShoppingListsPresenter> presenterProvider;

  private javax.inject.Provider<ShoppingListCreateView> viewProvider;

  /**
   * The app component is not stored on the instance, and only AppProvider keeps a reference to it.
   */
  private PageComponentImpl(AppComponent appComponent, Integer shoppingListIdParam) {

   initialize(appComponent, shoppingListIdParam);
  }

  private void initialize(final AppComponent appComponent, final Integer shoppingListIdParam) {
   this.appProvider = new AppProvider(appComponent);
   this.repositoryProvider = CacheFactory.create(appProvider);
   // The model and view providers are wrapped with dagger.internal.DoubleCheck.provider, while the presenter is made through
   // SizedCacheFactory from the model and id.
   this.useCaseProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) repositoryProvider);
   // InstanceFactory hands back the same id on every get; for example, withShoppingListId(7) makes
   // idProvider always yield 7.
   this.idProvider = InstanceFactory.create(shoppingListIdParam);
   this.presenterProvider = SizedCacheFactory.create(useCaseProvider, idProvider);
   this.viewProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) presenterProvider);
  }

  @Override
  public void inject(AddScannedItemDialog fragment) {
   injectView(fragment);
  }

  private AddScannedItemDialog injectView(AddScannedItemDialog instance) {
   // No event logger is set here, and every dialog injected through this component receives the
   // same cached presenter object.
   instance.presenter = viewProvider.get();
   return instance;
  }

  private static final class AppProvider implements javax.inject.Provider<ShoppingListRepository> {
   private final AppComponent appComponent;

   AppProvider(AppComponent appComponent) {
    this.appComponent = appComponent;
   }

   @Override
   public ShoppingListRepository get() {
    // The repository is looked up on each get, and a null repository becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromComponent(appComponent.getShoppingListRepository());
   }
  }
 }
}
