/*
 * Runs a camera barcode-scanning screen: it drives a camera preview, renders the states of an
 * activity-scoped Scanner view model, and lets the user pick one of three scan modes from a
 * horizontal snapping slider. onCreate injects dependencies and starts a debounce pipeline, and
 * onViewCreated must then assign scannerViewModel before binding it, building views and observing
 * messages, login events, scanner states and cart changes. The preview is started and stopped only
 * through startCameraPreview and stopCameraPreview, which keep the view model's paused flag and
 * the camera container in step. A successful scan is routed by the current scan option: it opens a
 * web screen, or it shows a product or article card that the debounce subject hides four seconds
 * after the last scan. Cart updates refresh a badge and swap the slider icon of the shopping mode.
 */
package se.ixvalor.coop.feature.scanning

import analytics.events.ScannerEvent
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSnapHelper
import app.article2.Article
import occ.model.OccCart
import com.melsanor.apputils.appcompat.ui.setBackgroundTint
import app.ixradex.ActivityComponentProvider as CoopComponentProvider
import app.ixradex.ToolbarHelper
import app.core.BaseFragment
import app.core.CheckoutResult as CheckoutResultViewModelFactory
import app.core.VibratorHelper
import app.binding.ScanningBinding
import detection.PreviewListener
import injection.PresenterInjector
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import app.shoppinglist2.AddScannedItemDialog as ShoppingListPickerDialog
import preview.PreviewController
import app.commerce.model.ProductData
import app.scanning.ScanOptionAdapter
import app.scanning.ScanMode
import app.scanning.ScanOptionItem
import se.ixvalor.common.R as CommonR
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.login.LoginActivity
import se.ixvalor.coop.feature.scanning.camera.GraphicOverlay
import se.ixvalor.coop.feature.scanning.list.SliderLayoutManager
import se.ixvalor.coop.feature.shopnavigation.hd.HdWebActivity
import se.ixvalor.coop.feature.zipcode.ZipcodeActivity
import app.shoppinglist.ShoppingList2
import app.util2.dpToPx as dpToPixels
import app.util2.hide
import app.util2.show
import java.util.concurrent.TimeUnit

/**
 * Also serves as the shopping-list picker dialog's callback, so closing the dialog or choosing a
 * list comes back through onDialogDismissed and onShoppingListChosen.
 */
class CameraScannerFragment : BaseFragment(), ShoppingListPickerDialog.DialogCallback {
    private lateinit var bindings: ScanningBinding
    /**
     * Holds the pending coroutine that hides statusText after a message. It is cancelled before
     * each new message so an older timer cannot hide a newer message early.
     */
    private var messageJob: Job? = null
    /**
     * Loaded in onCreate with infinite repeat, and stays null if no context was attached then. It
     * is started on Initial and Ready and cleared on Scanning.
     */
    private var scanAnimation: Animation? = null
    /**
     * Holds the most recent PreviewListener. It is replaced on every resume and on every
     * startCameraPreview call.
     */
    private var cameraListener: PreviewListener? = null
    private var graphicOverlay: GraphicOverlay? = null
    lateinit var scannerViewModel: Scanner
    /**
     * The last rendered scanner state. A value of null or Searching forces the next emitted state
     * to be rendered even if it equals the previous one.
     */
    private var lastState: Scanner.ScannerState? = null
    /**
     * A field of the fragment, not of the view, so it survives view re-creation. Only the very
     * first resume renders Initial.
     */
    private var hasStarted = false
    /**
     * The product currently shown in the card. When it is non-null, the next scanned product
     * pushes it into staledScannedProduct. The debounce subscription resets it to null.
     */
    private var scannedProduct: ProductData? = null
    /**
     * The article currently shown in the card for shopping-list scans. The next scanned article
     * binds it into staledScannedProduct.
     */
    private var scannedHdProduct: Article? = null
    private var listener: ScannerFragmentListener? = null
    lateinit var viewModelFactory: CheckoutResultViewModelFactory
    lateinit var vibratorHelper: VibratorHelper

    /**
     * Captured from the left panel in onPause and applied to both side panels when the view is
     * built again.
     */
    private var savedOverlayVisibility: Int? = null
    /**
     * Assigned in the cart observer's onSubscribe and disposed in onDestroyView, so cart emissions
     * stop once the view is gone.
     */
    private var cartDisposable: Disposable? = null

