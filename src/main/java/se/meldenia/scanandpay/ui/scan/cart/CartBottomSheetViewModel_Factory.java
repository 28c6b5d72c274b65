/*
 * Builds the cart bottom-sheet view model from five dependencies. One provider is kept per
 * constructor argument. get asks each provider once and passes the results to newInstance, so
 * every get call constructs a new view model. create is a static alias for the constructor.
 * newInstance builds the view model from values already in hand, with no providers.
 */
package se.meldenia.scanandpay.ui.scan.cart;

import android.os.Vibrator;

import dagger.internal.Factory;

import se.meldenia.scanandpay.remote.article.ArticleConnection;
import se.meldenia.scanandpay.store.CommunicationHandler;
import se.meldenia.scanandpay.store.common.data.repository.product.ProductInformationRepository;
import se.meldenia.scanandpay.util.PreferenceUtil;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class CartBottomSheetViewModel_Factory implements Factory<CartBottomSheetViewModel> {
  /**
   * Providers are kept rather than their values, so no dependency is resolved until get runs.
   */
  private final Provider<CommunicationHandler> communicationHandlerProvider;

  private final Provider<Vibrator> vibratorProvider;

  private final Provider<ArticleConnection> articleConnectionProvider;

  private final Provider<ProductInformationRepository> productInformationRepositoryProvider;

  private final Provider<PreferenceUtil> preferenceUtilProvider;

  public CartBottomSheetViewModel_Factory(
      Provider<CommunicationHandler> communicationHandlerProvider,
      Provider<Vibrator> vibratorProvider, Provider<ArticleConnection> articleConnectionProvider,
      Provider<ProductInformationRepository> productInformationRepositoryProvider,
      Provider<PreferenceUtil> preferenceUtilProvider) {
    this.communicationHandlerProvider = communicationHandlerProvider;
    this.vibratorProvider = vibratorProvider;
    this.articleConnectionProvider = articleConnectionProvider;
    this.productInformationRepositoryProvider = productInformationRepositoryProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
  }

  @Override
  public CartBottomSheetViewModel get() {
    // Providers are queried left to right in the view model's constructor order: communication
    // handler, vibrator, article connection, product information repository, preference util. A
    // change to that constructor means changing this call, newInstance, create and the fields
    // together.
    return newInstance(communicationHandlerProvider.get(), vibratorProvider.get(),
        articleConnectionProvider.get(), productInformationRepositoryProvider.get(), preferenceUtilProvider.get());
  }

  public static CartBottomSheetViewModel_Factory create(
      Provider<CommunicationHandler> communicationHandlerProvider,
      Provider<Vibrator> vibratorProvider, Provider<ArticleConnection> articleConnectionProvider,
      Provider<ProductInformationRepository> productInformationRepositoryProvider,
      Provider<PreferenceUtil> preferenceUtilProvider) {
    return new CartBottomSheetViewModel_Factory(communicationHandlerProvider, vibratorProvider, articleConnectionProvider, productInformationRepositoryProvider, preferenceUtilProvider);
  }

  public static CartBottomSheetViewModel newInstance(CommunicationHandler communicationHandler,
      Vibrator vibrator, ArticleConnection articleConnection,
      ProductInformationRepository productInformationRepository, PreferenceUtil preferenceUtil) {
    // A new object on every call; nothing is cached here.
    return new CartBottomSheetViewModel(communicationHandler, vibrator, articleConnection, productInformationRepository, preferenceUtil);
  }
}
