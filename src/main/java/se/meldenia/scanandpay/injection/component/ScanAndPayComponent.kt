/*
 * Declares the Dagger graph that joins the three modules and injects dependencies into this
 * module's activities, fragments, dialogs and one view model. Dagger generates the implementation.
 * Because EnvironmentModule and ScanAndPayModule take constructor arguments, the caller must pass
 * instances of both to the generated builder before calling build. Each screen then calls its
 * matching inject method to have its @Inject fields filled from the graph.
 */
package se.meldenia.scanandpay.injection.component

import android.content.Context
import dagger.Component
import se.meldenia.scanandpay.injection.module.ApiModule
import se.meldenia.scanandpay.injection.module.EnvironmentModule
import se.meldenia.scanandpay.injection.module.ScanAndPayModule
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.SendErrorLogActivity
import se.meldenia.scanandpay.ui.checkout.cancelled.CheckoutCancelledFragment
import se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedFragment
import se.meldenia.scanandpay.ui.checkout.completed.components.OmbeaSurveyDialogFragment
import se.meldenia.scanandpay.ui.checkout.waiting.CartUpdatedBottomSheetDialogFragment
import se.meldenia.scanandpay.ui.checkout.waiting.PaymentFragment
import se.meldenia.scanandpay.ui.checkout.waiting.VerificationFragment
import se.meldenia.scanandpay.ui.checkout.waiting.offer.SelectOfferFragment
import se.meldenia.scanandpay.ui.common.SendErrorReportPopup
import se.meldenia.scanandpay.ui.guide.GuideFragment
import se.meldenia.scanandpay.ui.guide.news.NewsPopupDialogFragment
import se.meldenia.scanandpay.ui.guide.qrcode.LoginWithQrCodeFragment
import se.meldenia.scanandpay.ui.guide.review.LoginReviewFragment
import se.meldenia.scanandpay.ui.guide.ssn.LoginWithSsnFragment
import se.meldenia.scanandpay.ui.login.BankIdLoginFragment
import se.meldenia.scanandpay.ui.login.LoginFragment
import se.meldenia.scanandpay.ui.menu.contentlabels.ContentLabelsFragment
import se.meldenia.scanandpay.ui.purchase.PurchasesFragment
import se.meldenia.scanandpay.ui.purchase.details.PurchaseDetailsFragment
import se.meldenia.scanandpay.ui.scan.ScanFragment
import se.meldenia.scanandpay.ui.scan.ScanViewModel
import se.meldenia.scanandpay.ui.scan.cart.CartBottomSheetFragment
import se.meldenia.scanandpay.ui.scan.changestore.CancelPurchaseBottomSheetDialog
import se.meldenia.scanandpay.ui.scan.changestore.ChangeStoreBottomSheetDialogFragment
import se.meldenia.scanandpay.ui.scan.changestore.ConfirmChangeStoreBottomSheetDialogFragment
import se.meldenia.scanandpay.ui.scan.changestore.WrongStoreDialogFragment
import se.meldenia.scanandpay.ui.scan.choosestore.ChooseStoreBottomSheetFragment
import se.meldenia.scanandpay.ui.scan.choosestore.MapBottomSheetDialogFragment
import se.meldenia.scanandpay.ui.scan.choosestore.StoreDetailsSheetFragment
import se.meldenia.scanandpay.ui.scan.choosestore.StoreSearchSheetFragment
import se.meldenia.scanandpay.ui.scan.choosestore.WelcomePopupDialogFragment
import se.meldenia.scanandpay.ui.scan.choosestore.WelcomeToStoreBottomSheetFragment
import se.meldenia.scanandpay.ui.scan.components.SustainabilityBottomSheetDialog
import se.meldenia.scanandpay.ui.scan.contentlabels.ContentLabelsBottomSheetFragment
import se.meldenia.scanandpay.ui.scan.footer.cart.CartFooterFragment
import se.meldenia.scanandpay.ui.scan.menu.main.FaqWebViewFragment
import se.meldenia.scanandpay.ui.scan.menu.main.MenuBottomSheetDialogFragment
import se.meldenia.scanandpay.ui.scan.scanning.CameraFragment
import se.meldenia.scanandpay.ui.scan.unlock.QrLockFragment
import se.meldenia.scanandpay.util.PermissionsUtil
import se.meldenia.scanandpay.util.PreferenceUtil

/**
 * Neither the component nor the shown providers carry a scope annotation. Each injection therefore
 * asks the modules again and can receive a fresh instance; for example, every injected DAO
 * triggers its own call to the database provider.
 */
@Component(modules = [EnvironmentModule::class, ApiModule::class, ScanAndPayModule::class])
internal interface ScanAndPayComponent {

    fun inject(target: Context)
    fun inject(target: MainActivity)
    fun inject(target: SendErrorLogActivity)
    fun inject(target: CheckoutCancelledFragment)
    fun inject(target: CheckoutCompletedFragment)
    fun inject(target: OmbeaSurveyDialogFragment)
    fun inject(target: CartUpdatedBottomSheetDialogFragment)
    fun inject(target: PaymentFragment)
    fun inject(target: VerificationFragment)
    fun inject(target: SelectOfferFragment)
    fun inject(target: SendErrorReportPopup)
    fun inject(target: GuideFragment)
    fun inject(target: NewsPopupDialogFragment)
    fun inject(target: LoginWithQrCodeFragment)
    fun inject(target: LoginReviewFragment)
    fun inject(target: LoginWithSsnFragment)
    fun inject(target: BankIdLoginFragment)
    fun inject(target: LoginFragment)
    fun inject(target: ContentLabelsFragment)
    fun inject(target: PurchasesFragment)
    fun inject(target: PurchaseDetailsFragment)
    fun inject(target: ScanFragment)
    /**
     * ScanViewModel receives members injection rather than being constructed by Dagger. Its
     * instance must be created elsewhere and then passed here to get its fields.
     */
    fun inject(target: ScanViewModel)
    fun inject(target: CartBottomSheetFragment)
    fun inject(target: CancelPurchaseBottomSheetDialog)
    fun inject(target: ChangeStoreBottomSheetDialogFragment)
    fun inject(target: ConfirmChangeStoreBottomSheetDialogFragment)
    fun inject(target: WrongStoreDialogFragment)
    fun inject(target: ChooseStoreBottomSheetFragment)
    fun inject(target: MapBottomSheetDialogFragment)
    fun inject(target: StoreDetailsSheetFragment)
    fun inject(target: StoreSearchSheetFragment)
    fun inject(target: WelcomePopupDialogFragment)
    fun inject(target: WelcomeToStoreBottomSheetFragment)
    fun inject(target: SustainabilityBottomSheetDialog)
    fun inject(target: ContentLabelsBottomSheetFragment)
    fun inject(target: CartFooterFragment)
    fun inject(target: FaqWebViewFragment)
    fun inject(target: MenuBottomSheetDialogFragment)
    fun inject(target: CameraFragment)
    fun inject(target: QrLockFragment)

    /**
     * Provision methods let code outside the injected classes pull these objects straight from the
     * graph. Dagger fails at compile time if no module binds the returned type.
     */
    fun permissionsUtil() : PermissionsUtil
    fun preferenceUtil(): PreferenceUtil
}