    /**
     * Lazy because getString needs an attached context. The list order is significant: positions 0
     * to 2 are the slider positions and the fixed indices used by syncModeSelection. The icon of
     * the SHOP_ONLINE item is changed in place by updateHandlaBasketIcon.
     */
    private val modeItems: List<ScanOptionItem> by lazy {
        listOf(
            ScanOptionItem(
                ScanMode.SHOP_ONLINE,
                getString(R.string.onboarding_handla_label),
                getString(R.string.onboarding_handla),
                R.drawable.ic_handla,
                true,
            ),
            ScanOptionItem(
                ScanMode.SUS_SEARCH,
                getString(R.string.hd_coop),
                getString(R.string.hd_subtitle),
                R.drawable.ic_hd,
                true,
            ),
            ScanOptionItem(
                ScanMode.SCAN_TO_SHOPPING_LIST,
                getString(R.string.shopping_list),
                getString(R.string.shopping_list),
                R.drawable.ic_scan_to_shopping_list,
                true,
            ),
        )
    }

    /**
     * Injection happens here so that viewModelFactory and vibratorHelper are set before
     * onViewCreated and the state observer use them. A lateinit field read earlier would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PresenterInjector.create(this) {
            ScanningComponentFactory.builder()
                .coopComponent(CoopComponentProvider.get(requireActivity()))
                .build()
        }.inject(this)

        context?.let {
            // If the resource yields no animation, scanAnimation stays null, and
            // startAnimation(null) later has nothing to run.
            val scanAnimationRes = AnimationUtils.loadAnimation(it, R.anim.scanner_bounce)
            scanAnimationRes?.repeatCount = Animation.INFINITE
            scanAnimation = scanAnimationRes
        }

        // Subscribed once per fragment instance, not per view, so one debounce pipeline spans all
        // view re-creations.
        observeDebouncedUpdates()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        bindings = DataBindingUtil.inflate(inflater, R.layout.fragment_camera_scanner, container, false)
        // Lets LiveData expressions in the layout follow the view's lifecycle rather than the
        // fragment's.
        bindings.lifecycleOwner = viewLifecycleOwner
        return bindings.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindings.toolbar.setTitleTextColor(Color.WHITE)
        ToolbarHelper.setupToolbar(this, bindings.toolbar, true)
        ToolbarHelper.setupStatusBar(this, true, colorRes = R.color.white)

        bindings.toolbar.setNavigationOnClickListener { onBackPressed() }
        // Must run first: it assigns scannerViewModel, which every following call in this method
        // reads.
        setUpWorkflowModel()
        bindings.setScanner(scannerViewModel)
        setUpViews(view)
        observeCart()
        setUpScannedProductClick()

        // Runs after setUpViews, so the panels saved in onPause take their old visibility instead
        // of the layout default.
        restoreOverlayVisibility()

        updateModeVisibility()
        // Falls back to -1 when no argument is present, the same value newInstance writes for a
        // null id.
        scannerViewModel.setTargetShoppingListId(
            arguments?.getInt("selected_shopping_list", -1) ?: -1
        )
        scannerViewModel.getScanOption().observe(viewLifecycleOwner) {
            bindings.toolbar.title = it.subtitle
        }
    }

    override fun onResume() {
        super.onResume()

        // Posted so that it runs after the slider is attached and laid out. See resetRecyclerFling
        // for why the fling listener is cleared first.
        bindings.modeSlider.post {
            resetRecyclerFling()
        }

        // The view model is told to pause first, so the preview counts as stopped. This lets the state
        // change below start the preview again through startCameraPreview.
        scannerViewModel.pauseScanning()
        lastState = Scanner.ScannerState.Searching

        val previewListener = PreviewListener(scannerViewModel)
        cameraListener = previewListener
        cameraPreview?.setListener(previewListener)
        // The first resume moves the scanner to Initial, which shows the panels. Later resumes go
        // to Ready, which only re-tints the indicator and restarts the preview.
        if (!hasStarted) {
            hasStarted = true
            scannerViewModel.setScannerState(Scanner.ScannerState.Initial)
        } else {
            scannerViewModel.setScannerState(Scanner.ScannerState.Ready)
        }
        // Scrolls the slider and sets the option to match the view model's mode, which may differ
        // from the slider's position after re-creation or restore.
        syncModeSelection()
    }

    override fun onPause() {
        super.onPause()
        lastState = Scanner.ScannerState.Searching
        // Together with the Searching value above, this makes the state rendered after the next
        // resume draw in full.
        stopCameraPreview()

        // Only the left panel is recorded. restoreOverlayVisibility applies this one value to both
        // panels.
        savedOverlayVisibility = bindings.leftPanel.visibility
    }

    override fun onDestroyView() {
        // Disposed before super so that no cart emission reaches bindings after the view is torn
        // down.
        cartDisposable?.dispose()
        cartDisposable = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller outlives a single view and is released only here or after a failed start.
        // Setting it to null makes later preview calls return early.
        cameraPreview?.release()
        cameraPreview = null
    }

    /**
     * Show and hide transactions do not pause or resume the fragment, so the preview is toggled
     * here. startCameraPreview returns at once while isHidden is still true.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (hidden) {
            stopCameraPreview()
        } else {
            startCameraPreview()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // scannerViewModel is assigned only in onViewCreated, so state saved before a view ever
        // existed writes nothing.
        if (this::scannerViewModel.isInitialized) {
            scannerViewModel.getScanMode()?.let {
                // Stored by enum name. On restore, ScanMode.valueOf throws
                // IllegalArgumentException for a name that no longer exists.
                outState.putString("selectedMode", it.name)
            }
            scannerViewModel.getShoppingLists().value?.let {
                // The whole ShoppingList2 parcelable is stored under this key, not a numeric id.
                outState.putParcelable("selectedShoppingListId", it)
            }
        }
    }

    /**
     * Runs after onViewCreated, so both scannerViewModel and bindings exist when the guard passes.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        if (this::scannerViewModel.isInitialized) {
            if (savedInstanceState != null && savedInstanceState.containsKey("selectedMode")) {
                savedInstanceState.getString("selectedMode")?.let {
                    scannerViewModel.setScanMode(ScanMode.valueOf(it))
                    syncModeSelection()
                    updateModeVisibility()
                }
            }

            if (savedInstanceState != null && savedInstanceState.containsKey("selectedShoppingListId")) {
                savedInstanceState.getParcelable<ShoppingList2>("selectedShoppingListId")
                    ?.let {
                        // Setting the value triggers the observer from setUpViews, which rewrites
                        // the title.
                        scannerViewModel.getShoppingLists().value = it
                    }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Finishes the hosting activity as a whole, and returns true to mark the back press as
        // handled.
        activity?.finish()
        return true
    }

    override fun onDialogDismissed() {
        // Rendering Ready from the state observer restarts the preview after the picker dialog
        // closes.
        scannerViewModel.setScannerState(Scanner.ScannerState.Ready)
    }

    override fun onShoppingListChosen(shoppingList: ShoppingList2) {
        scannerViewModel.onShoppingListSelected(shoppingList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 1991 matches the ZipcodeActivity request made on NeedsLogin. 1992 matches the login
        // request from loginRequired.
        if (requestCode == 1991 && resultCode == Activity.RESULT_OK) {
            scannerViewModel.retryPendingSearch()
        }

        if (requestCode == 1992) {
            // Anything other than RESULT_OK with the success extra set to true returns the scanner
            // to Ready, so the flow is not left waiting.
            if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra(
                    "LoginActivity.login_success", false
                )
            ) {
                // user logged in successfully
                scannerViewModel.handleNotLoggedInFlow()
            } else {
                // login was cancelled or failed
                scannerViewModel.setScannerState(Scanner.ScannerState.Ready)
            }
        }
    }

    fun setListener(listener: ScannerFragmentListener?) {
        this.listener = listener
    }

    private fun setUpWorkflowModel() {
        // Scoped to the activity, so the same instance is shared with anything else in that
        // activity and outlives this fragment's views.
        scannerViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[Scanner::class.java]

        scannerViewModel.getMessages().observe(viewLifecycleOwner, { message ->
            dispatchMessage(message)
        })

        scannerViewModel.getSelectedListId().observe(viewLifecycleOwner, {
            // Each emitted id opens a new picker. It is shown on childFragmentManager, so the
            // dialog belongs to this fragment and its callback can be set directly.
            val dialog = ShoppingListPickerDialog.newInstance(it)
            dialog.parentCallback = this
            dialog.show(childFragmentManager, ShoppingListPickerDialog::class.simpleName)
        })

        scannerViewModel.loginRequiredEvents.observe(viewLifecycleOwner, { _ ->
            activity?.let {
                val loginIntent = LoginActivity.createIntent(it)
                // Starting through the activity on behalf of this fragment sends the result to
                // this fragment's onActivityResult with code 1992.
                it.startActivityFromFragment(this, loginIntent, 1992)
            }
        })

        // This observer is bound to the activity's lifecycle, not the view's, so it would be added
        // again on every view re-creation. The hasObservers check registers it only once. The view
        // == null check skips emissions that arrive while no view exists.
        if (!scannerViewModel.getScannerState().hasObservers()) {
            scannerViewModel.getScannerState().observe(requireActivity(), { scanState ->
                if (view == null || scanState == null) return@observe
                // States are deduplicated against lastState, so repeated emissions of the same
                // state do nothing. onResume and onPause set lastState to Searching so that the next
                // real state is rendered again. handleScanResult clears it so that two scans in a
                // row are both handled.
                if (lastState != scanState) {
                    lastState = scanState
                    when (scanState) {
                        is Scanner.ScannerState.Initial -> {
                            bindings.rightPanel.visibility = View.VISIBLE
                            bindings.leftPanel.visibility = View.VISIBLE
                            bindings.statusText.visibility = View.INVISIBLE
                            bindings.scanIndicator.visibility = View.VISIBLE
                            // Initial makes both side panels visible and restarts the bounce
                            // before the preview starts.
                            bindings.scanIndicator.startAnimation(scanAnimation)
                            showCameraPreview()
                        }

                        is Scanner.ScannerState.Ready -> {
                            context?.let {
                                // Resets any pink or base tint left on the indicator by
                                // dispatchMessage back to white.
                                bindings.scanIndicator.setColorFilter(
                                    ContextCompat.getColor(it, R.color.white),
                                    PorterDuff.Mode.SRC_IN
                                )
                            }
                            bindings.scanIndicator.startAnimation(scanAnimation)
                            bindings.progressBar.visibility = View.GONE
                            showCameraPreview()
                        }

                        is Scanner.ScannerState.Scanning -> {
                            bindings.statusText.visibility = View.INVISIBLE
                            // Clears the infinite bounce before hiding the indicator, so the
                            // animation does not keep running on a gone view.
                            bindings.scanIndicator.clearAnimation()
                            bindings.progressBar.visibility = View.VISIBLE
                            bindings.scanIndicator.visibility = View.GONE
                            bindings.rightPanel.visibility = View.GONE
                            bindings.leftPanel.visibility = View.GONE
                            vibratorHelper.vibrate()
                            playBeep()
                            // Stops the preview while the scanned code is looked up, so no second
                            // code is detected in the meantime. handleScanResult restarts it
                            // later.
                            stopCameraPreview()
                        }

                        is Scanner.ScannerState.SearchedWithSuccess -> {
                            bindings.statusText.visibility = View.INVISIBLE
                            bindings.scanIndicator.visibility = View.VISIBLE
                            bindings.progressBar.visibility = View.GONE
                            // The panels hidden by Scanning stay hidden here. Only the indicator
                            // and progress bar are reset before routing the result by mode.
                            handleScanResult(scanState)
                        }

                        is Scanner.ScannerState.ErrorState -> {
                            bindings.progressBar.visibility = View.GONE
                            bindings.scanIndicator.visibility = View.VISIBLE
                            // An ErrorState is shown for 2.5 s and then the scanner goes back to
                            // Ready on its own. ProductUnavailable does the same below.
                            lifecycleScope.launch {
                                delay(2500)
                                scannerViewModel.setScannerState(Scanner.ScannerState.Ready)
                            }
                        }

                        // Renders nothing. Searching is also the sentinel that onResume and
                        // onPause store in lastState.
                        Scanner.ScannerState.Searching -> {
                        }

                        Scanner.ScannerState.Added -> {
                            bindings.statusText.visibility = View.INVISIBLE
                            // The indicator is gone and the preview is not restarted in this
                            // state. The view model must move to another state to bring scanning
                            // back.
                            bindings.scanIndicator.visibility = View.GONE
                            bindings.progressBar.visibility = View.GONE
                            bindings.rightPanel.visibility = View.GONE
                            bindings.leftPanel.visibility = View.GONE
                        }

                        Scanner.ScannerState.NeedsLogin -> {
                            bindings.statusText.visibility = View.INVISIBLE
                            bindings.scanIndicator.visibility = View.VISIBLE
                            bindings.progressBar.visibility = View.GONE
                            context?.let {
                                // The result for request 1991 comes back in onActivityResult,
                                // which retries the pending search only on RESULT_OK.
                                startActivityForResult(ZipcodeActivity.createIntent(it), 1991)
                            }
                        }

                        Scanner.ScannerState.ProductUnavailable -> {
                            // Unlike ErrorState, this also hides the product card before the 2.5 s
                            // return to Ready.
                            bindings.scannedProduct.hide()
                            bindings.progressBar.visibility = View.GONE
                            bindings.scanIndicator.visibility = View.VISIBLE
                            lifecycleScope.launch {
                                delay(2500)
                                scannerViewModel.setScannerState(Scanner.ScannerState.Ready)
                            }
                        }

                        else -> {}
                    }
                }
            })
        }
    }

    /**
     * Shows the message text with its own colours: ErrorItem uses a pink background with gray4
     * text, and NetworkErrorItem uses a base background with white text. Nothing happens when no
     * context is attached.
     */
    private fun setUpMessageUi(message: ScannerMessage) {
        context?.let {
            bindings.statusText.visibility = View.VISIBLE
            when (message) {
                is ScannerMessage.ErrorItem -> {
                    bindings.statusText.text = getString(message.resId)
                    bindings.statusText.setBackgroundTint(
                        ContextCompat.getColorStateList(it, CommonR.color.pink),
                        PorterDuff.Mode.SRC_IN
                    )
                    bindings.statusText.setTextColor(
                        ContextCompat.getColor(it, CommonR.color.gray4)
                    )
                }

                is ScannerMessage.NetworkErrorItem -> {
                    bindings.statusText.text = getString(message.resId)
                    bindings.statusText.setBackgroundTint(
                        ContextCompat.getColorStateList(it, CommonR.color.base),
                        PorterDuff.Mode.SRC_IN
                    )
                    bindings.statusText.setTextColor(
                        ContextCompat.getColor(it, R.color.white)
                    )
                }
            }

            // The text is hidden 3.5 s after the latest message. Cancelling the earlier job keeps
            // a new message from disappearing before its full time is up.
            messageJob?.cancel()
            messageJob = lifecycleScope.launch {
                delay(3500L)
                bindings.statusText.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Tints the scan indicator to match the message type, then shows the message. If a message is
     * already visible, it is hidden for 500 ms first, so a new message does not simply replace the
     * text without the user seeing a change. For example, a second error 1 s after the first hides
     * the text at 1 s and shows the new text at 1.5 s.
     */
    private fun dispatchMessage(message: ScannerMessage) {
        if (message is ScannerMessage.ErrorItem) {
            context?.let {
                bindings.scanIndicator.setColorFilter(
                    ContextCompat.getColor(it, CommonR.color.pink),
                    PorterDuff.Mode.SRC_IN
                )
            }
        } else if (message is ScannerMessage.NetworkErrorItem) {
            context?.let {
                bindings.scanIndicator.setColorFilter(
                    ContextCompat.getColor(it, CommonR.color.base),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }

        if (bindings.statusText.visibility == View.VISIBLE) {
            lifecycleScope.launch {
                bindings.statusText.visibility = View.INVISIBLE
                delay(500)
                setUpMessageUi(message)
            }
        } else {
            setUpMessageUi(message)
        }
    }

    /**
     * Does nothing when no scan option is set. In that case lastState keeps its value and the
     * preview is not restarted, so the scanner stays paused until another state change.
     */
    private fun handleScanResult(result: Scanner.ScannerState.SearchedWithSuccess) {
        scannerViewModel.getScanOption().value?.type?.let { mode ->
            when (mode) {
                ScanMode.SUS_SEARCH -> {
                    openHdWeb(result.article)
                }

                ScanMode.SHOP_ONLINE -> {
                    setScannedProduct(result)
                    // Each successful scan restarts the 4 s debounce window, so the card is hidden
                    // 4 s after the last scan.
                    debounceSubject.onNext(Unit)
                }

                ScanMode.SCAN_TO_SHOPPING_LIST -> {
                    bindScannedArticle(result)
                    debounceSubject.onNext(Unit)
                }

                else -> {}
            }
            // lastState is cleared so that a later SearchedWithSuccess is processed even if it equals
            // this one.
            lastState = null

            // Gives the user 2.5 s to see the result before detection resumes.
            restartCameraPreviewAfter(2500)
        }
    }

    // Starts the camera preview again once the given delay has passed.
    private fun restartCameraPreviewAfter(delayMillis: Long) {
        lifecycleScope.launch {
            delay(delayMillis)
            startCameraPreview()
        }
    }

    /**
     * Returns without changes when the result carries no product. The first product simply slides
     * in. A later one takes the card while the previous product is bound to the staled view and
     * animated away above it.
     */
    private fun setScannedProduct(result: Scanner.ScannerState.SearchedWithSuccess) {
        val product = result.productData ?: return
        val previousProduct = scannedProduct
        if (previousProduct == null) {
            bindings.scannedProduct.show()
            bindings.scannedProduct.bindProduct(product)
            scannedProduct = result.productData
            animateScannedProductIn()
        } else {
            bindings.scannedProduct.bindProduct(product)
            bindings.staledScannedProduct.bindProduct(previousProduct)
            scannedProduct = product
            animateScannedProductIn()
            animateStaledScannedItem()
        }
    }

    private fun bindScannedArticle(result: Scanner.ScannerState.SearchedWithSuccess) {
        result.article?.let { article ->
            val previousProduct = scannedHdProduct
            if (previousProduct == null) {
                bindings.scannedProduct.show()
                // An absent shopping list title is bound as an empty string.
                bindings.scannedProduct.bindArticle(article, result.shoppingListTitle ?: "")
                scannedHdProduct = result.article
                animateScannedProductIn()
            } else {
                bindings.scannedProduct.bindArticle(article, result.shoppingListTitle ?: "")
                // The staled view is bound to the previous article with the new result's title.
                // This path does not animate the staled view.
                bindings.staledScannedProduct.bindArticle(previousProduct, result.shoppingListTitle ?: "")
                scannedHdProduct = article
                animateScannedProductIn()
            }
        }
    }

    private fun animateScannedProductIn() {
        // The alpha is reset to 0 first so that the fade always starts from invisible, even when
        // the card was already shown. setListener(null) drops any listener left from an earlier
        // animate() call on this view.
        bindings.scannedProduct.alpha = 0f
        bindings.scannedProduct.show()

        bindings.scannedProduct.animate()
            .alpha(1f)
            .setDuration(800)
            .setListener(null)

        // Slides from 100 px below to the resting position over 400 ms, while the fade runs for
        // 800 ms.
        val slideIn = ObjectAnimator.ofFloat(bindings.scannedProduct, "translationY", 100f, 0f)
        slideIn.duration = 400
        slideIn.interpolator = AccelerateInterpolator()
        slideIn.start()
    }

    /**
     * Pushes the previous card away: a property animation moves it up by 96 dp over 300 ms, while
     * a view animation shrinks it to half size around its centre and fades it out over 500 ms.
     * ScannedViewAnimationListener hides it when the fade ends. The translationY set here is a
     * real property change and stays after the animation, unlike the scale and alpha of the view
     * animation.
     */
    private fun animateStaledScannedItem() {
        val staledProduct = bindings.staledScannedProduct
        staledProduct.show()

        // For example, 96 dp on a 2.0 density screen is 192 px, so the view moves to translationY
        // -192.
        val slideUp = ObjectAnimator.ofFloat(staledProduct, "translationY", -dpToPx(96).toFloat())
        slideUp.duration = 300
        slideUp.interpolator = DecelerateInterpolator()
        slideUp.start()

        // With true, the set's interpolator is shared by all of its child animations.
        val animationSet = AnimationSet(true)

        val scaleAnim = ScaleAnimation(
            1f, 0.5f, 1f, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnim.fillAfter = true
        scaleAnim.duration = 500

        animationSet.addAnimation(scaleAnim)

        val fadeAnim = AlphaAnimation(1f, 0f)
        fadeAnim.fillAfter = false
        fadeAnim.duration = 500
        fadeAnim.interpolator = AccelerateInterpolator()
        fadeAnim.setAnimationListener(ScannedViewAnimationListener(staledProduct))

        animationSet.addAnimation(fadeAnim)
        staledProduct.startAnimation(animationSet)
    }

    private fun updateModeVisibility() {
        // The cart panel appears only for SHOP_ONLINE. A null mode hides it.
        val mode = scannerViewModel.getScanMode()
        if (mode == ScanMode.SHOP_ONLINE) {
            bindings.cartPanel.visibility = View.VISIBLE
        } else {
            bindings.cartPanel.visibility = View.GONE
        }
    }

    /**
     * Converts with the screen density and truncates toward zero. For example, 96 dp at density
     * 2.625 is 252.0, giving 252 px.
     */
    private fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    private fun getScreenWidth(): Int {
        return bindings.modeSlider.context.resources.displayMetrics.widthPixels
    }

    /**
     * Starts the camera only while the view model reports scanning as paused, so repeated calls do
     * not restart a running preview. The listener is still replaced on every call. If the start
     * throws, the controller is released and set to null, and later calls return early until
     * setUpViews creates a new one.
     */
    private fun startCameraPreview() {
        if (isHidden) return
        val pc = cameraPreview ?: return
        if (scannerViewModel.isScanPaused()) {
            try {
                scannerViewModel.resumeScanning()
                bindings.cameraContainer.startPreview(pc)
            } catch (e: Exception) {
                Logger.e(e, "Failed to start camera preview!")
                pc.release()
                cameraPreview = null
            }
        }
        val previewListener = PreviewListener(scannerViewModel)
        cameraListener = previewListener
        pc.setListener(previewListener)
    }

    private fun stopCameraPreview() {
        // Acts only when scanning is not paused, so calling it twice stops the preview once.
        if (!scannerViewModel.isScanPaused()) {
            scannerViewModel.pauseScanning()
            bindings.cameraContainer.stopPreview()
        }
    }

    /**
     * Creates a new ToneGenerator for each beep and releases it after the 150 ms tone. The finally
     * block still releases it if the fragment's lifecycle scope is cancelled during the delay.
     */
    private fun playBeep() {
        val toneGenerator = ToneGenerator(
            AudioManager.STREAM_MUSIC,
            ToneGenerator.MAX_VOLUME
        )
        toneGenerator.startTone(
            ToneGenerator.TONE_PROP_BEEP,
            150
        )
        lifecycleScope.launch {
            try {
                delay(150)
            } finally {
                toneGenerator.release()
            }
        }
    }

    /**
     * Kept as a separate step used by the Initial and Ready states, and currently the same as
     * starting the preview.
     */
    private fun showCameraPreview() {
        startCameraPreview()
    }

    private fun setUpScannedProductClick() {
        bindings.scannedProduct.setOnClickListener { v -> onScannedProductClicked(v) }
    }

    private fun onScannedProductClicked(v: View) {
        // Passes the product's EAN to the listener's onProductUrlClicked. Nothing happens when no
        // product is shown or it has no EAN. Articles from shopping-list scans are not used here.
        this.scannedProduct?.productInfo?.ean?.let {
            listener?.onProductUrlClicked(it)
        }
    }

    /**
     * Emits once per successful scan in the SHOP_ONLINE and SCAN_TO_SHOPPING_LIST modes. It is
     * created during construction, so it exists before onCreate subscribes to it.
     */
    private val debounceSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Matches the view model's mode against each of the three items by fixed index, then scrolls
     * to it, sets the option and updates the title. This assumes modeItems keeps exactly three
     * entries in its declared order. A mode that matches none changes nothing.
     */
    private fun syncModeSelection() {
        if (scannerViewModel.getScanMode() == this.modeItems[0].type) {
            bindings.modeSlider.scrollToPosition(0)
            scannerViewModel.setScanOption(this.modeItems[0])
            bindings.modeTitle.text = this.modeItems[0].title
        }
        if (scannerViewModel.getScanMode() == this.modeItems[1].type) {
            bindings.modeSlider.scrollToPosition(1)
            scannerViewModel.setScanOption(this.modeItems[1])
            bindings.modeTitle.text = this.modeItems[1].title
        }
        if (scannerViewModel.getScanMode() == this.modeItems[2].type) {
            bindings.modeSlider.scrollToPosition(2)
            scannerViewModel.setScanOption(this.modeItems[2])
            bindings.modeTitle.text = this.modeItems[2].title
        }
    }

    private fun setUpModeSlider() {
        val screenWidth = getScreenWidth()
        // Pads both sides by half the screen width minus 40 dp, so the first and last items can
        // reach the centre. For example, a width of 1080 px at density 3 gives 540 - 120 = 420 px
        // of padding.
        val padding = screenWidth / 2 - (context?.dpToPixels(40) ?: 0)
        bindings.modeSlider.setPadding(padding, 0, padding, 0)
        bindings.modeSlider.layoutManager =
            SliderLayoutManager(requireContext()).apply {
                setListener(object : SliderLayoutManager.OnItemCenteredListener {
                    override fun onItemCentered(position: Int) {
                        // The centred position decides the mode. Each mode sets cart panel
                        // visibility and logs a switch event with its own label.
                        when (modeItems[position].type) {
                            ScanMode.SHOP_ONLINE -> {
                                bindings.cartPanel.visibility = View.VISIBLE
                                firebaseTracker.logEvent(
                                    ScannerEvent.ScannerSwitch("cart")
                                )
                            }

                            ScanMode.SUS_SEARCH -> {
                                bindings.cartPanel.visibility = View.GONE
                                firebaseTracker.logEvent(
                                    ScannerEvent.ScannerSwitch("hd")
                                )
                            }

                            ScanMode.SCAN_TO_SHOPPING_LIST -> {
                                bindings.cartPanel.visibility = View.GONE
                                firebaseTracker.logEvent(
                                    ScannerEvent.ScannerSwitch("sl")
                                )
                            }

                            else -> {}
                        }

                        scannerViewModel.setScanOption(modeItems[position])
                        bindings.modeTitle.text = modeItems[position].title
                        // Switching modes hides any shown result cards. scannedProduct itself is
                        // left for the debounce subscription to clear.
                        if (bindings.scannedProduct.visibility == View.VISIBLE) {
                            bindings.scannedProduct.hide()
                        }

                        if (bindings.staledScannedProduct.visibility == View.VISIBLE) {
                            bindings.staledScannedProduct.hide()
                        }
                    }
                })
            }
        bindings.modeSlider.adapter =
            ScanOptionAdapter(modeItems) { item: ScanOptionItem, v: View ->
                bindings.modeSlider.apply {
                    smoothScrollToPosition(getChildAdapterPosition(v))
                }
                scannerViewModel.setScanOption(item)
            }
    }

    private fun setUpViews(view: View) {
        bindings.back.setOnClickListener { v -> onCloseClicked(v) }
        val overlay = view.findViewById<GraphicOverlay>(R.id.camera_preview_graphic_overlay)

        // A new controller is created for each view and draws on this view's graphic overlay.
        cameraPreview = PreviewController(overlay)

        graphicOverlay = overlay
        // The binding field is nullable, so the torch view may be missing from some layout
        // variants. In that case no handler is set.
        bindings.torch?.setOnClickListener { v -> onTorchToggled(v) }

        setUpModeSlider()

        scannerViewModel.getShoppingLists().observe(viewLifecycleOwner, {
            // When no list is selected, the label for creating a new list is shown instead.
            val shoppingListTitle = it?.name
                ?: getString(R.string.shopping_list_create_shopping_list_plus)
            bindings.title.text = shoppingListTitle
        })
    }

    private fun onTorchToggled(v: View?) {
        // The button's selected state tracks the torch. When it is selected, the flash is switched
        // off. Otherwise the flash is set to torch mode and the button is marked selected.
        if (v != null && v.isSelected) {
            v.isSelected = false
            cameraPreview?.setFlash("off")
        } else {
            v?.isSelected = true
            cameraPreview?.setFlash("torch")
        }
    }

    private fun onCloseClicked(v: View) {
        listener?.onCloseRequested()
    }

    private var cameraPreview: PreviewController? = null

    private fun openHdWeb(article: Article?) {
        // Opens nothing when the result had no article or the fragment is detached. The source
        // value is always "scanner".
        article?.let {
            context?.let {
                startActivity(
                    HdWebActivity.createIntent(
                        it, article = article, source = "scanner"
                    )
                )
            }
        }
    }


    companion object {
        /**
         * A null id is stored as -1, the same default that onViewCreated reads back.
         */
        fun newInstance(selectedShoppingListId: Int?): CameraScannerFragment {
            val fragment = CameraScannerFragment()
            val args = Bundle()
            args.putInt(
                "selected_shopping_list",
                selectedShoppingListId?.toInt() ?: -1
            )
            fragment.arguments = args
            return fragment
        }
    }

    private fun observeCart() {
        // Subscribes on the io scheduler and delivers on the main thread, because the handlers
        // touch views. Errors and completion are ignored, so after an error the badge simply stops
        // updating.
        scannerViewModel.observeCartChanges()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<OccCart> {
                override fun onSubscribe(disposable: Disposable) {
                    cartDisposable = disposable
                }
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
                override fun onNext(cart: OccCart) {
                    updateCartBadge(cart.totalQuantity)
                    updateHandlaBasketIcon(cart.totalQuantity)
                }
            })
    }

    private fun observeDebouncedUpdates() {
        // Emits 4 s after the last scan notification, on the main thread. For example, scans at 0
        // s and 3 s produce a single emission at 7 s. It hides the card and clears scannedProduct,
        // so the next product is treated as the first and slides in without a staled card.
        debounceSubject
            .debounce(4000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view?.let {
                    bindings.scannedProduct.animate()
                        .alpha(0f)
                        .setDuration(800)
                        .setListener(null)
                    bindings.scannedProduct.hide()
                }
                scannedProduct = null
            }
    }

    private fun updateCartBadge(quantity: Int) {
        // Returns when no view exists, since cart emissions can arrive outside the view's
        // lifetime.
        if (view == null) return
        if (quantity > 0) {
            // Counts above 99 switch to the wider badge background. For example, 120 is shown in
            // the wide badge and 42 in the default one.
            if (quantity > 99) {
                bindings.cartBadge.background = ContextCompat.getDrawable(
                    bindings.cartBadge.context, R.drawable.bg_handla_item_count_badge_more_two_digit
                )
            }
            bindings.cartBadge.text = quantity.toString()
            bindings.cartBadge.visibility = View.VISIBLE
        } else {
            // Zero or negative counts hide the badge and clear its text.
            bindings.cartBadge.visibility = View.INVISIBLE
            bindings.cartBadge.text = ""
        }
    }

    private fun updateHandlaBasketIcon(quantity: Int) {
        val match =
            modeItems.firstOrNull { it.type == ScanMode.SHOP_ONLINE } ?: return
        // icon is changed on the shared item in place, and the adapter is refreshed so the
        // slider redraws it. The refresh happens only while a view exists.
        match.icon = if (quantity > 0) {
            R.drawable.ic_handla_basket_full
        } else {
            R.drawable.ic_handla
        }
        if (view != null) {
            // Without a view there is no slider to refresh. The changed icon is still kept in
            // modeItems for the next adapter.
            bindings.modeSlider.adapter?.notifyDataSetChanged()
        }
    }

    private fun restoreOverlayVisibility() {
        // Stays null until the first onPause, so on the first view creation the panels keep their
        // layout visibility.
        savedOverlayVisibility?.let {
            bindings.leftPanel.visibility = it
            bindings.rightPanel.visibility = it
        }
    }

    private fun resetRecyclerFling() {
        // LinearSnapHelper.attachToRecyclerView throws IllegalStateException if the RecyclerView
        // already has a fling listener. Clearing it first lets this run on every resume.
        bindings.modeSlider.onFlingListener = null
        LinearSnapHelper().attachToRecyclerView(bindings.modeSlider)
    }

    /**
     * Hides the given view when its fade animation ends, so the staled card does not stay on
     * screen after it fades out.
     */
    private inner class ScannedViewAnimationListener(var view: View) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            view.hide()
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    }

    /**
     * Implemented by the host through setListener. onProductUrlClicked receives the scanned
     * product's EAN string.
     */
    interface ScannerFragmentListener {
        fun onProductUrlClicked(url: String)
        fun onCloseRequested()
    }
}
