package app.mymoney;

import app.screen.FirebaseTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of MyMoneyPresenter (the name its component calls): every get() returns a new presenter
 * on the model and tracker of its providers.
 */
public final class ProductItem implements Factory<MyMoneyPresenter> {
  private final Provider<EngagementContract> modelProvider;

  private final Provider<FirebaseTracker> firebaseTrackerProvider;

  public ProductItem(Provider<EngagementContract> modelProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider) {
    this.modelProvider = modelProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
  }

  public static ProductItem create(Provider<EngagementContract> modelProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider) {
    return new ProductItem(modelProvider, firebaseTrackerProvider);
  }

  public static MyMoneyPresenter newInstance(EngagementContract model,
      FirebaseTracker firebaseTracker) {
    return new MyMoneyPresenter(model, firebaseTracker);
  }

  @Override
  public MyMoneyPresenter get() {
    return newInstance(modelProvider.get(), firebaseTrackerProvider.get());
  }
}
