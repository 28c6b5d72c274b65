/*
 * Records speech, lists what was heard and what it matched, and saves the matches to the shopping
 * list whose id is passed to create. SpeechInput results go to the presenter, which calls
 * showProducts and showMatchingProducts back to fill the heard and recognized adapters. Confirming
 * calls saveProducts, and the presenter answers with showAddedProducts, which returns the ids and
 * finishes, or with showEmptyState. The listening flag and the start and pause helpers keep the
 * recognizer, the buttons and the status text in step. The binding is valid only between
 * onCreateView and onDestroyView, while the recognizer and the adapters last for the whole
 * fragment.
 */
package app.shopping.parse

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ShoppingListVoiceBinding
import app.core.BaseFragment
import app.core.TrackingEvent
import injection.PresenterInjector
import presenterstate.PresenterStateRestorer
import app.ixradex.ActivityComponentProvider
import app.ixradex.ToolbarHelper
import app.ixradex.toArrayList
import app.screen.Navigation
import app.shoppinglist.voice.ShoppingListSpeechResult
import app.shoppinglist.voice.ShoppingListVoiceContract
import app.shoppinglist.voice.ShoppingListVoiceView
import app.shoppinglist.voice.di.DaggerShoppingListVoiceComponent
import app.shoppinglist.voice.di.ShoppingListVoiceModule
import com.melsanor.apputils.appcompat.ui.tintMenuIcons
import javax.inject.Inject
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.shoppinglistvoicenavigation.shoppinglistvoiceinfo.ShoppingListVoiceInfoActivity
import se.ixvalor.coop.ui.SnackbarFactory

