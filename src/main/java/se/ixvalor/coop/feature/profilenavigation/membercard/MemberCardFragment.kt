/*
 * Hosts the member card screen: it builds its injection component, attaches itself as the
 * presenter's view and passes the card items the presenter sends through showMembercards to a
 * MemberCardAdapter. The adapter is created once in onCreate and outlives the view, while the view
 * binding exists only between onCreateView and onDestroyView. Presenter start and stop, and the
 * adapter's copy listener, follow onStart and onStop; presenter state is saved to and restored
 * from the Bundle under STATE_KEY. Long presses on the member id arrive in copyMemberId, which
 * puts the id on the clipboard and confirms with a snackbar.
 */
package se.ixvalor.coop.feature.profilenavigation.membercard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MemberCardBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import app.core.BaseFragment
import app.core.TrackingEvent
import app.ixradex.ActivityComponentProvider
import app.ixradex.ToolbarHelper
import app.ixradex.navigateUp
import javax.inject.Inject
import membercard.MemberCardComponent
import app.cart.injection.MembercardPresenter as MemberCardPresenter
import app.cart.injection.MembercardView as MemberCardView
import app.screen.Screen
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.SnackbarFactory

class MemberCardFragment : BaseFragment(), MemberCardView, MemberCardAdapter.CopyListener {

    @Inject
    lateinit var presenter: MemberCardPresenter

    override val screenTracking: TrackingEvent
        get() = viewState

    private val viewState: TrackingEvent = TrackingEvent.ScreenTracking(Screen.MemberCard())

    private var _binding: MemberCardBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, when the backing field is null.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: MemberCardAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MemberCardComponent.builder()
            .activityComponent(ActivityComponentProvider.get(requireActivity()))
            .build()
            .inject(this)

        presenter.attachView(this)
        // On a fresh start there is no Bundle, so restoreState receives null.
        presenter.restoreState(savedInstanceState?.getParcelable(STATE_KEY))

        // Created here rather than in onCreateView, so the adapter and its items survive the view
        // being destroyed and recreated.
        adapter = MemberCardAdapter(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = MemberCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar: MaterialToolbar = binding.collapsingToolbar.toolbar
        toolbar.setTitle(R.string.home_profile_my_coop_card)

        setHasOptionsMenu(true)
        ToolbarHelper.setupToolbar(this, toolbar, true)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the destroyed RecyclerView be released while the fragment
        // keeps the adapter.
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detachView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            navigateUp()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_KEY, presenter.saveState())
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
        // Set only while started, so long presses while stopped do not turn into copies.
        adapter.listener = this
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
        adapter.listener = null
    }

    override fun showMembercards(items: List<MemberCardItem>) {
        adapter.setItems(items)
    }

    override fun copyMemberId(memberId: Int) {
        // Does nothing when the fragment has no context; a missing clipboard service skips the
        // copy, but the snackbar still shows.
        context?.let { context ->
            val title = context.getString(R.string.member_card_member_id)
            val manager: ClipboardManager? =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip: ClipData = ClipData.newPlainText(title, memberId.toString())
            manager?.setPrimaryClip(clip)

            // Uses binding, so this relies on being called only while the listener is set, between
            // onStart and onStop, when the view exists.
            val snackbarText: String = getString(R.string.title_copied, title)
            SnackbarFactory.makeSnackbarText(binding.recyclerView, snackbarText, Snackbar.LENGTH_SHORT).show()
        }
    }

    companion object {
        private const val STATE_KEY = "se.meldenia.coop:PRESENTER_STATE"
    }

}
