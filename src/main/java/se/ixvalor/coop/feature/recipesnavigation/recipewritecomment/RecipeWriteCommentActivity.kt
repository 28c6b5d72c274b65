/*
 * Shows a form where the user writes a name and a comment for a recipe and hands both to an
 * injected presenter. onCreate has a fixed order: it reads navigation arguments from the intent
 * extras, builds the injection component from them, inflates the layout, restores any saved name
 * and comment, and finally restores presenter state. The presenter drives the screen back through
 * the view callbacks for loading, errors and closing. Back and toolbar-home do not finish the
 * screen directly; both pass the current text to the presenter instead.
 */
package se.ixvalor.coop.feature.recipesnavigation.recipewritecomment

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import app.ixradex.ActivityComponentProvider
import app.ixradex.ToolbarHelper
import androidx.navigation.NavArgsLazy
import app.core.BaseActivity
import app.binding.WriteRecipeCommentBinding
import javax.inject.Inject
import presenterstate.PresenterStateRestorer
import writecomment.WriteRecipeCommentArgs as RecipeWriteCommentViewModel
import recipecommentdi.RecipeWriteCommentInjection
import recipe.comment.CommentPresenter as RecipeWriteCommentPresenter
import recipe.comment.CommentView as RecipeWriteCommentView
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.SnackbarFactory
import app.screen.Screen
import common.util.setTextWatcher
import common.util.showKeyboard

class RecipeWriteCommentActivity : BaseActivity(), RecipeWriteCommentView {

  @Inject
  lateinit var presenter: RecipeWriteCommentPresenter

  private lateinit var binding: WriteRecipeCommentBinding
  /**
   * The arguments are parsed lazily from the intent extras on first access, which happens during
   * injection in onCreate; IntentExtrasProvider throws if the intent or its extras are missing.
   */
  private val viewModel: RecipeWriteCommentViewModel by NavArgsLazy(RecipeWriteCommentViewModel::class, IntentExtrasProvider(this))

  private val textWatcher: TextWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    // Only text changes matter here: typing "A" into an empty field shows the clear button, and
    // deleting back to "" hides it again.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      if (s == null || s.isEmpty()) {
        binding.clear.visibility = View.GONE
      } else {
        binding.clear.visibility = View.VISIBLE
      }
    }

    override fun afterTextChanged(s: Editable?) {

    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Arguments must be read before injection because the component takes the recipe and
    // facets; null facets become an empty list.
    RecipeWriteCommentInjection.builder().withCoopComponent(ActivityComponentProvider.getAppComponent(this)).withRecipe(viewModel.recipe).withSearchFacets(viewModel.facets.orEmpty().toList()).build().inject(this)

    binding = WriteRecipeCommentBinding.inflate(layoutInflater)
    setContentView(binding.root)

    binding.toolbar.root.title = getString(R.string.recipe_comment_write_comment)
    ToolbarHelper.setupToolbar(this, binding.toolbar.root, true)
    ToolbarHelper.setHomeAsUp(this, true, R.drawable.ic_close)

    // The watcher is attached before the saved name is set below, so a prefilled name can also
    // bring up the clear button.
    binding.nameInput.setTextWatcher(textWatcher)

    viewModel.name?.let {
      binding.nameInput.text = SpannableStringBuilder(it)
    }

    viewModel.comment?.let {
      binding.commentInput.text = SpannableStringBuilder(it)
    }

    binding.publishCommentBtn.setOnClickListener { submitComment(it) }
    binding.clear.setOnClickListener { clearNameInput(it) }

    binding.root.requestFocus()

    // This runs last, so the presenter already has this view and its injected dependencies when
    // its state is restored.
    PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")
  }

  private fun submitComment(v: View) {
    presenter.addRecipeComment(binding.nameInput.text.toString(), binding.commentInput.text.toString())
  }

  private fun clearNameInput(v: View) {
    // Setting null empties the field, and the watcher then hides the clear button.
    binding.nameInput.setText(null)
    binding.nameInput.requestFocus()
    binding.nameInput.showKeyboard()
  }

  /**
   * Super is not called, so the default back handling that finishes the activity is skipped; the
   * current text goes to the presenter instead.
   */
  override fun onBackPressed() {
    presenter.persistComment(binding.commentInput.text.toString(), binding.nameInput.text.toString())
  }

  override fun onResume() {
    super.onResume()
    Screen.RecipesCommentsAdd().let { firebaseTracker.logScreen(this, it) }
  }

  /**
   * The loading state is reset before finishing so the button does not stay disabled.
   */
  override fun closeDialog() {
    showLoading(false)
    finish()
  }

  override fun showNameError() {
    binding.nameLayout.error = getString(R.string.recipe_comment_invalid_name)
  }

  override fun showCommentError() {
    binding.commentLayout.error = getString(R.string.recipe_comment_invalid_comment)
    binding.commentErrorText.text = getString(R.string.recipe_comment_invalid_comment)
    binding.commentErrorText.visibility = View.VISIBLE
  }

  /**
   * This undoes both parts of showCommentError: the field error and the separate visible error
   * text.
   */
  override fun clearErrors() {
    binding.nameLayout.error = null
    binding.commentLayout.error = null
    binding.commentErrorText.visibility = View.GONE
  }

  override fun hideCommentView() {
    finish()
  }

  override fun showLoading(loading: Boolean) {
    if (loading) {
      // While loading, the button text is blanked to make room for the spinner, and clicks are
      // turned off so the comment cannot be submitted twice.
      binding.publishCommentBtn.text = null
      binding.publishCommentBtn.isClickable = false
      binding.publishCommentLoading.visibility = View.VISIBLE
    } else {
      binding.publishCommentBtn.text = getString(R.string.recipe_comment_write_comment)
      binding.publishCommentBtn.isClickable = true
      binding.publishCommentLoading.visibility = View.GONE
    }
  }

  override fun showAddError() {
    showLoading(false)
    SnackbarFactory.makeNegativeSnackbarRes(binding.root, R.string.error_generic, -1).show()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return if (item.itemId == android.R.id.home) {
      // Toolbar home behaves like back, and returning true consumes the event.
      presenter.persistComment(binding.commentInput.text.toString(), binding.nameInput.text.toString())
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }

  /**
   * Supplies the Bundle that NavArgsLazy parses, failing fast with IllegalStateException when the
   * intent or its extras are null.
   */
  private class IntentExtrasProvider(private val activity: Activity) : (() -> Bundle) {

    override fun invoke(): Bundle {
      val intent = activity.intent
              ?: throw IllegalStateException("Activity $activity has a null Intent")
      return intent.extras
              ?: throw IllegalStateException("Activity $activity has null extras in $intent")
    }
  }
}
