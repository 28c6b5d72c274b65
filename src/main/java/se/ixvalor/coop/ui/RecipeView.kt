/*
 * Base for recipe cards in three sizes: a subclass picks a LayoutType, init inflates the matching
 * layout and wires the click handlers, and bind fills image, favourite heart, title, time and
 * rating from a Recipe. The click handlers read lastRecipe and favorite, which only bind sets. A
 * card click before the first bind throws, because lastRecipe is lateinit. A favourite click
 * reports the opposite of the bound state and is ignored while that state is null.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.squareup.picasso.Picasso
import app.core.ImageUrlTransformer
import se.ixvalor.coop.R
import se.ixvalor.data.recipes.Recipe
import app.common.nullIfEmpty as asPresentation

abstract class RecipeView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Listener {

        fun onCardClicked(recipe: Recipe)

        fun onFavoriteClicked(recipe: Recipe, isFavorite: Boolean)
    }

    private val imageWrapper: LoadingImageWrapperView by lazy { findViewById(R.id.image_wrapper) }
    private val favoriteBtn: ImageView by lazy { findViewById(R.id.favorite_btn) }
    private val card: View by lazy { findViewById(R.id.card) }
    /**
     * Looks up the same id as favoriteBtn; the click listener is attached through this reference.
     */
    private val favoriteButton: View by lazy { findViewById(R.id.favorite_btn) }

    private val title: TextView by lazy { findViewById(R.id.title) }
    private val time: TextView by lazy { findViewById(R.id.time) }
    private val clockIcon: View by lazy { findViewById(R.id.clock_icon) }
    private val averageRatingBar: RatingBar by lazy { findViewById(R.id.average_rating_bar) }
    private val userRatingBar: RatingBar by lazy { findViewById(R.id.user_rating_bar) }

    var listener: Listener? = null

    private lateinit var lastRecipe: Recipe // call bind first!
    /**
     * Null means the favourite state is unknown: the heart is hidden and its clicks are ignored.
     */
    private var favorite: Boolean? = null // call bind first!

    init {
        // layoutType is read during this superclass init, before subclass fields are set, so a
        // subclass must supply it from a getter rather than a stored value.
        val resId = when (layoutType) {
            LayoutType.SMALL -> R.layout.view_recipe_small
            LayoutType.MEDIUM -> R.layout.view_recipe_medium
            LayoutType.LARGE -> R.layout.view_recipe_large
        }
        inflate(context, resId, this)

        card.setOnClickListener {
            listener?.onCardClicked(lastRecipe)
        }
        favoriteButton.setOnClickListener {
            // Passes the toggled value; the heart image itself changes only on the next bind.
            favorite?.run {
                listener?.onFavoriteClicked(lastRecipe, !this)
            }
        }
    }

    protected abstract val layoutType: LayoutType

    fun bind(recipe: Recipe, isFavorite: Boolean?, userRating: Int?) {
        this.lastRecipe = recipe
        this.favorite = isFavorite

        imageWrapper.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // A missing URL, or a null result from the transformer, falls through to the placeholder
        // branch.
        recipe.imageUrl?.let { ImageUrlTransformer.transformUrl(it, false) }?.let { url ->
            imageWrapper.setVisibility(View.VISIBLE)
            Picasso.get().load(url).placeholder(R.drawable.ic_recipe_placeholder).into(imageWrapper.imageView, ImageLoadCallback(imageWrapper, true))
        } ?: run {
            imageWrapper.showContent()
            imageWrapper.imageView.setImageResource(R.drawable.ic_recipe_placeholder)
        }

        isFavorite?.run {
            favoriteBtn.visibility = View.VISIBLE
            favoriteBtn.setImageResource(
                if (this) R.drawable.icon_heart_filled else R.drawable.icon_heart
            )
        } ?: run {
            favoriteBtn.visibility = View.GONE
        }

        title.text = recipe.name
        listOf('+', '(', ')').let { invalidSet ->
            val time = recipe.cookingTime.asPresentation() ?: recipe.totalTime.asPresentation()
            time?.let {
                // Cut the text at the first '+', '(' or ')'
                var parsedTime = it
                // Example: "30 minuter (vila)" is cut to "30 minuter ", trimmed to "30 minuter"
                // and shown as "30 min".
                for (i in 0 until parsedTime.length) {
                    if (invalidSet.contains(parsedTime[i])) {
                        parsedTime = parsedTime.substring(0, i)
                        break
                    }
                }
                // Abbreviate the time units
                val showTime = run {
                    parsedTime.trim().asPresentation() ?: ""
                }
                    .run { if (contains("minuter", ignoreCase = true)) replace("minuter", "min") else this }
                    .run { if (contains("timmar", ignoreCase = true)) replace("timmar", "tim") else this }
                    .run { if (contains("timme", ignoreCase = true)) replace("timme", "tim") else this }
                // Qualified because the local val time shadows the TextView property.
                this@RecipeView.time.text = showTime
                this@RecipeView.time.visibility = View.VISIBLE
                clockIcon.visibility = View.VISIBLE
            } ?: run {
                this@RecipeView.time.visibility = View.GONE
                clockIcon.visibility = View.GONE
            }
        }

        // A recipe without an average rating shows zero stars.
        val showAverage = recipe.avgRating?.toFloat() ?: 0f
        val showUserRating = userRating?.let {
            // A user rating of 0 counts as not rated, so the average is shown; for example 4 shows
            // the user bar at 4 and hides the average.
            if (it != 0) {
                it.toFloat()
            } else {
                null
            }
        }
        showUserRating?.let {
            averageRatingBar.visibility = View.GONE
            userRatingBar.rating = it
            userRatingBar.visibility = View.VISIBLE
        } ?: run {
            userRatingBar.visibility = View.GONE
            averageRatingBar.rating = showAverage
            averageRatingBar.visibility = View.VISIBLE
        }
    }

    protected enum class LayoutType {
        SMALL,
        MEDIUM,
        LARGE,
    }
}
