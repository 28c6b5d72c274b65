/*
 * Hosts a stack of product-browsing child screens and relays events between them, an injected
 * presenter and a parent CalnoNorListener. The presenter comes from a component built in onCreate.
 * It is attached there, started and stopped with onStart and onStop, and detached in onDetach, and
 * its state travels through the saved-instance bundle. renderNavigationState passes navigation
 * entries to the base class's navigate. createFragment supplies a shop child for an entry, and
 * attachListener makes this fragment that child's listener, so child events go either to the
 * presenter or up to the parent. Menu visibility and the filter intent are cached in fields
 * because presenter calls can arrive before the menu exists.
 */
package app.recipes.members

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.binding.CalnoNorNavigationBinding
import app.cart4.ProductCategory
import app.core.BaseNavigationFragment
import injection.PresenterInjector
import app.product.CartItem2
import app.calnonor.CalnoNorNavigation
import app.calnonor.CalnoNorNavigationState
import app.calnonor.CalnoNorPresenter
import app.calnonor.CalnoNorView
import app.calnonor.ProductSectionNodeInfo
import app.ixradex.ActivityComponentProvider
import app.ixradex.ToolbarHelper
import app.screen.Screen
import app.shop.calnonor.CalnoNorFragment as ShopCalnoNorFragment
import javax.inject.Inject
import productdetail.component.DaggerProductDetailComponent
import productdetail.component.CalnoNorComponent
import productdetail.component.CalnoNorComponentHost
import se.ixvalor.coop.R
import se.ixvalor.coop.repositories.ProductGroupInfo

