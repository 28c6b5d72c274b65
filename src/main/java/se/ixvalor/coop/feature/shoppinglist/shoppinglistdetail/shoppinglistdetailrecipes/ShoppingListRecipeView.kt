/*
 * Renders one recipe card in the grid and reports taps on the card or on its delete button to a
 * listener. bind copies the recipe's image, name, time, edit-mode state and rating into the
 * inflated layout. It also remembers the recipe so the click handlers can pass it back. The time,
 * delete button and rating bars are each shown or hidden on every bind, so a recycled view keeps
 * nothing from the recipe it showed before.
 */
package se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.shoppinglistdetailrecipes

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.squareup.picasso.Picasso
import app.core.ImageUrlTransformer
import app.binding.ShoppingListRecipeBinding
import helpers.loadInto as loadImage
import app.common.nullIfEmpty
import se.ixvalor.coop.R
import se.ixvalor.data.recipes.Recipe

class ShoppingListRecipeView @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null,
   defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

   private val binding = ShoppingListRecipeBinding.inflate(LayoutInflater.from(context), this, true)

   /**
    * Set on each bind and read by both click handlers, so bind must run before the card or delete
    * button can be clicked.
    */
   private lateinit var lastRecipe: Recipe

   var listener: Listener? = null

   init {
      binding.card.setOnClickListener { view -> handleRecipeClick(view) }
      binding.deleteButton.setOnClickListener { view -> handleRemoveClick(view) }
   }

   private fun handleRecipeClick(view: View) {
      listener?.onRecipeClick(lastRecipe)
   }

   private fun handleRemoveClick(view: View) {
      listener?.onRemoveClick(lastRecipe)
   }

   fun bind(recipe: Recipe, isInEditMode: Boolean, userRating: Int?) {
      lastRecipe = recipe

      binding.imageWrapper.scaleType = ImageView.ScaleType.CENTER_CROP

      // The block yields null when the recipe has no image URL or the transformed URL is null, and
      // in that case the placeholder branch after the elvis runs.
      run {
         val imageUrl = recipe.imageUrl
            ?.let { ImageUrlTransformer.transformUrl(it, false) }
            ?: return@run null

         binding.imageWrapper.visibility = View.VISIBLE
         val request = Picasso.get().load(imageUrl).placeholder(R.drawable.ic_recipe_placeholder)
         request.loadImage(binding.imageWrapper)
      } ?: run {
         // Show placeholder if no image
         binding.imageWrapper.showContent()
         binding.imageWrapper.imageView.setImageResource(R.drawable.ic_recipe_placeholder)
      }

      binding.title.text = recipe.name

      run {
         // Truncation keeps only the text before the first of these characters. For example, "30
         // (approx)" has '(' at index 3, which gives "30 " and then "30 …". A time without any of
         // them is shown unchanged.
         val specialChars = listOf('+', '(', ')')

         // Prefer cooking time over total time.
         var time = recipe.cookingTime.nullIfEmpty() ?: recipe.totalTime.nullIfEmpty()

         // Inside apply, this stays the original string while time is reassigned, so the loop
         // always scans the untruncated text; apply returns its receiver, so the elvis branch runs
         // only when both times are null.
         time?.apply {
            // Ellipsize the time if it contains these characters.
            if (any { specialChars.contains(it) }) {
               for (i in 0 until length) {
                  if (specialChars.contains(get(i))) {
                     time = substring(0, i)
                     break
                  }
               }
               time = "$time…"
            }

            binding.time.text = time
            binding.time.visibility = View.VISIBLE
            binding.clockIcon.visibility = View.VISIBLE
         } ?: run {
            binding.time.visibility = View.GONE
            binding.clockIcon.visibility = View.GONE
         }
      }

      // The delete button shows only in edit mode; the adapter also ignores card taps in edit
      // mode.
      if (isInEditMode) {
         binding.deleteButton.visibility = View.VISIBLE
      } else {
         binding.deleteButton.visibility = View.GONE
      }

      val averageRating = recipe.avgRating?.toFloat() ?: 0f
      // A user rating of 0 counts as no rating, so the average bar is shown instead; a recipe with
      // no average rating shows 0 stars.
      var floatUserRating = userRating.takeIf { it != 0 }?.toFloat()

      if (floatUserRating != null) {
         // Show user rating if present
         binding.averageRatingBar.visibility = View.GONE
         binding.userRatingBar.rating = floatUserRating
         binding.userRatingBar.visibility = View.VISIBLE
      } else {
         // Otherwise show recipe rating
         binding.userRatingBar.visibility = View.GONE
         binding.averageRatingBar.rating = averageRating
         binding.averageRatingBar.visibility = View.VISIBLE
      }

   }

   interface Listener {
      fun onRecipeClick(recipe: Recipe)
      fun onRemoveClick(recipe: Recipe)
   }

}
