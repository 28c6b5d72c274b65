/*
 * Shows an onboarding screen with two states: an intro with buttons to enter a postal code or
 * skip, and a zipcode input with save and find-store buttons, switching between them with
 * slide-and-fade animations. User actions go to StoreSelectionPresenter, which answers through the
 * StoreSelectionView methods; these reset the loading buttons, show errors or dialogs, and pass
 * results to the ZipcodeListener the host has set. The pickup-store path leaves for
 * ZalraBexActivity and comes back through onActivityResult. Which state is shown survives view
 * recreation in zipcodeMode and process death in the saved state, along with the presenter's own
 * state.
 */
package zipcode

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.account.StoreSelectionPresenter
import app.account.StoreSelectionView
import app.binding.OnboardingZipcodeBinding
import app.core.BaseFragment
import app.core.TrackingEvent
import app.di.feature.FeatureComponent
import app.ixradex.ActivityComponentProvider
import app.screen.Navigation
import common.util.dpToPx
import common.util.hideKeyboard
import common.util.setTextWatcher
import common.util.showKeyboard
import javax.inject.Inject
import occ.model.OccPickupStore
import occ.model.OccStoreMarker
import packages.PackageUtils
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.zalrabex.ZalraBexActivity
import se.ixvalor.coop.ui.SnackbarFactory

class ZipcodeFragment : BaseFragment(), StoreSelectionView {
    /**
     * Results reported to the host: onZipcodeEntered from showStoreForZipcode, onStoreChosen from
     * onPickupStoreSet, and onSkip from the skip button.
     */
    interface ZipcodeListener {
        fun onZipcodeEntered(zipcode: String, marker: OccStoreMarker?)
        fun onStoreChosen(store: OccStoreMarker?)
        fun onSkip()
    }

    /**
     * Injected in onCreate; it must not be touched before injection, or the lateinit access
     * throws.
     */
    @Inject lateinit var presenter: StoreSelectionPresenter
    /**
     * Cleared in onDetach, so the host must set it again after reattaching; until then every
     * listener?. call does nothing.
     */
    private var listener: ZipcodeListener? = null
    /**
     * Null until onViewCreated first decides; after that, true means the zipcode input is shown.
     * It lives on the fragment, not the view, so it carries the state across a view rebuild from
     * the back stack.
     */
    private var zipcodeMode: Boolean? = null
    private var _binding: OnboardingZipcodeBinding? = null
    /**
     * Throws outside the onCreateView to onDestroyView window, which is why delayed and animation
     * callbacks check view first.
     */
    private val binding get() = _binding!!

    override val screenTracking: TrackingEvent = TrackingEvent.Cleared

    fun setListener(listener: ZipcodeListener?) {
        this.listener = listener
    }

    /**
     * Reverses showZipcodeInput: intro views return to alpha 1 and translation 0, while the
     * zipcode views fade and slide 1000dp down out of sight, all over 300 ms.
     */
    private fun showStoreMode() {
        activity?.let { firebaseTracker.logScreen(it, Navigation.OnboardingPostalCodeInfoScreen()) }
        binding.zipcodeGroup.visibility = View.GONE
        binding.introGroup.visibility = View.VISIBLE

        val translationYAnimDistance = requireContext().resources.dpToPx(1000f)
        binding.title.fadeIn()
        binding.image.fadeIn()
        binding.enterZipcodeBtn.fadeIn()
        binding.description.fadeIn()
        binding.skipBtn.fadeIn()

        binding.zipcodeLayout.fadeOutTranslate(translationYAnimDistance)
        binding.zipcodeTitle.fadeOutTranslate(translationYAnimDistance)
        binding.zipcodeDescription.fadeOutTranslate(translationYAnimDistance)
        binding.zipcodeTopDescription.fadeOutTranslate(translationYAnimDistance)
        binding.saveBtn.fadeOutTranslate(translationYAnimDistance)
        binding.saveBtnLoading.fadeOutTranslate(translationYAnimDistance)
        binding.findStoreBtn.fadeOutTranslate(translationYAnimDistance)
        binding.findStoreLoading.fadeOutTranslate(translationYAnimDistance)
        binding.toolbarBackground.visibility = View.GONE
        binding.toolbarIcon.visibility = View.GONE
    }

