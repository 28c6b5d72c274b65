/*
 * Runs the scanner screen: it sends the user to a guide or loads the current receipt, then turns
 * state from the activity-scoped ScanViewModel into modals, bottom sheets, dialogs and navigation.
 * LiveData observers are attached when the view is created. The Rx subscriptions for errors, added
 * products, scanned links and checkout locks exist only between onResume and onPause, because
 * onPause clears them and onResume subscribes again. A scanned product slides in as a product
 * modal plus an optional sustainability modal, stays two seconds and slides out. The shared
 * dialogShown flag is set by navigation and by the dialogs here, and it stops error and link
 * dialogs from opening over another dialog or destination.
 */
package se.meldenia.scanandpay.ui.scan

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.AnticipateOvershootInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.data.model.domain.AllergenContentLabel
import se.meldenia.scanandpay.data.model.domain.CheckinProcess
import se.meldenia.scanandpay.data.model.domain.PaymentStart
import se.meldenia.scanandpay.data.model.domain.Receipt
import se.meldenia.scanandpay.data.model.domain.Row
import se.meldenia.scanandpay.data.repository.RemoteConfigRepository
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentScanBinding
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper
import se.meldenia.scanandpay.skins.model.Skin
import se.meldenia.scanandpay.store.CommunicationHandler
import se.meldenia.scanandpay.ui.common.ApplyStatusBarTopMarginInsetListener
import se.meldenia.scanandpay.ui.common.ErrorDialogHandler
import se.meldenia.scanandpay.ui.common.ScannerToolbarListener
import se.meldenia.scanandpay.ui.scan.cart.CartBottomSheetFragment
import se.meldenia.scanandpay.ui.scan.components.ProductModal
import se.meldenia.scanandpay.ui.scan.components.ShowExitCodeClickListener
import se.meldenia.scanandpay.ui.scan.components.SustainabilityBottomSheetDialog
import se.meldenia.scanandpay.ui.scan.contentlabels.ContentLabelsBottomSheetFragment
import se.meldenia.scanandpay.ui.scan.footer.cart.CartFooterFragment
import se.meldenia.scanandpay.ui.scan.unlock.QrLockFragment
import se.meldenia.scanandpay.ui.shared.viewmodels.OfferViewModel
import se.meldenia.scanandpay.ui.shared.viewmodels.SkinViewModel
import se.meldenia.scanandpay.util.Analytics
import se.meldenia.scanandpay.util.AppVersionUtil
import se.meldenia.scanandpay.util.DialogUtil
import se.meldenia.scanandpay.util.ExternalLogUtil
import se.meldenia.scanandpay.util.InactivityHandler
import se.meldenia.scanandpay.util.PermissionsUtil
import se.meldenia.scanandpay.util.PreferenceUtil
import se.meldenia.scanandpay.util.ScanAndPayLog
import se.meldenia.scanandpay.util.SettingsUtil
import se.meldenia.scanandpay.util.components.BatteryReceiver
import se.meldenia.scanandpay.util.extensions.format
import se.meldenia.scanandpay.util.extensions.navigateSafe
import se.meldenia.scanandpay.util.extensions.notNull
import se.meldenia.scanandpay.util.extensions.oreToKr
import se.meldenia.scanandpay.util.extensions.safeLet

