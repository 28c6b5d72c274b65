/*
 * Shows one recipe's detail screen: a collapsing app bar with image, info card, share and
 * favourite buttons above a RecyclerView of items that the presenter supplies. In onCreate the
 * fragment builds its Dagger component from the navigation arguments, attaches itself as the
 * presenter's view and restores presenter state. The presenter then pushes content back through
 * RecipeDetailView callbacks such as showRecipe and showRelatedItems. Row events from the adapter
 * arrive through RecipeDetailListener and become presenter calls, navigation, login screens,
 * dialogs or the cooking-mode activity. The app bar offset listener keeps the shared collapsed
 * flag, which updateToolbarState and showFavoriteStatus both read to choose between the expanded
 * and collapsed button pairs.
 */
package se.ixvalor.coop.feature.recipesnavigation.recipedetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.recipe.RecipeNavArgs
import com.melsanor.apputils.appcompat.ui.tintWithColor
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import app.core.BaseFragment
import app.core.ImageUrlTransformer
import app.core.TrackingEvent.ScreenTracking
import app.binding.RecipeDetailBinding
import app.checkout.injection.AddRecipeToShoppingListDialog
import recipe.nav.WriteCommentDestination as RecipeCommenterDirection
import recipe.nav.MireRixDestination as RecipeDirection
import analytics.events.RecipeEvent
import analytics.events.ShareEventBase
import app.ixradex.ActivityComponentProvider
import app.ixradex.ToolbarHelper
import helpers.applyTitleTypeface
import helpers.loadInto
import app.ixradex.navigate
import app.ixradex.navigateUp
import injection.DaggerRecipeDetailComponent
import injection.RecipeDetailModule
import javax.inject.Inject
import kotlin.math.absoluteValue
import app.recipedetail.RecipeDetailPresenter
import app.recipedetail.RecipeDetailView
import app.recipe.RecipeComment
import app.screen.Screen
import se.ixvalor.coop.R
import se.ixvalor.common.R as CommonR
import se.ixvalor.coop.feature.cookingmode.CookingModeActivity
import se.ixvalor.coop.feature.login.LoginActivity
import se.ixvalor.coop.ui.SnackbarFactory
import se.ixvalor.coop.ui.SwipeToDeleteCallback2 as SwipeToDeleteCallback
import se.ixvalor.data.recipes.Recipe
import app.shoppinglist.ShoppingList
import strings.nullIfBlank
import timber.log.Timber
import common.util.dpToPx

/**
 * The presenter and adapter live from onCreate to onDetach, while the binding exists only between
 * onCreateView and onDestroyView, so view-touching callbacks must not run outside that window.
 */
