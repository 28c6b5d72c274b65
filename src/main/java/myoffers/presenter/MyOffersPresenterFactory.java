/*
 * Supplies MyOffersPresenter instances. get reads a ShoppingListOffers from the provider and
 * passes it to newInstance, which callers can also use directly when they already hold a model.
 */
package myoffers.presenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for MyOffersPresenter over the ShoppingListOffers interactor.
 */
public final class MyOffersPresenterFactory implements Factory<MyOffersPresenter> {
  private final Provider<ShoppingListOffers> modelProvider;

  public MyOffersPresenterFactory(Provider<ShoppingListOffers> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static MyOffersPresenterFactory create(Provider<ShoppingListOffers> modelProvider) {
    return new MyOffersPresenterFactory(modelProvider);
  }

  public static MyOffersPresenter newInstance(ShoppingListOffers model) {
    return new MyOffersPresenter(model);
  }

  @Override
  public MyOffersPresenter get() {
    // The provider is asked again on every call, so whether presenters share one model depends on
    // what that provider returns.
    return newInstance(modelProvider.get());
  }
}
