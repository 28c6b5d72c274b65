/*
 * Gives typed access to the points product detail screen: texts for title, description, dates and
 * codes, buttons, a card, a QR image, a loading image wrapper and two wrapped includes. inflate
 * builds the tree and hands its root to bind, which performs twenty-four id lookups in the order
 * written and exits the labelled block at the first null. On success the private constructor
 * stores every reference, so each public final field is non-null. On failure, a
 * NullPointerException carries the resource name of the id that failed.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.ixvalor.coop.R;
import se.ixvalor.coop.ui.LoadingImageWrapperView;

/**
 * Binds the product detail layout; errorView and toolbar wrap included layouts in their own
 * bindings, and every other field is a view found under the root.
 */
public final class MyPointsProductDetailBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView campaignCode;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout cardLoadedOntoCard;

  @NonNull
  public final TextView cardRedeemed;

  @NonNull
  public final TextView cardRedeemedOrExpired;

  /**
   * A LinearLayout separate from the card CardView; both ids are required and looked up
   * independently.
   */
  @NonNull
  public final LinearLayout cards;

  @NonNull
  public final LinearLayout codeContainer;

  @NonNull
  public final MaterialButton conditionsBtn;

  @NonNull
  public final MaterialButton copyCode;

  @NonNull
  public final TextView description;

  /**
   * Wraps the include under R.id.error_view; its inner views are reached through this binding, not
   * as fields of this class.
   */
  @NonNull
  public final TitleDescriptionBinding errorView;

  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final LoadingImageWrapperView imageWrapper;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final TextView loadedOntoCardDate;

  @NonNull
  public final TextView loadedOntoCardLabel;

  @NonNull
  public final ImageView qrCode;

  /**
   * Typed as plain View, so whatever widget sits at section_divider satisfies the lookup; the
   * typed fields instead need a matching class.
   */
  @NonNull
  public final View sectionDivider;

  @NonNull
  public final TextView statusDescription;

  @NonNull
  public final TextView textCode;

  @NonNull
  public final LinearLayout textCodeContainer;

  @NonNull
  public final TextView title;

  /**
   * Wrapped in ToolbarBinding2, a different binding class from the ToolbarBinding that
   * KlarnaCheckoutBinding uses for its own id/toolbar.
   */
  @NonNull
  public final ToolbarBinding2 toolbar;

  @NonNull
  public final MaterialButton url;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private MyPointsProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView campaignCode, @NonNull CardView card,
      @NonNull LinearLayout cardLoadedOntoCard, @NonNull TextView cardRedeemed,
      @NonNull TextView cardRedeemedOrExpired, @NonNull LinearLayout cards,
      @NonNull LinearLayout codeContainer, @NonNull MaterialButton conditionsBtn,
      @NonNull MaterialButton copyCode, @NonNull TextView description,
      @NonNull TitleDescriptionBinding errorView, @NonNull TextView expirationDate,
      @NonNull LoadingImageWrapperView imageWrapper, @NonNull TextView instructions,
      @NonNull TextView loadedOntoCardDate, @NonNull TextView loadedOntoCardLabel,
      @NonNull ImageView qrCode, @NonNull View sectionDivider,
      @NonNull TextView statusDescription, @NonNull TextView textCode,
      @NonNull LinearLayout textCodeContainer, @NonNull TextView title,
      @NonNull ToolbarBinding2 toolbar, @NonNull MaterialButton url) {
    this.rootView = rootView;
    this.campaignCode = campaignCode;
    this.card = card;
    this.cardLoadedOntoCard = cardLoadedOntoCard;
    this.cardRedeemed = cardRedeemed;
    this.cardRedeemedOrExpired = cardRedeemedOrExpired;
    this.cards = cards;
    this.codeContainer = codeContainer;
    this.conditionsBtn = conditionsBtn;
    this.copyCode = copyCode;
    this.description = description;
    this.errorView = errorView;
    this.expirationDate = expirationDate;
    this.imageWrapper = imageWrapper;
    this.instructions = instructions;
    this.loadedOntoCardDate = loadedOntoCardDate;
    this.loadedOntoCardLabel = loadedOntoCardLabel;
    this.qrCode = qrCode;
    this.sectionDivider = sectionDivider;
    this.statusDescription = statusDescription;
    this.textCode = textCode;
    this.textCodeContainer = textCodeContainer;
    this.title = title;
    this.toolbar = toolbar;
    this.url = url;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout because bind cast it before
   * construction.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPointsProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root that bind
    // needs, while parent still supplies layout params. Attaching is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_points_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPointsProductDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.campaign_code;
      // findChildViewById returns the view with that id, cast to the local's type. A view of the
      // wrong class therefore fails here with ClassCastException rather than with the missing-view
      // message.
      TextView campaignCode = ViewBindings.findChildViewById(rootView, id);
      if (campaignCode == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_loaded_onto_card;
      LinearLayout cardLoadedOntoCard = ViewBindings.findChildViewById(rootView, id);
      if (cardLoadedOntoCard == null) {
        break missingId;
      }

      id = R.id.card_redeemed;
      TextView cardRedeemed = ViewBindings.findChildViewById(rootView, id);
      if (cardRedeemed == null) {
        break missingId;
      }

      id = R.id.card_redeemed_or_expired;
      TextView cardRedeemedOrExpired = ViewBindings.findChildViewById(rootView, id);
      if (cardRedeemedOrExpired == null) {
        break missingId;
      }

      id = R.id.cards;
      LinearLayout cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.code_container;
      LinearLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.conditions_btn;
      MaterialButton conditionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (conditionsBtn == null) {
        break missingId;
      }

      id = R.id.copy_code;
      MaterialButton copyCode = ViewBindings.findChildViewById(rootView, id);
      if (copyCode == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Binding the include immediately means a view missing inside error_view throws from
      // TitleDescriptionBinding.bind, with that class's message, before expiration_date and the
      // later ids are looked up.
      TitleDescriptionBinding binding_errorView = TitleDescriptionBinding.bind(errorView);

      id = R.id.expiration_date;
      TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.image_wrapper;
      // LoadingImageWrapperView is an app view type; it is found like any other child and must be
      // that class or a subclass of it.
      LoadingImageWrapperView imageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (imageWrapper == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.loaded_onto_card_date;
      TextView loadedOntoCardDate = ViewBindings.findChildViewById(rootView, id);
      if (loadedOntoCardDate == null) {
        break missingId;
      }

      id = R.id.loaded_onto_card_label;
      TextView loadedOntoCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (loadedOntoCardLabel == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.section_divider;
      View sectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider == null) {
        break missingId;
      }

      id = R.id.status_description;
      TextView statusDescription = ViewBindings.findChildViewById(rootView, id);
      if (statusDescription == null) {
        break missingId;
      }

      // text_code and text_code_container are separate lookups, each searched from the root, so
      // bind does not require the text view to sit inside that container.
      id = R.id.text_code;
      TextView textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      id = R.id.text_code_container;
      LinearLayout textCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (textCodeContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is wrapped in ToolbarBinding2; a missing view inside it throws from
      // that bind, not from this method's message.
      ToolbarBinding2 binding_toolbar = ToolbarBinding2.bind(toolbar);

      // url is the last lookup, so it is only checked once every earlier view, including both
      // includes, has bound.
      id = R.id.url;
      MaterialButton url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed. The cast then assumes the layout root
      // is a ConstraintLayout and throws ClassCastException for any other root type.
      return new MyPointsProductDetailBinding((ConstraintLayout) rootView, campaignCode, card,
          cardLoadedOntoCard, cardRedeemed, cardRedeemedOrExpired, cards, codeContainer,
          conditionsBtn, copyCode, description, binding_errorView, expirationDate, imageWrapper,
          instructions, loadedOntoCardDate, loadedOntoCardLabel, qrCode, sectionDivider,
          statusDescription, textCode, textCodeContainer, title, binding_toolbar, url);
    }
    // Only the first failure is reported. If both title and url are missing, the block breaks at
    // title, url is never looked up, and the message ends in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
