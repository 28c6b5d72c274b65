/*
 * Holds providers of the app preferences, the StoreDetailModel, the shown store and the Firebase
 * tracker; each get() reads all four and builds a presenter through newInstance. The model arrives
 * as the StoreDetailModel interface, so the presenter receives whatever that provider yields.
 */
package app.storedetail;

import app.di.context.AppPreferences;
import app.screen.FirebaseTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.data.mobileapi.ExternalStore;

/**
 * Creates a new StoreDetailPresenterImpl on every get(); the parameter order follows its
 * constructor.
 */
public final class StoreDetailPresenterImplFactory implements Factory<StoreDetailPresenterImpl> {
  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<StoreDetailModel> modelProvider;

  private final Provider<ExternalStore> storeProvider;

  private final Provider<FirebaseTracker> trackerProvider;

  public StoreDetailPresenterImplFactory(Provider<AppPreferences> preferencesProvider,
      Provider<StoreDetailModel> modelProvider, Provider<ExternalStore> storeProvider,
      Provider<FirebaseTracker> trackerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.modelProvider = modelProvider;
    this.storeProvider = storeProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public StoreDetailPresenterImpl get() {
    // Each call reads every provider again; whether the presenter and its model share one store
    // instance depends on how the store providers are scoped.
    return newInstance(preferencesProvider.get(), modelProvider.get(), storeProvider.get(), trackerProvider.get());
  }

  public static StoreDetailPresenterImplFactory create(Provider<AppPreferences> preferencesProvider,
      Provider<StoreDetailModel> modelProvider, Provider<ExternalStore> storeProvider,
      Provider<FirebaseTracker> trackerProvider) {
    return new StoreDetailPresenterImplFactory(preferencesProvider, modelProvider, storeProvider, trackerProvider);
  }

  public static StoreDetailPresenterImpl newInstance(AppPreferences preferences, StoreDetailModel model,
      ExternalStore store, FirebaseTracker tracker) {
    // Arguments go in constructor order: preferences, model, store, tracker.
    return new StoreDetailPresenterImpl(preferences, model, store, tracker);
  }
}