class CalnoNorFragment : BaseNavigationFragment<CalnoNorNavigation>(), CalnoNorView,
    ShopCalnoNorFragment.Listener, CalnoNorComponentHost {

	/**
	 * Used by parent flows to receive callbacks
	 */
	interface CalnoNorListener {

		fun onFinished()

		fun onProductChosen(product: CartItem2, fromGroup: ProductGroupInfo)

		fun onClosed()
	}

	/**
	 * Filter screen intent supplied by showFilterActivity; while it is null, tapping the filter
	 * button or item does nothing.
	 */
	private var resultIntent: Intent? = null

	/**
	 * Wanted visibility of the categories and filter menu items, kept so onCreateOptionsMenu can
	 * apply values set before the menu was inflated.
	 */
	private var categoriesEnabled: Boolean = false
	private var filterVisible: Boolean = false

	/**
	 * Inflated options menu, null until onCreateOptionsMenu runs; the visibility setters update it
	 * only when it is present.
	 */
	private var menu: Menu? = null

	/**
	 * Action view of the filter item; onSortOrderSelected restyles it with the selection count.
	 */
	private var filterButton: TextView? = null

	private var listener: CalnoNorListener? = null

	private var _binding: CalnoNorNavigationBinding? = null

	/**
	 * Valid only between onCreateView and onDestroyView; any access outside that window throws
	 * NullPointerException.
	 */
	private val binding get() = _binding!!

	private lateinit var component: CalnoNorComponent

	@Inject
	lateinit var presenter: CalnoNorPresenter

	companion object {

		/**
		 * Request code for the filter screen; both launch paths start it from the child fragment,
		 * so the result is delivered to that child.
		 */
		private const val REQUEST_CODE_FILTER = 4971

		fun newInstance(initialNavigationState: CalnoNorNavigationState.Section?): CalnoNorFragment {
			return CalnoNorFragment().apply {
				arguments = Bundle().apply {
					// onCreate reads the state back under this same key and passes it to the
					// component module.
					putParcelable("InitialNavigationState.key", initialNavigationState)
				}
			}
		}
	}

	fun setListener(listener: CalnoNorListener?) {
		this.listener = listener
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		val initialNavigationState: CalnoNorNavigationState.Section? =
			arguments?.getParcelable("InitialNavigationState.key")

		// The lambda builds the Dagger component from the app component and the initial navigation
		// state; component must be set before component.inject runs below.
		component =
				PresenterInjector.create(
						this
				) {
					val activity = requireActivity()
					DaggerProductDetailComponent.builder()
							.appComponent(ActivityComponentProvider.getAppComponent(activity))
							.module(initialNavigationState)
							.build()
				}
		super.onCreate(savedInstanceState)
		component.inject(this)
		presenter.attachView(this)
		// On first creation there is no bundle, so restoreState receives null; otherwise it gets
		// what onSaveInstanceState stored under this key.
		presenter.restoreState(savedInstanceState?.getParcelable("se.meldenia.coop:PRESENTER_STATE"))
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(R.menu.menu_product_browse, menu)
		// Applies the cached flags, since setBackButtonVisible and setRefreshing may have run
		// before the menu existed.
		menu.findItem(R.id.menu_product_browse_categories)?.apply {
			isVisible = categoriesEnabled
		}
		val filterItem = menu.findItem(R.id.menu_product_browse_filter)
		filterItem?.apply {
			isVisible = filterVisible
		}

		// Keeps the filter action view so its click starts the filter screen and its icon and
		// count can be changed later.
		filterButton = filterItem.actionView as TextView
		filterButton?.apply {
			setOnClickListener { launchFilterResult(it) }
		}


		// Stored so later visibility changes can reach the live menu items.
		this.menu = menu
	}

	private fun launchFilterResult(v: View) {
		resultIntent?.let {
			// Starts the intent from the first shop child so that child, not this fragment,
			// receives the result.
			val childFragment = childFragmentManager.fragments.filterIsInstance<app.shop.calnonor.CalnoNorFragment>().firstOrNull()
			childFragment?.startActivityForResult(it, REQUEST_CODE_FILTER)
		}
	}

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View? {
		_binding = CalnoNorNavigationBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	override fun onDetach() {
		super.onDetach()
		// Pairs with attachView in onCreate.
		presenter.detachView()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			// The toolbar up arrow goes through the presenter, the same as onBackNavigation.
			android.R.id.home -> {
				presenter.onBackPressed()
				true
			}
			R.id.menu_product_browse_categories -> {
				// The categories item sends the presenter back to its root section.
				presenter.resetToRoot()
				true
			}
			R.id.menu_product_browse_filter -> {
				resultIntent?.let {
					val childFragment = childFragmentManager.fragments.filterIsInstance<app.shop.calnonor.CalnoNorFragment>().firstOrNull()
					childFragment?.startActivityForResult(it, REQUEST_CODE_FILTER)
				}
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun renderNavigationState(navigation: CalnoNorNavigation) {
		super.navigate(navigation)
	}

	/**
	 * Runs with each child fragment as receiver; only shop CalnoNorFragment children get this
	 * fragment as listener, and others are left untouched.
	 */
	override fun Fragment.attachListener() {
		(this as? app.shop.calnonor.CalnoNorFragment)?.let {
			it.setListener(this@CalnoNorFragment)
		}
	}

	override fun onProductClicked(product: CartItem2, fromGroup: ProductGroupInfo) {
		listener?.onProductChosen(product, fromGroup)
	}

	override fun onCategorySelected(category: ProductCategory) {
		presenter.onCategorySelected(category)
	}

	override fun onSectionSelected(section: ProductSectionNodeInfo) {
		presenter.onSectionSelected(section)
	}

	/**
	 * A refresh request from the child ends the flow through the parent's onFinished.
	 */
	override fun onRefresh() {
		listener?.onFinished()
	}

	override fun closeScreen() {
		listener?.onClosed()
	}

	override fun setTitle(title: String?) {
		// A null title falls back to the product categories string.
		binding.toolbar.root.setTitle(title ?: getString(R.string.product_categories))
	}

	/**
	 * Leaf sections reported through the view are handed back to the presenter rather than shown
	 * here.
	 */
	override fun showSection(section: ProductSectionNodeInfo) {
		presenter.onLeafSectionSelected(section)
	}

	override fun showFilterActivity(intent: Intent?) {
		resultIntent = intent
	}

	fun setNavigationStack(navigation: CalnoNorNavigation?) {
		super.popBackstack(navigation)
	}

	override fun onBackNavigation() {
		presenter.onBackPressed()
	}

	override fun setBackButtonVisible(visible: Boolean) {
		// This flag controls the categories menu item; the cached value covers the case where the
		// menu is not yet inflated.
		categoriesEnabled = visible
		menu
			?.findItem(R.id.menu_product_browse_categories)
			?.isVisible = visible
	}

	override fun setRefreshing(visible: Boolean) {
		// Controls filter item visibility; setBottomNavigationVisible also routes here.
		filterVisible = visible
		menu
			?.findItem(R.id.menu_product_browse_filter)
			?.isVisible = visible
	}

	override fun setScreenType(screen: Screen) {
        // Logs the screen only while the fragment is attached to an activity.
        activity?.let { firebaseTracker.logScreen(it, screen) }
	}

	override fun showFilterLabel(label: String?) {
		// The filter label is shown as the toolbar subtitle.
		setSectionImage(label)
	}

	override fun onSortOrderSelected(numSelected: Int) {
		filterButton?.apply {
			// For example, 3 selections give the active icon and the text "3"; zero or fewer give
			// the plain icon and empty text.
			if (numSelected > 0) {
				setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_filter_active), null, null, null)
				text = numSelected.toString()
			} else {
				setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_filter), null, null, null)
				text = ""
			}
		}
	}

	override fun setBottomNavigationVisible(visible: Boolean) {
		setRefreshing(visible)
	}

	override fun setSectionImage(url: String?) {
		// Null or empty input clears the subtitle.
		binding.toolbar.root.setSubtitle(if (url.isNullOrEmpty()) "" else url)
	}

	override fun onStart() {
		super.onStart()
		presenter.start()
	}

	override fun onStop() {
		super.onStop()
		presenter.stop()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.toolbar.root.title = ""

		val toolbar = binding.toolbar.root
		ToolbarHelper.setupToolbar(this, toolbar, false)
		// Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
		setHasOptionsMenu(true)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Read back in onCreate through restoreState.
		outState.putParcelable("se.meldenia.coop:PRESENTER_STATE", presenter.saveState())
	}

	override fun getComponent(): CalnoNorComponent {
		return component
	}

	// Builds the child fragment that shows the given navigation entry.
	override fun createFragment(navigation: CalnoNorNavigation): Fragment {
		// The child receives the entry's whole navigationStateStack.
		return ShopCalnoNorFragment.newInstance(navigation.navigationStateStack)
	}
}
