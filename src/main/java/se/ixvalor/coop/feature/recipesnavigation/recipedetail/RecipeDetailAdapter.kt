/*
 * Drives the recipe detail screen's RecyclerView from a flat list of RecipeDetailItem values kept
 * in a RecipeDetailState. Each item's viewType picks a holder class and layout in createHolder.
 * onBindViewHolder casts the item to the subclass that holder expects and fills its views. Holders
 * forward clicks to the optional listener. setItems must replace the list before binding, because
 * IngredientViewHolder reads neighbouring items from state.items. The adapter-level pendingRating
 * is shared by every RatingViewHolder, so the tap-to-clear check always compares against the most
 * recently bound or chosen rating.
 */
package se.ixvalor.coop.feature.recipesnavigation.recipedetail

import ui.adapter.PayloadDiffListAdapter
import ui.adapter.StatefulAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawables
import com.google.android.material.button.MaterialButton
import common.util.dpToPx
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import se.ixvalor.common.R.color
import se.ixvalor.coop.R
import app.ixradex.SpanStyler.colorSubstring as applyTextColor
import app.ixradex.SpanStyler.boldSubstring as applyTextStyle
import strings.nullIfBlank
import app.core.RelativeTimeFormatter
import app.util2.inflateView
import kotlin.math.abs

// 1-9 recipe info
private const val VIEWTYPE_RECIPE_BODY = 1
private const val VIEWTYPE_SERVINGS = 2
private const val VIEWTYPE_EXPORT_ACTIONS = 3

// 10-19 ingredients
private const val VIEWTYPE_INGREDIENTS_HEADER = 10
private const val VIEWTYPE_INGREDIENT_SECTION = 11
private const val VIEWTYPE_ENTER_COOKING_MODE = 12
private const val VIEWTYPE_INGREDIENT_ITEM = 13

// 20-29 instructions
private const val VIEWTYPE_INSTRUCTION = 20
private const val VIEWTYPE_TIPS = 21

// 30-39 ratings & reviews
private const val VIEWTYPE_RATINGS_AND_COMMENTS = 30
private const val VIEWTYPE_COMMENT_SECTION = 31
private const val VIEWTYPE_COMMENT_ITEM = 32
private const val VIEWTYPE_COMMENTS_MISSING = 33
private const val VIEWTYPE_COMMENTS_ERROR = 34
private const val VIEWTYPE_ADD_COMMENT = 35

// 40-49 shared
private const val VIEWTYPE_LOADING = 40

/**
 * A null state argument is replaced by a fresh, empty RecipeDetailState, so the adapter always
 * starts with a usable state.
 */
