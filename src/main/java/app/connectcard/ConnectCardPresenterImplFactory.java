/*
 * Builds the connect-card presenter for dependency injection. get takes a model and a tracker from
 * their providers on each call and passes them to newInstance. The factory itself holds no
 * presenter, so reuse depends only on what the providers return.
 */
package app.connectcard;

import app.screen.FirebaseTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for the connect-card screen's presenter (ConnectComponent), built on the model and tracker
 * its providers give.
 */
public final class ConnectCardPresenterImplFactory implements Factory<ConnectCardPresenterImpl> {
  private final Provider<ConnectCardModel> modelProvider;

  private final Provider<FirebaseTracker> trackerProvider;

  public ConnectCardPresenterImplFactory(Provider<ConnectCardModel> modelProvider,
      Provider<FirebaseTracker> trackerProvider) {
    this.modelProvider = modelProvider;
    this.trackerProvider = trackerProvider;
  }

  public static ConnectCardPresenterImplFactory of(Provider<ConnectCardModel> modelProvider,
      Provider<FirebaseTracker> trackerProvider) {
    return new ConnectCardPresenterImplFactory(modelProvider, trackerProvider);
  }

  /**
   * Builds the presenter from instances already at hand. get goes through here too, so both paths
   * construct it the same way.
   */
  public static ConnectCardPresenterImpl newInstance(ConnectCardModel model, FirebaseTracker tracker) {
    return new ConnectCardPresenterImpl(model, tracker);
  }

  @Override
  public ConnectCardPresenterImpl get() {
    // The model provider is asked before the tracker provider.
    return newInstance(modelProvider.get(), trackerProvider.get());
  }
}