    /**
     * With animate false, used when restoring the input state, no animations run and the input is
     * focused at once.
     */
    private fun showZipcodeInput(animate: Boolean = true) {
        activity?.let { firebaseTracker.logScreen(it, Navigation.PostalCodeInputRoute()) }
        binding.introGroup.visibility = View.GONE
        binding.zipcodeGroup.visibility = View.VISIBLE
        binding.toolbarBackground.visibility = View.VISIBLE
        binding.toolbarIcon.visibility = View.VISIBLE

        if (animate) {
            val translationYAnimDistance = requireContext().resources.dpToPx(1000f)
            binding.title.fadeOutUpward(translationYAnimDistance, 300L)
            binding.image.fadeOutUpward(translationYAnimDistance, 300L)
            binding.enterZipcodeBtn.fadeOutUpward(translationYAnimDistance, 300L)
            binding.description.fadeOutUpward(translationYAnimDistance, 300L)
            binding.skipBtn.fadeOutUpward(translationYAnimDistance, 300L)
            // The keyboard opens only after the layout has finished sliding in; view?.run skips it
            // if the view was destroyed during those 300 ms, since binding would then throw.
            binding.zipcodeLayout.fadeInWithAction(300L) {
                view?.run {
                    binding.zipcodeInput.requestFocus()
                    binding.zipcodeInput.showKeyboard()
                }
            }
            binding.zipcodeTitle.fadeInWithAction(300L)
            binding.zipcodeDescription.fadeInWithAction(300L)
            binding.zipcodeTopDescription.fadeInWithAction(300L)
            binding.saveBtn.fadeInWithAction(300L)
            binding.saveBtnLoading.fadeInWithAction(300L)
            binding.findStoreBtn.fadeInWithAction(300L)
            binding.findStoreLoading.fadeInWithAction(300L)
        } else {
            binding.zipcodeInput.requestFocus()
            binding.zipcodeInput.showKeyboard()
        }
    }

    private fun dismissZipcodeInput() {
        binding.zipcodeInput.hideKeyboard()
        // Let the keyboard close before animating back to the intro views
        view?.postDelayed({ showStoreModeIfAttached() }, 300)
    }

    /**
     * The delayed call can fire after onDestroyView, so the view check keeps showStoreMode from
     * reading a null binding.
     */
    private fun showStoreModeIfAttached() {
        view?.run { showStoreMode() }
    }

    private fun View.fadeInWithAction(durationMillis: Long = 300, endActionBlock: () -> Unit = NoOpAction) {
        animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(durationMillis)
            .withEndAction(endActionBlock)
            .start()
    }

    private fun View.fadeIn(durationMillis: Long = 300) {
        animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(durationMillis)
            .start()
    }

    private fun View.fadeOutUpward(translationYAnimDistance: Float, durationMillis: Long) {
        animate()
            .alpha(0f)
            .translationY(-translationYAnimDistance)
            .setDuration(durationMillis)
            .start()
    }

    private fun View.fadeOutTranslate(translationYAnimDistance: Float, durationMillis: Long = 300) {
        animate()
            .translationY(translationYAnimDistance)
            .alpha(0f)
            .setDuration(durationMillis)
            .start()
    }

    /**
     * Judged from the live view rather than zipcodeMode, so it reflects the latest transition;
     * used by back handling and onStop.
     */
    private fun isZipcodeModeShown() = binding.zipcodeGroup.visibility == View.VISIBLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView and restoreState, as both use the presenter.
        FeatureComponent.builder()
                .appComponent(ActivityComponentProvider.getAppComponent(requireActivity()))
                .build()
                .accept(this)

