/*
 * Dagger factory whose constructor and create only store three providers; get pulls one value from
 * each, in constructor order, and passes them to newInstance.
 */
package app.injection.factories;

import app.screen.FirebaseTracker;
import app.core.VibratorHelper;

/**
 * Builds a TorbeDorPresenter2 from three providers, creating a new instance on every get().
 */
public final class InteractorFactory implements dagger.internal.Factory<TorbeDorPresenter2> {
  /**
   * Supplies the TorbeDorPresenter passed first to the TorbeDorPresenter2 constructor.
   */
  private final javax.inject.Provider<TorbeDorPresenter> viewIdentityInteractorProvider;

  /**
   * Supplies the VibratorHelper passed second.
   */
  private final javax.inject.Provider<VibratorHelper> accessCheckerProvider;

  /**
   * Supplies the tracker passed third.
   */
  private final javax.inject.Provider<FirebaseTracker> appNetworkAvailableHandlerProvider;

  public InteractorFactory(javax.inject.Provider<TorbeDorPresenter> viewIdentityInteractorProvider,
      javax.inject.Provider<VibratorHelper> accessCheckerProvider,
      javax.inject.Provider<FirebaseTracker> appNetworkAvailableHandlerProvider) {
    this.viewIdentityInteractorProvider = viewIdentityInteractorProvider;
    this.accessCheckerProvider = accessCheckerProvider;
    this.appNetworkAvailableHandlerProvider = appNetworkAvailableHandlerProvider;
  }

  /**
   * Static counterpart of the constructor with the same parameter order; none of the providers is
   * called yet.
   */
  public static InteractorFactory create(javax.inject.Provider<TorbeDorPresenter> viewIdentityInteractorProvider,
      javax.inject.Provider<VibratorHelper> accessCheckerProvider,
      javax.inject.Provider<FirebaseTracker> appNetworkAvailableHandlerProvider) {
    return new InteractorFactory(viewIdentityInteractorProvider, accessCheckerProvider,
        appNetworkAvailableHandlerProvider);
  }

  /**
   * Argument order mirrors the TorbeDorPresenter2 constructor and must stay in step with it.
   */
  public static TorbeDorPresenter2 newInstance(
      TorbeDorPresenter viewIdentityInteractor, VibratorHelper accessChecker,
      FirebaseTracker appNetworkAvailableHandler) {
    return new TorbeDorPresenter2(viewIdentityInteractor, accessChecker, appNetworkAvailableHandler);
  }

  @Override
  public TorbeDorPresenter2 get() {
    // Each call asks all three providers again, so whether the dependencies are shared depends on
    // how those providers are scoped, not on this class.
    return newInstance(viewIdentityInteractorProvider.get(), accessCheckerProvider.get(), appNetworkAvailableHandlerProvider.get());
  }
}
