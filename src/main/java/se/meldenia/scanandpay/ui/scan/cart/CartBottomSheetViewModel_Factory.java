package se.meldenia.scanandpay.ui.scan.cart;

import android.os.Vibrator;

import cj.e_2;

import se.meldenia.scanandpay.remote.article.ArticleConnection;
import se.meldenia.scanandpay.store.CommunicationHandler;
import se.meldenia.scanandpay.store.common.data.repository.product.ProductInformationRepository;
import se.meldenia.scanandpay.util.PreferenceUtil;

import tl.a_2;

@SuppressWarnings("rawtypes")
public final class CartBottomSheetViewModel_Factory implements e_2<CartBottomSheetViewModel> {
  private final a_2<CommunicationHandler> communicationHandlerProvider;

  private final a_2<Vibrator> vibratorProvider;

  private final a_2<ArticleConnection> articleConnectionProvider;

  private final a_2<ProductInformationRepository> productInformationRepositoryProvider;

  private final a_2<PreferenceUtil> preferenceUtilProvider;

  public CartBottomSheetViewModel_Factory(
      a_2<CommunicationHandler> communicationHandlerProvider,
      a_2<Vibrator> vibratorProvider, a_2<ArticleConnection> articleConnectionProvider,
      a_2<ProductInformationRepository> productInformationRepositoryProvider,
      a_2<PreferenceUtil> preferenceUtilProvider) {
    this.communicationHandlerProvider = communicationHandlerProvider;
    this.vibratorProvider = vibratorProvider;
    this.articleConnectionProvider = articleConnectionProvider;
    this.productInformationRepositoryProvider = productInformationRepositoryProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
  }

  @Override
  public CartBottomSheetViewModel get() {
    // Each get() pulls fresh values from every provider and builds a new view model, so two calls
    // give two distinct instances.
    return newInstance(communicationHandlerProvider.get(), vibratorProvider.get(),
        articleConnectionProvider.get(), productInformationRepositoryProvider.get(), preferenceUtilProvider.get());
  }

  public static CartBottomSheetViewModel_Factory create(
      a_2<CommunicationHandler> communicationHandlerProvider,
      a_2<Vibrator> vibratorProvider, a_2<ArticleConnection> articleConnectionProvider,
      a_2<ProductInformationRepository> productInformationRepositoryProvider,
      a_2<PreferenceUtil> preferenceUtilProvider) {
    return new CartBottomSheetViewModel_Factory(communicationHandlerProvider, vibratorProvider, articleConnectionProvider, productInformationRepositoryProvider, preferenceUtilProvider);
  }

  /**
   * Static so callers holding the dependencies already can build the view model without any
   * providers. Parameter order mirrors the view model constructor; reordering either side without
   * the other passes the wrong dependency, which the compiler catches only where the types differ.
   */
  public static CartBottomSheetViewModel newInstance(CommunicationHandler communicationHandler,
      Vibrator vibrator, ArticleConnection articleConnection,
      ProductInformationRepository productInformationRepository, PreferenceUtil preferenceUtil) {
    return new CartBottomSheetViewModel(communicationHandler, vibrator, articleConnection, productInformationRepository, preferenceUtil);
  }
}