class ShoppingListVoiceFragment : BaseFragment(), ShoppingListVoiceView, HeardAdapter.ItemClickListener,
        RecognizedItemAdapter.RemoveListener {

    companion object {
        /**
         * onCreate requires this argument, so the fragment must be built through create.
         */
        private const val ARG_SHOPPING_LIST_ID = "ShoppingListId.key"

        fun create(shoppingListId: Int) = ShoppingListVoiceFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_SHOPPING_LIST_ID, shoppingListId)
            }
        }
    }

    @Inject
    lateinit var presenter: ShoppingListVoiceContract

    private var _binding: ShoppingListVoiceBinding? = null
    /**
     * Throws when the view does not exist, so any callback that touches the binding must arrive
     * while the view is alive.
     */
    private val binding get() = _binding!!

    private lateinit var recognizedAdapter: RecognizedItemAdapter
    private lateinit var heardAdapter: HeardAdapter

    override val screenTracking: TrackingEvent = TrackingEvent.ScreenTracking(Navigation.ShoppingListVoiceAdd())

    /**
     * Built and initialized on first access, which happens in onStart once the audio permission
     * has been granted.
     */
    private val recognizer by lazy {
        SpeechInput(requireContext()).apply {
            initialize()
        }
    }

    /**
     * Partial and final results both go to the presenter with their final flag. An error pauses
     * listening and shows a snackbar.
     */
    private val recognitionListener = object : SpeechInput.ResultListener {
        override fun onResult(input: String, final: Boolean) {
            presenter.showProductName(input, final)
        }

        override fun onError() {
            pauseListening()
            SnackbarFactory.makeNegativeSnackbarRes(binding.toolbar, R.string.shopping_list_voice_start_error, -1).show()
        }
    }

    /**
     * Starts as true, so the first onStart begins listening. onStop calls pauseListening, which
     * clears the flag, so after a stop the user has to tap start again.
     */
    private var listening = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument and a stored -1 both become null through the default and takeIf, and
        // requireNotNull then throws. For example, create(7) yields 7.
        val shoppingListId = requireNotNull(arguments?.getInt(ARG_SHOPPING_LIST_ID, -1)?.takeIf { -1 != it })
        // The presenter has to be injected before PresenterStateRestorer uses it on the next line.
        PresenterInjector.create(this) {
            DaggerShoppingListVoiceComponent
                    .builder()
                    .appComponent(ActivityComponentProvider.getAppComponent(requireContext()))
                    .shoppingListVoiceModule(ShoppingListVoiceModule(shoppingListId))
                    .build()
        }.inject(this)
        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")

        // The adapters are created here rather than with the view, so their items survive view
        // recreation. onViewCreated attaches them to each new view.
        recognizedAdapter = RecognizedItemAdapter(requireContext())
        heardAdapter = HeardAdapter(requireContext())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_shopping_list_voice, menu)
        menu.tintMenuIcons(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ShoppingListVoiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Released here and not in onDestroyView because the recognizer lives for the whole fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        recognizer.release()
    }

    /**
     * The adapters outlive the view, so detaching them and their listeners keeps them from holding
     * the old RecyclerViews or sending clicks to a fragment that has no view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.recognizedRecyclerView.adapter = null
        binding.heardRecyclerView.adapter = null
        recognizedAdapter.listener = null
        heardAdapter.listener = null
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menu_shopping_list_voice_info -> {
            startActivity(ShoppingListVoiceInfoActivity.createIntent(requireContext()))
            true
        }
        // The close icon in the toolbar is handled the same way as back.
        android.R.id.home -> {
            confirmExit()
            true
        }
        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()

        // The check runs on every start. Without the permission the activity finishes before the
        // recognizer is touched.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            activity?.finish()
            return
        }
        // The listener is attached only between start and stop, so results never arrive while the
        // screen is hidden.
        recognizer.setResultListener(recognitionListener)
        if (listening) {
            startListening()
        }
        // Re-enables the button, because showCompleted may have disabled it.
        binding.addToShoppingListButton.isClickable = true
        binding.addToShoppingListButton.isFocusable = true
    }

    override fun onStop() {
        super.onStop()
        pauseListening()
        recognizer.setResultListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the light-status-bar flag so the status bar icons draw light on the green bar.
        requireActivity().window.decorView.systemUiVisibility =
                requireActivity().window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        requireActivity().window?.statusBarColor = ContextCompat.getColor(requireContext(), se.ixvalor.common.R.color.green_mid)

        binding.toolbar.title = ""
        ToolbarHelper.setupToolbar(this, binding.toolbar)
        ToolbarHelper.setHomeAsUp(this, true, R.drawable.ic_close, R.color.white)

        setHasOptionsMenu(true)

        binding.recognizedRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recognizedRecyclerView.adapter = recognizedAdapter

        // Horizontal with reverseLayout set to true, so position 0 sits at the end and
        // scrollToPosition(0) in showProducts brings it into view.
        binding.heardRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, true)
        binding.heardRecyclerView.adapter = heardAdapter

        recognizedAdapter.listener = this
        heardAdapter.listener = this

        binding.startRecording.setOnClickListener(::onStartClick)
        binding.stopRecording.setOnClickListener(::onPauseClick)
        binding.addToShoppingListButton.setOnClickListener(::onConfirmClick)
    }

    /**
     * The status text changes only while listening, so the paused text stays put.
     */
    override fun showProducts(items: List<ParsedItem>) {
        heardAdapter.updateItems(items)

        if (items.isNotEmpty()) {
            binding.heardRecyclerView.scrollToPosition(0)
            if (listening) {
                binding.listenStatus.setText(R.string.shopping_list_we_heard)
            }
        }
    }

    /**
     * While loading, the button shows the adding text with a spinner. Otherwise it shows an HTML
     * plural label, where the count serves as both quantity and argument; for example, 3 items
     * picks the plural form and formats 3.
     */
    override fun showMatchingProducts(items: List<ShoppingListRecognizedItem>, loading: Boolean) {
        if (items.isNotEmpty()) {
            binding.addToShoppingListButton.isVisible = true
            if (loading) {
                binding.addToShoppingListLoadingIcon.isVisible = true
                binding.addToShoppingListButton.setText(R.string.shopping_list_voice_adding_to_list)
            } else {
                binding.addToShoppingListButton.text = HtmlCompat.fromHtml(
                        resources.getQuantityString(
                                R.plurals.shopping_list_voice_add_to_list,
                                items.size,
                                items.size
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                )
                binding.addToShoppingListLoadingIcon.isGone = true
            }
            binding.groupInfo.isGone = true

            // Scroll to the top when the number of items changed
            if (recognizedAdapter.itemCount != items.size) {
                binding.recognizedRecyclerView.scrollToPosition(0)
            }
        } else {
            binding.addToShoppingListButton.isGone = true
            binding.addToShoppingListLoadingIcon.isGone = true
            binding.groupInfo.isVisible = true
        }
        // Runs last so that the itemCount check above still sees the previous size; for example, 2
        // old and 3 new items triggers the scroll.
        recognizedAdapter.setItems(items)
    }

    /**
     * Disables the button so a second save cannot start, then stops listening.
     */
    override fun showCompleted() {
        binding.addToShoppingListButton.isClickable = false
        binding.addToShoppingListButton.isFocusable = false
        pauseListening()
    }

    /**
     * Always returns true, so confirmExit alone decides whether the screen closes.
     */
    override fun onBackPressed(): Boolean {
        super.onBackPressed()
        confirmExit()
        return true
    }

    /**
     * Returns the added product ids to the calling activity as an Integer ArrayList extra.
     */
    override fun showAddedProducts(productIds: List<Int>) {
        activity?.setResult(Activity.RESULT_OK, Intent().apply {
            putIntegerArrayListExtra("AddedProductIds.key", productIds.toArrayList())
        })
        activity?.finish()
    }

    /**
     * Makes the button clickable again so the user can retry after the failure shown in the
     * snackbar.
     */
    override fun showEmptyState() {
        binding.addToShoppingListButton.isClickable = true
        binding.addToShoppingListButton.isFocusable = true
        SnackbarFactory.makeNegativeSnackbarRes(
                binding.toolbar,
                R.string.shopping_list_update_error,
                -1
        ).show()
    }

    /**
     * The status text depends on whether anything has been heard yet: "we heard" when there are
     * heard items, otherwise "listening".
     */
    private fun startListening() {
        listening = true
        recognizer.startListening()
        binding.stopRecording.isVisible = true
        binding.recordingIndicator.isVisible = true
        binding.startRecording.isGone = true

        if (heardAdapter.itemCount > 0) {
            binding.listenStatus.setText(R.string.shopping_list_we_heard)
        } else {
            binding.listenStatus.setText(R.string.shopping_list_listening)
        }

        // CycleInterpolator(2f) gives two oscillations in each 600 ms run, which repeats forever.
        // No reference to the animator is kept, so pausing only hides the indicator.
        ObjectAnimator.ofFloat(binding.recordingIndicator, "scaleX", 0.95f, 1f).apply {
            duration = 600L
            val cycleInterpolator = CycleInterpolator(2f)
            interpolator = cycleInterpolator
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }

        // Same settings as the X animation, so the indicator pulses evenly in both directions.
        ObjectAnimator.ofFloat(binding.recordingIndicator, "scaleY", 0.95f, 1f).apply {
            duration = 600L
            val cycleInterpolator = CycleInterpolator(2f)
            interpolator = cycleInterpolator
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    /**
     * Leaves the heard and matched lists untouched. It changes only the recognizer, the controls
     * and the status text.
     */
    private fun pauseListening() {
        listening = false
        recognizer.stopListening()
        binding.stopRecording.isGone = true
        binding.recordingIndicator.isGone = true
        binding.startRecording.isVisible = true
        binding.listenStatus.setText(R.string.shopping_list_paused)
    }

    /**
     * When presenter.isListening is true, listening is paused before the dialog opens so no
     * results arrive while it is shown. Otherwise the screen closes at once. If there is no
     * activity, nothing happens.
     */
    private fun confirmExit() {
        if (presenter.isListening()) {
            activity?.let {
                pauseListening()
                AlertDialog.Builder(it)
                        .setTitle(R.string.shopping_list_unsaved_products_title)
                        .setMessage(R.string.shopping_list_unsaved_products_description)
                        .setPositiveButton(R.string.finish) { _, _ -> onExitConfirmed() }
                        .setNegativeButton(R.string.stay) { _, _ -> onStayClicked() }
                        .show()
            }
        } else {
            activity?.finish()
        }
    }

    private fun onExitConfirmed() {
        activity?.finish()
    }

    /**
     * Only dismisses the dialog. Listening stays paused until the user taps start.
     */
    private fun onStayClicked() {
        // Do nothing
    }

    private fun onStartClick(view: View) {
        startListening()
    }

    private fun onPauseClick(view: View) {
        pauseListening()
    }

    private fun onConfirmClick(view: View) {
        presenter.saveProducts()
    }

    /**
     * Hands the removed row's speech result to the presenter.
     */
    override fun onRemove(item: ShoppingListSpeechResult) {
        presenter.showSpeechResult(item)
    }

    /**
     * A tap on an unrecognized chip passes its name to presenter.showMessage.
     */
    override fun onItemClick(name: String) {
        presenter.showMessage(name)
    }

}
