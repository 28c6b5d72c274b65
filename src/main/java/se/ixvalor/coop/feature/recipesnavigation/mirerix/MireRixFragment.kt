/*
 * Shows a recipe's comments screen and passes user actions to an injected MireRixContract
 * presenter. The presenter calls back through the MireRixView methods to update the list, menu,
 * toolbar and messages. onCreate must build the Dagger component from the navigation arguments
 * before presenter state is restored. It also creates the adapter once, so the adapter outlives
 * view recreation, while the binding exists only between onCreateView and onDestroyView. Deleting
 * a comment starts from a row's delete button or a swipe, and both end in a confirmation dialog
 * that hands the comment to the presenter.
 */
package se.ixvalor.coop.feature.recipesnavigation.mirerix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import presenterstate.PresenterStateRestorer
import recipe.nav.WriteCommentDestination
import app.core.BaseFragment
import app.core.TrackingEvent
import app.binding.MireRixBinding
import di.DaggerMireRixComponent
import app.ixradex.ActivityComponentProvider
import androidx.navigation.fragment.findNavController
import app.ixradex.navigate
import extensions.setHomeIcon
import extensions.applyIconTint
import app.ixradex.setupToolbar
import javax.inject.Inject
import app.recipe.RecipeComment
import app.mirerix.MireRixFragmentArgs
import mirerix.MireRixContract
import mirerix.MireRixView
import app.screen.Screen
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.login.LoginActivity
import se.ixvalor.coop.ui.SnackbarFactory
import se.ixvalor.coop.ui.SwipeToDeleteCallback2
import analytics.events.RecipeEvent

class MireRixFragment : BaseFragment(), MireRixView, MireRixAdapter.Listener {
  /**
   * Typed navigation arguments that supply the recipe and facets used for injection and for the
   * comment form.
   */
  private val viewModel by navArgs<MireRixFragmentArgs>()

  @Inject
  lateinit var presenter: MireRixContract

  private lateinit var adapter: MireRixAdapter

  override val screenTracking = TrackingEvent.ScreenTracking(Screen.RecipesCommentsRoute())

  private var _binding: MireRixBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView, so presenter callbacks that touch
   * views must arrive within that window.
   */
  private val binding get() = _binding!!

  /**
   * Last value passed to updateEditMenu. It is read again when the menu is created or when
   * selection mode ends.
   */
  private var editMode = false

  /**
   * Null until onCreateOptionsMenu runs, so earlier menu updates are skipped by the safe calls.
   * The menu picks up editMode when it is created.
   */
  private var menu: Menu? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A null facets argument becomes an empty list.
    DaggerMireRixComponent.builder()
      .appComponent(ActivityComponentProvider[requireActivity()])
      .recipe(viewModel.recipe)
      .facets(viewModel.facets.orEmpty().toList())
      .build()
      .inject(this)

    adapter = MireRixAdapter(requireContext()).apply {
      listener = this@MireRixFragment
    }

