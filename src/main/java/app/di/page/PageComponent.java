package app.di.page;

import app.bankid.ui.CacheFactory;
import app.bankid.ui.ShoppingListCreateView;
import app.bankid.ui.ShoppingListModel;
import app.bankid.ui.ShoppingListModelImpl;
import app.bankid.ui.ShoppingListsPresenter;
import app.bankid.ui.SizedCacheFactory;
import app.cart4.ShoppingListRepository;
import app.di.AppComponent;
import app.shoppinglist2.ShoppingListFragment;
import app.shoppinglist2.ShoppingListFragment_MembersInjector;

import cj.f_2;
import cj.h_2;

public final class PageComponent {
 /**
  * Both the app component and the shopping list id must be set before build, or build fails.
  */
 public static ShoppingListComponent.Builder builder() {
  return new Builder();
 }

 private static final class Builder implements ShoppingListComponent.Builder {
  private AppComponent appComponent;

  private Integer shoppingListId;

  @Override
  public Builder withAppComponent(AppComponent appComponent) {
   this.appComponent = h_2.b(appComponent);
   return this;
  }

  @Override
  public Builder withShoppingListId(int shoppingListId) {
   // The id is boxed so an unset value stays null and is caught in build.
   this.shoppingListId = h_2.b(shoppingListId);
   return this;
  }

  @Override
  public ShoppingListComponent build() {
   h_2.a(appComponent, AppComponent.class);
   h_2.a(shoppingListId, Integer.class);
   return new PageComponentImpl(appComponent, shoppingListId);
  }
 }

 private static final class PageComponentImpl implements ShoppingListComponent {
  private final PageComponentImpl self = this;

  private tl.a_2<ShoppingListRepository> appProvider;

  private tl.a_2<ShoppingListModelImpl> repositoryProvider;

  private tl.a_2<ShoppingListModel> useCaseProvider;

  private tl.a_2<Integer> idProvider;

  private tl.a_2<ShoppingListsPresenter> presenterProvider;

  private tl.a_2<ShoppingListCreateView> viewProvider;

  private PageComponentImpl(AppComponent appComponent, Integer shoppingListIdParam) {

   initialize(appComponent, shoppingListIdParam);
  }

  /**
   * Order matters: each provider is built from the ones created before it.
   */
  private void initialize(final AppComponent appComponent, final Integer shoppingListIdParam) {
   this.appProvider = new AppProvider(appComponent);
   this.repositoryProvider = CacheFactory.create(appProvider);
   // The model and view providers are wrapped with cj.d_2.b, while the presenter is made through
   // SizedCacheFactory from the model and id.
   this.useCaseProvider = cj.d_2.b(repositoryProvider);
   this.idProvider = f_2.a(shoppingListIdParam);
   this.presenterProvider = SizedCacheFactory.create(useCaseProvider, idProvider);
   this.viewProvider = cj.d_2.b(presenterProvider);
  }

  @Override
  public void inject(ShoppingListFragment fragment) {
   injectView(fragment);
  }

  private ShoppingListFragment injectView(ShoppingListFragment instance) {
   // The view is taken from its provider at injection time, not when the component is built.
   ShoppingListFragment_MembersInjector.injectCreateView(instance, viewProvider.get());
   return instance;
  }

  private static final class AppProvider implements tl.a_2<ShoppingListRepository> {
   private final AppComponent appComponent;

   AppProvider(AppComponent appComponent) {
    this.appComponent = appComponent;
   }

   @Override
   public ShoppingListRepository get() {
    return h_2.d(appComponent.getSearchHistory());
   }
  }
 }
}
