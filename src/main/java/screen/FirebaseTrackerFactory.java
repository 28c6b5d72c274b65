package screen;

import android.content.Context;
import app.screen.FirebaseTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FirebaseTrackerFactory implements Factory<FirebaseTracker> {
  private final Provider<Context> contextProvider;

  public FirebaseTrackerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseTracker get() {
    return newInstance(contextProvider.get());
  }

  public static FirebaseTrackerFactory create(Provider<Context> contextProvider) {
    return new FirebaseTrackerFactory(contextProvider);
  }

  public static FirebaseTracker newInstance(Context context) {
    return new FirebaseTracker(context);
  }
}
