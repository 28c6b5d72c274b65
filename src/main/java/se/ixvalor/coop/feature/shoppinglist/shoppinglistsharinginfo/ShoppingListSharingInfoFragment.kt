/*
 * Hosts the sharing-info list screen. onCreate injects the presenter, restores presenter state and
 * creates the adapter with this fragment as its click listener. The view lifecycle then inflates
 * the binding and wires the toolbar and RecyclerView. The presenter pushes rows through showItems,
 * and a connect-card click opens ElveRiaActivity. The adapter is kept across view recreation, so
 * onDestroyView only detaches it and drops the binding, and onDetach clears the listener.
 */
package se.ixvalor.coop.feature.shoppinglist.shoppinglistsharinginfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ShoppingListSharingInfoBinding
import app.core.BaseFragment
import app.core.TrackingEvent
import app.ixradex.appComponent
import app.ixradex.navigateUp
import app.ixradex.setupToolbar
import app.screen.Navigation
import app.sharing.SharingInfoPresenter
import app.sharing.SharingInfoView
import app.sharinginfo.DaggerSharingInfoComponent
import injection.retainedComponent
import presenterstate.PresenterStateRestorer.restore
import javax.inject.Inject
import se.ixvalor.coop.feature.elveria.ElveRiaActivity

class ShoppingListSharingInfoFragment : BaseFragment(),
    SharingInfoView,
    ShoppingListSharingInfoAdapter.Listener {
    @Inject
    lateinit var presenter: SharingInfoPresenter

    private var binding: ShoppingListSharingInfoBinding? = null

    private lateinit var adapter: ShoppingListSharingInfoAdapter

    override val screenTracking: TrackingEvent = TrackingEvent.ScreenTracking(Navigation.ShoppingListsSharingInfo())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // inject must run first: presenter is lateinit, and restore reads it on the next step.
        // Reading it earlier throws UninitializedPropertyAccessException.
        retainedComponent(this) {
            DaggerSharingInfoComponent
                .builder()
                .setAppComponent(requireActivity().appComponent)
                .build()
        }.inject(this)

        restore(
            this,
            presenter,
            this,
            "com.melsanor.apputils.PRESENTER_STATE"
        )

        // The adapter is created in onCreate, not in onCreateView, so it and its ItemsState
        // outlive a destroyed view and are reattached in onViewCreated. No restoredState is
        // passed, so it starts empty.
        adapter = ShoppingListSharingInfoAdapter(requireContext())
            .apply {
                listener = this@ShoppingListSharingInfoFragment
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = ShoppingListSharingInfoBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding()
            .toolbar
            .root
            .title = ""

        val toolbar = requireBinding()
            .toolbar
            .root

        setupToolbar(toolbar)

        // Without this call, the toolbar's home item would not reach onOptionsItemSelected.
        setHasOptionsMenu(true)

        requireBinding().recyclerView.adapter = adapter
        requireBinding().recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * This is valid only between onCreateView and onDestroyView. Outside that window, binding is
     * null and !! throws NullPointerException.
     */
    private fun requireBinding(): ShoppingListSharingInfoBinding = binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // This has to run before binding is cleared. Detaching the adapter stops the long-lived
        // adapter and the destroyed RecyclerView from referencing each other.
        requireBinding().recyclerView.adapter = null
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        adapter.listener = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            navigateUp()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The adapter exists from onCreate onward, so a call that arrives before onCreate would throw
     * for the uninitialised lateinit field.
     */
    override fun showItems(items: List<SharingInfoItem>) {
        adapter.setItems(items)
    }

    override fun onElveRiaClick() {
        startActivity(ElveRiaActivity.createIntent(requireContext()))
    }

    companion object
}
