/*
 * Holds typed references to the views of the view_shopping_list_recipe layout: a card with an
 * image wrapper, title, time and clock icon, a delete image, and two rating bars inside a wrapper.
 * inflate inflates the layout and passes the root to bind. bind looks up each child by id in a
 * fixed order, stops at the first missing one and throws with its resource name; otherwise it
 * casts the root and builds the instance. Every public field is therefore non-null in a returned
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.ixvalor.coop.R;
import se.ixvalor.coop.ui.LoadingImageWrapperView;

public final class ShoppingListRecipeBinding {
  /**
   * Root of the layout; only cast when bind builds the instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of two rating bars, looked up separately from userRatingBar by its own id.
   */
  @NonNull
  public final RatingBar averageRatingBar;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView clockIcon;

  @NonNull
  public final ImageView deleteButton;

  /**
   * Typed as LoadingImageWrapperView, so the view under R.id.image_wrapper must be that type or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LoadingImageWrapperView imageWrapper;

  /**
   * Typed as LinearLayout, so the view under R.id.rating_bar_wrapper must be a LinearLayout or its
   * subclass.
   */
  @NonNull
  public final LinearLayout ratingBarWrapper;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final RatingBar userRatingBar;

  private ShoppingListRecipeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatingBar averageRatingBar, @NonNull CardView card, @NonNull ImageView clockIcon,
      @NonNull ImageView deleteButton, @NonNull LoadingImageWrapperView imageWrapper,
      @NonNull LinearLayout ratingBarWrapper, @NonNull TextView time, @NonNull TextView title,
      @NonNull RatingBar userRatingBar) {
    this.rootView = rootView;
    this.averageRatingBar = averageRatingBar;
    this.card = card;
    this.clockIcon = clockIcon;
    this.deleteButton = deleteButton;
    this.imageWrapper = imageWrapper;
    this.ratingBarWrapper = ratingBarWrapper;
    this.time = time;
    this.title = title;
    this.userRatingBar = userRatingBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.view_shopping_list_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListRecipeBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that was not found.
    int id;
    // id changes before each lookup, so a break reports the first missing view. The order is
    // average_rating_bar, card, clock_icon, delete_btn, image_wrapper, rating_bar_wrapper, time,
    // title, user_rating_bar. For example, if time and title are both absent, the message names
    // time.
    missingId: {
      id = R.id.average_rating_bar;
      RatingBar averageRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (averageRatingBar == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.clock_icon;
      ImageView clockIcon = ViewBindings.findChildViewById(rootView, id);
      if (clockIcon == null) {
        break missingId;
      }

      // The id is delete_btn while the field is deleteButton, so a search by field name will not
      // find the id.
      id = R.id.delete_btn;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.image_wrapper;
      LoadingImageWrapperView imageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (imageWrapper == null) {
        break missingId;
      }

      id = R.id.rating_bar_wrapper;
      LinearLayout ratingBarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarWrapper == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_rating_bar;
      RatingBar userRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (userRatingBar == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException instead of the missing-id error.
      return new ShoppingListRecipeBinding((ConstraintLayout) rootView, averageRatingBar, card,
          clockIcon, deleteButton, imageWrapper, ratingBarWrapper, time, title, userRatingBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