internal class RecipeDetailAdapter(
    context: Context,
    state: RecipeDetailAdapter.RecipeDetailState? = null
) : StatefulAdapter<RecipeDetailAdapter.RecipeDetailState, RecipeDetailAdapter.RecipeDetailViewHolder>(
    context,
    state ?: RecipeDetailAdapter.RecipeDetailState()
) {

    /**
     * Spells the month out in the default locale. CommentViewHolder uses it only for comments
     * older than 30 days.
     */
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy")

    /**
     * Every click handler calls this through a safe call, so with no listener set, clicks do
     * nothing.
     */
    var listener: RecipeDetailListener? = null
    /**
     * Shared by all rating holders. It is set on bind and on each user change, and reset to 0
     * after a tap-to-clear. The touch listener compares it with the tapped star to decide whether
     * to clear the rating.
     */
    var pendingRating: Float? = null

    /**
     * The view type comes straight from the item, so each item's viewType must be one of the
     * VIEWTYPE constants, or createHolder throws.
     */
    override fun getItemViewType(position: Int): Int {
        return state.getItem(position).viewType
    }

    /**
     * indexOfFirst gives the first position whose item has this view type, or -1 when none
     * matches.
     */
    fun indexOfViewType(viewType: Int): Int? {
        return state.items.indexOfFirst { it.viewType == viewType }
    }

    /**
     * Several view types share holder classes: COMMENTS_MISSING and LOADING both use
     * LoadingViewHolder, with different layouts, and INGREDIENTS_HEADER uses
     * SectionHeaderViewHolder.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): RecipeDetailViewHolder {
        return when (viewType) {
            VIEWTYPE_RECIPE_BODY -> RecipeBodyViewHolder(
                inflateItem(
                    parent, R.layout.item_recipe_detail_body
                )
            )
            VIEWTYPE_EXPORT_ACTIONS -> ShoppingListViewHolder(
                inflateItem(
                    parent, R.layout.item_recipe_detail_add_to_shopping_list
                )
            )
            VIEWTYPE_SERVINGS -> ServingsViewHolder(
                inflateItem(
                    parent, R.layout.item_recipe_detail_servings
                )
            )
            VIEWTYPE_ENTER_COOKING_MODE -> EnterCookingModeViewHolder(
                inflateItem(parent, R.layout.item_recipe_detail_enter_cooking_mode)
            )
            VIEWTYPE_INGREDIENTS_HEADER -> SectionHeaderViewHolder(
                inflateItem(
                    parent, R.layout.item_recipe_detail_section_header
                )
            )
            VIEWTYPE_INGREDIENT_SECTION -> IngredientSectionViewHolder(
                inflateItem(parent, R.layout.item_recipe_detail_ingredient_section)
            )
            VIEWTYPE_INGREDIENT_ITEM -> IngredientViewHolder(
                inflateItem(
                    parent, R.layout.item_recipe_detail_ingredient
                )
            )
            VIEWTYPE_INSTRUCTION -> CookingInstructionViewHolder(
                inflateItem(parent, R.layout.item_recipe_detail_instruction)
            )
            VIEWTYPE_TIPS -> TipViewHolder(
                inflateItem(parent, R.layout.item_recipe_detail_tips)
            )
            VIEWTYPE_RATINGS_AND_COMMENTS -> RatingViewHolder(
                inflateItem(parent, R.layout.item_recipe_detail_rating)
            )
            VIEWTYPE_COMMENT_SECTION -> CommentSectionViewHolder(
                inflateItem(parent, R.layout.item_recipe_detail_comment_section)
            )
            VIEWTYPE_COMMENT_ITEM -> CommentViewHolder(
                inflateItem(parent, R.layout.item_recipe_detail_comment)
            )
            // The comments-missing layout reuses LoadingViewHolder, so it gets no binding and no
            // click handling.
            VIEWTYPE_COMMENTS_MISSING -> LoadingViewHolder(
                inflateItem(parent, R.layout.item_recipe_detail_comments_missing)
            )
            VIEWTYPE_COMMENTS_ERROR -> ErrorViewHolder(
                inflateItem(parent, R.layout.item_recipe_detail_comments_error)
            )
            VIEWTYPE_ADD_COMMENT -> AddCommentViewHolder(
                inflateItem(parent, R.layout.item_recipe_detail_add_comment)
            )
            VIEWTYPE_LOADING -> LoadingViewHolder(
                inflateItem(parent, R.layout.item_loading_compact)
            )
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * The casts assume the item class matches its viewType. If an item reports another item's view
     * type, the cast throws ClassCastException. Holders without per-item data (shopping list,
     * cooking mode, error, loading) bind nothing.
     */
    override fun onBindViewHolder(holder: RecipeDetailViewHolder, position: Int) {
        val item = state.getItem(position)
        when (holder) {
            is RecipeBodyViewHolder -> holder.bind(item as RecipeDetailItem.Body)
            is ShoppingListViewHolder -> {
            }
            is ServingsViewHolder -> holder.bind(item as RecipeDetailItem.Servings)
            is EnterCookingModeViewHolder -> {
            }
            is IngredientSectionViewHolder -> holder.bind(item as RecipeDetailItem.IngredientSection)
            is IngredientViewHolder -> holder.bind(item as RecipeDetailItem.IngredientItem)
            is CookingInstructionViewHolder -> holder.bind(item as RecipeDetailItem.CookingInstruction)
            is TipViewHolder -> holder.bind(item as RecipeDetailItem.TipItem)
            is RatingViewHolder -> holder.bind(item as RecipeDetailItem.RatingItem)
            is SectionHeaderViewHolder -> holder.bind(item as RecipeDetailItem.SectionHeader)
            is CommentSectionViewHolder -> holder.bind(item as RecipeDetailItem.CommentSection)
            is CommentViewHolder -> holder.bind(item as RecipeDetailItem.CommentItem)
            is AddCommentViewHolder -> holder.bind(item as RecipeDetailItem.AddCommentItem)
            is ErrorViewHolder -> {
            }
            is LoadingViewHolder -> {
            }
            else -> throw kotlin.NotImplementedError("Unbound recipe detail viewholder")
        }
    }

    /**
     * The list is stored first and the update is dispatched afterwards. dispatchUpdates pulls
     * items through populateItems, so reversing the order would publish the old list.
     */
    fun setItems(items: List<RecipeDetailItem>) {
        state.items = items
        state.dispatchUpdates(context)
    }

    private fun inflateItem(parent: ViewGroup, @LayoutRes layoutRes: Int): View {
        return parent.inflateView(layoutRes)
    }

    /**
     * The holders call these callbacks for clicks and rating changes. onRatingChanged receives 0f
     * when the user clears their rating by tapping the same star again.
     */
    interface RecipeDetailListener {
        fun onEnterCookingModeClick()
        fun onTryAgainClick()
        fun onAddToShoppingListClick()
        fun onShowAllCommentsClick()
        fun onRatingChanged(rating: Float)
        fun onRatingsCommentsClick()
        fun onCreateUserClick()
        fun onLoggedOutRatingClick()
        fun onLogInClick()
        fun onAddCommentClick()
    }

    /**
     * A common base type, so one adapter type parameter covers every holder.
     */
    open class RecipeDetailViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class RecipeBodyViewHolder(view: View) : RecipeDetailViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.title)
        private val description: TextView = view.findViewById(R.id.description)
        private val ratingText: TextView = view.findViewById(R.id.rating_text)
        private val averageRatingBar: RatingBar = view.findViewById(R.id.average_rating_bar)
        private val userRatingBar: RatingBar = view.findViewById(R.id.user_rating_bar)
        private val ratingsCommentsButton: View = view.findViewById(R.id.ratings_comments_btn)
        private val numComments: TextView = view.findViewById(R.id.num_comments)
        private val commentsSeparator: View = view.findViewById(R.id.comments_separator)

        init {
            // The listener is read when the click happens, not when the listener is installed, so
            // a listener assigned after the holder is created still gets the call.
            ratingsCommentsButton.setOnClickListener { listener?.onRatingsCommentsClick() }
        }

        fun bind(item: RecipeDetailItem.Body) {
            val recipe = item.recipe

            title.text = recipe.name

            // Only a count of exactly 1 takes the singular word. For example, 1 gives "1
            // kommentar" and 0 gives "0 kommentarer". A null count hides both the count and its
            // separator.
            item.numComments?.toInt()?.let { numCommentsValue ->
                numComments.text = "$numCommentsValue ${if (numCommentsValue == 1) "kommentar" else "kommentarer"}"
                numComments.visibility = View.VISIBLE
                commentsSeparator.visibility = View.VISIBLE
            } ?: run {
                numComments.visibility = View.GONE
                commentsSeparator.visibility = View.GONE
            }

            // CR and LF characters each become a space, so the preamble shows as one paragraph. A
            // null or blank preamble hides the description view.
            recipe.preamble
                ?.replace(Regex("[\\r\\n]"), " ")
                .nullIfBlank()
                ?.let { preamble ->
                    description.text = preamble
                    description.visibility = View.VISIBLE
                } ?: run {
                    description.visibility = View.GONE
                }

            // Review stars: primary behavior shows user rating if user has rated.
            val userRating = item.userRating?.takeIf { it != 0 }?.toFloat()
            // A missing average is shown as zero stars.
            val globalRating = recipe.avgRating?.toFloat() ?: 0f

            // A stored user rating of 0 counts as not rated (takeIf), so the average is shown
            // instead. A rating of 4 gives "4 (ditt betyg)".
            if (userRating != null) {
                averageRatingBar.visibility = View.GONE
                userRatingBar.visibility = View.VISIBLE
                userRatingBar.rating = userRating

                ratingText.text = "${userRating.toInt()} (ditt betyg)"
            } else {
                userRatingBar.visibility = View.GONE
                averageRatingBar.visibility = View.VISIBLE
                averageRatingBar.rating = globalRating

                // Every dot in the formatted average becomes a comma, giving a comma decimal
                // separator whatever the resource produces.
                val globalRatingAmount = itemView.context
                    .getString(R.string.recipe_rating_long, globalRating)
                    .replace(".", ",")
                // Starts as "(0 betyg)" and stays that way when the vote count is null. A count of
                // 12 gives "(12 betyg)".
                var votes: String? = "(0 betyg)"

                // Look for votes and construct string
                item.recipe.numberOfVotes?.let {
                    if (it != 0) {
                        votes = "(${it} betyg)"
                    } else {
                        votes = "(0 betyg)"
                    }
                }
                // Set the rating text
                ratingText.text = "$globalRatingAmount $votes"
            }
        }
    }

    inner class ShoppingListViewHolder(view: View) : RecipeDetailViewHolder(view) {
        private val button: TextView = view.findViewById(R.id.btn)
        /**
         * The colour is resolved once from the adapter's context, and the tint is applied in init,
         * so it is set once per holder, not on every bind.
         */
        private val greenColor = ContextCompat.getColor(context, color.green)

        init {
            button.setOnClickListener {
                listener?.onAddToShoppingListClick()
            }

            button.tintCompoundDrawables(ColorStateList.valueOf(greenColor))
        }
    }

    inner class EnterCookingModeViewHolder(view: View) : RecipeDetailViewHolder(view) {
        private val button: TextView = view.findViewById(R.id.btn)
        private val greenColor = ContextCompat.getColor(context, color.green)

        init {
            button.setOnClickListener {
                listener?.onEnterCookingModeClick()
            }

            button.tintCompoundDrawables(ColorStateList.valueOf(greenColor))
        }
    }

    inner class ServingsViewHolder(view: View) : RecipeDetailViewHolder(view) {
        private val servings: TextView = view.findViewById(R.id.servings)

        fun bind(item: RecipeDetailItem.Servings) {
            val servingsText =
                item.servingText ?: run {
                    val servingUnit =
                        item.servingUnit ?: itemView.context.getString(R.string.recipe_servings).lowercase()
                    "${item.servingAmount} $servingUnit"
                }
            servings.text = servingsText
        }
    }

    inner class RatingViewHolder(view: View) : RecipeDetailViewHolder(view) {
        private val yourRatingTitle: TextView = view.findViewById(R.id.your_rating_title)
        private val userRatingBar: RatingBar = view.findViewById(R.id.user_rating_bar)
        private val averageRatingBar: RatingBar = view.findViewById(R.id.average_rating_bar)
        private val averageRatingText: TextView = view.findViewById(R.id.average_rating_text)
        /**
         * The width of one star, in pixels. ratingForX assumes stars start at the bar's left edge
         * and are laid out at this width.
         */
        private val starWidth: Float = itemView.context.resources.dpToPx(34f)
        /**
         * Horizontal travel, in pixels, beyond which a touch counts as a drag rather than a tap.
         */
        private var touchSlop: Float = itemView.context.resources.dpToPx(10f)
        private var touchDownX: Float? = null
        private var isDragging: Boolean = false

        /**
         * Set in bind. Both listeners read it, so the holder must be bound before any touch
         * reaches the bar.
         */
        private lateinit var lastItem: RecipeDetailItem.RatingItem

        init {
            // When logged out, every event is consumed, so the bar never moves, and ACTION_UP
            // reports the attempt. When logged in, only a non-drag ACTION_UP on the star equal to
            // pendingRating is consumed. Everything else returns false, so the RatingBar handles
            // it normally and fires its change listener.
            userRatingBar.setOnTouchListener { _, event ->
                var consumed = true

                if (!lastItem.isLoggedIn) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        listener?.onLoggedOutRatingClick()
                    }
                } else {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        touchDownX = event.x
                    }
                    if (event.action == MotionEvent.ACTION_MOVE) {
                        if (!isDragging) {
                            // Once the drag threshold is crossed, the flag stays true until
                            // ACTION_UP resets it. Without a recorded down position, it stays
                            // false.
                            isDragging = touchDownX?.let { touchDownX ->
                                abs(event.x - touchDownX) > touchSlop
                            } ?: false
                        }
                    }
                    if (event.action == MotionEvent.ACTION_UP) {
                        // If we clicked at a rating that we had already activated then
                        // reset the rating to 0.
                        val touchedRating = ratingForX(event.x)
                        // With 2 px per dp, starWidth is 68 px. If pendingRating is 3, an up at x
                        // = 150 falls in 136..203, so the rating is 3 and matches, and the rating
                        // is cleared. An up at x = 100 maps to 2, so the event falls through to
                        // the bar.
                        if (touchedRating != null && touchedRating.toFloat() == pendingRating && !isDragging) {
                            userRatingBar.rating = 0f
                            // Setting the rating in code reports fromUser = false, so the change
                            // listener stays silent. That is why the clear is reported here
                            // explicitly.
                            listener?.onRatingChanged(0f)
                            pendingRating = 0f
                        } else {
                            consumed = false
                        }
                        touchDownX = null
                        isDragging = false
                    } else {
                        consumed = false
                    }
                }

                return@setOnTouchListener consumed
            }

            // Only logged-in, user-made changes are reported. Ratings set in code, in bind or by
            // the clear above, pass fromUser = false and are ignored.
            userRatingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
                if (lastItem.isLoggedIn && fromUser) {
                    listener?.onRatingChanged(rating)
                    pendingRating = rating
                }
            }
        }

        /**
         * Maps x to a star number in starWidth-wide buckets. Any x at or below 0 gives 0, and
         * anything from 4 * starWidth up gives 5. A fractional x between a bucket's upper end (n *
         * starWidth - 1) and the next bucket's start (n * starWidth) matches no range and gives
         * null.
         */
        private fun ratingForX(x: Float): Int? {
            val rating = when (x) {
                in Float.NEGATIVE_INFINITY..0f -> 0
                in 0f..starWidth - 1 -> 1
                in starWidth..2 * starWidth - 1 -> 2
                in 2 * starWidth..3 * starWidth - 1 -> 3
                in 3 * starWidth..4 * starWidth - 1 -> 4
                in 4 * starWidth..Float.POSITIVE_INFINITY -> 5
                else -> null
            }
            return rating
        }

        fun bind(item: RecipeDetailItem.RatingItem) {
            lastItem = item
            // Resetting this on bind makes tap-to-clear compare against the rating in the bound
            // item.
            pendingRating = item.userRating.toFloat()

            averageRatingBar.rating = item.averageRating.toFloat()
            // Produces text such as "3,5 (12 betyg)", with a comma decimal and the total count in
            // parentheses.
            val globalRatingAmount = itemView.context.getString(R.string.recipe_rating_long, item.averageRating).replace(".", ",")
            averageRatingText.text = "$globalRatingAmount (${item.totalRatings} betyg)"

            // Any positive user rating switches the title to "your rating"; 0 asks the user to add
            // one.
            if (item.userRating > 0) {
                yourRatingTitle.text = itemView.context.getString(R.string.recipe_your_rating)
            } else {
                yourRatingTitle.text = itemView.context.getString(R.string.recipe_add_your_rating)
            }

            // Set after pendingRating. As a programmatic change, it triggers no onRatingChanged.
            userRatingBar.rating = item.userRating.toFloat()
        }
    }

    inner class IngredientViewHolder(view: View) : RecipeDetailViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.title)

        /**
         * The background shape depends on the neighbours in state.items. The first ingredient in a
         * run is rounded at the top, a middle one gets the centre shape, and the last gets the
         * bottom. For example, [header, ing, ing, ing, instruction] gives top, centre, bottom. A
         * lone ingredient gets the top shape because that check runs first.
         */
        fun bind(item: RecipeDetailItem.IngredientItem) {
            val items = state.items
            // indexOf uses equals, so equal duplicate items all resolve to the first occurrence.
            // An item not in the list gives -1, and therefore the top shape.
            val index = items.indexOf(item)

            val background = when {
                items.getOrNull(index - 1) !is RecipeDetailItem.IngredientItem -> R.drawable.product_background_rounded_top
                items.getOrNull(index + 1) is RecipeDetailItem.IngredientItem -> R.drawable.product_background_rounded_center
                else -> R.drawable.product_background_rounded_bottom
            }

            itemView.setBackgroundResource(background)

            title.text = item.ingredient.displayText
        }
    }

    inner class AddCommentViewHolder(view: View) : RecipeDetailViewHolder(view) {
        private val loginButton: MaterialButton = view.findViewById(R.id.log_in_btn)
        private val createUserButton: MaterialButton = view.findViewById(R.id.create_user_btn)
        private val addCommentButton: MaterialButton = view.findViewById(R.id.add_comment_btn)
        private val loginDescription: TextView = view.findViewById(R.id.log_in_description)

        init {
            loginButton.setOnClickListener {
                listener?.onLogInClick()
            }
            createUserButton.setOnClickListener {
                listener?.onCreateUserClick()
            }
            addCommentButton.setOnClickListener {
                listener?.onAddCommentClick()
            }
        }

        /**
         * Logged-in users see only the add-comment button. Logged-out users see the login button,
         * the create-user button and the description instead.
         */
        fun bind(item: RecipeDetailItem.AddCommentItem) {
            if (item.isLoggedIn) {
                loginButton.visibility = View.GONE
                createUserButton.visibility = View.GONE
                loginDescription.visibility = View.GONE
                addCommentButton.visibility = View.VISIBLE
            } else {
                loginButton.visibility = View.VISIBLE
                createUserButton.visibility = View.VISIBLE
                loginDescription.visibility = View.VISIBLE
                addCommentButton.visibility = View.GONE
            }
        }
    }

    inner class ErrorViewHolder(view: View) : RecipeDetailViewHolder(view) {
        private val tryAgainButton: MaterialButton = view.findViewById(R.id.try_again_btn)

        init {
            tryAgainButton.setOnClickListener {
                listener?.onTryAgainClick()
            }
        }
    }

    inner class CommentSectionViewHolder(view: View) : RecipeDetailViewHolder(view) {
        private val numberOfComments: TextView = view.findViewById(R.id.comments_number_comments)
        private val showAll: TextView = view.findViewById(R.id.comments_show_all)

        init {
            showAll.setOnClickListener {
                listener?.onShowAllCommentsClick()
            }
        }

        fun bind(item: RecipeDetailItem.CommentSection) {
            // The count shows as "(n)", and "show all" appears only for more than 3 comments. A
            // null count hides both.
            item.numComments?.toInt()?.let { count ->
                numberOfComments.text = "($count)"
                numberOfComments.visibility = View.VISIBLE
                if (count > 3) {
                    showAll.visibility = View.VISIBLE
                } else {
                    showAll.visibility = View.GONE
                }
            } ?: run {
                numberOfComments.visibility = View.GONE
                showAll.visibility = View.GONE
            }
        }
    }

    inner class TipViewHolder(view: View) : RecipeDetailViewHolder(view) {
        private val tip: TextView = view.findViewById(R.id.tip)

        fun bind(item: RecipeDetailItem.TipItem) {
            // The same quote character is placed on both sides of the tip.
            tip.text = "“" + item.tipText + "“"
        }
    }

    /**
     * Declared nested rather than inner because it uses no adapter members. The same holds for the
     * other plain holders below.
     */
    class SectionHeaderViewHolder(view: View) : RecipeDetailViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.title)

        fun bind(item: RecipeDetailItem.SectionHeader) {
            // The item carries a string resource id, resolved with the holder's context.
            title.text = itemView.context.getString(item.titleRes)
        }
    }

    class IngredientSectionViewHolder(view: View) : RecipeDetailViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.title)

        fun bind(item: RecipeDetailItem.IngredientSection) {
            title.text = item.title
        }
    }

    class CookingInstructionViewHolder(view: View) : RecipeDetailViewHolder(view) {
        private val icon: TextView = view.findViewById(R.id.icon)
        private val title: TextView = view.findViewById(R.id.title)

        /**
         * INVISIBLE hides the icon but keeps its space, so preamble text stays aligned with the
         * numbered steps. The icon text is still set to the step number.
         */
        fun bind(item: RecipeDetailItem.CookingInstruction) {
            // If there's an item.step == -1 then it represents a preamble text, larger text and
            // no icon.

            // 4 is View.INVISIBLE
            if (item.step == -1) {
                icon.visibility = 4
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            } else {
                icon.visibility = View.VISIBLE
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            icon.text = item.step.toString()
            title.text = item.instructionText
        }
    }

    inner class CommentViewHolder(view: View) : RecipeDetailViewHolder(view) {
        lateinit var lastItem: RecipeDetailItem.CommentItem

        private val commentText: TextView = view.findViewById(R.id.comment)
        private val nameText: TextView = view.findViewById(R.id.name)
        private val dateText: TextView = view.findViewById(R.id.date)
        private val greenColor = ContextCompat.getColor(context, color.green)

        fun bind(item: RecipeDetailItem.CommentItem) {
            lastItem = item

            // A null comment shows as empty text. Surrounding whitespace is trimmed.
            commentText.text = (item.comment.comment ?: "").trim()

            val name = item.comment.name ?: ""
            val builder = SpannableStringBuilder()
            builder.append(name)
            // Bolds the whole name. When the name is empty, nothing visible is styled.
            applyTextStyle(builder, context, name)
            // Mark the current user's own comment
            if (item.belongsToCurrentUser && name.isNotEmpty()) {
                // The suffix is added only for a non-empty name. The colour span covers the name
                // together with " (du)".
                builder.append(" (du)")
                applyTextColor(builder, greenColor, "$name (du)")
            }
            nameText.text = builder

            item.comment.date?.let { time ->
                // Older comments show the full date, newer ones a relative time
                if (ChronoUnit.DAYS.between(time, LocalDateTime.now()) > 30L) {
                    // DAYS.between counts whole elapsed days. A comment 31 full days old gets the
                    // absolute date, and one 30 days old still gets the relative time.
                    dateText.text = dateFormatter.format(time)
                } else {
                    dateText.text = RelativeTimeFormatter.formatTimeSince(LocalDateTime.now(), time)
                }
                dateText.visibility = View.VISIBLE
            } ?: run {
                // A comment without a date hides the date view rather than showing stale text from
                // a reused holder.
                dateText.visibility = View.GONE
            }
        }
    }

    /**
     * Bound to no data. It serves both the compact loading row and the comments-missing row.
     */
    class LoadingViewHolder(view: View) : RecipeDetailViewHolder(view)

    /**
     * Holds the source list under a getter exposed to the JVM as getSourceItems. populateItems
     * copies that list into the diffing base class each time an update is dispatched.
     */
    class RecipeDetailState : PayloadDiffListAdapter<RecipeDetailItem>() {
        @get:JvmName("getSourceItems")
        var items: List<RecipeDetailItem> = emptyList()

        override fun populateItems(context: Context, output: ArrayList<RecipeDetailItem>) {
            // Every source item is copied unchanged and in order, so the displayed positions match
            // state.items.
            output.addAll(items)
        }
    }

}
