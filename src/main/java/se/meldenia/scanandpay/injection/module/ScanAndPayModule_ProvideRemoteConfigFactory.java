/*
 * Supplies a FirebaseRemoteConfig tied to a FirebaseApp. get() resolves the FirebaseApp from its
 * provider and passes it to the module's provideRemoteConfig. A null config from the module causes
 * a NullPointerException instead of a null injection.
 */
package se.meldenia.scanandpay.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import javax.inject.Provider;

public final class ScanAndPayModule_ProvideRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  private final ScanAndPayModule module;

  /**
   * The FirebaseApp is only requested when get() runs, so creating this factory does not touch
   * Firebase.
   */
  private final Provider<FirebaseApp> firebaseAppProvider;

  public ScanAndPayModule_ProvideRemoteConfigFactory(ScanAndPayModule module,
      Provider<FirebaseApp> firebaseAppProvider) {
    this.module = module;
    this.firebaseAppProvider = firebaseAppProvider;
  }

  @Override
  public FirebaseRemoteConfig get() {
    // The FirebaseApp is resolved again on each call and the config is not cached by this class.
    return provideRemoteConfig(module, firebaseAppProvider.get());
  }

  public static ScanAndPayModule_ProvideRemoteConfigFactory create(ScanAndPayModule module,
      Provider<FirebaseApp> firebaseAppProvider) {
    return new ScanAndPayModule_ProvideRemoteConfigFactory(module, firebaseAppProvider);
  }

  public static FirebaseRemoteConfig provideRemoteConfig(ScanAndPayModule instance,
      FirebaseApp firebaseApp) {
    // The module chooses how the config is obtained for the given app. This line only enforces
    // that the result is non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfig(firebaseApp));
  }
}
