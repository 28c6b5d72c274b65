/*
 * Renders a recipe's comment list in a RecyclerView, with rows for comments and for loading,
 * empty, error and login prompts. The caller hands a list of CommentListItem to setItems, which
 * stores it in the MireRixState holder and dispatches the update. getItemViewType reads each
 * item's viewType, and createHolder picks a layout and holder from it. onBindViewHolder fills only
 * comment rows, because the other rows show fixed layouts. Taps on the delete, login, sign-up and
 * retry buttons go to the optional Listener, so they do nothing while it is null.
 */
package se.ixvalor.coop.feature.recipesnavigation.mirerix

import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import app.core.RelativeTimeFormatter
import app.ixradex.SpanStyler
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import app.recipe.RecipeComment
import se.ixvalor.coop.R
import app.util2.inflateView

/**
 * When no state is passed, a fresh MireRixState starting from an empty list is used.
 */
class MireRixAdapter(context: Context, state: MireRixAdapter.MireRixState? = null) :
    StatefulAdapter<MireRixAdapter.MireRixState, MireRixAdapter.BaseViewHolder>(context, state ?: MireRixAdapter.MireRixState()) {
  /**
   * Holds the last list given to setItems, and populateItems copies it unchanged into the output,
   * so rows appear in the order the caller gave.
   */
  class MireRixState : PayloadDiffListAdapter<CommentListItem>() {
    /**
     * The getter is given the JVM name getSourceItems instead of the default getItems.
     */
    @get:JvmName("getSourceItems")
    var items: List<CommentListItem> = listOf()

    override fun populateItems(context: Context, output: ArrayList<CommentListItem>) {
      output.addAll(items)
    }
  }

  var listener: Listener? = null

  /**
   * The pattern gives the day without a leading zero, the full month name in the default locale
   * and a four-digit year. It is used only for comments more than 30 days old.
   */
  val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy")

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    // The same item drives getItemViewType, so the holder matched below follows the item's
    // viewType.
    val item = state.getItem(position)
    when (holder) {
      is CommentViewHolder -> {
        // A CommentViewHolder is only created for viewType 10, so this cast holds as long as only
        // CommentItem reports that type.
        holder.bind(item as CommentListItem.CommentItem)
      }
      is LoginViewHolder -> {
        // do nothing
      }
      is ErrorViewHolder -> {
        // do nothing
      }
      is StatusViewHolder -> {
        // do nothing
      }
      else -> {
        // Only a holder subclass not handled above reaches this branch, because createHolder
        // already rejects unknown view types.
        throw kotlin.NotImplementedError("Unbound recipe detail viewholder")
      }
    }
  }

  fun setItems(items: List<CommentListItem>) {
    // The list is stored before dispatchUpdates so that the dispatch works from the new items.
    state.items = items
    state.dispatchUpdates(context)
  }

  override fun getItemViewType(position: Int): Int {
    return state.getItem(position).viewType
  }

  override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    // Maps each view type to a layout and holder: 10 is a comment, 1 is loading, 11 is empty, 12
    // is an error and 13 is the login prompt. Types 1 and 11 share StatusViewHolder but use
    // different layouts.
    return when (viewType) {
      10 -> CommentViewHolder(inflateItem(parent, R.layout.item_recipe_comments_comment))
      1 -> StatusViewHolder(inflateItem(parent, R.layout.item_loading))
      13 -> LoginViewHolder(inflateItem(parent, R.layout.item_recipe_comments_login_signup))
      11 -> StatusViewHolder(inflateItem(parent, R.layout.item_recipe_comments_empty))
      12 -> ErrorViewHolder(inflateItem(parent, R.layout.item_recipe_comments_error))
      else -> {
        // An item whose viewType has no branch fails here, when its holder is created.
        throw IllegalArgumentException("Unknown viewType: $viewType")
      }
    }
  }

  private fun inflateItem(group: ViewGroup, layoutId: Int) = group.inflateView(layoutId)

  open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

  inner class CommentViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val comment = itemView.findViewById<TextView>(R.id.comment)
    private val name = itemView.findViewById<TextView>(R.id.name)
    private val date = itemView.findViewById<TextView>(R.id.date)
    private val deleteButton = itemView.findViewById<ImageView>(R.id.delete_btn)
    // Resolved once per holder from the adapter's context and reused on every bind.
    private val green = ContextCompat.getColor(context, se.ixvalor.common.R.color.green)
    // Set by bind. The delete click and the fragment's swipe handling both read it, so bind must
    // run before either of them.
    lateinit var lastItem: CommentListItem.CommentItem

    init {
      deleteButton.setOnClickListener {
        listener?.onDeleteComment(lastItem.comment)
      }
    }

    fun bind(item: CommentListItem.CommentItem) {
      lastItem = item
      val comment = item.comment
      // A null comment shows as empty text, and surrounding whitespace is dropped.
      this.comment.text = (comment.comment ?: "").trim()

      val nameText = comment.name ?: ""
      val nameBuilder = SpannableStringBuilder()
      nameBuilder.append(nameText)
      SpanStyler.boldSubstring(nameBuilder, context, nameText)

      // The suffix is added only when there is a name to attach it to. The colour call then
      // targets the whole text, name plus " (du)", rather than the name alone.
      if (item.belongsToCurrentUser && nameText.isNotEmpty()) {
        nameBuilder.append(" (du)")
        SpanStyler.colorSubstring(nameBuilder, green, "$nameText (du)")
      }
      name.text = nameBuilder

      // Both flags must be true for the button to show. Otherwise it is GONE, so the row leaves no
      // space for it.
      deleteButton.visibility = if (item.showDeleteBtn && item.belongsToCurrentUser) View.VISIBLE else View.GONE

      val dateValue = comment.date

      if (dateValue != null) {
        val dateString = dateFormatter.format(dateValue)
        // Counts whole days from the comment to now. For example, a comment 31 days old gives 31
        // and shows the absolute date. A count of 30 or less, or a negative count from a future
        // date, shows relative time.
        val between = ChronoUnit.DAYS.between(dateValue, LocalDateTime.now())
        if (between > 30) {
          date.text = dateString
        } else {
          date.text = RelativeTimeFormatter.formatTimeSince(LocalDateTime.now(), dateValue)
        }
        date.visibility = View.VISIBLE
      } else {
        // Visibility is set on every bind because holders are recycled, so a row without a date
        // hides the field instead of showing a previous row's text.
        date.visibility = View.GONE
      }
    }
  }

  inner class LoginViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val loginBtn = itemView.findViewById<MaterialButton>(R.id.log_in_btn)
    private val signupBtn = itemView.findViewById<MaterialButton>(R.id.create_user_btn)

    init {
      loginBtn.setOnClickListener { listener?.openSignUp() }
      signupBtn.setOnClickListener { listener?.openLogin() }
    }
  }

  inner class ErrorViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val loginBtn = itemView.findViewById<MaterialButton>(R.id.try_again_btn)

    init {
      loginBtn.setOnClickListener { listener?.retryLoad() }
    }
  }

  /**
   * Used for loading and empty rows and binds nothing.
   */
  class StatusViewHolder(itemView: View) : BaseViewHolder(itemView)

  /**
   * Implemented by MireRixFragment, which clears it on detach.
   */
  interface Listener {
    fun onDeleteComment(comment: RecipeComment)
    fun openLogin()
    fun openSignUp()
    fun retryLoad()
  }
}