class ScanFragment : Fragment(),
    CartFooterFragment.OnCartFooterClickedListener,
    CartFooterFragment.OnCartFooterButtonClickedListener,
    CartBottomSheetFragment.OnCheckoutButtonClickedListener,
    ShowExitCodeClickListener,
    NavController.OnDestinationChangedListener,
    ProductModal.OnContentLabelsInfoClickedListener,
    ScannerToolbarListener {

    /**
     * Log tag used by the debug and info log calls in this class.
     */
    private val TAG = ScanFragment::class.java.simpleName

    /**
     * Injected in onCreate through the MainActivity component; every lateinit field below is unset
     * until that call runs.
     */
    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var authenticationHelper: AuthenticationHelper

    @Inject
    lateinit var communicationHandler: CommunicationHandler

    @Inject
    lateinit var inactivityHandler: InactivityHandler

    @Inject
    lateinit var appVersionUtil: AppVersionUtil

    @Inject
    lateinit var preferenceUtil: PreferenceUtil

    @Inject
    lateinit var permissionsUtil: PermissionsUtil

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    @Inject
    lateinit var settingsUtil: SettingsUtil

    /**
     * Scoped to the activity, so this instance and its LiveData are shared with the other
     * fragments of the activity that use the same factory.
     */
    internal val viewModel: ScanViewModel by activityViewModels {
        viewModelFactory
    }

    internal val skinViewModel: SkinViewModel by activityViewModels {
        viewModelFactory
    }

    private val offerViewModel: OfferViewModel by activityViewModels {
        viewModelFactory
    }

    /**
     * Assigned in onCreateView; any member that reads it before then throws.
     */
    internal lateinit var binding: SnpFragmentScanBinding

    /**
     * Built in onCreate with this fragment, registered for battery broadcasts in onResume and
     * unregistered in onPause.
     */
    private lateinit var batteryReceiver: BatteryReceiver

    /**
     * Holds the Rx subscriptions made in onResume and onCreateView; onPause calls clear rather
     * than dispose, so the container accepts new subscriptions on the next onResume.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set by the store observer: true only when a store is selected, requires check-in and asks
     * for a battery indication.
     */
    var mayShowLowBatteryWarning: Boolean = false

    /**
     * Decides the camera state in three steps. If the permission is held, it is reported as
     * granted. If the system says a rationale should be shown, the permission was denied before
     * and is reported as not granted without asking again. Otherwise the system prompt is
     * launched, and requestPermissionLauncher reports the answer.
     */
    private fun checkPermissionsAndInitializeViewState() {
        if (permissionsUtil.hasCameraPermission()) {
            viewModel.setCameraPermissionGranted(true)
            return
        }

        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            viewModel.setCameraPermissionGranted(false)
            return
        }

        requestPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /**
     * Plays the slide-out animation on the view and completes only when it ends, after the view is
     * set to GONE. The chain in observeAddedProduct relies on the view being gone before its
     * completion step runs.
     */
    internal fun dismissModal(view: View) =
        Completable.create { dismissCompletableEmitter ->
            val slideDown = AnimationUtils.loadAnimation(context, R.anim.snp_slide_out_down)

            // The Completable signals only from onAnimationEnd, so nothing downstream runs until
            // the slide-out has fully played.
            slideDown.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationRepeat(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    view.visibility = View.GONE
                    dismissCompletableEmitter.onComplete()
                }
            })
            view.startAnimation(slideDown)
        }.subscribeOn(AndroidSchedulers.mainThread())

    /**
     * Slides both modals from their resting place down by productModalTranslationStartValue.
     * Completion is tied to the product modal animator only; it starts 100 ms after the
     * sustainability one, so with equal durations it also ends last.
     */
    internal fun dismissProductModal(): Completable =
        Completable.create { emitter ->
            val sustainabilityModalDismissAnim = ObjectAnimator.ofFloat(
                binding.sustainabilityModal,
                "TranslationY",
                0f,
                productModalTranslationStartValue
            )

            val productModalDismissAnim = ObjectAnimator.ofFloat(
                binding.productModal,
                "TranslationY",
                0f,
                productModalTranslationStartValue
            )
            // Completes only on onAnimationEnd; onAnimationCancel does nothing.
            productModalDismissAnim.addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}

                override fun onAnimationRepeat(animation: android.animation.Animator) {}

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    emitter.onComplete()
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {}
            })

            sustainabilityModalDismissAnim.interpolator = AccelerateDecelerateInterpolator()
            sustainabilityModalDismissAnim.duration = ProductModal.LONG_ANIMATION_TIME_MS

            productModalDismissAnim.interpolator = AccelerateDecelerateInterpolator()
            productModalDismissAnim.startDelay = 100
            productModalDismissAnim.duration = ProductModal.LONG_ANIMATION_TIME_MS

            // The sustainability modal is animated only when the remote config flag is on.
            // Otherwise it stays where it is, and only the product modal moves.
            if (sustainabilityPopupInfoEnabled) {
                sustainabilityModalDismissAnim.start()
            }
            productModalDismissAnim.start()
        }

    /**
     * Distance that moves both modals fully off screen: the two heights plus the top and bottom
     * margins of both. For example, heights 400 and 200 with margins 16, 16, 8 and 8 give 648. It
     * is lazy, so it is computed once at first use. The views must already be measured by then,
     * and later size changes do not update it.
     */
    private val productModalTranslationStartValue: Float by lazy {
        val marginModal1 = binding.sustainabilityModal.layoutParams as ConstraintLayout.LayoutParams
        val marginModal2 = binding.productModal.layoutParams as ConstraintLayout.LayoutParams

        // This is the translation from below the screen to fully visible
        (binding.sustainabilityModal.height + binding.productModal.height + marginModal1.topMargin +
            marginModal1.bottomMargin + marginModal2.topMargin + marginModal2.bottomMargin).toFloat()
    }

    /**
     * Opens the cart sheet through navigateSafe instead of building the fragment here.
     */
    private fun displayCart() {
        navigateSafe(R.id.cartBottomSheetFragment)
    }

    /**
     * Keeps the new sheet in ContentLabelsBottomSheetFragment.latestInstance before showing it.
     * showNow commits synchronously on the child fragment manager.
     */
    private fun displayContentLabels(ean: String, link: String?, contentLabels: List<AllergenContentLabel>) {
        val fragment = ContentLabelsBottomSheetFragment.newInstance(ean, contentLabels, link)
        ContentLabelsBottomSheetFragment.latestInstance = fragment
        fragment.showNow(childFragmentManager, null)
    }

    /**
     * Read from remote config once, on first access. Later changes to the flag do not affect this
     * fragment instance.
     */
    internal val sustainabilityPopupInfoEnabled by lazy {
        remoteConfigRepository.sustainabilityPopupEnabled
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED. The callback passes the user's answer straight to the
     * view model.
     */
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(RequestPermission()) { isGranted: Boolean ->
            ScanAndPayLog.debugLog(TAG, "Permissions granted: $isGranted")
            viewModel.setCameraPermissionGranted(isGranted)
        }

    /**
     * Both QR flags are reset before navigating, and popUpTo removes everything above the scanner
     * from the back stack. postValue applies the flags later on the main thread, not immediately.
     */
    private fun goToCheckoutFromVerification() {
        viewModel.qrCheckoutState.postValue(false)
        viewModel.qrCheckoutVerified.postValue(false)
        navigateSafe(
            ScanFragmentDirections.actionScanFragmentToCheckout(),
            popUpToID = R.id.scanFragment
        )
    }

    /**
     * Runs on each scanned product. It hides the scanner frame, marks the row as a gift when any
     * offer proposition lists its EAN, then plays show, hold for 2000 ms, dismiss, and shows the
     * frame again.
     */
    @Suppress("CheckResult")
    private fun observeAddedProduct() {
        viewModel.addedProductObservable()
            .subscribeBy(
                onNext = { scannedItem ->
                    binding.scannerFrameGroup.visibility = View.GONE
                    val propositions =
                        offerViewModel.offerPropositions.value

                    propositions?.let {
                        // The EAN is converted to Long to match the numeric EAN list of each
                        // offer. With no propositions loaded, the gift flag is left unchanged.
                        val isGift = it.any { proposition ->
                            proposition.offer.eans.contains(scannedItem.ean.toLong())
                        }
                        scannedItem.gift = isGift
                    }
                    lifecycleScope.launch(Dispatchers.IO) {
                        // The coroutine starts on IO but switches straight to Main, so all view
                        // work and animator calls below run on the main thread.
                        withContext(Dispatchers.Main) {
                            val skin = skinViewModel.activeSkin.value
                            // The skin animation is used only when the skin has a non-empty
                            // scannerAnimation and shouldPlayDiscountAnimation agrees. The same
                            // condition is checked again for setAnimation below.
                            val playDiscountAnimation = shouldPlayDiscountAnimation(scannedItem)
                            showProductModal()
                                .doOnSubscribe {
                                    // doOnSubscribe runs before Completable.create starts the
                                    // slide-in, so the modal already shows the new product while
                                    // it moves up.
                                    binding.productModal.setProduct(
                                        scannedItem,
                                        !skin?.scannerAnimation.isNullOrEmpty() && playDiscountAnimation
                                    )
                                    // With the animation, doFeedback runs from the animation
                                    // callback given to setAnimation; without it, doFeedback runs
                                    // at once.
                                    if (!skin?.scannerAnimation.isNullOrEmpty() && playDiscountAnimation) {
                                        binding.productModal.setAnimation(skinViewModel) {
                                            viewModel.doFeedback()
                                        }
                                    } else {
                                        viewModel.doFeedback()
                                    }
                                    // The sustainability modal gets the same row even when the
                                    // flag keeps it from being animated.
                                    binding.sustainabilityModal.setProduct(scannedItem)
                                }
                                .delay(2000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                .andThen(
                                    dismissProductModal().andThen(dismissModal(binding.productModal))
                                )
                                .doOnComplete {
                                    // Runs only after both slide-outs complete, which resets the
                                    // scanner frame and the sustainability data for the next scan.
                                    binding.scannerFrameGroup.visibility = View.VISIBLE
                                    viewModel.clearLatestSustainabilityDeclarationData()
                                    viewModel.resetSustainabilityLoadingState()
                                }
                                .subscribe()
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Slides the sustainability and product modals into view.
     */
    internal fun showProductModal(): Completable =
        Completable.create { emitter ->
            val sustainabilityModalShowAnim = ObjectAnimator.ofFloat(
                binding.sustainabilityModal,
                "TranslationY",
                productModalTranslationStartValue,
                0f
            )

            // Both animators move from the off-screen distance back to 0, their resting place.
            val productModalShowAnim = ObjectAnimator.ofFloat(
                binding.productModal,
                "TranslationY",
                productModalTranslationStartValue,
                0f
            )

            (if (sustainabilityPopupInfoEnabled) sustainabilityModalShowAnim else productModalShowAnim)
                .addListener(object : android.animation.Animator.AnimatorListener {
                    // The completion listener goes on the sustainability animator when it runs,
                    // because it has the 100 ms start delay. Otherwise it goes on the product
                    // animator, which is the only one started.
                    override fun onAnimationStart(animation: android.animation.Animator) {}

                    override fun onAnimationRepeat(animation: android.animation.Animator) {}

                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        emitter.onComplete()
                    }

                    override fun onAnimationCancel(animation: android.animation.Animator) {}
                })

            sustainabilityModalShowAnim.interpolator = AccelerateDecelerateInterpolator()
            // The sustainability modal enters 100 ms after the product modal, the reverse of the
            // order used in dismissProductModal.
            sustainabilityModalShowAnim.startDelay = 100
            sustainabilityModalShowAnim.duration = ProductModal.LONG_ANIMATION_TIME_MS

            productModalShowAnim.interpolator = AccelerateDecelerateInterpolator()
            productModalShowAnim.duration = ProductModal.LONG_ANIMATION_TIME_MS

            if (sustainabilityPopupInfoEnabled) {
                sustainabilityModalShowAnim.start()
            }
            productModalShowAnim.start()
        }

    /**
     * Opens the sustainability sheet only when none is stored in latestInstance, and only when
     * both the latest barcode and the latest product are present. dialogShown is set to true
     * before and after showNow, and the dismiss listener sets it back to false.
     */
    private fun showSustainabilityView() {
        if (SustainabilityBottomSheetDialog.latestInstance == null) {
            viewModel.latestScannedBarCode.safeLet(viewModel.latestScannedProduct) { barCode, latestProduct ->
                viewModel.dialogShown.value = true
                SustainabilityBottomSheetDialog.newInstance(
                    barCode,
                    viewModel.latestSustainabilityDeclarationImageUrl,
                    latestProduct.formattedName,
                    latestProduct.brand,
                    latestProduct.pricePerQuantityAfterCut.oreToKr().toDouble().format()
                ).apply {
                        setOnDismissListener {
                            viewModel.dialogShown.value = false
                        }
                    }.showNow(requireActivity().supportFragmentManager, null)
                viewModel.dialogShown.value = true
            }
        }
    }

    /**
     * Shows the news popup on the first launch or the first launch after an update, unless it has been seen.
     */
    private fun showNewsPopupDialog() {
        // The news popup opens only on a first launch or the first launch after an update, and
        // only if it has not been seen yet.
        if ((appVersionUtil.firstLaunch || appVersionUtil.firstLaunchAfterUpdate) && !preferenceUtil.hasSeenNewsPopupDialog()) {
            findNavController().navigate(R.id.newsPopupDialogFragment)
        }
        // Cleared to null in every case, so neither onResume's null check nor the showNewsPopup
        // observer opens it again.
        viewModel.showNewsPopup.value = null
    }

    /**
     * Expands the welcome sheet after the remote-config delay, then hides it after the
     * remote-config duration. The coroutine is tied to the fragment lifecycle and is cancelled
     * when the fragment is destroyed.
     */
    internal fun showWelcomeMessage() {
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.welcomeToStoreBottomSheet)
        lifecycleScope.launch {
            delay(remoteConfigRepository.welcomeMessageDelay)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Unmanned QR stores keep the welcome message open
            if (viewModel.store.value?.activeCheckinProcess != CheckinProcess.UNMANNED_QR) {
                delay(remoteConfigRepository.welcomeMessageDuration)
                dismissWelcomeMessage()
            }
        }
    }

    /**
     * Marks a dialog as open right away and clears the flag when that dialog is dismissed. It
     * returns the same dialog so it can be chained after show().
     */
    private fun setDismissListener(dialog: AlertDialog): AlertDialog {
        viewModel.dialogShown.value = true
        dialog.setOnDismissListener {
            viewModel.dialogShown.value = false
        }
        return dialog
    }

    private fun setupWelcomeMessageListener() {
        // Returns without listening when there is no current back stack entry. The welcome popup
        // reports its closing through this entry's SavedStateHandle.
        val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle ?: return
        savedStateHandle.getLiveData<Boolean>("welcome_popup_closed").observe(viewLifecycleOwner) { closed ->
            if (closed) {
                // The key is removed before acting so a true value already handled is not
                // delivered again when the observer re-attaches.
                savedStateHandle.remove<Boolean>("welcome_popup_closed")
                showWelcomeMessage()
            }
        }
    }

    /**
     * Slides the view up and completes when the animation ends. Without a context no animation
     * starts and the Completable never completes.
     */
    private fun showModal(view: View) =
        Completable.create { showCompletableEmitter ->
            context?.let {
                val slideUp = AnimationUtils.loadAnimation(it, R.anim.snp_slide_in_up)
                slideUp.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}

                    override fun onAnimationRepeat(animation: Animation) {}

                    override fun onAnimationEnd(animation: Animation) {
                        showCompletableEmitter.onComplete()
                        // The view is set to VISIBLE only after the slide-in ends; onComplete is
                        // signalled just before that line.
                        view.visibility = View.VISIBLE
                    }
                })
                view.startAnimation(slideUp)
            }
        }.subscribeOn(AndroidSchedulers.mainThread())

    /**
     * Offers to open each scanned link. Each value from scannedQRCodeObservable is parsed with
     * Uri.parse and opened with ACTION_VIEW when the user confirms.
     */
    @Suppress("CheckResult")
    private fun observeScannedQRCodeState() {
        viewModel.scannedQRCodeObservable()
            .subscribeBy(
                onNext = {
                    context?.apply {
                        // Skips the value when dialogShown is true or unset, or when the activity
                        // is finishing or gone. Both checks use != false, so null also blocks the
                        // dialog.
                        if (viewModel.dialogShown.value != false ||
                            activity?.isFinishing != false
                        ) {
                            return@apply
                        }

                        viewModel.dialogShown.value = true

                        MaterialAlertDialogBuilder(this)
                            .setTitle(R.string.snp_scan_dialog_link_title)
                            .setMessage(R.string.snp_scan_dialog_link_message)
                            .setPositiveButton(R.string.snp_scan_dialog_link_open) { _, _ ->
                                this@ScanFragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                            }
                            .setNegativeButton(R.string.snp_scan_dialog_link_cancel, null)
                            .setOnDismissListener {
                                viewModel.dialogShown.value = false
                            }.show()
                    }
                }
            ).addTo(disposables)
    }

    /**
     * A checkout lock with an empty cart shows the cancelled screen. A missing cart or missing
     * rows counts as empty. Otherwise checkout opens with the scanner as the back stack root.
     */
    @Suppress("CheckResult")
    private fun observeCheckoutLock() {
        viewModel.checkoutLockIdObservable()
            .subscribeBy(
                onNext = {
                    val cartEmpty = viewModel.cart.value?.rows.isNullOrEmpty()
                    if (cartEmpty) {
                        navigateSafe(R.id.action_global_checkoutCancelledFragment)
                    } else {
                        navigateSafe(
                            ScanFragmentDirections.actionScanFragmentToCheckout(),
                            popUpToID = R.id.scanFragment
                        )
                    }
                }
            ).addTo(disposables)
    }
    /**
     * Each error first resets and slides out the loading modal, ignoring any error from that
     * animation. A wrong-store QR checkout then gets its own dialog, and every other error goes to
     * showScanError.
     */
    @Suppress("CheckResult")
    private fun observeErrorState() {
        viewModel.errorObservable()
            .subscribeBy(
                onNext = {
                    binding.scanLoadingModal.reset()
                    dismissModal(binding.scanLoadingModal)
                        .onErrorComplete()
                        .subscribe()
                    if (it is ScanAndPayException.QrCodeCheckoutWrongStore) {
                        showWrongStoreDialog(it)
                    } else {
                        showScanError(it)
                    }
                }
            ).addTo(disposables)
    }

    /**
     * Handles the welcome message and the selected store when the scanner becomes the visible destination again.
     */
    private fun onResumeFromDialogs() {
        // The pending welcome store name is handled once and then cleared, so calling this again
        // does not show the welcome flow twice.
        if (viewModel.welcomeMessageStoreName != null) {
            showWelcomeMessageOrCheckInDialog()
            viewModel.welcomeMessageStoreName = null
        }

        // Each call attaches another observer to the store LiveData, scoped to the view lifecycle.
        viewModel.getStoreLd().observe(viewLifecycleOwner) {
            ScanAndPayLog.infoLog(TAG, "Store selected: $it")
            // No store means the choose-store sheet opens. A store hides that sheet, refreshes the
            // Wi-Fi config and asks for a Wi-Fi prompt only when the store has Wi-Fi and its
            // wifiDialogShown is exactly false.
            if (null == it) {
                showSelectStoreDialog()
            } else {
                dismissSelectStoreDialog()
                viewModel.refreshWifiConfig()
                viewModel.shouldPromptWifi.value = viewModel.storeHasWifi() && it.wifiDialogShown == false
            }
        }
    }

    /**
     * Gives feedback right away and shows the warning in a post to mainContainer, so it runs on
     * the main thread after any pending layout of that view.
     */
    fun lowBatteryWarning(context: Context) {
        viewModel.doFeedback()
        binding.mainContainer.post {
            DialogUtil.showBatteryWarning(binding.mainContainer, context)
        }
    }

    /**
     * Reads the sticky ACTION_BATTERY_CHANGED intent by registering a null receiver, then returns
     * level scaled to a percentage, truncated. Example: level 45 with scale 100 gives 45; level 15
     * with scale 50 gives 30.
     */
    fun getBatteryPercentage(context: Context): Int {
        val batteryStatus = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level = batteryStatus?.getIntExtra("level", -1) ?: -1
        val scale = batteryStatus?.getIntExtra("scale", -1) ?: -1

        return (level * 100 / scale.toFloat()).toInt()
    }

    /**
     * Displays a dialog that will appear if the user has not chosen a store, and will not disappear until the user
     * selects a store.
     */
    private fun showSelectStoreDialog() {
        // The sheet is expanded inside a coroutine on the main dispatcher, and chooseStoreShown
        // records that it is open.
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.chooseStoreBottomSheet)
        lifecycleScope.launch {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        viewModel.chooseStoreShown.value = true
    }

    /**
     * Clears the QR checkout state before opening the change-store graph.
     */
    private fun showChangeStoreDialog() {
        viewModel.qrCheckoutState.postValue(false)
        navigateSafe(R.id.change_store_graph)
    }

    /**
     * Saves the latest store through the view model before opening the cancel-purchase sheet.
     */
    private fun showCancelPurchaseDialog() {
        viewModel.saveLatestStore()
        findNavController().navigate(R.id.cancelPurchaseBottomSheetDialog)
    }

    /**
     * Sets the QR checkout state to true before opening the guide; goToCheckoutFromVerification
     * sets it back to false.
     */
    private fun showQrCheckoutGuide() {
        viewModel.qrCheckoutState.postValue(true)
        findNavController().navigate(R.id.qrCheckoutGuideFragmentDialog)
    }

    /**
     * Displays a dialog prompting the user to set up the wifi of the store.
     */
    private fun showWifiPopupDialog() {
        // Shows nothing when there is no context or no activity window. The second callback
        // records the dialog as shown and clears wifiDialogVisible, the flag the displayWifiDialog
        // observer checks before opening it again.
        context?.let { context ->
            DialogUtil.showWifiDialog(
                activity?.window ?: return,
                { viewModel.setupWifi(context) },
                {
                    viewModel.setWifiDialogShown()
                    viewModel.wifiDialogVisible = false
                }
            )
        }
    }

    /**
     * Displays the dialog for a QR checkout that belongs to another store.
     */
    private fun showWrongStoreDialog(store: ScanAndPayException.QrCodeCheckoutWrongStore) {
        // Passes the other store's id to the dialog under the "store_id" key.
        findNavController().navigate(R.id.wrongStoreDialogFragment, bundleOf("store_id" to store.storeId))
    }

    /**
     * Shows one dialog per error, using the same dialogShown and finishing-activity guard as the
     * link dialog. The known errors are matched by equality against single instances, and anything
     * else goes to ErrorDialogHandler.
     */
    private fun showScanError(e: ScanAndPayException) {
        if (viewModel.dialogShown.value != false ||
            activity?.isFinishing != false
        ) {
            return
        }
        when {
            // Not-found and bad-request errors share one non-cancelable dialog; setDismissListener
            // marks it open until it is dismissed.
            e == ScanAndPayException.ItemNotFoundException ||
                e == ScanAndPayException.ItemBadRequestException -> {
                context?.apply {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.snp_scan_dialog_title_not_found)
                        .setMessage(R.string.snp_scan_dialog_message_not_found_sap)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, null).show()
                        .let { setDismissListener(it) }
                }
            }
            // A missing basket can only be resolved by cancelling. That aborts the payment,
            // removes the store selection and reopens the choose-store sheet.
            e == ScanAndPayException.BasketNotFoundScanException -> {
                context?.apply {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.snp_scan_dialog_title_basket_not_found)
                        .setMessage(R.string.snp_scan_dialog_message_basket_not_found_sap)
                        .setCancelable(false)
                        .setPositiveButton(R.string.snp_scan_dialog_cancel_purchase) { _, _ ->
                            communicationHandler.abortPayment()
                            communicationHandler.removeSelection()
                            showSelectStoreDialog()
                        }.show()
                        .let { setDismissListener(it) }
                }
            }
            e == ScanAndPayException.LostInternetConnectionScanException -> {
                context?.apply {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.snp_scan_dialog_title_no_internet)
                        .setMessage(R.string.snp_scan_dialog_message_no_internet)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, null).show()
                        .let { setDismissListener(it) }
                }
            }
            e == ScanAndPayException.SomethingWentWrongScanException -> {
                context?.apply {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.snp_scan_dialog_title_unknown_error)
                        .setMessage(R.string.snp_scan_dialog_message_unknown_error)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, null).show()
                        .let { setDismissListener(it) }
                }
            }
            else -> {
                // ErrorDialogHandler may return no dialog; then nothing is shown and dialogShown
                // is left unchanged.
                context?.apply {
                    ErrorDialogHandler.showFromException(this, e)?.let { setDismissListener(it) }
                }
            }
        }
    }

    /**
     * Dismiss the select store dialog.
     */
    fun dismissSelectStoreDialog() {
        // Hides the choose-store sheet and sets chooseStoreShown to false, the opposite of
        // showSelectStoreDialog.
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.chooseStoreBottomSheet)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        viewModel.chooseStoreShown.value = false
    }

    /**
     * Hides the welcome sheet and sets dialogShown to false, which lets error and link dialogs
     * appear again.
     */
    fun dismissWelcomeMessage() {
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.welcomeToStoreBottomSheet)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        viewModel.dialogShown.value = false
    }

    /**
     * When a welcome popup should be shown, the result listener is set up before navigating, so
     * closing the popup leads into showWelcomeMessage. Otherwise the welcome sheet is shown
     * directly. The store's welcomePopup is passed even when it is null.
     */
    private fun showWelcomeMessageOrCheckInDialog() = viewModel.shouldShowWelcomeMessage().observe(viewLifecycleOwner) { shouldShowWelcomeMessage ->
        if (shouldShowWelcomeMessage) {
            setupWelcomeMessageListener()
            findNavController().navigate(
                ScanFragmentDirections.actionGlobalToWelcomePopupDialogFragment(
                    viewModel.store.value?.welcomePopup
                )
            )
        } else {
            showWelcomeMessage()
        }
    }

    override fun onMenuClicked() {
        // An open QR unlock fragment in the container is dismissed through the view model before
        // the menu opens.
        if (childFragmentManager.findFragmentById(R.id.unlock_ui_container_view) != null) {
            viewModel.dismissQrCodeUnlock(true)
        }
        navigateSafe(R.id.menuBottomSheetDialogFragment)
    }

    override fun onCloseClicked() {
        // Records the close event, then finishes the hosting activity, leaving the module.
        analytics.closeModuleEvent()
        activity?.finish()
    }

    override fun onStoreButtonClicked() {
        // The checks run in order: inside a store offers to cancel the purchase, no store opens
        // the choose-store sheet, and any other case opens change-store.
        when {
            viewModel.insideStore.value == true -> {
                showCancelPurchaseDialog()
            }
            viewModel.store.value == null -> {
                showSelectStoreDialog()
            }
            else -> {
                showChangeStoreDialog()
            }
        }
    }

    override fun onCartFooterClicked() {
        displayCart()
    }

    override fun onCartFooterButtonClicked() {
        // Same as tapping the footer, plus tap feedback.
        viewModel.tapFeedback()
        displayCart()
    }

    override fun onOpenCheckoutClicked() {
        // Stores whose payment start requirement is QR get the guide first, with dialogShown set
        // to true; other stores go straight to the checkout graph.
        if (viewModel.store.value?.activePaymentStartRequirement == PaymentStart.QR) {
            viewModel.dialogShown.value = true
            showQrCheckoutGuide()
        } else {
            navigateSafe(R.id.checkout_graph)
        }
    }

    /**
     * The status argument is passed as the link of the content-labels sheet. Null labels show
     * nothing.
     */
    override fun onOpenContentLabelsInfoClicked(scannedEan: String, contentLabels: List<AllergenContentLabel>?, status: String) {
        contentLabels?.let {
            displayContentLabels(scannedEan, status, contentLabels)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
        batteryReceiver = BatteryReceiver(this)
        val args = this.arguments
        // Routing order: a forced logout reason goes to the guide with that reason, defaulting to
        // -1; then an unseen guide or a logged-out user goes to the guide; otherwise the receipt
        // is loaded.
        if (args != null && args.containsKey("force_logout_reason")) {
            navigateSafe(ScanFragmentDirections.actionScanFragmentToGuideFragment(arguments?.getInt("force_logout_reason") ?: -1))
        } else if (!preferenceUtil.hasSeenGuide()) {
            navigateSafe(ScanFragmentDirections.actionScanFragmentToGuideFragment())
        } else if (authenticationHelper.isLoggedOut()) {
            navigateSafe(ScanFragmentDirections.actionScanFragmentToGuideFragment())
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                // The receipt is fetched synchronously on IO and written to the cart on Main. The
                // cast assumes the view model exposes cart as a MutableLiveData.
                val receipt = communicationHandler.synGetReceipt()
                withContext(Dispatchers.Main) {
                    (viewModel.cart as MutableLiveData<Receipt>).value = receipt
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding uses the view lifecycle and this fragment as its controller, so layout
        // expressions can call the controller methods here directly.
        binding = SnpFragmentScanBinding.inflate(inflater).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = viewModel
            it.controller = this
            it.sustainabilityModal.setOnCardClickListener {
                showSustainabilityView()
            }
        }

        // Added here and removed in onDestroyView, so navigation callbacks reach this fragment
        // only while its view exists.
        NavHostFragment.findNavController(this).addOnDestinationChangedListener(this)

        viewModel.showNewsPopup.notNull().observe(viewLifecycleOwner) { show ->
            if (show) {
                showNewsPopupDialog()
            }
        }

        viewModel.recoveryShowPaymentCompleteView.observe(viewLifecycleOwner) { show ->
            if (show) {
                // The flag is reset before the completed screen opens, so the recovery navigation
                // happens once.
                viewModel.recoveryShowPaymentCompleteView.postValue(false)
                showExitCodeClicked()
            }
        }

        viewModel.cameraActive.observe(viewLifecycleOwner) {
            if (it) {
                // A transparent status bar while the camera is active and black otherwise.
                activity?.window?.statusBarColor = Color.TRANSPARENT
            } else {
                activity?.window?.statusBarColor = Color.BLACK
            }
        }

        viewModel.displayWifiDialog.observe(viewLifecycleOwner) {
            // The Wi-Fi dialog opens only when requested, not already visible, with a store
            // selected whose wifiDialogShown is exactly false. wifiDialogVisible is then set so
            // repeated values do not open a second dialog.
            if (it && !viewModel.wifiDialogVisible && (viewModel.store.value != null) && (viewModel.store.value?.wifiDialogShown == false)) {
                showWifiPopupDialog()
                viewModel.wifiDialogVisible = true
            }
        }

        // Shows a plain dialog each time sending the external logs fails.
        ExternalLogUtil.sendLogsFailedObservable()
            .subscribeBy(
                onNext = {
                    context?.apply {
                        MaterialAlertDialogBuilder(this)
                            .setTitle(R.string.snp_dialog_error_report_failed_title)
                            .setMessage(R.string.snp_dialog_error_report_failed_message)
                            .setPositiveButton(android.R.string.ok, null).show()
                    }
                }
            ).addTo(disposables)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adds the status-bar top margin to the toolbar through its window-insets listener.
        binding.toolbar.root.setOnApplyWindowInsetsListener(ApplyStatusBarTopMarginInsetListener())

        // Re-applies the skin images each time the active skin changes, including to null.
        skinViewModel.activeSkin.observe(viewLifecycleOwner) { applySkin(it) }

        offerViewModel.getItems()

        // A selected store starts the camera permission check and shows the scanner frame; no
        // store hides the frame.
        viewModel.store.observe(viewLifecycleOwner) {
            if (null != it) {
                checkPermissionsAndInitializeViewState()
            }
            binding.scannerFrameGroup.visibility = if (null != it) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Check if low battery warning should be shown
            mayShowLowBatteryWarning = (it != null) && it.checkInRequired() && it.showBatteryIndication()

            // Perform initial low battery check
            if (mayShowLowBatteryWarning) {
                // At 30 percent or lower the warning shows once per store update; 30 itself
                // triggers it, 31 does not.
                context?.let { context ->
                    if (getBatteryPercentage(context) <= 30) {
                        lowBatteryWarning(context)
                    }
                }
            }
        }

        viewModel.recoveryDismissSelectStoreDialog.observe(viewLifecycleOwner) { store ->
            store?.let {
                binding.scannerFrameGroup.visibility = View.VISIBLE
                dismissSelectStoreDialog()
            }
        }

        viewModel.fetchingSustainabilityDeclaration.observe(viewLifecycleOwner) {
            // Only when loading finishes (false, not null) does the product modal get its content
            // labels, the error flag and this fragment as the info-click listener.
            if (it == false) {
                binding.productModal.setContentLabels(
                    viewModel.productContentLabelsError.value == true,
                    viewModel.latestContentLabels,
                    this
                )
            }
        }

        viewModel.addToReceiptIsLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                // Loading starts the modal with the remote-config delays and slides it in. When
                // loading ends, it is only reset here; the slide-out happens in observeErrorState.
                binding.scanLoadingModal.start(
                    remoteConfigRepository.scannerLoadingIndicatorInitialDelayMs,
                    remoteConfigRepository.scannerLoadingIndicatorMessageDelayMs
                )
                showModal(binding.scanLoadingModal).subscribe()
            } else {
                binding.scanLoadingModal.reset()
            }
        }

        // A verified QR checkout leads into checkout, and goToCheckoutFromVerification clears the
        // flag.
        viewModel.qrCheckoutVerified.observe(viewLifecycleOwner) {
            if (it) {
                goToCheckoutFromVerification()
            }
        }

        viewModel.recoveryHasStartedCheckout.observe(viewLifecycleOwner) {
            if (it) {
                // Reset before navigating, as with the other recovery flags, so the navigation
                // happens once.
                viewModel.recoveryHasStartedCheckout.postValue(false)
                navigateSafe(
                    ScanFragmentDirections.actionScanFragmentToCheckout(),
                    popUpToID = R.id.scanFragment
                )
            }
        }

        viewModel.failedToCancelRecoveryTransaction.notNull().observe(
            viewLifecycleOwner
        ) {
            // Tells the user that cancelling the recovery transaction failed, using a
            // non-cancelable dialog counted in dialogShown.
            context?.let {
                ScanAndPayLog.debugLog(TAG, "Cancel recovery transaction failed, abort payment.")
                MaterialAlertDialogBuilder(it)
                    .setTitle(R.string.snp_recovery_cancel_transaction_fail_title)
                    .setMessage(R.string.snp_recovery_cancel_transaction_fail_message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, null).show()
                    .let { dialog ->
                        setDismissListener(dialog)
                    }
            }
        }

        // Adds or removes the QR unlock fragment to match the view model state.
        viewModel.qrCodeUnlockActive.observe(viewLifecycleOwner) { active ->
            toggleQrUnlockFragment(active)
        }
    }

    /**
     * Removes the unlock fragment only when hiding and it is present, then rebuilds the store and
     * welcome state through onResumeFromDialogs. Adds it only when showing and it is absent. In
     * any other case the commit is empty.
     */
    internal fun toggleQrUnlockFragment(show: Boolean) {
        childFragmentManager.beginTransaction().also { transaction ->

            val qrUnlockFragment = childFragmentManager.findFragmentById(R.id.unlock_ui_container_view)
            if (!show && qrUnlockFragment != null) {
                transaction.remove(qrUnlockFragment)
                onResumeFromDialogs()
            } else if (show && qrUnlockFragment == null) {
                transaction.replace(R.id.unlock_ui_container_view, QrLockFragment())
            }

            transaction.commit()
        }
    }

    /**
     * Unregisters the destination listener added in onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        NavHostFragment.findNavController(this).removeOnDestinationChangedListener(this)
    }

    override fun onPause() {
        super.onPause()

        viewModel.fragmentInForeground.value = false
        // Ends the Rx subscriptions that onResume creates, so they run only while the fragment is
        // resumed.
        disposables.clear()
        // Unregisters the receiver registered in onResume.
        context?.unregisterReceiver(batteryReceiver)
    }

    override fun onResume() {
        super.onResume()
        viewModel.fragmentInForeground.value = true
        // Re-subscribes to the streams cleared in onPause, then re-registers the battery receiver.
        observeErrorState()
        observeAddedProduct()
        observeScannedQRCodeState()
        observeCheckoutLock()
        context?.registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // Permission is checked again only with a store selected, so the camera state follows
        // changes made in settings while the fragment was paused.
        if (null != viewModel.store.value) {
            checkPermissionsAndInitializeViewState()
        }
        // A pending news popup value is handled again here, and showNewsPopupDialog clears it.
        if (null != viewModel.showNewsPopup.value) showNewsPopupDialog()
    }

    /**
     * getHitRect fills the frame's bounds in its parent's coordinates, including any scale or
     * translation applied to it.
     */
    fun getScannerFrameWindowCoordinates(): Rect = Rect().apply {
        binding.scannerFrame.getHitRect(this)
    }

    fun startScannerFrameAnim() {
        // Shrinks the frame to 75 percent and half opacity over 150 ms with an overshoot curve.
        // reverse() then plays the running animator back from its current point, so the frame
        // returns to full size.
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.75f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.75f)
        val alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0.5f)
        val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.scannerFrame, scaleX, scaleY, alpha).apply {
            duration = 150
            interpolator = AnticipateOvershootInterpolator()
            start()
        }
        lifecycleScope.launch {
            objectAnimator.reverse()
        }
    }

    /**
     * Runs on every navigation of this controller. Any destination other than the scanner sets
     * dialogShown to true; returning to the scanner clears it and re-runs the store and welcome
     * handling.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // This destination changed listener will be called in every navigation
        val isScannerVisible = destination.id == R.id.scanFragment
        viewModel.dialogShown.value = !isScannerVisible

        if (isScannerVisible) {
            onResumeFromDialogs()
        }
    }

    /**
     * Opens the detailed system settings page through settingsUtil.
     */
    fun openSettings() {
        settingsUtil.openDetailedSettingsPage()
    }

    internal fun applySkin(skin: Skin?) {
        // Returns when the fragment has no activity; otherwise loads all four border images,
        // passing null when the skin or its image is missing.
        val context = activity ?: return
        skinViewModel.loadImage(context, skin?.scannerBottomImage, binding.scannerBottomImage)
        skinViewModel.loadImage(context, skin?.scannerTopImage, binding.scannerTopImage)
        skinViewModel.loadImage(context, skin?.scannerLeftImage, binding.scannerLeftImage)
        skinViewModel.loadImage(context, skin?.scannerRightImage, binding.scannerRightImage)
    }

    /**
     * True only when the skin has an animation, the row has non-blank discount text, and "the skin
     * has an EAN list" equals "the list contains this EAN". With the list [A] and scanned EAN A it
     * is true; with [A] and EAN B it is false. With no list, every discounted row qualifies,
     * because both sides are false.
     */
    fun shouldPlayDiscountAnimation(scannedItem: Row): Boolean {
        val skin = skinViewModel.activeSkin.value
        val hasAnimation = skin?.scannerAnimation != null
        val hasEansForAnimation = skin?.scannerAnimationEans != null
        val isDiscountedProduct = (skin?.scannerAnimationEans ?: emptyList<String>()).contains(scannedItem.ean)

        val isDiscount = scannedItem.discountText.any {
            it.isNotBlank()
        }

        return !(
            !hasAnimation ||
                hasEansForAnimation != isDiscountedProduct ||
                !isDiscount
            )
    }

    /**
     * Opens the checkout-completed screen through navigateSafe.
     */
    override fun showExitCodeClicked() {
        navigateSafe(R.id.action_global_checkoutCompletedFragment)
    }
}
