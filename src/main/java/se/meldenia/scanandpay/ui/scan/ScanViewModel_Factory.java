/*
 * Builds ScanViewModel objects from nine dependencies, including the platform Vibrator,
 * repositories, an article connection and a Wi-Fi helper. create and the constructor store one
 * provider for each. get asks every provider for a value and hands all nine to newInstance, which
 * calls the view model's constructor in the same parameter order. Every get call produces a new
 * view model, and whether its dependencies are shared depends on each provider's binding.
 */
package se.meldenia.scanandpay.ui.scan;

import android.os.Vibrator;

import dagger.internal.Factory;

import se.meldenia.scanandpay.data.repository.QrLockRepository;
import se.meldenia.scanandpay.data.repository.RemoteConfigRepository;
import se.meldenia.scanandpay.remote.article.ArticleConnection;
import se.meldenia.scanandpay.remote.wifi.WifiHelper;
import se.meldenia.scanandpay.store.CommunicationHandler;
import se.meldenia.scanandpay.store.common.data.repository.product.ProductInformationRepository;
import se.meldenia.scanandpay.store.common.data.repository.store.StoreInformationRepository;
import se.meldenia.scanandpay.util.PreferenceUtil;

import javax.inject.Provider;

public final class ScanViewModel_Factory implements Factory<ScanViewModel> {
  private final Provider<CommunicationHandler> communicationHandlerProvider;

  /**
   * The Vibrator is an Android platform type; this factory only passes on whatever its provider
   * returns and never uses it.
   */
  private final Provider<Vibrator> vibratorProvider;

  private final Provider<PreferenceUtil> preferenceUtilProvider;

  private final Provider<QrLockRepository> qrLockRepositoryProvider;

  private final Provider<ProductInformationRepository> productInformationRepositoryProvider;

  private final Provider<ArticleConnection> articleConnectionProvider;

  private final Provider<StoreInformationRepository> storeInformationRepositoryProvider;

  private final Provider<WifiHelper> wifiHelperProvider;

  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  /**
   * All nine parameter types differ, so providers given out of order cause a compile error rather
   * than a view model wired with crossed dependencies.
   */
  public ScanViewModel_Factory(Provider<CommunicationHandler> communicationHandlerProvider,
      Provider<Vibrator> vibratorProvider, Provider<PreferenceUtil> preferenceUtilProvider,
      Provider<QrLockRepository> qrLockRepositoryProvider,
      Provider<ProductInformationRepository> productInformationRepositoryProvider,
      Provider<ArticleConnection> articleConnectionProvider,
      Provider<StoreInformationRepository> storeInformationRepositoryProvider,
      Provider<WifiHelper> wifiHelperProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.communicationHandlerProvider = communicationHandlerProvider;
    this.vibratorProvider = vibratorProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
    this.qrLockRepositoryProvider = qrLockRepositoryProvider;
    this.productInformationRepositoryProvider = productInformationRepositoryProvider;
    this.articleConnectionProvider = articleConnectionProvider;
    this.storeInformationRepositoryProvider = storeInformationRepositoryProvider;
    this.wifiHelperProvider = wifiHelperProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public ScanViewModel get() {
    // Providers are called left to right, one get each, on every call. If one throws, no view
    // model is built, and the values already taken from earlier providers are discarded.
    return newInstance(communicationHandlerProvider.get(), vibratorProvider.get(), preferenceUtilProvider.get(), qrLockRepositoryProvider.get(), productInformationRepositoryProvider.get(), articleConnectionProvider.get(), storeInformationRepositoryProvider.get(), wifiHelperProvider.get(), remoteConfigRepositoryProvider.get());
  }

  /**
   * Only wraps the providers: no dependency is created until get runs, so a provider that fails is
   * not noticed until then.
   */
  public static ScanViewModel_Factory create(Provider<CommunicationHandler> communicationHandlerProvider,
      Provider<Vibrator> vibratorProvider, Provider<PreferenceUtil> preferenceUtilProvider,
      Provider<QrLockRepository> qrLockRepositoryProvider,
      Provider<ProductInformationRepository> productInformationRepositoryProvider,
      Provider<ArticleConnection> articleConnectionProvider,
      Provider<StoreInformationRepository> storeInformationRepositoryProvider,
      Provider<WifiHelper> wifiHelperProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new ScanViewModel_Factory(communicationHandlerProvider, vibratorProvider, preferenceUtilProvider, qrLockRepositoryProvider, productInformationRepositoryProvider, articleConnectionProvider, storeInformationRepositoryProvider, wifiHelperProvider, remoteConfigRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the nine objects, for example a test, build the view model
   * directly and bypass the providers. Null arguments are passed on unchecked, so any checks rest
   * with the constructor.
   */
  public static ScanViewModel newInstance(CommunicationHandler communicationHandler,
      Vibrator vibrator, PreferenceUtil preferenceUtil, QrLockRepository qrLockRepository,
      ProductInformationRepository productInformationRepository,
      ArticleConnection articleConnection,
      StoreInformationRepository storeInformationRepository, WifiHelper wifiHelper,
      RemoteConfigRepository remoteConfigRepository) {
    return new ScanViewModel(communicationHandler, vibrator, preferenceUtil, qrLockRepository, productInformationRepository, articleConnection, storeInformationRepository, wifiHelper, remoteConfigRepository);
  }
}
