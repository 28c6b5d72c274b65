/*
 * Builds and wires the application's object graph. A builder collects nine module instances, and a
 * private implementation of ScanAndPayComponent then stores one Provider per dependency, each
 * linked to the providers it needs. Wiring constructs nothing: an object is made on the first
 * get(). Providers wrapped in DoubleCheck keep that first instance for the component's lifetime,
 * while the unwrapped ones build a new object on every call. Activities and fragments pass
 * themselves to an inject overload that fills their fields from these providers, and view models
 * are reached through one shared factory backed by a class-to-provider map.
 */
package se.meldenia.scanandpay.injection.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import se.meldenia.scanandpay.data.repository.DigitalReceiptRepository;
import se.meldenia.scanandpay.data.repository.DigitalReceiptRepository_Factory;
import se.meldenia.scanandpay.data.repository.QrLockRepository;
import se.meldenia.scanandpay.data.repository.QrLockRepository_Factory;
import se.meldenia.scanandpay.data.repository.RemoteConfigRepository;
import se.meldenia.scanandpay.data.repository.RemoteConfigRepository_Factory;
import se.meldenia.scanandpay.injection.module.EnvironmentModule;
import se.meldenia.scanandpay.injection.module.EnvironmentModule_ProvideBuildFlavorFactory;
import se.meldenia.scanandpay.injection.module.EnvironmentModule_ProvideEnvFactory;
import se.meldenia.scanandpay.injection.module.EnvironmentModule_ProvideModuleOptionsFactory;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule_ProvideAnalyticsFactory;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule_ProvideAppVersionUtilFactory;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule_ProvideAuthenticationHelperFactory;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule_ProvideCommonDatabaseFactory;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule_ProvideContextFactory;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule_ProvideFirebaseAnalyticsFactory;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule_ProvideFirebaseAppFactory;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule_ProvideFirebaseStorageFactory;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule_ProvideFirestoreFactory;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule_ProvideFusedLocationProviderClientFactory;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule_ProvidePackageManagerFactory;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule_ProvidePdfUtilFactory;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule_ProvidePermissionsUtilFactory;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule_ProvideProductInformationDaoFactory;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule_ProvidePurchaseDaoFactory;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule_ProvideRemoteConfigFactory;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule_ProvideSecurityHelperFactory;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule_ProvideSettingsUtilFactory;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule_ProvideSharedPreferencesFactory;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule_ProvideStoreInformationDaoFactory;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule_ProvideSwedbankPayUtilFactory;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule_ProvideVibratorFactory;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule_ProvideWelcomePopupVersionDaoFactory;
import se.meldenia.scanandpay.injection.module.ScanAndPayModule_ProvidesInputMethodManagerFactory;
import se.meldenia.scanandpay.injection.module.authentication.AuthenticationModule;
import se.meldenia.scanandpay.injection.module.authentication.AuthenticationModule_ProvideCoopAuthenticationOkHttpConnectionFactory;
import se.meldenia.scanandpay.injection.module.authentication.AuthenticationModule_ProvideCoopAuthenticationRetrofitFactory;
import se.meldenia.scanandpay.injection.module.authentication.AuthenticationModule_ProvideCoopAuthenticationServiceFactory;
import se.meldenia.scanandpay.injection.module.authentication.AuthenticationModule_ProvideGoogleAuthenticationOkHttpConnectionFactory;
import se.meldenia.scanandpay.injection.module.authentication.AuthenticationModule_ProvideGoogleAuthenticationRetrofitFactory;
import se.meldenia.scanandpay.injection.module.authentication.AuthenticationModule_ProvideGoogleAuthenticationServiceFactory;
import se.meldenia.scanandpay.injection.module.authentication.AuthenticationModule_ProvideMoshiFactory;
import se.meldenia.scanandpay.injection.module.authentication.AuthenticationModule_ProvideUserAgentInterceptorFactory;
import se.meldenia.scanandpay.injection.module.extenda.ExtendaModule;
import se.meldenia.scanandpay.injection.module.extenda.ExtendaModule_ProvideExtendaOkhttpConnectionFactory;
import se.meldenia.scanandpay.injection.module.extenda.ExtendaModule_ProvideExtendaRetrofitFactory;
import se.meldenia.scanandpay.injection.module.extenda.ExtendaModule_ProvideExtendaServiceFactory;
import se.meldenia.scanandpay.injection.module.extenda.ExtendaModule_ProvideMCPDatabaseFactory;
import se.meldenia.scanandpay.injection.module.extenda.ExtendaModule_ProvideMCPDiscountDaoFactory;
import se.meldenia.scanandpay.injection.module.extenda.ExtendaModule_ProvideMCPProductDaoFactory;
import se.meldenia.scanandpay.injection.module.extenda.ExtendaModule_ProvideMCPReceiptDaoFactory;
import se.meldenia.scanandpay.injection.module.giftcard.GiftCardModule;
import se.meldenia.scanandpay.injection.module.giftcard.GiftCardModule_ProvideGiftCardOkhttpConnectionFactory;
import se.meldenia.scanandpay.injection.module.giftcard.GiftCardModule_ProvideGiftCardRetrofitFactory;
import se.meldenia.scanandpay.injection.module.giftcard.GiftCardModule_ProvideGiftCardServiceFactory;
import se.meldenia.scanandpay.injection.module.giftcard.GiftCardModule_ProvideMoshiFactory;
import se.meldenia.scanandpay.injection.module.kobe.KobeModule;
import se.meldenia.scanandpay.injection.module.kobe.KobeModule_ProvideKobeOkHttpConnectionFactory;
import se.meldenia.scanandpay.injection.module.kobe.KobeModule_ProvideKobeRetrofitFactory;
import se.meldenia.scanandpay.injection.module.kobe.KobeModule_ProvideKobeServiceFactory;
import se.meldenia.scanandpay.injection.module.kobe.KobeModule_ProvideMoshiFactory;
import se.meldenia.scanandpay.injection.module.lock.LockModule;
import se.meldenia.scanandpay.injection.module.lock.LockModule_ProvideVourityOkHttpClientFactory;
import se.meldenia.scanandpay.injection.module.lock.LockModule_ProvideVourityServiceFactory;
import se.meldenia.scanandpay.injection.module.offer.OfferModule;
import se.meldenia.scanandpay.injection.module.offer.OfferModule_ProvideMoshiFactory;
import se.meldenia.scanandpay.injection.module.offer.OfferModule_ProvideOfferOkhttpConnectionFactory;
import se.meldenia.scanandpay.injection.module.offer.OfferModule_ProvideOfferRetrofitFactory;
import se.meldenia.scanandpay.injection.module.offer.OfferModule_ProvideOfferServiceFactory;
import se.meldenia.scanandpay.injection.module.remote.RemoteModule;
import se.meldenia.scanandpay.injection.module.remote.RemoteModule_ProvideArticleOkHttpClientFactory;
import se.meldenia.scanandpay.injection.module.remote.RemoteModule_ProvideArticleRetrofitFactory;
import se.meldenia.scanandpay.injection.module.remote.RemoteModule_ProvideArticleServiceFactory;
import se.meldenia.scanandpay.injection.module.remote.RemoteModule_ProvideDigitalReceiptServiceFactory;
import se.meldenia.scanandpay.injection.module.remote.RemoteModule_ProvideHttpCacheFactory;
import se.meldenia.scanandpay.injection.module.remote.RemoteModule_ProvideMoshiFactory;
import se.meldenia.scanandpay.injection.module.remote.RemoteModule_ProvideReceiptMoshiFactory;
import se.meldenia.scanandpay.injection.module.remote.RemoteModule_ProvideScalarSpockRetrofitFactory;
import se.meldenia.scanandpay.injection.module.remote.RemoteModule_ProvideScalarSpockServiceFactory;
import se.meldenia.scanandpay.injection.module.remote.RemoteModule_ProvideSpockRetrofitFactory;
import se.meldenia.scanandpay.injection.module.remote.RemoteModule_ProvideSpockServiceFactory;
import se.meldenia.scanandpay.injection.module.remote.RemoteModule_ProvidesDigitalReceiptOkHttpClientFactory;
import se.meldenia.scanandpay.injection.module.remote.RemoteModule_ProvidesSpockOkHttpClientFactory;
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory_Factory;
import se.meldenia.scanandpay.module.BuildFlavor;
import se.meldenia.scanandpay.module.Env;
import se.meldenia.scanandpay.module.MainActivity;
import se.meldenia.scanandpay.module.MainActivity_MembersInjector;
import se.meldenia.scanandpay.module.ModuleOptions;
import se.meldenia.scanandpay.module.SendErrorLogActivity;
import se.meldenia.scanandpay.module.SessionActivity_MembersInjector;
import se.meldenia.scanandpay.remote.article.ArticleConnection;
import se.meldenia.scanandpay.remote.article.ArticleConnection_Factory;
import se.meldenia.scanandpay.remote.article.ArticleService;
import se.meldenia.scanandpay.remote.authentication.AuthenticationConnection;
import se.meldenia.scanandpay.remote.authentication.AuthenticationConnection_Factory;
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;
import se.meldenia.scanandpay.remote.authentication.CoopAuthenticationService;
import se.meldenia.scanandpay.remote.authentication.GoogleAuthenticationService;
import se.meldenia.scanandpay.remote.components.UserAgentInterceptor;
import se.meldenia.scanandpay.remote.extenda.connection.ExtendaConnection;
import se.meldenia.scanandpay.remote.extenda.connection.ExtendaConnection_Factory;
import se.meldenia.scanandpay.remote.extenda.service.ExtendaService;
import se.meldenia.scanandpay.remote.giftcard.GiftCardConnection;
import se.meldenia.scanandpay.remote.giftcard.GiftCardConnection_Factory;
import se.meldenia.scanandpay.remote.giftcard.GiftCardService;
import se.meldenia.scanandpay.remote.kobe.KobeConnection;
import se.meldenia.scanandpay.remote.kobe.KobeConnection_Factory;
import se.meldenia.scanandpay.remote.kobe.KobeService;
import se.meldenia.scanandpay.remote.offer.OfferConnection;
import se.meldenia.scanandpay.remote.offer.OfferConnection_Factory;
import se.meldenia.scanandpay.remote.offer.OfferService;
import se.meldenia.scanandpay.remote.receipt.DigitalReceiptConnection;
import se.meldenia.scanandpay.remote.receipt.DigitalReceiptConnection_Factory;
import se.meldenia.scanandpay.remote.receipt.DigitalReceiptService;
import se.meldenia.scanandpay.remote.vourity.VourityService;
import se.meldenia.scanandpay.remote.wifi.WifiHelper;
import se.meldenia.scanandpay.remote.wifi.WifiHelper_Factory;
import se.meldenia.scanandpay.skins.SkinsRepository;
import se.meldenia.scanandpay.skins.SkinsRepository_Factory;
import se.meldenia.scanandpay.store.CommunicationHandler;
import se.meldenia.scanandpay.store.CommunicationHandler_Factory;
import se.meldenia.scanandpay.store.common.data.persistence.CommonDatabase;
import se.meldenia.scanandpay.store.common.data.persistence.ProductInformationDao;
import se.meldenia.scanandpay.store.common.data.persistence.PurchaseDao;
import se.meldenia.scanandpay.store.common.data.persistence.StoreInformationDao;
import se.meldenia.scanandpay.store.common.data.persistence.WelcomePopupVersionDao;
import se.meldenia.scanandpay.store.common.data.repository.product.ProductInformationRepository;
import se.meldenia.scanandpay.store.common.data.repository.product.ProductInformationRepository_Factory;
import se.meldenia.scanandpay.store.common.data.repository.purchase.PurchaseRepository;
import se.meldenia.scanandpay.store.common.data.repository.purchase.PurchaseRepository_Factory;
import se.meldenia.scanandpay.store.common.data.repository.store.StoreInformationRepository;
import se.meldenia.scanandpay.store.common.data.repository.store.StoreInformationRepository_Factory;
import se.meldenia.scanandpay.store.common.remote.spock.connection.SpockConnection;
import se.meldenia.scanandpay.store.common.remote.spock.connection.SpockConnection_Factory;
import se.meldenia.scanandpay.store.common.remote.spock.service.SpockService;
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPDiscountDao;
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPProductDao;
import se.meldenia.scanandpay.store.mcp.data.persistence.dao.MCPReceiptDao;
import se.meldenia.scanandpay.store.mcp.data.persistence.database.MCPDatabase;
import se.meldenia.scanandpay.store.mcp.data.repository.ExtendaRepository;
import se.meldenia.scanandpay.store.mcp.data.repository.ExtendaRepository_Factory;
import se.meldenia.scanandpay.ui.checkout.cancelled.CheckoutCancelledFragment;
import se.meldenia.scanandpay.ui.checkout.cancelled.CheckoutCancelledFragment_MembersInjector;
import se.meldenia.scanandpay.ui.checkout.cancelled.CheckoutCancelledViewModel;
import se.meldenia.scanandpay.ui.checkout.cancelled.CheckoutCancelledViewModel_Factory;
import se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedFragment;
import se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedFragment_MembersInjector;
import se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedViewModel;
import se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedViewModel_Factory;
import se.meldenia.scanandpay.ui.checkout.completed.components.OmbeaSurveyDialogFragment;
import se.meldenia.scanandpay.ui.checkout.waiting.CartUpdatedBottomSheetDialogFragment;
import se.meldenia.scanandpay.ui.checkout.waiting.CartUpdatedBottomSheetDialogFragment_MembersInjector;
import se.meldenia.scanandpay.ui.checkout.waiting.CheckoutWaitingForPaymentViewModel;
import se.meldenia.scanandpay.ui.checkout.waiting.CheckoutWaitingForPaymentViewModel_Factory;
import se.meldenia.scanandpay.ui.checkout.waiting.PaymentFragment;
import se.meldenia.scanandpay.ui.checkout.waiting.PaymentFragment_MembersInjector;
import se.meldenia.scanandpay.ui.checkout.waiting.VerificationFragment;
import se.meldenia.scanandpay.ui.checkout.waiting.VerificationFragment_MembersInjector;
import se.meldenia.scanandpay.ui.checkout.waiting.offer.SelectOfferFragment;
import se.meldenia.scanandpay.ui.checkout.waiting.offer.SelectOfferFragment_MembersInjector;
import se.meldenia.scanandpay.ui.common.SendErrorReportPopup;
import se.meldenia.scanandpay.ui.common.SendErrorReportPopup_MembersInjector;
import se.meldenia.scanandpay.ui.guide.GuideFragment;
import se.meldenia.scanandpay.ui.guide.GuideFragment_MembersInjector;
import se.meldenia.scanandpay.ui.guide.GuideViewModel;
import se.meldenia.scanandpay.ui.guide.GuideViewModel_Factory;
import se.meldenia.scanandpay.ui.guide.news.NewsPopupDialogFragment;
import se.meldenia.scanandpay.ui.guide.news.NewsPopupDialogFragment_MembersInjector;
import se.meldenia.scanandpay.ui.guide.qrcode.LoginWithQrCodeFragment;
import se.meldenia.scanandpay.ui.guide.qrcode.LoginWithQrCodeFragment_MembersInjector;
import se.meldenia.scanandpay.ui.guide.qrcode.LoginWithQrCodeViewModel;
import se.meldenia.scanandpay.ui.guide.qrcode.LoginWithQrCodeViewModel_Factory;
import se.meldenia.scanandpay.ui.guide.review.LoginReviewFragment;
import se.meldenia.scanandpay.ui.guide.review.LoginReviewFragment_MembersInjector;
import se.meldenia.scanandpay.ui.guide.review.LoginReviewViewModel;
import se.meldenia.scanandpay.ui.guide.review.LoginReviewViewModel_Factory;
import se.meldenia.scanandpay.ui.guide.ssn.LoginWithSsnFragment;
import se.meldenia.scanandpay.ui.guide.ssn.LoginWithSsnFragment_MembersInjector;
import se.meldenia.scanandpay.ui.login.BankIdLoginFragment;
import se.meldenia.scanandpay.ui.login.BankIdLoginFragment_MembersInjector;
import se.meldenia.scanandpay.ui.login.LoginFragment;
import se.meldenia.scanandpay.ui.login.LoginFragment_MembersInjector;
import se.meldenia.scanandpay.ui.login.LoginViewModel;
import se.meldenia.scanandpay.ui.login.LoginViewModel_Factory;
import se.meldenia.scanandpay.ui.menu.contentlabels.ContentLabelsFragment;
import se.meldenia.scanandpay.ui.menu.contentlabels.ContentLabelsFragment_MembersInjector;
import se.meldenia.scanandpay.ui.purchase.PurchasesFragment;
import se.meldenia.scanandpay.ui.purchase.PurchasesFragment_MembersInjector;
import se.meldenia.scanandpay.ui.purchase.PurchasesViewModel;
import se.meldenia.scanandpay.ui.purchase.PurchasesViewModel_Factory;
import se.meldenia.scanandpay.ui.purchase.details.PurchaseDetailsFragment;
import se.meldenia.scanandpay.ui.purchase.details.PurchaseDetailsFragment_MembersInjector;
import se.meldenia.scanandpay.ui.purchase.details.PurchaseDetailsViewModel;
import se.meldenia.scanandpay.ui.purchase.details.PurchaseDetailsViewModel_Factory;
import se.meldenia.scanandpay.ui.scan.ScanFragment;
import se.meldenia.scanandpay.ui.scan.ScanFragment_MembersInjector;
import se.meldenia.scanandpay.ui.scan.ScanViewModel;
import se.meldenia.scanandpay.ui.scan.ScanViewModel_Factory;
import se.meldenia.scanandpay.ui.scan.cart.CartBottomSheetFragment;
import se.meldenia.scanandpay.ui.scan.cart.CartBottomSheetFragment_MembersInjector;
import se.meldenia.scanandpay.ui.scan.cart.CartBottomSheetViewModel;
import se.meldenia.scanandpay.ui.scan.cart.CartBottomSheetViewModel_Factory;
import se.meldenia.scanandpay.ui.scan.changestore.CancelPurchaseBottomSheetDialog;
import se.meldenia.scanandpay.ui.scan.changestore.CancelPurchaseBottomSheetDialog_MembersInjector;
import se.meldenia.scanandpay.ui.scan.changestore.ChangeStoreBottomSheetDialogFragment;
import se.meldenia.scanandpay.ui.scan.changestore.ChangeStoreBottomSheetDialogFragment_MembersInjector;
import se.meldenia.scanandpay.ui.scan.changestore.ChangeStoreViewModel;
import se.meldenia.scanandpay.ui.scan.changestore.ChangeStoreViewModel_Factory;
import se.meldenia.scanandpay.ui.scan.changestore.ConfirmChangeStoreBottomSheetDialogFragment;
import se.meldenia.scanandpay.ui.scan.changestore.ConfirmChangeStoreBottomSheetDialogFragment_MembersInjector;
import se.meldenia.scanandpay.ui.scan.changestore.WrongStoreDialogFragment;
import se.meldenia.scanandpay.ui.scan.changestore.WrongStoreDialogFragment_MembersInjector;
import se.meldenia.scanandpay.ui.scan.choosestore.ChooseStoreBottomSheetFragment;
import se.meldenia.scanandpay.ui.scan.choosestore.ChooseStoreBottomSheetFragment_MembersInjector;
import se.meldenia.scanandpay.ui.scan.choosestore.ChooseStoreViewModel;
import se.meldenia.scanandpay.ui.scan.choosestore.ChooseStoreViewModel_Factory;
import se.meldenia.scanandpay.ui.scan.choosestore.MapBottomSheetDialogFragment;
import se.meldenia.scanandpay.ui.scan.choosestore.MapBottomSheetDialogFragment_MembersInjector;
import se.meldenia.scanandpay.ui.scan.choosestore.StoreDetailsSheetFragment;
import se.meldenia.scanandpay.ui.scan.choosestore.StoreDetailsSheetFragment_MembersInjector;
import se.meldenia.scanandpay.ui.scan.choosestore.StoreSearchSheetFragment;
import se.meldenia.scanandpay.ui.scan.choosestore.StoreSearchSheetFragment_MembersInjector;
import se.meldenia.scanandpay.ui.scan.choosestore.WelcomePopupDialogFragment;
import se.meldenia.scanandpay.ui.scan.choosestore.WelcomePopupDialogFragment_MembersInjector;
import se.meldenia.scanandpay.ui.scan.choosestore.WelcomeToStoreBottomSheetFragment;
import se.meldenia.scanandpay.ui.scan.choosestore.WelcomeToStoreBottomSheetFragment_MembersInjector;
import se.meldenia.scanandpay.ui.scan.components.SustainabilityBottomSheetDialog;
import se.meldenia.scanandpay.ui.scan.components.SustainabilityBottomSheetDialog_MembersInjector;
import se.meldenia.scanandpay.ui.scan.contentlabels.ContentLabelsBottomSheetFragment;
import se.meldenia.scanandpay.ui.scan.footer.cart.CartFooterFragment;
import se.meldenia.scanandpay.ui.scan.footer.cart.CartFooterFragment_MembersInjector;
import se.meldenia.scanandpay.ui.scan.footer.cart.CartFooterViewModel;
import se.meldenia.scanandpay.ui.scan.footer.cart.CartFooterViewModel_Factory;
import se.meldenia.scanandpay.ui.scan.menu.main.FaqWebViewFragment;
import se.meldenia.scanandpay.ui.scan.menu.main.FaqWebViewFragment_MembersInjector;
import se.meldenia.scanandpay.ui.scan.menu.main.MenuBottomSheetDialogFragment;
import se.meldenia.scanandpay.ui.scan.menu.main.MenuBottomSheetDialogFragment_MembersInjector;
import se.meldenia.scanandpay.ui.scan.menu.main.MenuBottomSheetViewModel;
import se.meldenia.scanandpay.ui.scan.menu.main.MenuBottomSheetViewModel_Factory;
import se.meldenia.scanandpay.ui.scan.scanning.CameraFragment;
import se.meldenia.scanandpay.ui.scan.scanning.CameraFragment_MembersInjector;
import se.meldenia.scanandpay.ui.scan.unlock.QrLockFragment;
import se.meldenia.scanandpay.ui.scan.unlock.QrLockFragment_MembersInjector;
import se.meldenia.scanandpay.ui.scan.unlock.QrLockViewModel;
import se.meldenia.scanandpay.ui.scan.unlock.QrLockViewModel_Factory;
import se.meldenia.scanandpay.ui.shared.viewmodels.OfferViewModel;
import se.meldenia.scanandpay.ui.shared.viewmodels.OfferViewModel_Factory;
import se.meldenia.scanandpay.ui.shared.viewmodels.ReceiptViewModel;
import se.meldenia.scanandpay.ui.shared.viewmodels.ReceiptViewModel_Factory;
import se.meldenia.scanandpay.ui.shared.viewmodels.SkinViewModel;
import se.meldenia.scanandpay.ui.shared.viewmodels.SkinViewModel_Factory;
import se.meldenia.scanandpay.util.Analytics;
import se.meldenia.scanandpay.util.AppVersionUtil;
import se.meldenia.scanandpay.util.InactivityHandler;
import se.meldenia.scanandpay.util.InactivityHandler_Factory;
import se.meldenia.scanandpay.util.KeyboardUtil;
import se.meldenia.scanandpay.util.PdfUtil;
import se.meldenia.scanandpay.util.PermissionsUtil;
import se.meldenia.scanandpay.util.PreferenceUtil;
import se.meldenia.scanandpay.util.PreferenceUtil_Factory;
import se.meldenia.scanandpay.util.SecurityHelper;
import se.meldenia.scanandpay.util.SettingsUtil;
import se.meldenia.scanandpay.util.StateRestoreHandler;
import se.meldenia.scanandpay.util.StateRestoreHandler_Factory;
import se.meldenia.scanandpay.util.SwedbankPayUtil;