        presenter.attachView(this)
        // On a fresh start the bundle is null, so the presenter gets null and starts from scratch.
        presenter.restoreState(savedInstanceState?.getParcelable(STATE_PRESENTER))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = OnboardingZipcodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code matches the one openFindStore passes; a cancelled pick or a missing
        // extra leaves the screen unchanged.
        if (requestCode == REQUEST_CODE_PICK_UP_STORE && resultCode == Activity.RESULT_OK) {
            // The extra key must match the one ZalraBexActivity writes its result under.
            val store = data?.getParcelableExtra<OccPickupStore>("ZalraBexActivity.result")

            store?.run {
                // Both buttons are locked while the presenter sets the store; showPickupStoreError
                // or onStop unlocks them again.
                setFindStoreLoading(true)
                binding.saveBtn.isClickable = false
                presenter.setPickupStore(store)
            }
        }
    }

    /**
     * While loading, the label is blanked so only the progress indicator shows, and the button
     * can't be clicked again; false restores the label text.
     */
    private fun setFindStoreLoading(isLoading: Boolean) {
        binding.findStoreBtn.isClickable = !isLoading
        if (isLoading) {
            binding.findStoreBtn.text = ""
            binding.findStoreLoading.show()
        } else {
            binding.findStoreBtn.text = getText(R.string.storefront_find_store_with_pickup)
            binding.findStoreLoading.hide()
        }
    }

    private fun setSaveLoading(isLoading: Boolean) {
        binding.saveBtn.isClickable = !isLoading
        if (isLoading) {
            binding.saveBtn.text = ""
            binding.saveBtnLoading.visibility = View.VISIBLE
        } else {
            binding.saveBtn.text = getText(R.string.save_and_continue)
            binding.saveBtnLoading.visibility = View.GONE
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_PRESENTER, presenter.saveState())
        // Written only once onViewCreated has set zipcodeMode; before that, nothing is stored and
        // restore treats the key as absent.
        zipcodeMode?.also { outState.putBoolean(STATE_ZIPCODE_MODE, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        binding.toolbarIcon.setOnClickListener { onClearClick(it) }
        binding.enterZipcodeBtn.setOnClickListener { onEnterZipcodeClick(it) }
        binding.skipBtn.setOnClickListener { onSkipClick(it) }
        binding.saveBtn.setOnClickListener { onSaveZipcodeClick(it) }
        binding.findStoreBtn.setOnClickListener { onFindStoreClick(it) }
        binding.zipcodeInput.setOnEditorActionListener { v, actionId, event -> onZipcodeEditorAction(v, actionId, event) }

        // A fresh fragment instance has null here and reads the saved state; getBoolean gives
        // false when the key is missing, and with no bundle the value stays null. A fragment whose
        // view was only rebuilt keeps the value onStop stored.
        if (zipcodeMode == null) {
            zipcodeMode = savedInstanceState?.getBoolean(STATE_ZIPCODE_MODE)
        }
        // Normalizes null to false, e.g. a first launch with no saved state ends up in intro mode.
        zipcodeMode = zipcodeMode == true

        if (zipcodeMode == true) {
            showZipcodeInput(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped here, so any later use of binding throws until onCreateView runs
        // again.
        binding.saveBtn.setOnClickListener(null)
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
        // Loading states are reset on stop so that, on return, both buttons are clickable with
        // their labels even if a request was still pending.
        binding.zipcodeInput.setTextWatcher(null)
        // Records the visible state so onViewCreated and onSaveInstanceState can restore it.
        zipcodeMode = isZipcodeModeShown()
        setSaveLoading(false)
        setFindStoreLoading(false)
    }

    override fun onDetach() {
        super.onDetach()
        // Detaching stops presenter callbacks from reaching a fragment with no host.
        presenter.detachView()
        listener = null
    }

    private fun openFindStore() {
        startActivityForResult(ZalraBexActivity.createIntent(requireContext()), REQUEST_CODE_PICK_UP_STORE)
    }

    private fun onZipcodeEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val zipcode = binding.zipcodeInput.text.toString()
            // Same submission as the save button, so the keyboard's done key and the button behave
            // alike.
            presenter.submitZipcode(zipcode)
        }

        // Returning false leaves the event unconsumed, so the keyboard's default handling for the
        // action still runs.
        return false
    }

    private fun openStoreUpdate(storeUrl: String?, dialogInterface: DialogInterface, i: Int) {
        val url = storeUrl ?: "https://play.google.com/store/apps/details?id=com.example.app"
        var intent: Intent? = null
        // Only store links get an intent pinned to the Play Store package; any other URL goes
        // straight to openUrl.
        if (url.contains("play.google.com")) {
            intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            intent.setPackage("com.android.vending")
        }
        // Prefer the Play Store app, otherwise open the link in a browser
        if (intent != null && PackageUtils.isResolvable(requireContext().packageManager, intent)) {
            startActivity(intent)
        } else {
            ActivityComponentProvider.openUrl(requireContext(), url)
        }
    }

    /**
     * Dialog button handler with no work of its own; the button's default dismissal is its only
     * effect.
     */
    private fun ignoreZipcodeChange(dialogInterface: DialogInterface, i: Int) = Unit

    private fun ignoreStoreNotFound(dialogInterface: DialogInterface, i: Int) = Unit

    private fun ignoreTechnicalError(dialogInterface: DialogInterface, i: Int) = Unit

    override fun showPickupStoreError() {
        SnackbarFactory
                .makeNegativeSnackbarRes(binding.root, R.string.onboarding_could_not_set_pickup_store, 0)
                .show()
        setFindStoreLoading(false)
        setSaveLoading(false)
    }

    override fun showRetiredConfiguration(title: String, message: String, storeUrl: String) {
        setSaveLoading(false)
        setFindStoreLoading(false)
        // Not cancelable, so the user must choose update or cancel; both loading states are reset
        // first so the screen is usable afterwards.
        AlertDialog.Builder(requireContext())
                .setTitle(title ?: getString(R.string.zipcode_change_zipcode))
                .setMessage(message ?: getString(R.string.zipcode_retired_message))
                .setPositiveButton(R.string.update) { i, di -> openStoreUpdate(storeUrl, i, di) }
                .setCancelable(false)
                .setNegativeButton(R.string.cancel) { i, di -> ignoreZipcodeChange(i, di) }
                .show()
    }

    override fun showNoPickupStores() {
        // The entered code is cleared; since showLoading only changed the find-store button's
        // clickability, only that flag is restored here.
        binding.zipcodeInput.text?.clear()
        setSaveLoading(false)
        binding.findStoreBtn.isClickable = true

        AlertDialog.Builder(requireContext())
                .setTitle(R.string.zipcode_store_not_found_title)
                .setMessage(R.string.zipcode_store_not_found_description)
                .setPositiveButton(R.string.ok) { i, di -> ignoreStoreNotFound(i, di) }
                .show()
    }

    override fun clearErrors() {
        binding.zipcodeLayout.error = null
    }

    override fun showInvalidZipcode() {
        binding.zipcodeLayout.error = getString(R.string.zipcode_too_short)
    }

    /**
     * Locks the find-store button as well, so a zipcode search and a store pick can't run at once.
     */
    override fun showLoading() {
        setSaveLoading(true)
        binding.findStoreBtn.isClickable = false
    }

    /**
     * Hides the keyboard and resets both buttons before the listener is notified.
     */
    override fun showStoreForZipcode(zipCode: String, storeMarker: OccStoreMarker?) {
        binding.zipcodeInput.hideKeyboard()
        binding.zipcodeInput.clearFocus()
        setSaveLoading(false)
        setFindStoreLoading(false)
        listener?.onZipcodeEntered(zipCode, storeMarker)
    }

    override fun onPickupStoreSet(storeSet: OccPickupStore) {
        listener?.onStoreChosen(storeSet)
    }

    /**
     * Like showNoPickupStores, but the typed code is kept so the user can retry.
     */
    override fun showZipcodeError() {
        setSaveLoading(false)
        binding.findStoreBtn.isClickable = true

        AlertDialog.Builder(requireContext())
                .setTitle(R.string.zipcode_technical_error_title)
                .setMessage(R.string.zipcode_technical_error_description)
                .setPositiveButton(R.string.ok) { i, di -> ignoreTechnicalError(i, di) }
                .show()
    }

    override fun onResume() {
        super.onResume()
        // Logs the same screen the last transition logged, based on the mode recorded at stop or
        // restore.
        if (zipcodeMode == true) {
            activity?.let { firebaseTracker.logScreen(it, Navigation.PostalCodeInputRoute()) }
        } else {
            activity?.let { firebaseTracker.logScreen(it, Navigation.OnboardingPostalCodeInfoScreen()) }
        }
    }

    /**
     * Returns true in both cases; with the intro shown, the press does nothing here.
     */
    override fun onBackPressed(): Boolean {
        if (isZipcodeModeShown()) {
            dismissZipcodeInput()
        }

        return true
    }

    private fun onClearClick(view: View) = dismissZipcodeInput()

    private fun onEnterZipcodeClick(view: View) = showZipcodeInput()

    private fun onSkipClick(view: View) {
        listener?.onSkip()
    }

    private fun onSaveZipcodeClick(view: View) {
        val zipcode = binding.zipcodeInput.text.toString()
        presenter.submitZipcode(zipcode)
    }

    private fun onFindStoreClick(view: View) = openFindStore()

    companion object Factory {
        // Bundle keys for the presenter state and the zipcode-mode flag written in
        // onSaveInstanceState.
        private const val STATE_PRESENTER = "se.meldenia.coop:PRESENTER_STATE"
        private const val STATE_ZIPCODE_MODE = "ZipcodeMode.key"
        // Passed to startActivityForResult and checked in onActivityResult to recognize the
        // store-pick result.
        private const val REQUEST_CODE_PICK_UP_STORE = 8365

        fun create() = ZipcodeFragment()
    }
}