internal class RecipeDetailFragment : BaseFragment(),
  RecipeDetailView,
  RecipeDetailAdapter.RecipeDetailListener,
  AddRecipeToShoppingListDialog.ShoppingListPickListener {

  /**
   * Aligns the target item's top with the top of the list instead of scrolling the shortest
   * distance; onRatingsCommentsClick uses it to bring a row to the top.
   */
  private class SnapToStartScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
      return SNAP_TO_START
    }
  }

  /**
   * Swipe callback for comment rows that holds the fragment so it can ask the presenter about
   * login state and open the delete confirmation.
   */
  private class RecipeCommentSwipeCallback(
    private val fragment: RecipeDetailFragment,
    context: Context,
    itemTypes: List<Int>
  ) : SwipeToDeleteCallback(context, itemTypes) {
    override fun getSwipeDirs(
      recyclerView: RecyclerView,
      viewHolder: RecyclerView.ViewHolder
    ): Int {
      // Swipe is allowed only on the current user's own comment rows, and only while the
      // user is logged in; returning 0 disables swiping for that row.
      return if (viewHolder !is RecipeDetailAdapter.CommentViewHolder) 0
      else if (!viewHolder.lastItem.belongsToCurrentUser) 0
      else if (!fragment.presenter.isUserLoggedIn()) 0
      else ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    }

    /**
     * A swipe never deletes directly; it opens a confirmation dialog, and requestCommentDelete
     * redraws the row if the user backs out.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
      if (viewHolder is RecipeDetailAdapter.CommentViewHolder) {
        fragment.requestCommentDelete(viewHolder.lastItem.comment)
      }
    }

  }

  /**
   * Filled by recipeDetailComponent.inject in onCreate; the swipe callback also reads it through
   * the fragment reference.
   */
  @Inject lateinit var presenter: RecipeDetailPresenter

  private lateinit var adapter: RecipeDetailAdapter

  /**
   * Kept so onRatingsCommentsClick can start a smooth scroll; it is assigned in onViewCreated, so
   * any use before that throws.
   */
  private lateinit var rvLayoutManager: LinearLayoutManager

  /**
   * True when the app bar is within scrollThreshold of fully collapsed; it starts false (expanded)
   * and only offsetListener changes it.
   */
  private var collapsed: Boolean = false
  /**
   * Backing field for binding: set in onCreateView and cleared in onDestroyView.
   */
  private var _binding: RecipeDetailBinding? = null
  private val viewState = ScreenTracking(Screen.RecipeDetail())

  /**
   * Lazy because requireContext throws before the fragment is attached; the colour is resolved the
   * first time updateToolbarState runs, then reused.
   */
  private val greenColor by lazy {
    ContextCompat.getColor(requireContext(), CommonR.color.green)
  }

  private val windowBackgroundColor by lazy {
    ContextCompat.getColor(requireContext(), CommonR.color.windowBackground)
  }

  /**
   * Navigation arguments carrying the recipe plus optional query and facets, read in onCreate and
   * again when navigating to the comment screens.
   */
  private val viewModel: RecipeNavArgs by navArgs()

  override val screenTracking: ScreenTracking
    get() = viewState

  /**
   * 48dp converted to pixels; for example, at a density of 3.0 it is 144f.
   */
  private val scrollThreshold: Float by lazy {
    requireContext().resources.dpToPx(48f)
  }

  /**
   * Throws if read while _binding is null, so any presenter callback arriving after onDestroyView
   * will crash here.
   */
  private val binding: RecipeDetailBinding
    get() = _binding!!

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The module receives the recipe, the query (empty string when absent) and the facets as a
    // list (empty when absent).
    val recipeDetailComponent = DaggerRecipeDetailComponent.builder()
      .activityComponent(ActivityComponentProvider.getAppComponent(requireActivity()))
      .recipeDetailModule(
        RecipeDetailModule(
          viewModel.recipe,
          viewModel.query.orEmpty(),
          viewModel.facets?.toList().orEmpty()
        )
      )
      .build()

    recipeDetailComponent.inject(this)
    // The view must be attached after injection and before restoreState; on a first launch
    // savedInstanceState is null, so restoreState receives null.
    presenter.attachView(this)
    presenter.restoreState(savedInstanceState?.getParcelable(PRESENTER_STATE))

    // Created in onCreate rather than onCreateView, so one adapter instance survives view
    // recreation and is reattached in onViewCreated.
    adapter = RecipeDetailAdapter(requireContext())
    adapter.listener = this
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = RecipeDetailBinding.inflate(inflater, container, false)
    return binding.coordinator
  }

  /**
   * Listener and adapter are detached before _binding is cleared, because the binding getter
   * throws once it is null.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    binding.appBarLayout.removeOnOffsetChangedListener(offsetListener)
    binding.recyclerView.adapter = null
    _binding = null
  }

  /**
   * Counterpart of attachView in onCreate; clearing the adapter listener stops rows from calling
   * back into a detached fragment.
   */
  override fun onDetach() {
    super.onDetach()
    presenter.detachView()
    adapter.listener = null
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> navigateUp()
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Stored under PRESENTER_STATE and read back by restoreState in onCreate.
    outState.putParcelable(PRESENTER_STATE, presenter.saveState())
  }

  override fun onStart() {
    super.onStart()
    presenter.start()
    // Keeps the screen awake while the fragment is visible, and onStop clears the flag; the next
    // line reattaches this fragment as listener to a shopping-list dialog the fragment manager
    // restored, found by the same tag onAddToShoppingListClick shows it with.
    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    (activity?.supportFragmentManager?.findFragmentByTag("AddRecipeToShoppingListDialog.tag") as? AddRecipeToShoppingListDialog)?.setListener(this)
    // Reapplies colours and button placement for the current collapsed value, since recreated
    // views start from their layout defaults.
    updateToolbarState(collapsed)
  }

  override fun onStop() {
    super.onStop()
    presenter.stop()
    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Cleared so the toolbar itself shows no title text.
    binding.toolbar.title = ""
    setHasOptionsMenu(true)
    ToolbarHelper.setupToolbar(this, binding.toolbar)
    ToolbarHelper.setupStatusBar(this, true, colorRes = R.color.white)
    binding.toolbarLayout.applyTitleTypeface(requireContext())
    binding.imageWrapper.scaleType = ImageView.ScaleType.CENTER_CROP
    (binding.imageWrapper.progress.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
      // Lifts the image loading indicator 64dp above the bottom of the image area.
      bottomMargin = requireContext().resources.dpToPx(64f).toInt()
    }

    // The same offsetListener instance is removed in onDestroyView, which is why it is a property
    // rather than an inline lambda.
    binding.appBarLayout.addOnOffsetChangedListener(offsetListener)
    binding.recyclerView.adapter = adapter
    rvLayoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.layoutManager = rvLayoutManager
    // Only view type 32 is handed to the base swipe callback; getSwipeDirs narrows swiping further
    // to the user's own comments.
    ItemTouchHelper(RecipeCommentSwipeCallback(
      this,
      requireContext(),
      listOf(32)
    ))
      .attachToRecyclerView(binding.recyclerView)

    binding.shareBtn.setOnClickListener {
      shareRecipe()
    }

    // Expanded and collapsed buttons call the same presenter method; showFavoriteStatus and
    // updateToolbarState keep at most one of the four visible.
    binding.favoriteBtnExpanded.setOnClickListener {
      presenter.onFavoriteToggled(true)
    }

    binding.unfavoriteBtnExpanded.setOnClickListener {
      presenter.onFavoriteToggled(false)
    }

    binding.favoriteBtnCollapsed.setOnClickListener {
      presenter.onFavoriteToggled(true)
    }

    binding.unfavoriteBtnCollapsed.setOnClickListener {
      presenter.onFavoriteToggled(false)
    }
  }

  /**
   * The share event is logged before the URL is checked, so it is also logged when nothing can be
   * shared; with no activity attached no chooser opens.
   */
  private fun shareRecipe() {
    val recipe = presenter.recipe
    firebaseTracker.logEvent(ShareEventBase.Share("recipe", recipe.name, recipe.id.toString()))
    val recipeUrl = recipe.url
    if (recipeUrl != null) {
      activity?.let {
        ShareCompat.IntentBuilder
          .from(it)
          .setType("text/plain")
          .setChooserTitle("Dela recept")
          .setText(recipeUrl).startChooser()
      }
    } else {
      Timber.w("Couldn't share recipe, url was null")
    }
  }

  override fun showCommentAdded() {
    SnackbarFactory.makeNegativeSnackbarRes(
      binding.recyclerView,
      R.string.recipe_comment_comment_removed,
      Snackbar.LENGTH_SHORT
    )
      .show()
  }

  override fun showCommentRemoved() {
    SnackbarFactory.makeNegativeSnackbarRes(
      binding.recyclerView,
      R.string.shopping_list_remove_recipe_success,
      Snackbar.LENGTH_SHORT
    )
      .show()
  }

  override fun onRatingChanged(rating: Float) {
    presenter.onRatingChanged(rating)
  }

  override fun onAddCommentClick() {
    presenter.onBackPressed()
  }

  override fun showRelatedItems(relatedRecipes: List<RecipeDetailItem>) {
    // Replaces the whole adapter list with the presenter's items.
    adapter.setItems(relatedRecipes)
  }

  override fun onRatingsCommentsClick() {
    // First position whose view type is 30, or null when the list has no such row, in which case
    // nothing happens.
    val position = adapter.indexOfViewType(30)

    if (position != null) {
      // Collapses the app bar without animation first, so the scroller can bring the row up to the
      // top of the screen.
      binding.appBarLayout.setExpanded(false, false)
      rvLayoutManager.startSmoothScroll(SnapToStartScroller(requireContext()).apply { targetPosition = position })
    }
  }

  override fun showRecipe(recipe: Recipe) {
    // The share button is hidden when the URL is null or blank.
    binding.shareBtn.visibility = if (recipe.url.nullIfBlank() != null) View.VISIBLE else View.GONE

    // A transformed URL is loaded with a placeholder; with no image URL, the wrapper shows its
    // content state with the placeholder image set directly.
    recipe.imageUrl?.let { ImageUrlTransformer.transformUrl(it, false) }?.also {
      binding.imageWrapper.visibility = View.VISIBLE
      Picasso.get()
        .load(it)
        .placeholder(R.drawable.ic_recipe_placeholder)
        .loadInto(binding.imageWrapper)
    } ?: run {
      binding.imageWrapper.showContent()
      binding.imageWrapper.imageView.setImageResource(R.drawable.ic_recipe_placeholder)
    }

    // Cooking time is preferred, falling back to total time when blank. The short label stops at
    // the first '+', '(' or ')'. For example, "45 min + 1 h rest" cuts at index 7, so the time
    // chip shows "45 min", and because a stop symbol is present the full text also appears in
    // additionalCookingTime. For "(approx)" the trimmed text is empty, so the time group is hidden
    // but the full text still shows.
    val symbolsToStopAt = listOf('+', '(', ')')

    (recipe.cookingTime.nullIfBlank() ?: recipe.totalTime.nullIfBlank())?.also { cookingTimeOrTotalTime ->
      val cutIndex = cookingTimeOrTotalTime.indexOfFirst { symbolsToStopAt.contains(it) }
      val trimmedTime = if (cutIndex == -1) cookingTimeOrTotalTime
      else cookingTimeOrTotalTime.substring(0, cutIndex)
      trimmedTime.trim().nullIfBlank()?.also {
        binding.time.text = it
        binding.groupTime.visibility = View.VISIBLE
      } ?: run {
        binding.groupTime.visibility = View.GONE
      }
      if (cookingTimeOrTotalTime.any { symbolsToStopAt.contains(it) }) {
        binding.additionalCookingTime.visibility = View.VISIBLE
        binding.additionalCookingTime.text = getString(R.string.recipe_cooking_time) + ": " + cookingTimeOrTotalTime
      } else {
        binding.additionalCookingTime.visibility = View.GONE
      }
    } ?: run {
      binding.additionalCookingTime.visibility = View.GONE
      binding.groupTime.visibility = View.GONE
    }

    // Ingredient counts are summed over all recipe parts; for example, parts with 3 and 5
    // ingredients give 8. A total of 0 becomes null, which hides the ingredients group.
    val totalIngredients = recipe.recipePart.map { part -> part.ingredients.size }.sum().takeUnless { it == 0 }
    if (totalIngredients != null) {
      binding.groupIngredients.visibility = View.VISIBLE
      binding.numberIngredients.text = totalIngredients.toString()
    } else {
      binding.groupIngredients.visibility = View.GONE
    }

    recipe.ovenTemperature.nullIfBlank()?.also {
      binding.groupTemperature.visibility = View.VISIBLE
      binding.ovenTemperature.text = it
    } ?: run {
      binding.groupTemperature.visibility = View.GONE
    }
    // Depends on the three group visibilities set just above, so these steps must stay after them.
    if (binding.groupTime.visibility == View.VISIBLE ||
      binding.groupIngredients.visibility == View.VISIBLE ||
      binding.groupTemperature.visibility == View.VISIBLE
    ) {
      binding.infoCard.visibility = View.VISIBLE
    } else {
      binding.infoCard.visibility = View.GONE
    }
  }

  /**
   * Logged-out users always get the add button. For example, a logged-in user with isFavorite true
   * while expanded sees only unfavoriteBtnExpanded; a null isFavorite counts as not favourite.
   */
  override fun showFavoriteStatus(isFavorite: Boolean?, isUserLoggedIn: Boolean) {
    val showAddToFavorites = isUserLoggedIn.not() || isFavorite != true
    binding.favoriteBtnExpanded.visibility = if (showAddToFavorites && collapsed.not()) View.VISIBLE else View.GONE
    binding.unfavoriteBtnExpanded.visibility = if (showAddToFavorites || collapsed) View.GONE else View.VISIBLE
    binding.favoriteBtnCollapsed.visibility = if (showAddToFavorites && collapsed) View.VISIBLE else View.GONE
    binding.unfavoriteBtnCollapsed.visibility = if (showAddToFavorites || !collapsed) View.GONE else View.VISIBLE
  }

  override fun showLoading() {
    SnackbarFactory.makeNegativeSnackbarRes(
      binding.recyclerView,
      R.string.shopping_list_remove_recipe_failure,
      Snackbar.LENGTH_LONG
    )
      .show()
  }

  override fun hideLoading() {
    SnackbarFactory.makeSnackbarRes(
      binding.recyclerView,
      R.string.shopping_list_add_recipe_success,
      Snackbar.LENGTH_SHORT
    )
      .show()
  }

  override fun showError() {
    SnackbarFactory.makeNegativeSnackbarRes(
      binding.recyclerView,
      R.string.shopping_list_add_recipe_failure,
      Snackbar.LENGTH_LONG
    )
      .show()
  }

  override fun showUnauthorized() {
    SnackbarFactory.makeSnackbarRes(
      binding.recyclerView,
      R.string.recipe_detail_rating_thanks,
      Snackbar.LENGTH_SHORT
    )
      .show()
  }

  override fun showFavoriteAdded() {
    adapter.notifyDataSetChanged()
    SnackbarFactory.makeNegativeSnackbarRes(
      binding.recyclerView,
      R.string.error_generic,
      Snackbar.LENGTH_SHORT
    )
      .show()
  }

  override fun showRatingSaved() {
    SnackbarFactory.makeNegativeSnackbarRes(
      binding.recyclerView,
      R.string.recipe_detail_rating_failed,
      Snackbar.LENGTH_SHORT
    )
      .show()
  }

  override fun hideRatingDialog() {
    SnackbarFactory.makeNegativeSnackbarRes(
      binding.recyclerView,
      R.string.recipe_detail_rating_removed,
      Snackbar.LENGTH_SHORT
    )
      .show()
  }

  /**
   * Opens the comment-writing destination with the recipe, the facets and the comment and
   * commenter text from the presenter.
   */
  override fun showCommenterInfo(commenter: String?, comment: String) {
    val recipe = viewModel.recipe
    val facets = viewModel.facets
    navigate(RecipeCommenterDirection(recipe, facets, comment, commenter))
  }

  override fun onShowAllCommentsClick() {
    val recipe = viewModel.recipe
    val facets = viewModel.facets
    // The facets array is copied by spreading into a new array before it is passed on.
    navigate(RecipeDirection(recipe, facets?.let { arrayOf(*it) }))
  }

  /**
   * Logged-in users get the shopping-list dialog, shown under the tag onStart uses to find it
   * again; everyone else is sent to login.
   */
  override fun onAddToShoppingListClick() {
    if (presenter.isUserLoggedIn()) {
      activity?.supportFragmentManager?.let {
        AddRecipeToShoppingListDialog.factory.newInstance(presenter.recipe).also {
          it.setListener(this)
        }.show(it, "AddRecipeToShoppingListDialog.tag")
      }
    } else {
      startActivity(LoginActivity.createIntent(requireContext()))
    }
  }

  /**
   * Differs from onCreateUserClick only in showCreateAccount, which selects the login or the
   * account-creation view.
   */
  override fun onLogInClick() {
    val context = requireContext()
    startActivity(
      LoginActivity.createIntent(
        context = context,
        showCreateAccount = false
      )
    )
  }

  override fun onCreateUserClick() {
    val context = requireContext()
    startActivity(
      LoginActivity.createIntent(
        context = context,
        showCreateAccount = true
      )
    )
  }

  /**
   * context?.also skips the dialog when the fragment is no longer attached; the cancel button only
   * dismisses it.
   */
  override fun onLoggedOutRatingClick() {
    context?.also { context: Context ->
      AlertDialog.Builder(context).setTitle(R.string.profile_not_logged_in)
        .setMessage(R.string.recipe_cant_rate_recipe)
        .setPositiveButton(R.string.profile_log_in) { _, _ ->
          startActivity(LoginActivity.createIntent(context))
        }
        .setNegativeButton(R.string.cancel) { _, _ ->
        }
        .show()
    }
  }

  /**
   * Same prompt as onLoggedOutRatingClick but with the favourite message; it is called by the
   * presenter.
   */
  override fun showLoginPrompt() {
    context?.also { context: Context ->
      AlertDialog.Builder(context).setTitle(R.string.profile_not_logged_in)
        .setMessage(R.string.recipe_cant_favorite_recipe)
        .setPositiveButton(R.string.profile_log_in) { _, _ ->
          startActivity(LoginActivity.createIntent(context))
        }
        .setNegativeButton(R.string.cancel) { _, _ ->
        }
        .show()
    }
  }

  override fun onEnterCookingModeClick() {
    // The result returns to onActivityResult under INTENT_REQUEST_COOKING_MODE.
    startActivityForResult(Intent(requireContext(), CookingModeActivity::class.java).also {
      it.putExtra("Recipe.Key", presenter.recipe)
      it.putExtra("Checked.Instructions.Key", presenter.unselectedIngredientIds.toIntArray())
      it.putExtra("Checked.Ingredients.Key", presenter.selectedIngredientIds.toIntArray())
    }, INTENT_REQUEST_COOKING_MODE)
  }

  override fun onShoppingListSelected(list: ShoppingList) {
    presenter.onShoppingListSelected(list)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only the cooking-mode request code is handled; other codes are ignored after the super call.
    when (requestCode) {
      INTENT_REQUEST_COOKING_MODE -> onCookingModeResult(resultCode, data)
    }
  }

  override fun onTryAgainClick() {
    presenter.onRetryClicked()
  }

  private fun onCookingModeResult(resultCode: Int, data: Intent?) {
    // Only RESULT_OK updates the selection; cancelled or other results leave it unchanged, and
    // missing extras become empty sets.
    when (resultCode) {
      Activity.RESULT_OK -> {
        val checkedInstructions = data?.getIntegerArrayListExtra("Checked.Instructions.Key")
          ?.toSet() ?: emptySet()
        val checkedIngredients = data?.getIntegerArrayListExtra("Checked.Ingredients.Key")
          ?.toSet() ?: emptySet()
        presenter.onIngredientsSelectionChanged(checkedIngredients, checkedInstructions)
      }
    }
  }

  private fun requestCommentDelete(commenter: RecipeComment) {
    // Cancel and the negative button both refresh the adapter so a swiped-away row is drawn back.
    // Confirming logs the removal event, then hands the comment to the presenter.
    AlertDialog.Builder(requireContext())
      .setTitle(R.string.recipe_comment_delete_comment_title)
      .setMessage(R.string.recipe_comment_delete_comment_message)
      .setOnCancelListener { _ -> adapter.notifyDataSetChanged() }
      .setPositiveButton(R.string.recipe_comment_delete_comment_confirm) { _, _ ->
        firebaseTracker.logEvent(
          RecipeEvent.ReviewEvent.RemoveRecipeReview(
            commenter.name.toString(),
            commenter.recipeId
          )
        )
        presenter.onCommentClicked(commenter)
      }
      .setNegativeButton(R.string.cancel) { _, _ -> adapter.notifyDataSetChanged() }
      .show()
  }

  private fun updateToolbarState(collapsed: Boolean) {
    // Green when collapsed, window background colour when expanded; the same colour tints the
    // share button and the up arrow.
    val colorRes = if (collapsed) greenColor else windowBackgroundColor
    binding.shareBtn.setColorFilter(colorRes, PorterDuff.Mode.SRC_IN)

    // Reads which kind of button (add or remove) is currently showing in either pair, then moves
    // it to the pair matching collapsed; for example, a visible unfavoriteBtnExpanded becomes
    // unfavoriteBtnCollapsed on collapse.
    val shouldShowAddToFavorites = binding.favoriteBtnCollapsed.visibility == View.VISIBLE ||
      binding.favoriteBtnExpanded.visibility == View.VISIBLE
    val shouldShowRemoveFromFavorites = binding.unfavoriteBtnCollapsed.visibility == View.VISIBLE ||
      binding.unfavoriteBtnExpanded.visibility == View.VISIBLE

    binding.favoriteBtnExpanded.visibility = if (shouldShowAddToFavorites && collapsed.not()) View.VISIBLE else View.GONE
    binding.unfavoriteBtnExpanded.visibility = if (shouldShowRemoveFromFavorites && collapsed.not()) View.VISIBLE else View.GONE
    binding.favoriteBtnCollapsed.visibility = if (shouldShowAddToFavorites && collapsed) View.VISIBLE else View.GONE
    binding.unfavoriteBtnCollapsed.visibility = if (shouldShowRemoveFromFavorites && collapsed) View.VISIBLE else View.GONE

    // Header content and scrims are hidden while collapsed and shown again when expanded.
    if (collapsed) {
      binding.infoCard.visibility = View.GONE
      binding.imageWrapper.visibility = View.GONE
      binding.scrimTop.visibility = View.GONE
      binding.scrimBottom.visibility = View.GONE
    } else {
      binding.infoCard.visibility = View.VISIBLE
      binding.imageWrapper.visibility = View.VISIBLE
      binding.scrimTop.visibility = View.VISIBLE
      binding.scrimBottom.visibility = View.VISIBLE
    }

    // Set toolbar icon color
    val upArrow = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back)
    // The up arrow drawable is tinted before it replaces the action bar's home indicator.
    upArrow?.tintWithColor(colorRes)
    (activity as? AppCompatActivity)?.supportActionBar?.setHomeAsUpIndicator(upArrow)
  }

  /**
   * verticalOffset runs from 0 when expanded to -totalScrollRange when fully collapsed, and the
   * remaining distance is compared with scrollThreshold. For example, a range of 600 and an offset
   * of -480 leave 120, which is within 144, so the bar counts as collapsed.
   */
  private val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
    val newCollapsed = appBarLayout.totalScrollRange
      .minus(verticalOffset.absoluteValue)
      .absoluteValue
      .toFloat() <= scrollThreshold

    // The toolbar is restyled only when the collapsed state flips, not on every offset change.
    if (newCollapsed == collapsed) {
      collapsed = newCollapsed
    } else {
      collapsed = newCollapsed
      updateToolbarState(newCollapsed)
    }
  }

  companion object {
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult.
     */
    private const val INTENT_REQUEST_COOKING_MODE = 1
    /**
     * Bundle key for the presenter state written in onSaveInstanceState and read in onCreate.
     */
    private const val PRESENTER_STATE = "se.meldenia.coop:PRESENTER_STATE"
  }

}