/**
 * Holds only the static builder() entry point. The constructor is private, and the component that
 * callers use is the nested implementation returned by Builder.build(), so this outer class is
 * never instantiated.
 */
public final class DaggerScanAndPayComponent {
  /**
   * Private, so a component can only come from builder().build() and never from this wrapper type.
   */
  private DaggerScanAndPayComponent() {}

  /**
   * Returns a new Builder on every call. Builders share no state, so building from two of them
   * yields two independent graphs, each with its own scoped singletons such as its own
   * CommonDatabase, SharedPreferences and HTTP cache.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before build(). Setters may be called in any order and more than
   * once, and the last value wins. Only ScanAndPayModule and EnvironmentModule must be supplied.
   * The other seven modules are created with their no-argument constructors when left unset.
   */
  public static final class Builder {
    /**
     * Null until authenticationModule() is called. If it is still null, build() puts a new
     * AuthenticationModule here.
     */
    private AuthenticationModule authenticationModule;

    /**
     * Required. build() throws if this is still null, because no default EnvironmentModule is ever
     * constructed.
     */
    private EnvironmentModule environmentModule;

    /**
     * Optional. build() replaces null with a new RemoteModule, which supplies the Spock, article,
     * digital-receipt and cache providers.
     */
    private RemoteModule remoteModule;

    /**
     * Optional and defaulted in build(). It supplies the Extenda network chain and the MCP
     * database with its three DAOs.
     */
    private ExtendaModule extendaModule;

    /**
     * Optional and defaulted in build(). It supplies the Vourity client and service used by
     * QrLockRepository.
     */
    private LockModule lockModule;

    /**
     * Optional and defaulted in build(). It supplies the offer Moshi, client, Retrofit and
     * service.
     */
    private OfferModule offerModule;

    /**
     * Optional and defaulted in build(). It supplies the gift-card Moshi, client, Retrofit and
     * service.
     */
    private GiftCardModule giftCardModule;

    /**
     * Optional and defaulted in build(). It supplies the Kobe Moshi, client, Retrofit and service.
     */
    private KobeModule kobeModule;

    /**
     * Required. This module supplies the Context that fifteen other providers are built from, as
     * well as both databases' DAOs, Firebase objects and utility classes.
     */
    private ScanAndPayModule scanAndPayModule;

    /**
     * Reachable only through the static builder() method.
     */
    private Builder() {
    }

    /**
     * checkNotNull throws a NullPointerException on null instead of storing it. Passing null
     * therefore cannot be used to ask for the default module: to get the default, leave the call
     * out. Returns this so calls can be chained.
     */
    public Builder authenticationModule(AuthenticationModule authenticationModule) {
      this.authenticationModule = Preconditions.checkNotNull(authenticationModule);
      return this;
    }

    /**
     * A null argument throws at once here. Without this check, the failure would surface later in
     * build() as a missing required module.
     */
    public Builder environmentModule(EnvironmentModule environmentModule) {
      this.environmentModule = Preconditions.checkNotNull(environmentModule);
      return this;
    }

    /**
     * Stores a caller-supplied RemoteModule, for example one pointing at test endpoints. It
     * replaces the default that build() would otherwise create.
     */
    public Builder remoteModule(RemoteModule remoteModule) {
      this.remoteModule = Preconditions.checkNotNull(remoteModule);
      return this;
    }

    /**
     * Null-checked like the other setters. The stored instance is passed to every Extenda and MCP
     * factory in initialize.
     */
    public Builder extendaModule(ExtendaModule extendaModule) {
      this.extendaModule = Preconditions.checkNotNull(extendaModule);
      return this;
    }

    /**
     * Null-checked. The stored LockModule is used only by the two Vourity providers.
     */
    public Builder lockModule(LockModule lockModule) {
      this.lockModule = Preconditions.checkNotNull(lockModule);
      return this;
    }

