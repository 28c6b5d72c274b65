/*
 * Gives typed access to the views of the layout_store_search_detail layout: store name, address
 * and location texts, pickup status and timeslot texts with their loading bars, favourite and
 * close icons, an error layout and a choose-store button. inflate builds the tree and passes its
 * root to bind, which looks up each required id in a fixed order and throws a NullPointerException
 * naming the first one absent. The root is held twice, privately as root for getRoot and publicly
 * as rootLayout, both the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeTextView;
import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.button.MaterialButton;

import se.ixvalor.coop.R;

public final class StoreSearchDetailBinding {
  /**
   * Found under the choose_store_btn id, so the field name does not match the id word for word.
   */
  @NonNull
  public final MaterialButton chooseStoreButton;

  /**
   * Found under the close id, not an id named after the field.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView deliveryType;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ImageView favoriteIcon;

  /**
   * Typed as Guideline, so bind requires the view with this id to be a Guideline.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView pickupOpenStatus;

  @NonNull
  public final TextView pickupTimeslot;

  @NonNull
  public final ContentLoadingProgressBar pickupTimeslotLoadingBar;

  /**
   * Uses AdjustableFontSizeTextView, so bind requires the store_address view to be of that class
   * or a subclass.
   */
  @NonNull
  public final AdjustableFontSizeTextView storeAddress;

  /**
   * storeDetailLayout and storeDetailsLayout are two distinct views, found under
   * store_detail_layout and store_details_layout; the names differ by one letter.
   */
  @NonNull
  public final ConstraintLayout storeDetailLayout;

  @NonNull
  public final ConstraintLayout storeDetailsLayout;

  @NonNull
  public final ContentLoadingProgressBar storeSearchDetailProgressBar;

  @NonNull
  public final TextView storeZipcodeAndLocation;

  /**
   * rootLayout sits between pickupOpenStatus and pickupTimeslot in this parameter list, and the
   * call in bind passes arguments in that same order; many neighbouring parameters share a type,
   * so reordering only one side would compile and bind the wrong views.
   */
  private StoreSearchDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton chooseStoreButton, @NonNull ImageView closeButton,
      @NonNull TextView deliveryType, @NonNull TextView description,
      @NonNull LinearLayout errorLayout, @NonNull ImageView favoriteIcon,
      @NonNull Guideline guideline, @NonNull TextView name, @NonNull TextView pickupOpenStatus,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView pickupTimeslot,
      @NonNull ContentLoadingProgressBar pickupTimeslotLoadingBar,
      @NonNull AdjustableFontSizeTextView storeAddress,
      @NonNull ConstraintLayout storeDetailLayout, @NonNull ConstraintLayout storeDetailsLayout,
      @NonNull ContentLoadingProgressBar storeSearchDetailProgressBar,
      @NonNull TextView storeZipcodeAndLocation) {
    // Assigns the private root field, declared below the constructor; getRoot returns it.
    this.root = rootView;
    this.chooseStoreButton = chooseStoreButton;
    this.closeButton = closeButton;
    this.deliveryType = deliveryType;
    this.description = description;
    this.errorLayout = errorLayout;
    this.favoriteIcon = favoriteIcon;
    this.guideline = guideline;
    this.name = name;
    this.pickupOpenStatus = pickupOpenStatus;
    this.rootLayout = rootLayout;
    this.pickupTimeslot = pickupTimeslot;
    this.pickupTimeslotLoadingBar = pickupTimeslotLoadingBar;
    this.storeAddress = storeAddress;
    this.storeDetailLayout = storeDetailLayout;
    this.storeDetailsLayout = storeDetailsLayout;
    this.storeSearchDetailProgressBar = storeSearchDetailProgressBar;
    this.storeZipcodeAndLocation = storeZipcodeAndLocation;
  }

  /**
   * Holds the same view as rootLayout, since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoreSearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so the root gets parent's layout params, then
    // attached by hand when asked; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_store_search_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSearchDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.choose_store_btn;
      MaterialButton chooseStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseStoreButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.delivery_type;
      TextView deliveryType = ViewBindings.findChildViewById(rootView, id);
      if (deliveryType == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pickup_open_status;
      TextView pickupOpenStatus = ViewBindings.findChildViewById(rootView, id);
      if (pickupOpenStatus == null) {
        break missingId;
      }

      // No lookup: rootLayout is the root itself, which findChildViewById would not return as it
      // searches only below the root. This step follows the constructor's parameter order and
      // leaves id unchanged.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.pickup_timeslot;
      TextView pickupTimeslot = ViewBindings.findChildViewById(rootView, id);
      if (pickupTimeslot == null) {
        break missingId;
      }

      id = R.id.pickup_timeslot_loading_bar;
      ContentLoadingProgressBar pickupTimeslotLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (pickupTimeslotLoadingBar == null) {
        break missingId;
      }

      id = R.id.store_address;
      AdjustableFontSizeTextView storeAddress = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress == null) {
        break missingId;
      }

      id = R.id.store_detail_layout;
      ConstraintLayout storeDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailLayout == null) {
        break missingId;
      }

      id = R.id.store_details_layout;
      ConstraintLayout storeDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailsLayout == null) {
        break missingId;
      }

      id = R.id.store_search_detail_progress_bar;
      ContentLoadingProgressBar storeSearchDetailProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (storeSearchDetailProgressBar == null) {
        break missingId;
      }

      id = R.id.store_zipcode_and_location;
      TextView storeZipcodeAndLocation = ViewBindings.findChildViewById(rootView, id);
      if (storeZipcodeAndLocation == null) {
        break missingId;
      }

      return new StoreSearchDetailBinding((ConstraintLayout) rootView, chooseStoreButton,
          closeButton, deliveryType, description, errorLayout, favoriteIcon, guideline, name,
          pickupOpenStatus, rootLayout, pickupTimeslot, pickupTimeslotLoadingBar, storeAddress,
          storeDetailLayout, storeDetailsLayout, storeSearchDetailProgressBar,
          storeZipcodeAndLocation);
    }
    // For example, with store_zipcode_and_location absent, id still holds that id and the message
    // ends with its resource name, of the form package:id/store_zipcode_and_location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