    // Must run after inject because it needs the presenter. It passes the presenter and this view
    // to PresenterStateRestorer under the given key.
    PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")
  }

  override fun onDetach() {
    super.onDetach()
    // Clears the adapter's reference, so row clicks after detach call nothing on this fragment.
    adapter.listener = null
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = MireRixBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.toolbarBinding.root.setTitle(R.string.recipe_comment_comments)
    val toolbar = binding.toolbarBinding.root
    setupToolbar(toolbar, true)
    setHasOptionsMenu(true)

    // The add-comment button goes through the presenter's onSubmitEdit rather than navigating
    // directly.
    binding.addCommentButton.setOnClickListener { presenter.onSubmitEdit() }
    binding.recyclerView.adapter = adapter
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

    binding.swipeRefreshLayout.setColorSchemeResources(se.ixvalor.common.R.color.colorAccent)
    binding.swipeRefreshLayout.setOnRefreshListener {
      presenter.onRefresh()
      // The spinner is switched off right after onRefresh is called, so it does not wait for the
      // reload to finish.
      binding.swipeRefreshLayout.isRefreshing = false
    }

    // 10 matches the comment row's view type in MireRixAdapter.createHolder.
    val itemTouchHelper = ItemTouchHelper(object : SwipeToDeleteCallback2(requireContext(), listOf(10)) {
      override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val vh = viewHolder as? MireRixAdapter.CommentViewHolder
        // Returning 0 disables swiping. Only the current user's comments can be swiped, and only
        // while canDelete is true. Status rows fail the cast and also get 0.
        return if (vh?.lastItem?.belongsToCurrentUser == true && presenter.canDelete()) {
          ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
          0
        }
      }

      override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val vh = viewHolder as? MireRixAdapter.CommentViewHolder
        val item = vh?.lastItem
        // A swipe does not delete anything. It opens the same confirmation dialog as the delete
        // button.
        if (item != null) {
          confirmDelete(item.comment)
        }
      }
    })
    itemTouchHelper.attachToRecyclerView(binding.recyclerView)
  }

  override fun setSelectionMode(selectionMode: Boolean, showAddComment: Boolean) {
    if (selectionMode) {
      setHomeIcon(true, R.drawable.ic_close)
      binding.toolbarBinding.root.setTitle(R.string.recipe_comment_comments_remove)
      // The edit item is hidden during selection. Leaving selection shows it again only if
      // editMode is set.
      menu?.findItem(R.id.recipe_comments_edit)?.isVisible = false
    } else {
      setHomeIcon(true)
      binding.toolbarBinding.root.setTitle(R.string.recipe_comment_comments)
      menu?.findItem(R.id.recipe_comments_edit)?.isVisible = editMode
    }
    // The add-comment area needs both selection mode off and showAddComment true.
    binding.addCommentContainer.visibility = if (!selectionMode && showAddComment) View.VISIBLE else View.GONE
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Detaching the adapter releases the old view, while the adapter kept from onCreate is reused
    // with the next view.
    binding.recyclerView.adapter = null
    _binding = null
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.menu_recipe_comments, menu)
    val color = ContextCompat.getColor(requireContext(), se.ixvalor.common.R.color.green)
    menu.findItem(R.id.recipe_comments_edit)?.applyIconTint(color)
    this.menu = menu
    // Unlike updateEditMenu, this check does not consult canDelete.
    menu.findItem(R.id.recipe_comments_edit)?.isVisible = editMode && !presenter.isInEditMode()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        presenter.onBackPressed()
        true
      }
      R.id.recipe_comments_edit -> {
        presenter.onEditModeEnabled()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  // Returns true when the base class already handled the back press.
  override fun onBackPressed(): Boolean {
    // Back presses are always consumed. If the base class does not handle one, the presenter gets
    // it and true is still returned.
    return if (super.onBackPressed()) true else {
      presenter.onBackPressed()
      true
    }
  }

  override fun updateEditMenu(enabled: Boolean) {
    editMode = enabled
    // Needs all three conditions: editMode set, the presenter not already in edit mode, and
    // canDelete true.
    menu?.findItem(R.id.recipe_comments_edit)?.isVisible = enabled && !presenter.isInEditMode() && presenter.canDelete()
  }

  override fun retryLoad() {
    presenter.onRefresh()
  }

  override fun showComments(items: List<CommentListItem>) {
    adapter.setItems(items)
  }

  /**
   * Both snackbars are anchored on the recycler view and use the negative style.
   */
  override fun showError() {
    val snack = SnackbarFactory.makeNegativeSnackbarRes(binding.recyclerView, R.string.error_generic, -1)
    snack.show()
  }

  override fun showCommentRemoved() {
    val snack = SnackbarFactory.makeNegativeSnackbarRes(binding.recyclerView, R.string.recipe_comment_comment_removed, -1)
    snack.show()
  }

  override fun navigateUp() {
    findNavController().navigateUp()
  }

  override fun openLogin() {
    // openLogin and openSignUp differ only in the flag passed to createIntent.
    startActivity(LoginActivity.createIntent(requireContext(), true))
  }

  override fun openSignUp() {
    startActivity(LoginActivity.createIntent(requireContext(), false))
  }

  override fun navigateToCommentForm(recipeId: Int, name: String?, comment: String?) {
    // The recipe and facets come from the navigation arguments, not from the recipeId
    // parameter, and the name and comment are passed in reverse order.
    navigate(WriteCommentDestination(viewModel.recipe, viewModel.facets, comment, name))
  }

  override fun onDeleteComment(comment: RecipeComment) {
    // A button tap logs the removal event here and again in confirmDelete if confirmed, while a
    // swipe logs only on confirm. A null name is logged as the text "null".
    firebaseTracker.logEvent(RecipeEvent.ReviewEvent.RemoveRecipeReview(comment.name.toString(), comment.recipeId))
    confirmDelete(comment)
  }

  private fun confirmDelete(it: RecipeComment) {
    // The dismiss listener runs on every close, including after confirming. notifyDataSetChanged
    // rebinds the rows, so a swiped row comes back into view. Only the positive button hands the
    // comment to the presenter.
    AlertDialog.Builder(requireContext())
      .setTitle(R.string.recipe_comment_delete_comment_title)
      .setMessage(R.string.recipe_comment_delete_comment_message)
      .setOnDismissListener { adapter.notifyDataSetChanged() }
      .setPositiveButton(R.string.recipe_comment_delete_comment_confirm) { _, _ ->
        firebaseTracker.logEvent(RecipeEvent.ReviewEvent.RemoveRecipeReview(it.name.toString(), it.recipeId))
        presenter.onDeleteComment(it)
      }
      .setNegativeButton(R.string.cancel) { _, _ -> adapter.notifyDataSetChanged() }
      .show()
  }
}