    /**
     * Null-checked. The stored OfferModule feeds the four offer providers.
     */
    public Builder offerModule(OfferModule offerModule) {
      this.offerModule = Preconditions.checkNotNull(offerModule);
      return this;
    }

    /**
     * Null-checked. The stored GiftCardModule feeds the four gift-card providers.
     */
    public Builder giftCardModule(GiftCardModule giftCardModule) {
      this.giftCardModule = Preconditions.checkNotNull(giftCardModule);
      return this;
    }

    /**
     * Null-checked. The stored KobeModule feeds the four Kobe providers.
     */
    public Builder kobeModule(KobeModule kobeModule) {
      this.kobeModule = Preconditions.checkNotNull(kobeModule);
      return this;
    }

    /**
     * Null-checked. Calling this is mandatory before build(), since no default ScanAndPayModule
     * exists.
     */
    public Builder scanAndPayModule(ScanAndPayModule scanAndPayModule) {
      this.scanAndPayModule = Preconditions.checkNotNull(scanAndPayModule);
      return this;
    }

    /**
     * Checks the two required modules before creating any defaults, so a missing one fails fast
     * with nothing allocated. Defaults are written back to the builder's own fields. A second
     * build() on the same builder therefore reuses those module objects, yet it still creates a
     * new component with fresh scoped instances.
     */
    public ScanAndPayComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming ScanAndPayModule when
      // scanAndPayModule() was never called. It is checked first, so with both required modules
      // missing the error names this one.
      Preconditions.checkBuilderRequirement(scanAndPayModule, ScanAndPayModule.class);
      Preconditions.checkBuilderRequirement(environmentModule, EnvironmentModule.class);
      // Each optional module left unset is replaced by a new instance. The order of these null
      // checks has no effect, because every default constructor takes no arguments.
      if (remoteModule == null) {
        this.remoteModule = new RemoteModule();
      }
      if (extendaModule == null) {
        this.extendaModule = new ExtendaModule();
      }
      if (lockModule == null) {
        this.lockModule = new LockModule();
      }
      if (offerModule == null) {
        this.offerModule = new OfferModule();
      }
      if (giftCardModule == null) {
        this.giftCardModule = new GiftCardModule();
      }
      if (authenticationModule == null) {
        this.authenticationModule = new AuthenticationModule();
      }
      if (kobeModule == null) {
        this.kobeModule = new KobeModule();
      }
      // The argument order follows the ScanAndPayComponentImpl constructor (scanAndPay,
      // environment, remote, extenda, lock, offer, giftCard, authentication, kobe), not the order
      // in which the builder fields are declared. Keep the two in step when adding a module.
      return new ScanAndPayComponentImpl(scanAndPayModule, environmentModule, remoteModule, extendaModule, lockModule, offerModule, giftCardModule, authenticationModule, kobeModule);
    }
  }

  /**
   * Holds every provider as a field. The constructor fills these fields in two passes, and the
   * inject methods and accessors only read them. After construction the fields are never
   * reassigned. Each DoubleCheck-wrapped provider returns one instance for the life of this
   * object, so every injected fragment sees the same scoped objects.
   */
  private static final class ScanAndPayComponentImpl implements ScanAndPayComponent {
    private final ScanAndPayComponentImpl scanAndPayComponentImpl = this;

    /**
     * Scoped DAO taken from the single CommonDatabase, and the only DAO PurchaseRepository reads
     * from.
     */
    private Provider<PurchaseDao> providePurchaseDaoProvider;

    /**
     * Scoped Context from ScanAndPayModule. Fifteen providers depend on it, including both
     * databases, SharedPreferences, FirebaseApp, the HTTP cache and the Android system services.
     */
    private Provider<Context> provideContextProvider;

    /**
     * One database instance that backs the purchase, product-information, store-information and
     * welcome-popup DAOs.
     */
    private Provider<CommonDatabase> provideCommonDatabaseProvider;

    private Provider<PackageManager> providePackageManagerProvider;

    /**
     * Scoped. One handler is shared by MainActivity, ScanFragment, the cancel-purchase dialog,
     * InactivityHandler, QrLockRepository and most view models, so any state it holds is visible
     * to all of them.
     */
    private Provider<CommunicationHandler> communicationHandlerProvider;

    /**
     * Vourity client built from the shared cache and a user-agent interceptor only. It receives
     * neither PreferenceUtil nor AuthenticationHelper.
     */
    private Provider<OkHttpClient> provideVourityOkHttpClientProvider;

    /**
     * Moshi from AuthenticationModule. It is used by the Coop client and by both authentication
     * Retrofit instances, and it is a separate instance from the Moshi fields numbered 2 to 5.
     */
    private Provider<Moshi> provideMoshiProvider;

    private Provider<VourityService> provideVourityServiceProvider;

    /**
     * Scoped. Every PreferenceUtil is created anew on request, but all of them wrap this one
     * SharedPreferences, so values written through one are read by the others.
     */
    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    /**
     * Scoped. The scan view model, the waiting-for-payment, completed and QR-lock view models all
     * share one repository.
     */
    private Provider<QrLockRepository> qrLockRepositoryProvider;

    private Provider<ProductInformationDao> provideProductInformationDaoProvider;

    /**
     * Scoped repository over the product-information DAO, shared by the scan and cart-bottom-sheet
     * view models.
     */
    private Provider<ProductInformationRepository> productInformationRepositoryProvider;

    /**
     * Unscoped. Each get() builds a new ExtendaRepository. CommunicationHandler,
     * InactivityHandler, StateRestoreHandler and every view model that asks for one hold separate
     * instances.
     */
    private Provider<ExtendaRepository> extendaRepositoryProvider;

    private Provider<OkHttpClient> provideExtendaOkhttpConnectionProvider;

    /**
     * Scoped HTTP cache. Every OkHttp client built in this component that takes a cache receives
     * this same Cache object.
     */
    private Provider<Cache> provideHttpCacheProvider;

    /**
     * Unscoped. Each get() returns a new PreferenceUtil over the scoped SharedPreferences.
     */
    private Provider<PreferenceUtil> preferenceUtilProvider;

    /**
     * Scoped. One AuthenticationHelper serves the authenticated OkHttp clients, the view models
     * and the fragments injected here.
     */
    private Provider<AuthenticationHelper> provideAuthenticationHelperProvider;

    /**
     * Unscoped connection over the scoped Extenda service. It is rebuilt each time an
     * ExtendaRepository is built.
     */
    private Provider<ExtendaConnection> extendaConnectionProvider;

    private Provider<Retrofit> provideExtendaRetrofitProvider;

    /**
     * Unscoped. Each scoped OkHttp client that asks for an interceptor gets its own instance when
     * that client is first built.
     */
    private Provider<UserAgentInterceptor> provideUserAgentInterceptorProvider;

    /**
     * Scoped environment value read by most Retrofit factories, the Google client,
     * AuthenticationConnection, FirebaseApp and ArticleConnection.
     */
    private Provider<Env> provideEnvProvider;

    private Provider<ExtendaService> provideExtendaServiceProvider;

    private Provider<KobeConnection> kobeConnectionProvider;

    /**
     * Unscoped. View models asking for it get a new repository each time, all wrapping the scoped
     * FirebaseRemoteConfig.
     */
    private Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

    /**
     * Scoped remote-config instance obtained from the component's FirebaseApp rather than from any
     * other app instance.
     */
    private Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> provideRemoteConfigProvider;

    private Provider<FirebaseApp> provideFirebaseAppProvider;

    private Provider<ModuleOptions> provideModuleOptionsProvider;

    /**
     * Kobe client built from PreferenceUtil, the shared cache, AuthenticationHelper and the
     * user-agent interceptor.
     */
    private Provider<OkHttpClient> provideKobeOkHttpConnectionProvider;

    /**
     * Moshi from RemoteModule. The Extenda, Spock, Article and Vourity services all use it.
     */
    private Provider<Moshi> provideMoshiProvider2;

    /**
     * Moshi from KobeModule, used only by the Kobe Retrofit.
     */
    private Provider<Moshi> provideMoshiProvider3;

    /**
     * Moshi from OfferModule, used only by the offer Retrofit.
     */
    private Provider<Moshi> provideMoshiProvider4;

    /**
     * Moshi from GiftCardModule, used only by the gift-card Retrofit.
     */
    private Provider<Moshi> provideMoshiProvider5;

    private Provider<Retrofit> provideKobeRetrofitProvider;

    private Provider<KobeService> provideKobeServiceProvider;

    /**
     * Scoped MCP database. The three MCP DAOs below are each taken from this single instance.
     */
    private Provider<MCPDatabase> provideMCPDatabaseProvider;

    private Provider<MCPDiscountDao> provideMCPDiscountDaoProvider;

    private Provider<MCPProductDao> provideMCPProductDaoProvider;

    private Provider<MCPReceiptDao> provideMCPReceiptDaoProvider;

    /**
     * Scoped connection combining the Coop and Google authentication services with Env.
     */
    private Provider<AuthenticationConnection> authenticationConnectionProvider;

    private Provider<CoopAuthenticationService> provideCoopAuthenticationServiceProvider;

    private Provider<Retrofit> provideCoopAuthenticationRetrofitProvider;

    private Provider<OkHttpClient> provideCoopAuthenticationOkHttpConnectionProvider;

    private Provider<GoogleAuthenticationService> provideGoogleAuthenticationServiceProvider;

    private Provider<Retrofit> provideGoogleAuthenticationRetrofitProvider;

    private Provider<OkHttpClient> provideGoogleAuthenticationOkHttpConnectionProvider;

    private Provider<Analytics> provideAnalyticsProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<SecurityHelper> provideSecurityHelperProvider;

    private Provider<FirebaseFirestore> provideFirestoreProvider;

    /**
     * Scoped store repository shared across the graph. It feeds CommunicationHandler, every
     * ExtendaRepository, WifiHelper and several view models.
     */
    private Provider<StoreInformationRepository> storeInformationRepositoryProvider;

    private Provider<StoreInformationDao> provideStoreInformationDaoProvider;

    private Provider<WelcomePopupVersionDao> provideWelcomePopupVersionDaoProvider;

    private Provider<PurchaseRepository> purchaseRepositoryProvider;

    /**
     * Spock client built from the cache and the interceptor. Both the Moshi and the scalar Spock
     * Retrofit instances run on this one client.
     */
    private Provider<OkHttpClient> providesSpockOkHttpClientProvider;

    /**
     * SpockService created through the Moshi Retrofit.
     */
    private Provider<SpockService> provideSpockServiceProvider;

    private Provider<Retrofit> provideSpockRetrofitProvider;

    /**
     * A second SpockService, created through the scalar Retrofit that is built without a Moshi
     * argument. SpockConnection receives both.
     */
    private Provider<SpockService> provideScalarSpockServiceProvider;

    private Provider<Retrofit> provideScalarSpockRetrofitProvider;

    private Provider<SpockConnection> spockConnectionProvider;

    /**
     * Unscoped. The view-model factory gets a new MenuBottomSheetViewModel on each lookup.
     */
    private Provider<MenuBottomSheetViewModel> menuBottomSheetViewModelProvider;

    private Provider<Vibrator> provideVibratorProvider;

    private Provider<ArticleConnection> articleConnectionProvider;

    private Provider<ArticleService> provideArticleServiceProvider;

    private Provider<Retrofit> provideArticleRetrofitProvider;

    private Provider<OkHttpClient> provideArticleOkHttpClientProvider;

    /**
     * Scoped helper built only from the store repository.
     */
    private Provider<WifiHelper> wifiHelperProvider;

    /**
     * Unscoped provider with nine dependencies. Only the scoped ones are shared between successive
     * ScanViewModel instances.
     */
    private Provider<ScanViewModel> scanViewModelProvider;

    private Provider<SkinViewModel> skinViewModelProvider;

    private Provider<FirebaseStorage> provideFirebaseStorageProvider;

    private Provider<SkinsRepository> skinsRepositoryProvider;

    private Provider<ChooseStoreViewModel> chooseStoreViewModelProvider;

    private Provider<CartFooterViewModel> cartFooterViewModelProvider;

    private Provider<CartBottomSheetViewModel> cartBottomSheetViewModelProvider;

    private Provider<CheckoutWaitingForPaymentViewModel> checkoutWaitingForPaymentViewModelProvider;

    private Provider<CheckoutCancelledViewModel> checkoutCancelledViewModelProvider;

    private Provider<CheckoutCompletedViewModel> checkoutCompletedViewModelProvider;

    private Provider<FusedLocationProviderClient> provideFusedLocationProviderClientProvider;

    private Provider<PurchasesViewModel> purchasesViewModelProvider;

    private Provider<PurchaseDetailsViewModel> purchaseDetailsViewModelProvider;

    private Provider<AppVersionUtil> provideAppVersionUtilProvider;

    private Provider<ReceiptViewModel> receiptViewModelProvider;

    private Provider<LoginWithQrCodeViewModel> loginWithQrCodeViewModelProvider;

    private Provider<LoginReviewViewModel> loginReviewViewModelProvider;

    private Provider<OkHttpClient> provideOfferOkhttpConnectionProvider;

    private Provider<Retrofit> provideOfferRetrofitProvider;

    private Provider<OfferService> provideOfferServiceProvider;

    private Provider<OfferConnection> offerConnectionProvider;

    private Provider<OkHttpClient> provideGiftCardOkhttpConnectionProvider;

    private Provider<Retrofit> provideGiftCardRetrofitProvider;

    private Provider<GiftCardService> provideGiftCardServiceProvider;

    private Provider<GiftCardConnection> giftCardConnectionProvider;

    private Provider<OfferViewModel> offerViewModelProvider;

    private Provider<QrLockViewModel> qrLockViewModelProvider;

    private Provider<ChangeStoreViewModel> changeStoreViewModelProvider;

    /**
     * The class-to-provider map read by DaggerViewModelFactory. It has nineteen entries, one for
     * each view model class the factory can create.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * Scoped, so every fragment that takes a view-model factory receives this same object, backed
     * by the same map.
     */
    private Provider<DaggerViewModelFactory> daggerViewModelFactoryProvider;

    /**
     * Scoped InputMethodManager, wrapped in a new KeyboardUtil on each keyboardUtil() call.
     */
    private Provider<InputMethodManager> providesInputMethodManagerProvider;

    /**
     * Scoped. MainActivity and ScanFragment share one InactivityHandler.
     */
    private Provider<InactivityHandler> inactivityHandlerProvider;

    /**
     * Scoped handler built from an ExtendaRepository and the store repository.
     */
    private Provider<StateRestoreHandler> stateRestoreHandlerProvider;

    private Provider<BuildFlavor> provideBuildFlavorProvider;

    private Provider<PermissionsUtil> providePermissionsUtilProvider;

    private Provider<SettingsUtil> provideSettingsUtilProvider;

    /**
     * Scoped. PdfUtil, PurchasesFragment and every PurchasesViewModel share this connection.
     */
    private Provider<DigitalReceiptConnection> digitalReceiptConnectionProvider;

    private Provider<PdfUtil> providePdfUtilProvider;

    private Provider<SwedbankPayUtil> provideSwedbankPayUtilProvider;

    private Provider<OkHttpClient> providesDigitalReceiptOkHttpClientProvider;

    /**
     * Separate Moshi from RemoteModule, used only by the digital-receipt service.
     */
    private Provider<Moshi> provideReceiptMoshiProvider;

    private Provider<DigitalReceiptService> provideDigitalReceiptServiceProvider;

    /**
     * Unscoped repository, rebuilt for each CheckoutCompletedViewModel over the shared receipt
     * connection.
     */
    private Provider<DigitalReceiptRepository> digitalReceiptRepositoryProvider;

    /**
     * Runs initialize and then initialize2. The second pass reads providers stored by the first:
     * context, preference util, communication handler, Extenda repository, store repository and
     * digital-receipt connection. Swapping the two calls would hand null fields to those
     * factories. Only providers are created here; no module method runs until some get() is
     * called.
     */
    private ScanAndPayComponentImpl(final ScanAndPayModule scanAndPayModuleParam,
        final EnvironmentModule environmentModuleParam, final RemoteModule remoteModuleParam,
        final ExtendaModule extendaModuleParam, final LockModule lockModuleParam,
        final OfferModule offerModuleParam, final GiftCardModule giftCardModuleParam,
        final AuthenticationModule authenticationModuleParam, final KobeModule kobeModuleParam) {
      initialize(scanAndPayModuleParam, environmentModuleParam, remoteModuleParam, extendaModuleParam, lockModuleParam, offerModuleParam, giftCardModuleParam, authenticationModuleParam, kobeModuleParam);
      initialize2(scanAndPayModuleParam, environmentModuleParam, remoteModuleParam, extendaModuleParam, lockModuleParam, offerModuleParam, giftCardModuleParam, authenticationModuleParam, kobeModuleParam);
    }

    // Each provider is assigned before it is handed to the factories that depend on it.
    private void initialize(final ScanAndPayModule scanAndPayModuleParam,
        final EnvironmentModule environmentModuleParam, final RemoteModule remoteModuleParam,
        final ExtendaModule extendaModuleParam, final LockModule lockModuleParam,
        final OfferModule offerModuleParam, final GiftCardModule giftCardModuleParam,
        final AuthenticationModule authenticationModuleParam, final KobeModule kobeModuleParam) {
      // Context is assigned first because fifteen later providers take it. DoubleCheck makes the
      // module method run once, on the first get(), and later calls from any thread return that
      // same Context.
      this.provideContextProvider = DoubleCheck.provider(ScanAndPayModule_ProvideContextFactory.create(scanAndPayModuleParam));
      // SecurityHelper is scoped and built from Context. It is declared this early because
      // AuthenticationHelper and Analytics below both take it.
      this.provideSecurityHelperProvider = DoubleCheck.provider(ScanAndPayModule_ProvideSecurityHelperFactory.create(scanAndPayModuleParam, ScanAndPayComponentImpl.this.provideContextProvider));
      // Authentication Moshi has no dependencies. It must exist before the Coop client and both
      // authentication Retrofit instances are wired.
      this.provideMoshiProvider = DoubleCheck.provider(AuthenticationModule_ProvideMoshiFactory.create(authenticationModuleParam));
      // BuildFlavor is stored before the user-agent interceptor, which reads it.
      this.provideBuildFlavorProvider = DoubleCheck.provider(EnvironmentModule_ProvideBuildFlavorFactory.create(environmentModuleParam));
      // Scoped SharedPreferences built from Context. It must precede PreferenceUtil, which
      // captures this provider.
      this.provideSharedPreferencesProvider = DoubleCheck.provider(ScanAndPayModule_ProvideSharedPreferencesFactory.create(scanAndPayModuleParam, ScanAndPayComponentImpl.this.provideContextProvider));
      // Not wrapped in DoubleCheck, so every get() constructs a new PreferenceUtil. For example,
      // building the Extenda, Kobe, digital-receipt and offer clients creates four separate
      // instances, all over the one SharedPreferences.
      this.preferenceUtilProvider = PreferenceUtil_Factory.create(ScanAndPayComponentImpl.this.provideSharedPreferencesProvider);
      // Scoped AppVersionUtil. Its PreferenceUtil is fetched once, when the util is first built,
      // and kept from then on.
      this.provideAppVersionUtilProvider = DoubleCheck.provider(ScanAndPayModule_ProvideAppVersionUtilFactory.create(scanAndPayModuleParam, ScanAndPayComponentImpl.this.provideContextProvider, ScanAndPayComponentImpl.this.preferenceUtilProvider));
      // Unscoped interceptor built from BuildFlavor, AppVersionUtil and Context. Each of the nine
      // OkHttp clients wired below that takes it (all but the Google client) gets a distinct
      // interceptor object.
      this.provideUserAgentInterceptorProvider = AuthenticationModule_ProvideUserAgentInterceptorFactory.create(authenticationModuleParam, ScanAndPayComponentImpl.this.provideBuildFlavorProvider, ScanAndPayComponentImpl.this.provideAppVersionUtilProvider, ScanAndPayComponentImpl.this.provideContextProvider);
      // The Coop client takes Moshi and the interceptor, but no cache and no Env. The environment
      // reaches the Coop chain only through its Retrofit on the next lines.
      this.provideCoopAuthenticationOkHttpConnectionProvider = DoubleCheck.provider(AuthenticationModule_ProvideCoopAuthenticationOkHttpConnectionFactory.create(authenticationModuleParam, ScanAndPayComponentImpl.this.provideMoshiProvider, ScanAndPayComponentImpl.this.provideUserAgentInterceptorProvider));
      // Scoped Env from EnvironmentModule. It is read by ten Retrofit or service factories, the
      // Google client, AuthenticationConnection, FirebaseApp and ArticleConnection.
      this.provideEnvProvider = DoubleCheck.provider(EnvironmentModule_ProvideEnvFactory.create(environmentModuleParam));
      // Coop Retrofit is built from the authentication Moshi, the Coop client and Env.
      this.provideCoopAuthenticationRetrofitProvider = DoubleCheck.provider(AuthenticationModule_ProvideCoopAuthenticationRetrofitFactory.create(authenticationModuleParam, ScanAndPayComponentImpl.this.provideMoshiProvider, ScanAndPayComponentImpl.this.provideCoopAuthenticationOkHttpConnectionProvider, ScanAndPayComponentImpl.this.provideEnvProvider));
      // Creates the Coop service from the Coop Retrofit. Being scoped, the service is made once.
      this.provideCoopAuthenticationServiceProvider = DoubleCheck.provider(AuthenticationModule_ProvideCoopAuthenticationServiceFactory.create(authenticationModuleParam, ScanAndPayComponentImpl.this.provideCoopAuthenticationRetrofitProvider));
      // The Google client is built from Env and the interceptor. This is the reverse of the Coop
      // chain, where Env goes to the Retrofit instead of the client.
      this.provideGoogleAuthenticationOkHttpConnectionProvider = DoubleCheck.provider(AuthenticationModule_ProvideGoogleAuthenticationOkHttpConnectionFactory.create(authenticationModuleParam, ScanAndPayComponentImpl.this.provideEnvProvider, ScanAndPayComponentImpl.this.provideUserAgentInterceptorProvider));
      // Google Retrofit takes Moshi and the Google client, with no Env argument.
      this.provideGoogleAuthenticationRetrofitProvider = DoubleCheck.provider(AuthenticationModule_ProvideGoogleAuthenticationRetrofitFactory.create(authenticationModuleParam, ScanAndPayComponentImpl.this.provideMoshiProvider, ScanAndPayComponentImpl.this.provideGoogleAuthenticationOkHttpConnectionProvider));
      // Creates the Google service from its Retrofit. Being scoped, it is created once.
      this.provideGoogleAuthenticationServiceProvider = DoubleCheck.provider(AuthenticationModule_ProvideGoogleAuthenticationServiceFactory.create(authenticationModuleParam, ScanAndPayComponentImpl.this.provideGoogleAuthenticationRetrofitProvider));
      // Combines both authentication services with Env. All three must be assigned before this
      // line, or the factory captures null providers.
      this.authenticationConnectionProvider = DoubleCheck.provider(AuthenticationConnection_Factory.create(ScanAndPayComponentImpl.this.provideCoopAuthenticationServiceProvider, ScanAndPayComponentImpl.this.provideGoogleAuthenticationServiceProvider, ScanAndPayComponentImpl.this.provideEnvProvider));
      // MCP database built from Context. The three DAO providers after it share this one instance.
      this.provideMCPDatabaseProvider = DoubleCheck.provider(ExtendaModule_ProvideMCPDatabaseFactory.create(extendaModuleParam, ScanAndPayComponentImpl.this.provideContextProvider));
      // Discount DAO taken from the MCP database. AuthenticationHelper and every ExtendaRepository
      // receive it.
      this.provideMCPDiscountDaoProvider = DoubleCheck.provider(ExtendaModule_ProvideMCPDiscountDaoFactory.create(extendaModuleParam, ScanAndPayComponentImpl.this.provideMCPDatabaseProvider));
      // Product DAO from the same MCP database, shared in the same way.
      this.provideMCPProductDaoProvider = DoubleCheck.provider(ExtendaModule_ProvideMCPProductDaoFactory.create(extendaModuleParam, ScanAndPayComponentImpl.this.provideMCPDatabaseProvider));
      // Receipt DAO from the same MCP database, shared in the same way.
      this.provideMCPReceiptDaoProvider = DoubleCheck.provider(ExtendaModule_ProvideMCPReceiptDaoFactory.create(extendaModuleParam, ScanAndPayComponentImpl.this.provideMCPDatabaseProvider));
      // FirebaseAnalytics comes from ScanAndPayModule alone, without Context.
      this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(ScanAndPayModule_ProvideFirebaseAnalyticsFactory.create(scanAndPayModuleParam));
      // Analytics wraps FirebaseAnalytics together with SecurityHelper. It is scoped, so
      // MainActivity, ScanFragment, AuthenticationHelper and each ExtendaRepository share it.
      this.provideAnalyticsProvider = DoubleCheck.provider(ScanAndPayModule_ProvideAnalyticsFactory.create(scanAndPayModuleParam, ScanAndPayComponentImpl.this.provideFirebaseAnalyticsProvider, ScanAndPayComponentImpl.this.provideSecurityHelperProvider));
      // AuthenticationHelper needs SecurityHelper, the authentication connection, the three MCP
      // DAOs and Analytics. That is why all of them are wired above this line.
      this.provideAuthenticationHelperProvider = DoubleCheck.provider(ScanAndPayModule_ProvideAuthenticationHelperFactory.create(scanAndPayModuleParam, ScanAndPayComponentImpl.this.provideSecurityHelperProvider, ScanAndPayComponentImpl.this.authenticationConnectionProvider, ScanAndPayComponentImpl.this.provideMCPDiscountDaoProvider, ScanAndPayComponentImpl.this.provideMCPProductDaoProvider, ScanAndPayComponentImpl.this.provideMCPReceiptDaoProvider, ScanAndPayComponentImpl.this.provideAnalyticsProvider));
      // CommonDatabase built from Context. Four DAOs are derived from it.
      this.provideCommonDatabaseProvider = DoubleCheck.provider(ScanAndPayModule_ProvideCommonDatabaseFactory.create(scanAndPayModuleParam, ScanAndPayComponentImpl.this.provideContextProvider));
      // Store-information DAO taken from CommonDatabase.
      this.provideStoreInformationDaoProvider = DoubleCheck.provider(ScanAndPayModule_ProvideStoreInformationDaoFactory.create(scanAndPayModuleParam, ScanAndPayComponentImpl.this.provideCommonDatabaseProvider));
      // Welcome-popup-version DAO taken from CommonDatabase.
      this.provideWelcomePopupVersionDaoProvider = DoubleCheck.provider(ScanAndPayModule_ProvideWelcomePopupVersionDaoFactory.create(scanAndPayModuleParam, ScanAndPayComponentImpl.this.provideCommonDatabaseProvider));
      // FirebaseApp is built from Context and Env. Firestore, remote config and storage are all
      // derived from this instance.
      this.provideFirebaseAppProvider = DoubleCheck.provider(ScanAndPayModule_ProvideFirebaseAppFactory.create(scanAndPayModuleParam, ScanAndPayComponentImpl.this.provideContextProvider, ScanAndPayComponentImpl.this.provideEnvProvider));
      // Firestore is obtained from the component's FirebaseApp.
      this.provideFirestoreProvider = DoubleCheck.provider(ScanAndPayModule_ProvideFirestoreFactory.create(scanAndPayModuleParam, ScanAndPayComponentImpl.this.provideFirebaseAppProvider));
      // The store repository combines the two DAOs above with Firestore. Being scoped, one
      // repository serves the whole graph.
      this.storeInformationRepositoryProvider = DoubleCheck.provider(StoreInformationRepository_Factory.create(ScanAndPayComponentImpl.this.provideStoreInformationDaoProvider, ScanAndPayComponentImpl.this.provideWelcomePopupVersionDaoProvider, ScanAndPayComponentImpl.this.provideFirestoreProvider));
      // RemoteModule's Moshi, shared by the Extenda, Spock, Vourity and Article chains.
      this.provideMoshiProvider2 = DoubleCheck.provider(RemoteModule_ProvideMoshiFactory.create(remoteModuleParam));
      // Scoped cache built from Context. It is wired before any of the nine cache-using clients
      // below.
      this.provideHttpCacheProvider = DoubleCheck.provider(RemoteModule_ProvideHttpCacheFactory.create(remoteModuleParam, ScanAndPayComponentImpl.this.provideContextProvider));
      // Unlike the Spock, Article, Vourity and gift-card clients, this one also receives
      // PreferenceUtil and AuthenticationHelper, in addition to the shared cache and the
      // interceptor.
      this.provideExtendaOkhttpConnectionProvider = DoubleCheck.provider(ExtendaModule_ProvideExtendaOkhttpConnectionFactory.create(extendaModuleParam, ScanAndPayComponentImpl.this.preferenceUtilProvider, ScanAndPayComponentImpl.this.provideHttpCacheProvider, ScanAndPayComponentImpl.this.provideAuthenticationHelperProvider, ScanAndPayComponentImpl.this.provideUserAgentInterceptorProvider));
      // Extenda Retrofit combines RemoteModule's Moshi, the Extenda client and Env.
      this.provideExtendaRetrofitProvider = DoubleCheck.provider(ExtendaModule_ProvideExtendaRetrofitFactory.create(extendaModuleParam, ScanAndPayComponentImpl.this.provideMoshiProvider2, ScanAndPayComponentImpl.this.provideExtendaOkhttpConnectionProvider, ScanAndPayComponentImpl.this.provideEnvProvider));
      // Extenda service created once from that Retrofit.
      this.provideExtendaServiceProvider = DoubleCheck.provider(ExtendaModule_ProvideExtendaServiceFactory.create(extendaModuleParam, ScanAndPayComponentImpl.this.provideExtendaRetrofitProvider));
      // Unscoped, so each ExtendaRepository built later gets a new connection over the one scoped
      // Extenda service.
      this.extendaConnectionProvider = ExtendaConnection_Factory.create(ScanAndPayComponentImpl.this.provideExtendaServiceProvider);
      // KobeModule's own Moshi instance.
      this.provideMoshiProvider3 = DoubleCheck.provider(KobeModule_ProvideMoshiFactory.create(kobeModuleParam));
      // The Kobe client takes the same four inputs as the Extenda client: PreferenceUtil, cache,
      // AuthenticationHelper and interceptor.
      this.provideKobeOkHttpConnectionProvider = DoubleCheck.provider(KobeModule_ProvideKobeOkHttpConnectionFactory.create(kobeModuleParam, ScanAndPayComponentImpl.this.preferenceUtilProvider, ScanAndPayComponentImpl.this.provideHttpCacheProvider, ScanAndPayComponentImpl.this.provideAuthenticationHelperProvider, ScanAndPayComponentImpl.this.provideUserAgentInterceptorProvider));
      // Kobe Retrofit combines Kobe's Moshi, the Kobe client and Env.
      this.provideKobeRetrofitProvider = DoubleCheck.provider(KobeModule_ProvideKobeRetrofitFactory.create(kobeModuleParam, ScanAndPayComponentImpl.this.provideMoshiProvider3, ScanAndPayComponentImpl.this.provideKobeOkHttpConnectionProvider, ScanAndPayComponentImpl.this.provideEnvProvider));
      // Kobe service created once from the Kobe Retrofit.
      this.provideKobeServiceProvider = DoubleCheck.provider(KobeModule_ProvideKobeServiceFactory.create(kobeModuleParam, ScanAndPayComponentImpl.this.provideKobeRetrofitProvider));
      // Remote config obtained from FirebaseApp, which is why FirebaseApp is assigned before this
      // line.
      this.provideRemoteConfigProvider = DoubleCheck.provider(ScanAndPayModule_ProvideRemoteConfigFactory.create(scanAndPayModuleParam, ScanAndPayComponentImpl.this.provideFirebaseAppProvider));
      // Unscoped repository over the scoped remote config. Each consumer gets its own wrapper
      // around the same config.
      this.remoteConfigRepositoryProvider = RemoteConfigRepository_Factory.create(ScanAndPayComponentImpl.this.provideRemoteConfigProvider);
      // ModuleOptions come from EnvironmentModule. The value is scoped and later injected into
      // MainActivity and PaymentFragment.
      this.provideModuleOptionsProvider = DoubleCheck.provider(EnvironmentModule_ProvideModuleOptionsFactory.create(environmentModuleParam));
      // Unscoped Kobe connection combining the Kobe service, a fresh RemoteConfigRepository and
      // ModuleOptions.
      this.kobeConnectionProvider = KobeConnection_Factory.create(ScanAndPayComponentImpl.this.provideKobeServiceProvider, ScanAndPayComponentImpl.this.remoteConfigRepositoryProvider, ScanAndPayComponentImpl.this.provideModuleOptionsProvider);
      // Unscoped repository with ten dependencies. Each get() also builds a new ExtendaConnection,
      // KobeConnection and RemoteConfigRepository. The MCP DAOs, store repository, SecurityHelper,
      // Analytics and Firestore it receives are the shared scoped instances.
      this.extendaRepositoryProvider = ExtendaRepository_Factory.create(ScanAndPayComponentImpl.this.extendaConnectionProvider, ScanAndPayComponentImpl.this.provideMCPDiscountDaoProvider, ScanAndPayComponentImpl.this.provideMCPProductDaoProvider, ScanAndPayComponentImpl.this.provideMCPReceiptDaoProvider, ScanAndPayComponentImpl.this.storeInformationRepositoryProvider, ScanAndPayComponentImpl.this.kobeConnectionProvider, ScanAndPayComponentImpl.this.provideSecurityHelperProvider, ScanAndPayComponentImpl.this.remoteConfigRepositoryProvider, ScanAndPayComponentImpl.this.provideAnalyticsProvider, ScanAndPayComponentImpl.this.provideFirestoreProvider);
      // Purchase DAO taken from CommonDatabase.
      this.providePurchaseDaoProvider = DoubleCheck.provider(ScanAndPayModule_ProvidePurchaseDaoFactory.create(scanAndPayModuleParam, ScanAndPayComponentImpl.this.provideCommonDatabaseProvider));
      // The Spock client uses only the cache and the interceptor.
      this.providesSpockOkHttpClientProvider = DoubleCheck.provider(RemoteModule_ProvidesSpockOkHttpClientFactory.create(remoteModuleParam, ScanAndPayComponentImpl.this.provideHttpCacheProvider, ScanAndPayComponentImpl.this.provideUserAgentInterceptorProvider));
      // Spock Retrofit with RemoteModule's Moshi.
      this.provideSpockRetrofitProvider = DoubleCheck.provider(RemoteModule_ProvideSpockRetrofitFactory.create(remoteModuleParam, ScanAndPayComponentImpl.this.provideMoshiProvider2, ScanAndPayComponentImpl.this.providesSpockOkHttpClientProvider, ScanAndPayComponentImpl.this.provideEnvProvider));
      // Spock service created through the Moshi Retrofit.
      this.provideSpockServiceProvider = DoubleCheck.provider(RemoteModule_ProvideSpockServiceFactory.create(remoteModuleParam, ScanAndPayComponentImpl.this.provideSpockRetrofitProvider));
      // The scalar Retrofit reuses the same Spock client and Env, but takes no Moshi.
      this.provideScalarSpockRetrofitProvider = DoubleCheck.provider(RemoteModule_ProvideScalarSpockRetrofitFactory.create(remoteModuleParam, ScanAndPayComponentImpl.this.providesSpockOkHttpClientProvider, ScanAndPayComponentImpl.this.provideEnvProvider));
      // A second SpockService created from the scalar Retrofit.
      this.provideScalarSpockServiceProvider = DoubleCheck.provider(RemoteModule_ProvideScalarSpockServiceFactory.create(remoteModuleParam, ScanAndPayComponentImpl.this.provideScalarSpockRetrofitProvider));
      // Unscoped connection combining both Spock services. A new connection is built with every
      // PurchaseRepository.
      this.spockConnectionProvider = SpockConnection_Factory.create(ScanAndPayComponentImpl.this.provideSpockServiceProvider, ScanAndPayComponentImpl.this.provideScalarSpockServiceProvider);
      // Unscoped repository combining the purchase DAO with a new SpockConnection.
      this.purchaseRepositoryProvider = PurchaseRepository_Factory.create(ScanAndPayComponentImpl.this.providePurchaseDaoProvider, ScanAndPayComponentImpl.this.spockConnectionProvider);
      // CommunicationHandler is scoped. The ExtendaRepository and PurchaseRepository it receives
      // are built once, on its first get(), and kept for the component's lifetime.
      this.communicationHandlerProvider = DoubleCheck.provider(CommunicationHandler_Factory.create(ScanAndPayComponentImpl.this.storeInformationRepositoryProvider, ScanAndPayComponentImpl.this.extendaRepositoryProvider, ScanAndPayComponentImpl.this.purchaseRepositoryProvider));
      // Unscoped view model. It is placed in the view-model map near the end of initialize.
      this.menuBottomSheetViewModelProvider = MenuBottomSheetViewModel_Factory.create(ScanAndPayComponentImpl.this.communicationHandlerProvider, ScanAndPayComponentImpl.this.provideAppVersionUtilProvider, ScanAndPayComponentImpl.this.provideSecurityHelperProvider, ScanAndPayComponentImpl.this.remoteConfigRepositoryProvider);
      // Scoped Vibrator obtained through Context.
      this.provideVibratorProvider = DoubleCheck.provider(ScanAndPayModule_ProvideVibratorFactory.create(scanAndPayModuleParam, ScanAndPayComponentImpl.this.provideContextProvider));
      // Vourity client built from the cache and the interceptor only.
      this.provideVourityOkHttpClientProvider = DoubleCheck.provider(LockModule_ProvideVourityOkHttpClientFactory.create(lockModuleParam, ScanAndPayComponentImpl.this.provideHttpCacheProvider, ScanAndPayComponentImpl.this.provideUserAgentInterceptorProvider));
      // The Vourity service is built directly from RemoteModule's Moshi, the client and Env, with
      // no separate Retrofit provider in between.
      this.provideVourityServiceProvider = DoubleCheck.provider(LockModule_ProvideVourityServiceFactory.create(lockModuleParam, ScanAndPayComponentImpl.this.provideMoshiProvider2, ScanAndPayComponentImpl.this.provideVourityOkHttpClientProvider, ScanAndPayComponentImpl.this.provideEnvProvider));
      // Scoped QrLockRepository combining the Vourity service, the shared CommunicationHandler and
      // AuthenticationHelper.
      this.qrLockRepositoryProvider = DoubleCheck.provider(QrLockRepository_Factory.create(ScanAndPayComponentImpl.this.provideVourityServiceProvider, ScanAndPayComponentImpl.this.communicationHandlerProvider, ScanAndPayComponentImpl.this.provideAuthenticationHelperProvider));
      // Product-information DAO taken from CommonDatabase.
      this.provideProductInformationDaoProvider = DoubleCheck.provider(ScanAndPayModule_ProvideProductInformationDaoFactory.create(scanAndPayModuleParam, ScanAndPayComponentImpl.this.provideCommonDatabaseProvider));
      // Scoped product repository over that DAO.
      this.productInformationRepositoryProvider = DoubleCheck.provider(ProductInformationRepository_Factory.create(ScanAndPayComponentImpl.this.provideProductInformationDaoProvider));
      // Article client using the cache and the interceptor.
      this.provideArticleOkHttpClientProvider = DoubleCheck.provider(RemoteModule_ProvideArticleOkHttpClientFactory.create(remoteModuleParam, ScanAndPayComponentImpl.this.provideHttpCacheProvider, ScanAndPayComponentImpl.this.provideUserAgentInterceptorProvider));
      // Article Retrofit combining RemoteModule's Moshi, the article client and Env.
      this.provideArticleRetrofitProvider = DoubleCheck.provider(RemoteModule_ProvideArticleRetrofitFactory.create(remoteModuleParam, ScanAndPayComponentImpl.this.provideMoshiProvider2, ScanAndPayComponentImpl.this.provideArticleOkHttpClientProvider, ScanAndPayComponentImpl.this.provideEnvProvider));
      // Article service created once from the article Retrofit.
      this.provideArticleServiceProvider = DoubleCheck.provider(RemoteModule_ProvideArticleServiceFactory.create(remoteModuleParam, ScanAndPayComponentImpl.this.provideArticleRetrofitProvider));
      // Unscoped connection combining the article service and Env.
      this.articleConnectionProvider = ArticleConnection_Factory.create(ScanAndPayComponentImpl.this.provideArticleServiceProvider, ScanAndPayComponentImpl.this.provideEnvProvider);
      // Scoped WifiHelper built from the store repository.
      this.wifiHelperProvider = DoubleCheck.provider(WifiHelper_Factory.create(ScanAndPayComponentImpl.this.storeInformationRepositoryProvider));
      // ScanViewModel takes nine providers. Each new instance gets a new PreferenceUtil,
      // ArticleConnection and RemoteConfigRepository, and shares the handler, vibrator, QR-lock
      // and product repositories, store repository and WifiHelper.
      this.scanViewModelProvider = ScanViewModel_Factory.create(ScanAndPayComponentImpl.this.communicationHandlerProvider, ScanAndPayComponentImpl.this.provideVibratorProvider, ScanAndPayComponentImpl.this.preferenceUtilProvider, ScanAndPayComponentImpl.this.qrLockRepositoryProvider, ScanAndPayComponentImpl.this.productInformationRepositoryProvider, ScanAndPayComponentImpl.this.articleConnectionProvider, ScanAndPayComponentImpl.this.storeInformationRepositoryProvider, ScanAndPayComponentImpl.this.wifiHelperProvider, ScanAndPayComponentImpl.this.remoteConfigRepositoryProvider);
      // FirebaseStorage obtained from FirebaseApp.
      this.provideFirebaseStorageProvider = DoubleCheck.provider(ScanAndPayModule_ProvideFirebaseStorageFactory.create(scanAndPayModuleParam, ScanAndPayComponentImpl.this.provideFirebaseAppProvider));
      // Scoped skins repository combining Firestore and FirebaseStorage.
      this.skinsRepositoryProvider = DoubleCheck.provider(SkinsRepository_Factory.create(ScanAndPayComponentImpl.this.provideFirestoreProvider, ScanAndPayComponentImpl.this.provideFirebaseStorageProvider));
      // SkinViewModel receives FirebaseStorage both directly and through the skins repository.
      // Both paths yield the same scoped instance.
      this.skinViewModelProvider = SkinViewModel_Factory.create(ScanAndPayComponentImpl.this.communicationHandlerProvider, ScanAndPayComponentImpl.this.skinsRepositoryProvider, ScanAndPayComponentImpl.this.provideFirebaseStorageProvider);
      // ChooseStoreViewModel gets a new ExtendaRepository each time it is created.
      this.chooseStoreViewModelProvider = ChooseStoreViewModel_Factory.create(ScanAndPayComponentImpl.this.storeInformationRepositoryProvider, ScanAndPayComponentImpl.this.extendaRepositoryProvider, ScanAndPayComponentImpl.this.preferenceUtilProvider, ScanAndPayComponentImpl.this.provideAuthenticationHelperProvider, ScanAndPayComponentImpl.this.remoteConfigRepositoryProvider);
      // CartFooterViewModel depends only on the shared CommunicationHandler.
      this.cartFooterViewModelProvider = CartFooterViewModel_Factory.create(ScanAndPayComponentImpl.this.communicationHandlerProvider);
      // CartBottomSheetViewModel gets fresh ArticleConnection and PreferenceUtil instances and
      // shares the rest.
      this.cartBottomSheetViewModelProvider = CartBottomSheetViewModel_Factory.create(ScanAndPayComponentImpl.this.communicationHandlerProvider, ScanAndPayComponentImpl.this.provideVibratorProvider, ScanAndPayComponentImpl.this.articleConnectionProvider, ScanAndPayComponentImpl.this.productInformationRepositoryProvider, ScanAndPayComponentImpl.this.preferenceUtilProvider);
      // CheckoutWaitingForPaymentViewModel shares the handler, SecurityHelper and
      // QrLockRepository.
      this.checkoutWaitingForPaymentViewModelProvider = CheckoutWaitingForPaymentViewModel_Factory.create(ScanAndPayComponentImpl.this.communicationHandlerProvider, ScanAndPayComponentImpl.this.provideSecurityHelperProvider, ScanAndPayComponentImpl.this.qrLockRepositoryProvider);
      // CheckoutCancelledViewModel uses the store repository and AuthenticationHelper.
      this.checkoutCancelledViewModelProvider = CheckoutCancelledViewModel_Factory.create(ScanAndPayComponentImpl.this.storeInformationRepositoryProvider, ScanAndPayComponentImpl.this.provideAuthenticationHelperProvider);
      // Receipt-specific Moshi from RemoteModule, kept separate from provideMoshiProvider2.
      this.provideReceiptMoshiProvider = DoubleCheck.provider(RemoteModule_ProvideReceiptMoshiFactory.create(remoteModuleParam));
      // The digital-receipt client, like the Extenda, Kobe and offer clients, receives
      // PreferenceUtil and AuthenticationHelper in addition to the cache and interceptor.
      this.providesDigitalReceiptOkHttpClientProvider = DoubleCheck.provider(RemoteModule_ProvidesDigitalReceiptOkHttpClientFactory.create(remoteModuleParam, ScanAndPayComponentImpl.this.preferenceUtilProvider, ScanAndPayComponentImpl.this.provideHttpCacheProvider, ScanAndPayComponentImpl.this.provideAuthenticationHelperProvider, ScanAndPayComponentImpl.this.provideUserAgentInterceptorProvider));
      // The digital-receipt service is built directly from the receipt Moshi, client and Env, with
      // no Retrofit field in between.
      this.provideDigitalReceiptServiceProvider = DoubleCheck.provider(RemoteModule_ProvideDigitalReceiptServiceFactory.create(remoteModuleParam, ScanAndPayComponentImpl.this.provideReceiptMoshiProvider, ScanAndPayComponentImpl.this.providesDigitalReceiptOkHttpClientProvider, ScanAndPayComponentImpl.this.provideEnvProvider));
      // Scoped connection, shared by PdfUtil, PurchasesFragment and every PurchasesViewModel.
      this.digitalReceiptConnectionProvider = DoubleCheck.provider(DigitalReceiptConnection_Factory.create(ScanAndPayComponentImpl.this.provideDigitalReceiptServiceProvider));
      // Unscoped repository over the scoped receipt connection.
      this.digitalReceiptRepositoryProvider = DigitalReceiptRepository_Factory.create(ScanAndPayComponentImpl.this.digitalReceiptConnectionProvider);
      // CheckoutCompletedViewModel gets a new receipt repository, remote-config repository and
      // purchase repository each time.
      this.checkoutCompletedViewModelProvider = CheckoutCompletedViewModel_Factory.create(ScanAndPayComponentImpl.this.provideAuthenticationHelperProvider, ScanAndPayComponentImpl.this.digitalReceiptRepositoryProvider, ScanAndPayComponentImpl.this.remoteConfigRepositoryProvider, ScanAndPayComponentImpl.this.purchaseRepositoryProvider, ScanAndPayComponentImpl.this.qrLockRepositoryProvider);
      // PurchasesViewModel receives the scoped receipt connection directly rather than through the
      // repository.
      this.purchasesViewModelProvider = PurchasesViewModel_Factory.create(ScanAndPayComponentImpl.this.provideAuthenticationHelperProvider, ScanAndPayComponentImpl.this.purchaseRepositoryProvider, ScanAndPayComponentImpl.this.digitalReceiptConnectionProvider);
      // PurchaseDetailsViewModel depends only on a new PurchaseRepository.
      this.purchaseDetailsViewModelProvider = PurchaseDetailsViewModel_Factory.create(ScanAndPayComponentImpl.this.purchaseRepositoryProvider);
      // ReceiptViewModel combines SecurityHelper and the shared CommunicationHandler.
      this.receiptViewModelProvider = ReceiptViewModel_Factory.create(ScanAndPayComponentImpl.this.provideSecurityHelperProvider, ScanAndPayComponentImpl.this.communicationHandlerProvider);
      // LoginWithQrCodeViewModel depends only on AuthenticationHelper.
      this.loginWithQrCodeViewModelProvider = LoginWithQrCodeViewModel_Factory.create(ScanAndPayComponentImpl.this.provideAuthenticationHelperProvider);
      // LoginReviewViewModel depends only on AuthenticationHelper.
      this.loginReviewViewModelProvider = LoginReviewViewModel_Factory.create(ScanAndPayComponentImpl.this.provideAuthenticationHelperProvider);
      // OfferModule's own Moshi instance.
      this.provideMoshiProvider4 = DoubleCheck.provider(OfferModule_ProvideMoshiFactory.create(offerModuleParam));
      // The offer client takes PreferenceUtil, cache, AuthenticationHelper and interceptor.
      this.provideOfferOkhttpConnectionProvider = DoubleCheck.provider(OfferModule_ProvideOfferOkhttpConnectionFactory.create(offerModuleParam, ScanAndPayComponentImpl.this.preferenceUtilProvider, ScanAndPayComponentImpl.this.provideHttpCacheProvider, ScanAndPayComponentImpl.this.provideAuthenticationHelperProvider, ScanAndPayComponentImpl.this.provideUserAgentInterceptorProvider));
      // Offer Retrofit combining offer Moshi, the offer client and Env.
      this.provideOfferRetrofitProvider = DoubleCheck.provider(OfferModule_ProvideOfferRetrofitFactory.create(offerModuleParam, ScanAndPayComponentImpl.this.provideMoshiProvider4, ScanAndPayComponentImpl.this.provideOfferOkhttpConnectionProvider, ScanAndPayComponentImpl.this.provideEnvProvider));
      // Offer service created once from the offer Retrofit.
      this.provideOfferServiceProvider = DoubleCheck.provider(OfferModule_ProvideOfferServiceFactory.create(offerModuleParam, ScanAndPayComponentImpl.this.provideOfferRetrofitProvider));
      // Scoped offer connection, so every OfferViewModel shares it.
      this.offerConnectionProvider = DoubleCheck.provider(OfferConnection_Factory.create(ScanAndPayComponentImpl.this.provideOfferServiceProvider));
      // GiftCardModule's own Moshi instance.
      this.provideMoshiProvider5 = DoubleCheck.provider(GiftCardModule_ProvideMoshiFactory.create(giftCardModuleParam));
      // The gift-card client takes only the cache and the interceptor, with no PreferenceUtil or
      // AuthenticationHelper.
      this.provideGiftCardOkhttpConnectionProvider = DoubleCheck.provider(GiftCardModule_ProvideGiftCardOkhttpConnectionFactory.create(giftCardModuleParam, ScanAndPayComponentImpl.this.provideHttpCacheProvider, ScanAndPayComponentImpl.this.provideUserAgentInterceptorProvider));
      // Gift-card Retrofit combining gift-card Moshi, the client and Env.
      this.provideGiftCardRetrofitProvider = DoubleCheck.provider(GiftCardModule_ProvideGiftCardRetrofitFactory.create(giftCardModuleParam, ScanAndPayComponentImpl.this.provideMoshiProvider5, ScanAndPayComponentImpl.this.provideGiftCardOkhttpConnectionProvider, ScanAndPayComponentImpl.this.provideEnvProvider));
      // Gift-card service created once from that Retrofit.
      this.provideGiftCardServiceProvider = DoubleCheck.provider(GiftCardModule_ProvideGiftCardServiceFactory.create(giftCardModuleParam, ScanAndPayComponentImpl.this.provideGiftCardRetrofitProvider));
      // Scoped gift-card connection shared by every OfferViewModel.
      this.giftCardConnectionProvider = DoubleCheck.provider(GiftCardConnection_Factory.create(ScanAndPayComponentImpl.this.provideGiftCardServiceProvider));
      // OfferViewModel combines the two scoped connections with a new ExtendaRepository and the
      // shared handler, store repository and SecurityHelper.
      this.offerViewModelProvider = OfferViewModel_Factory.create(ScanAndPayComponentImpl.this.communicationHandlerProvider, ScanAndPayComponentImpl.this.offerConnectionProvider, ScanAndPayComponentImpl.this.giftCardConnectionProvider, ScanAndPayComponentImpl.this.extendaRepositoryProvider, ScanAndPayComponentImpl.this.storeInformationRepositoryProvider, ScanAndPayComponentImpl.this.provideSecurityHelperProvider);
      // QrLockViewModel shares AuthenticationHelper and QrLockRepository.
      this.qrLockViewModelProvider = QrLockViewModel_Factory.create(ScanAndPayComponentImpl.this.provideAuthenticationHelperProvider, ScanAndPayComponentImpl.this.qrLockRepositoryProvider);
      // ChangeStoreViewModel gets a fresh PreferenceUtil each time and shares the rest of its
      // inputs.
      this.changeStoreViewModelProvider = ChangeStoreViewModel_Factory.create(ScanAndPayComponentImpl.this.communicationHandlerProvider, ScanAndPayComponentImpl.this.storeInformationRepositoryProvider, ScanAndPayComponentImpl.this.preferenceUtilProvider, ScanAndPayComponentImpl.this.provideSecurityHelperProvider);
      // builder(19) sizes the map for its nineteen puts. The raw Provider casts let each typed
      // provider sit under the Provider<ViewModel> value type. GuideViewModel and LoginViewModel
      // factories are created inline with no arguments and never stored. Example: looking up
      // ScanViewModel.class yields scanViewModelProvider, whose get() builds a new ScanViewModel
      // from its nine inputs.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(19).put(MenuBottomSheetViewModel.class, (Provider) ScanAndPayComponentImpl.this.menuBottomSheetViewModelProvider).put(ScanViewModel.class, (Provider) ScanAndPayComponentImpl.this.scanViewModelProvider).put(SkinViewModel.class, (Provider) ScanAndPayComponentImpl.this.skinViewModelProvider).put(ChooseStoreViewModel.class, (Provider) ScanAndPayComponentImpl.this.chooseStoreViewModelProvider).put(CartFooterViewModel.class, (Provider) ScanAndPayComponentImpl.this.cartFooterViewModelProvider).put(CartBottomSheetViewModel.class, (Provider) ScanAndPayComponentImpl.this.cartBottomSheetViewModelProvider).put(CheckoutWaitingForPaymentViewModel.class, (Provider) ScanAndPayComponentImpl.this.checkoutWaitingForPaymentViewModelProvider).put(CheckoutCancelledViewModel.class, (Provider) ScanAndPayComponentImpl.this.checkoutCancelledViewModelProvider).put(CheckoutCompletedViewModel.class, (Provider) ScanAndPayComponentImpl.this.checkoutCompletedViewModelProvider).put(PurchasesViewModel.class, (Provider) ScanAndPayComponentImpl.this.purchasesViewModelProvider).put(PurchaseDetailsViewModel.class, (Provider) ScanAndPayComponentImpl.this.purchaseDetailsViewModelProvider).put(ReceiptViewModel.class, (Provider) ScanAndPayComponentImpl.this.receiptViewModelProvider).put(GuideViewModel.class, (Provider) GuideViewModel_Factory.create()).put(LoginWithQrCodeViewModel.class, (Provider) ScanAndPayComponentImpl.this.loginWithQrCodeViewModelProvider).put(LoginReviewViewModel.class, (Provider) ScanAndPayComponentImpl.this.loginReviewViewModelProvider).put(LoginViewModel.class, (Provider) LoginViewModel_Factory.create()).put(OfferViewModel.class, (Provider) ScanAndPayComponentImpl.this.offerViewModelProvider).put(QrLockViewModel.class, (Provider) ScanAndPayComponentImpl.this.qrLockViewModelProvider).put(ChangeStoreViewModel.class, (Provider) ScanAndPayComponentImpl.this.changeStoreViewModelProvider).build();
      // Assigned last in this pass because it needs the finished map. Being scoped, a single
      // factory is shared by every injected fragment.
      this.daggerViewModelFactoryProvider = DoubleCheck.provider(DaggerViewModelFactory_Factory.create(ScanAndPayComponentImpl.this.mapOfClassOfAndProviderOfViewModelProvider));
    }

    private void initialize2(final ScanAndPayModule scanAndPayModuleParam,
        final EnvironmentModule environmentModuleParam, final RemoteModule remoteModuleParam,
        final ExtendaModule extendaModuleParam, final LockModule lockModuleParam,
        final OfferModule offerModuleParam, final GiftCardModule giftCardModuleParam,
        final AuthenticationModule authenticationModuleParam, final KobeModule kobeModuleParam) {
      // PackageManager obtained through Context. It is later injected into the guide, menu,
      // content-labels and two login fragments.
      this.providePackageManagerProvider = DoubleCheck.provider(ScanAndPayModule_ProvidePackageManagerFactory.create(scanAndPayModuleParam, ScanAndPayComponentImpl.this.provideContextProvider));
      // Scoped InputMethodManager, which keyboardUtil() wraps.
      this.providesInputMethodManagerProvider = DoubleCheck.provider(ScanAndPayModule_ProvidesInputMethodManagerFactory.create(scanAndPayModuleParam, ScanAndPayComponentImpl.this.provideContextProvider));
      // InactivityHandler is scoped. It receives one new PreferenceUtil and one new
      // ExtendaRepository at first build and keeps them.
      this.inactivityHandlerProvider = DoubleCheck.provider(InactivityHandler_Factory.create(ScanAndPayComponentImpl.this.preferenceUtilProvider, ScanAndPayComponentImpl.this.communicationHandlerProvider, ScanAndPayComponentImpl.this.extendaRepositoryProvider));
      // StateRestoreHandler also gets its own ExtendaRepository at first build, separate from the
      // one held by InactivityHandler.
      this.stateRestoreHandlerProvider = DoubleCheck.provider(StateRestoreHandler_Factory.create(ScanAndPayComponentImpl.this.extendaRepositoryProvider, ScanAndPayComponentImpl.this.storeInformationRepositoryProvider));
      // Scoped PermissionsUtil. The same instance is returned by permissionsUtil() and injected
      // into ScanFragment and the map sheet.
      this.providePermissionsUtilProvider = DoubleCheck.provider(ScanAndPayModule_ProvidePermissionsUtilFactory.create(scanAndPayModuleParam, ScanAndPayComponentImpl.this.provideContextProvider));
      // Scoped SettingsUtil built from Context.
      this.provideSettingsUtilProvider = DoubleCheck.provider(ScanAndPayModule_ProvideSettingsUtilFactory.create(scanAndPayModuleParam, ScanAndPayComponentImpl.this.provideContextProvider));
      // Scoped location client built from Context, used only by MapBottomSheetDialogFragment.
      this.provideFusedLocationProviderClientProvider = DoubleCheck.provider(ScanAndPayModule_ProvideFusedLocationProviderClientFactory.create(scanAndPayModuleParam, ScanAndPayComponentImpl.this.provideContextProvider));
      // PdfUtil needs the digital-receipt connection stored in the first pass, so initialize must
      // run before this line.
      this.providePdfUtilProvider = DoubleCheck.provider(ScanAndPayModule_ProvidePdfUtilFactory.create(scanAndPayModuleParam, ScanAndPayComponentImpl.this.provideContextProvider, ScanAndPayComponentImpl.this.digitalReceiptConnectionProvider));
      // SwedbankPayUtil comes from the module alone, with no other provider as input.
      this.provideSwedbankPayUtilProvider = DoubleCheck.provider(ScanAndPayModule_ProvideSwedbankPayUtilFactory.create(scanAndPayModuleParam));
    }

    /**
     * Builds a new KeyboardUtil on each call around the one scoped InputMethodManager. Two
     * fragments injected in a row therefore get distinct KeyboardUtil objects backed by the same
     * manager.
     */
    private KeyboardUtil keyboardUtil() {
      return new KeyboardUtil(providesInputMethodManagerProvider.get());
    }

    /**
     * Constructs a RemoteConfigRepository directly rather than through
     * remoteConfigRepositoryProvider, with the same result: a new wrapper each call over the
     * scoped FirebaseRemoteConfig.
     */
    private RemoteConfigRepository remoteConfigRepository() {
      return new RemoteConfigRepository(provideRemoteConfigProvider.get());
    }

    /**
     * Sets six members on the given fragment in place and returns that same reference.
     * PreferenceUtil and RemoteConfigRepository are new objects for each fragment; the other four
     * members are shared scoped instances.
     */
    private GuideFragment injectGuideFragment(GuideFragment instance) {
      GuideFragment_MembersInjector.injectPreferenceUtil(instance, preferenceUtil());
      GuideFragment_MembersInjector.injectSecurityHelper(instance, provideSecurityHelperProvider.get());
      GuideFragment_MembersInjector.injectAuthenticationHelper(instance, provideAuthenticationHelperProvider.get());
      GuideFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      GuideFragment_MembersInjector.injectPackageManager(instance, providePackageManagerProvider.get());
      GuideFragment_MembersInjector.injectRemoteConfigRepository(instance, remoteConfigRepository());
      return instance;
    }

    /**
     * The AuthenticationHelper member is set through SessionActivity's injector before any
     * MainActivity member is set. Every value passed here except PreferenceUtil, KeyboardUtil and
     * RemoteConfigRepository is a scoped instance shared with the rest of the graph.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      SessionActivity_MembersInjector.injectAuthenticationHelper(instance, provideAuthenticationHelperProvider.get());
      MainActivity_MembersInjector.injectAppVersionUtil(instance, provideAppVersionUtilProvider.get());
      MainActivity_MembersInjector.injectPreferenceUtil(instance, preferenceUtil());
      MainActivity_MembersInjector.injectKeyboardUtil(instance, keyboardUtil());
      MainActivity_MembersInjector.injectCommunicationHandler(instance, communicationHandlerProvider.get());
      MainActivity_MembersInjector.injectRemoteConfigRepository(instance, remoteConfigRepository());
      MainActivity_MembersInjector.injectInactivityHandler(instance, inactivityHandlerProvider.get());
      MainActivity_MembersInjector.injectStateRestoreHandler(instance, stateRestoreHandlerProvider.get());
      MainActivity_MembersInjector.injectModuleOptions(instance, provideModuleOptionsProvider.get());
      MainActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      MainActivity_MembersInjector.injectSecurityHelper(instance, provideSecurityHelperProvider.get());
      return instance;
    }

    /**
     * Sets ten members on ScanFragment. Requesting InactivityHandler here may build it, and with
     * it an ExtendaRepository, if MainActivity has not already done so.
     */
    private ScanFragment injectScanFragment(ScanFragment instance) {
      ScanFragment_MembersInjector.injectPermissionsUtil(instance, providePermissionsUtilProvider.get());
      ScanFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      ScanFragment_MembersInjector.injectPreferenceUtil(instance, preferenceUtil());
      ScanFragment_MembersInjector.injectAppVersionUtil(instance, provideAppVersionUtilProvider.get());
      ScanFragment_MembersInjector.injectInactivityHandler(instance, inactivityHandlerProvider.get());
      ScanFragment_MembersInjector.injectAuthenticationHelper(instance, provideAuthenticationHelperProvider.get());
      ScanFragment_MembersInjector.injectCommunicationHandler(instance, communicationHandlerProvider.get());
      ScanFragment_MembersInjector.injectSettingsUtil(instance, provideSettingsUtilProvider.get());
      ScanFragment_MembersInjector.injectRemoteConfigRepository(instance, remoteConfigRepository());
      ScanFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * Requesting the location client here is the first point at which FusedLocationProviderClient
     * can be created, since nothing else in the graph depends on it.
     */
    private MapBottomSheetDialogFragment injectMapBottomSheetDialogFragment(
        MapBottomSheetDialogFragment instance) {
      MapBottomSheetDialogFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      MapBottomSheetDialogFragment_MembersInjector.injectSettingsUtil(instance, provideSettingsUtilProvider.get());
      MapBottomSheetDialogFragment_MembersInjector.injectPermissionsUtil(instance, providePermissionsUtilProvider.get());
      MapBottomSheetDialogFragment_MembersInjector.injectFusedLocationProviderClient(instance, provideFusedLocationProviderClientProvider.get());
      return instance;
    }

    /**
     * Sets the view-model factory together with the shared AuthenticationHelper and
     * SecurityHelper.
     */
    private StoreDetailsSheetFragment injectStoreDetailsSheetFragment(
        StoreDetailsSheetFragment instance) {
      StoreDetailsSheetFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      StoreDetailsSheetFragment_MembersInjector.injectAuthenticationHelper(instance, provideAuthenticationHelperProvider.get());
      StoreDetailsSheetFragment_MembersInjector.injectSecurityHelper(instance, provideSecurityHelperProvider.get());
      return instance;
    }

    /**
     * The sheet receives the shared factory and a new KeyboardUtil.
     */
    private StoreSearchSheetFragment injectStoreSearchSheetFragment(
        StoreSearchSheetFragment instance) {
      StoreSearchSheetFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      StoreSearchSheetFragment_MembersInjector.injectKeyboardUtil(instance, keyboardUtil());
      return instance;
    }

    /**
     * Sets the factory, PackageManager, AuthenticationHelper and a new RemoteConfigRepository.
     */
    private MenuBottomSheetDialogFragment injectMenuBottomSheetDialogFragment(
        MenuBottomSheetDialogFragment instance) {
      MenuBottomSheetDialogFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      MenuBottomSheetDialogFragment_MembersInjector.injectPackageManager(instance, providePackageManagerProvider.get());
      MenuBottomSheetDialogFragment_MembersInjector.injectAuthenticationHelper(instance, provideAuthenticationHelperProvider.get());
      MenuBottomSheetDialogFragment_MembersInjector.injectRemoteConfigRepository(instance, remoteConfigRepository());
      return instance;
    }

    /**
     * Only the shared view-model factory is injected. Its view model is obtained through that
     * factory.
     */
    private CartFooterFragment injectCartFooterFragment(CartFooterFragment instance) {
      CartFooterFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Only the shared view-model factory is injected.
     */
    private CartBottomSheetFragment injectCartBottomSheetFragment(CartBottomSheetFragment instance) {
      CartBottomSheetFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Requesting PdfUtil may create it, together with the scoped digital-receipt connection chain,
     * on first use.
     */
    private CheckoutCompletedFragment injectCheckoutCompletedFragment(
        CheckoutCompletedFragment instance) {
      CheckoutCompletedFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      CheckoutCompletedFragment_MembersInjector.injectAuthenticationHelper(instance, provideAuthenticationHelperProvider.get());
      CheckoutCompletedFragment_MembersInjector.injectSecurityHelper(instance, provideSecurityHelperProvider.get());
      CheckoutCompletedFragment_MembersInjector.injectPdfUtil(instance, providePdfUtilProvider.get());
      return instance;
    }

    /**
     * Only the shared view-model factory is injected.
     */
    private CheckoutCancelledFragment injectCheckoutCancelledFragment(
        CheckoutCancelledFragment instance) {
      CheckoutCancelledFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Receives the shared CommunicationHandler directly and no view-model factory.
     */
    private CancelPurchaseBottomSheetDialog injectCancelPurchaseBottomSheetDialog(
        CancelPurchaseBottomSheetDialog instance) {
      CancelPurchaseBottomSheetDialog_MembersInjector.injectCommunicationHandler(instance, communicationHandlerProvider.get());
      return instance;
    }

    /**
     * Gets the scoped DigitalReceiptConnection directly, so it shares that connection with PdfUtil
     * and PurchasesViewModel.
     */
    private PurchasesFragment injectPurchasesFragment(PurchasesFragment instance) {
      PurchasesFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      PurchasesFragment_MembersInjector.injectAuthenticationHelper(instance, provideAuthenticationHelperProvider.get());
      PurchasesFragment_MembersInjector.injectDigitalReceiptConnection(instance, digitalReceiptConnectionProvider.get());
      PurchasesFragment_MembersInjector.injectPdfUtil(instance, providePdfUtilProvider.get());
      return instance;
    }

    /**
     * Only the shared view-model factory is injected.
     */
    private PurchaseDetailsFragment injectPurchaseDetailsFragment(PurchaseDetailsFragment instance) {
      PurchaseDetailsFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Only the shared view-model factory is injected.
     */
    private VerificationFragment injectVerificationFragment(VerificationFragment instance) {
      VerificationFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Sets the factory, SecurityHelper, SwedbankPayUtil and the scoped ModuleOptions.
     */
    private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
      PaymentFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      PaymentFragment_MembersInjector.injectSecurityHelper(instance, provideSecurityHelperProvider.get());
      PaymentFragment_MembersInjector.injectSwedbankPayUtil(instance, provideSwedbankPayUtilProvider.get());
      PaymentFragment_MembersInjector.injectModuleOptions(instance, provideModuleOptionsProvider.get());
      return instance;
    }

    /**
     * Sets the same four members as the BankID fragment: factory, AuthenticationHelper,
     * SecurityHelper and a new PreferenceUtil.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      LoginFragment_MembersInjector.injectAuthenticationHelper(instance, provideAuthenticationHelperProvider.get());
      LoginFragment_MembersInjector.injectSecurityHelper(instance, provideSecurityHelperProvider.get());
      LoginFragment_MembersInjector.injectPreferenceUtil(instance, preferenceUtil());
      return instance;
    }

    /**
     * Sets the same four members as the login fragment, using the same scoped helpers.
     */
    private BankIdLoginFragment injectBankIdLoginFragment(BankIdLoginFragment instance) {
      BankIdLoginFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      BankIdLoginFragment_MembersInjector.injectAuthenticationHelper(instance, provideAuthenticationHelperProvider.get());
      BankIdLoginFragment_MembersInjector.injectSecurityHelper(instance, provideSecurityHelperProvider.get());
      BankIdLoginFragment_MembersInjector.injectPreferenceUtil(instance, preferenceUtil());
      return instance;
    }

    /**
     * Sets the shared factory and a new KeyboardUtil.
     */
    private SelectOfferFragment injectSelectOfferFragment(SelectOfferFragment instance) {
      SelectOfferFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      SelectOfferFragment_MembersInjector.injectKeyboardUtil(instance, keyboardUtil());
      return instance;
    }

    /**
     * Only the shared view-model factory is injected.
     */
    private ChangeStoreBottomSheetDialogFragment injectChangeStoreBottomSheetDialogFragment(
        ChangeStoreBottomSheetDialogFragment instance) {
      ChangeStoreBottomSheetDialogFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Only the shared view-model factory is injected.
     */
    private ConfirmChangeStoreBottomSheetDialogFragment injectConfirmChangeStoreBottomSheetDialogFragment(
        ConfirmChangeStoreBottomSheetDialogFragment instance) {
      ConfirmChangeStoreBottomSheetDialogFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Takes no view-model factory, only PackageManager and a new PreferenceUtil.
     */
    private ContentLabelsFragment injectContentLabelsFragment(ContentLabelsFragment instance) {
      ContentLabelsFragment_MembersInjector.injectPackageManager(instance, providePackageManagerProvider.get());
      ContentLabelsFragment_MembersInjector.injectPreferenceUtil(instance, preferenceUtil());
      return instance;
    }

    /**
     * Takes no view-model factory. It receives a new KeyboardUtil and RemoteConfigRepository plus
     * the shared SecurityHelper and PackageManager.
     */
    private LoginWithSsnFragment injectLoginWithSsnFragment(LoginWithSsnFragment instance) {
      LoginWithSsnFragment_MembersInjector.injectKeyboardUtil(instance, keyboardUtil());
      LoginWithSsnFragment_MembersInjector.injectSecurityHelper(instance, provideSecurityHelperProvider.get());
      LoginWithSsnFragment_MembersInjector.injectPackageManager(instance, providePackageManagerProvider.get());
      LoginWithSsnFragment_MembersInjector.injectRemoteConfigRepository(instance, remoteConfigRepository());
      return instance;
    }

    /**
     * Sets the factory, PackageManager and a new RemoteConfigRepository.
     */
    private LoginWithQrCodeFragment injectLoginWithQrCodeFragment(LoginWithQrCodeFragment instance) {
      LoginWithQrCodeFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      LoginWithQrCodeFragment_MembersInjector.injectPackageManager(instance, providePackageManagerProvider.get());
      LoginWithQrCodeFragment_MembersInjector.injectRemoteConfigRepository(instance, remoteConfigRepository());
      return instance;
    }

    /**
     * Sets the factory and a new KeyboardUtil.
     */
    private LoginReviewFragment injectLoginReviewFragment(LoginReviewFragment instance) {
      LoginReviewFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      LoginReviewFragment_MembersInjector.injectKeyboardUtil(instance, keyboardUtil());
      return instance;
    }

    /**
     * Receives the scoped store repository and FirebaseStorage directly, plus a new
     * PreferenceUtil.
     */
    private WelcomePopupDialogFragment injectWelcomePopupDialogFragment(
        WelcomePopupDialogFragment instance) {
      WelcomePopupDialogFragment_MembersInjector.injectPreferenceUtil(instance, preferenceUtil());
      WelcomePopupDialogFragment_MembersInjector.injectStoreInformationRepository(instance, storeInformationRepositoryProvider.get());
      WelcomePopupDialogFragment_MembersInjector.injectFirebaseStorage(instance, provideFirebaseStorageProvider.get());
      return instance;
    }

    /**
     * Only a new PreferenceUtil is set on the dialog.
     */
    private NewsPopupDialogFragment injectNewsPopupDialogFragment(NewsPopupDialogFragment instance) {
      NewsPopupDialogFragment_MembersInjector.injectPreferenceUtil(instance, preferenceUtil());
      return instance;
    }

    /**
     * Only the shared view-model factory is injected. QrLockViewModel is built through the
     * factory's map.
     */
    private QrLockFragment injectQrLockFragment(QrLockFragment instance) {
      QrLockFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Only the shared view-model factory is injected.
     */
    private WrongStoreDialogFragment injectWrongStoreDialogFragment(
        WrongStoreDialogFragment instance) {
      WrongStoreDialogFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Only the shared view-model factory is injected.
     */
    private WelcomeToStoreBottomSheetFragment injectWelcomeToStoreBottomSheetFragment(
        WelcomeToStoreBottomSheetFragment instance) {
      WelcomeToStoreBottomSheetFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Only the shared view-model factory is injected.
     */
    private ChooseStoreBottomSheetFragment injectChooseStoreBottomSheetFragment(
        ChooseStoreBottomSheetFragment instance) {
      ChooseStoreBottomSheetFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Only the shared view-model factory is injected.
     */
    private CartUpdatedBottomSheetDialogFragment injectCartUpdatedBottomSheetDialogFragment(
        CartUpdatedBottomSheetDialogFragment instance) {
      CartUpdatedBottomSheetDialogFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Only a new RemoteConfigRepository is set.
     */
    private SustainabilityBottomSheetDialog injectSustainabilityBottomSheetDialog(
        SustainabilityBottomSheetDialog instance) {
      SustainabilityBottomSheetDialog_MembersInjector.injectRemoteConfigRepository(instance, remoteConfigRepository());
      return instance;
    }

    /**
     * Only the scoped FirebaseStorage is set.
     */
    private SendErrorReportPopup injectSendErrorReportPopup(SendErrorReportPopup instance) {
      SendErrorReportPopup_MembersInjector.injectFirebaseStorage(instance, provideFirebaseStorageProvider.get());
      return instance;
    }

    /**
     * Only a new RemoteConfigRepository is set.
     */
    private FaqWebViewFragment injectFaqWebViewFragment(FaqWebViewFragment instance) {
      FaqWebViewFragment_MembersInjector.injectRemoteConfigRepository(instance, remoteConfigRepository());
      return instance;
    }

    /**
     * Only the shared view-model factory is injected.
     */
    private CameraFragment injectCameraFragment(CameraFragment instance) {
      CameraFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * A no-op. Nothing is assigned on the fragment, so whatever it uses must come from somewhere
     * other than this component.
     */
    @Override
    public void inject(ContentLabelsBottomSheetFragment fragment) {
    }

    /**
     * Delegates to the helper and discards the returned reference, because the fragment is filled
     * in place.
     */
    @Override
    public void inject(BankIdLoginFragment fragment) {
      injectBankIdLoginFragment(fragment);
    }

    /**
     * A no-op for any Context passed in. No member is set and no provider is touched.
     */
    @Override
    public void inject(Context context) {
    }

    /**
     * A no-op. The activity receives nothing from this component.
     */
    @Override
    public void inject(SendErrorLogActivity activity) {
    }

    @Override
    public void inject(LoginFragment fragment) {
      injectLoginFragment(fragment);
    }

    @Override
    public void inject(LoginReviewFragment fragment) {
      injectLoginReviewFragment(fragment);
    }

    /**
     * A no-op. ScanViewModel receives its nine dependencies through its constructor via
     * scanViewModelProvider, not through this method.
     */
    @Override
    public void inject(ScanViewModel model) {
    }

    @Override
    public void inject(WelcomePopupDialogFragment fragment) {
      injectWelcomePopupDialogFragment(fragment);
    }

    @Override
    public void inject(NewsPopupDialogFragment fragment) {
      injectNewsPopupDialogFragment(fragment);
    }

    @Override
    public void inject(GuideFragment fragment) {
      injectGuideFragment(fragment);
    }

    @Override
    public void inject(LoginWithQrCodeFragment fragment) {
      injectLoginWithQrCodeFragment(fragment);
    }

    @Override
    public void inject(PurchaseDetailsFragment fragment) {
      injectPurchaseDetailsFragment(fragment);
    }

    /**
     * The activity's members are set in place. Calling this twice replaces the non-scoped members
     * (PreferenceUtil, KeyboardUtil, RemoteConfigRepository) with new objects and sets the scoped
     * ones to the same instances again.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * The fragment is filled in place, and the returned reference is not needed.
     */
    @Override
    public void inject(ScanFragment fragment) {
      injectScanFragment(fragment);
    }

    @Override
    public void inject(LoginWithSsnFragment fragment) {
      injectLoginWithSsnFragment(fragment);
    }

    @Override
    public void inject(MapBottomSheetDialogFragment fragment) {
      injectMapBottomSheetDialogFragment(fragment);
    }

    @Override
    public void inject(StoreDetailsSheetFragment fragment) {
      injectStoreDetailsSheetFragment(fragment);
    }

    @Override
    public void inject(StoreSearchSheetFragment fragment) {
      injectStoreSearchSheetFragment(fragment);
    }

    @Override
    public void inject(MenuBottomSheetDialogFragment fragment) {
      injectMenuBottomSheetDialogFragment(fragment);
    }

    @Override
    public void inject(CartFooterFragment fragment) {
      injectCartFooterFragment(fragment);
    }

    @Override
    public void inject(CartBottomSheetFragment fragment) {
      injectCartBottomSheetFragment(fragment);
    }

    @Override
    public void inject(CheckoutCompletedFragment fragment) {
      injectCheckoutCompletedFragment(fragment);
    }

    @Override
    public void inject(CheckoutCancelledFragment fragment) {
      injectCheckoutCancelledFragment(fragment);
    }

    @Override
    public void inject(PurchasesFragment fragment) {
      injectPurchasesFragment(fragment);
    }

    @Override
    public void inject(QrLockFragment fragment) {
      injectQrLockFragment(fragment);
    }

    @Override
    public void inject(WrongStoreDialogFragment wrongStoreDialogFragment) {
      injectWrongStoreDialogFragment(wrongStoreDialogFragment);
    }

    @Override
    public void inject(ChooseStoreBottomSheetFragment chooseStoreFragment) {
      injectChooseStoreBottomSheetFragment(chooseStoreFragment);
    }

    @Override
    public void inject(WelcomeToStoreBottomSheetFragment welcomeToStoreFragment) {
      injectWelcomeToStoreBottomSheetFragment(welcomeToStoreFragment);
    }

    /**
     * A no-op. The dialog receives nothing from this component.
     */
    @Override
    public void inject(OmbeaSurveyDialogFragment dialog) {
    }

    @Override
    public void inject(CartUpdatedBottomSheetDialogFragment dialog) {
      injectCartUpdatedBottomSheetDialogFragment(dialog);
    }

    @Override
    public void inject(SustainabilityBottomSheetDialog sustainabilityBottomSheetDialog) {
      injectSustainabilityBottomSheetDialog(sustainabilityBottomSheetDialog);
    }

    @Override
    public void inject(SendErrorReportPopup sendErrorReportPopup) {
      injectSendErrorReportPopup(sendErrorReportPopup);
    }

    @Override
    public void inject(CancelPurchaseBottomSheetDialog cancelPurchaseBottomSheetDialog) {
      injectCancelPurchaseBottomSheetDialog(cancelPurchaseBottomSheetDialog);
    }

    @Override
    public void inject(PaymentFragment paymentFragment) {
      injectPaymentFragment(paymentFragment);
    }

    @Override
    public void inject(VerificationFragment verificationFragment) {
      injectVerificationFragment(verificationFragment);
    }

    @Override
    public void inject(FaqWebViewFragment faqWebViewFragment) {
      injectFaqWebViewFragment(faqWebViewFragment);
    }

    @Override
    public void inject(CameraFragment cameraFragment) {
      injectCameraFragment(cameraFragment);
    }

    @Override
    public void inject(SelectOfferFragment selectOfferFragment) {
      injectSelectOfferFragment(selectOfferFragment);
    }

    @Override
    public void inject(ChangeStoreBottomSheetDialogFragment changeStoreBottomSheetDialogFragment) {
      injectChangeStoreBottomSheetDialogFragment(changeStoreBottomSheetDialogFragment);
    }

    @Override
    public void inject(ConfirmChangeStoreBottomSheetDialogFragment confirmChangeStoreBottomSheetDialogFragment) {
      injectConfirmChangeStoreBottomSheetDialogFragment(confirmChangeStoreBottomSheetDialogFragment);
    }

    @Override
    public void inject(ContentLabelsFragment contentLabelsFragment) {
      injectContentLabelsFragment(contentLabelsFragment);
    }

    /**
     * Public accessor that returns a new PreferenceUtil on every call, each wrapping the scoped
     * SharedPreferences, so separate calls give separate objects over the same stored data.
     */
    @Override
    public PreferenceUtil preferenceUtil() {
      return new PreferenceUtil(provideSharedPreferencesProvider.get());
    }

    /**
     * Unlike preferenceUtil(), this returns the same scoped PermissionsUtil on every call, created
     * on the first call.
     */
    @Override
    public PermissionsUtil permissionsUtil() {
      return providePermissionsUtilProvider.get();
    }
  }
}
