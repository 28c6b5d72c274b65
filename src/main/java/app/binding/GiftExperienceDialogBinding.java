/*
 * Holds typed references to the views of the dialog_gift_experience layout. These are a
 * RelativeLayout root with a close button, a container, an inner dialog container, a Lottie
 * animation view, and the gift name, description and image. inflate creates the view tree without
 * letting the inflater attach it and passes it to bind. bind resolves the seven children one after
 * another, and each lookup either yields a view or jumps out of the labelled block. As a result,
 * the constructor only runs with every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import se.ixvalor.coop.R;

public final class GiftExperienceDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final LinearLayout container;

  /**
   * An inner RelativeLayout found by its own id, separate from rootView even though both share the
   * same type.
   */
  @NonNull
  public final RelativeLayout dialogContainer;

  @NonNull
  public final LottieAnimationView giftAnimView;

  @NonNull
  public final TextView giftDescription;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView giftName;

  private GiftExperienceDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton close, @NonNull LinearLayout container,
      @NonNull RelativeLayout dialogContainer, @NonNull LottieAnimationView giftAnimView,
      @NonNull TextView giftDescription, @NonNull ImageView giftImage,
      @NonNull TextView giftName) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.dialogContainer = dialogContainer;
    this.giftAnimView = giftAnimView;
    this.giftDescription = giftDescription;
    this.giftImage = giftImage;
    this.giftName = giftName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftExperienceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the dialog's own root is returned for bind, not the parent.
    View root = inflater.inflate(R.layout.dialog_gift_experience, parent, false);
    // attachToParent true needs a non-null parent; with a null parent addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftExperienceDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // The seven lookups run in this order: close, container, dialog_container, gift_anim_view,
      // gift_description, gift_image, gift_name. With gift_image and gift_name both absent, the
      // break happens at gift_image and that is the name reported.
      id = R.id.close;
      MaterialButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      RelativeLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.gift_anim_view;
      LottieAnimationView giftAnimView = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimView == null) {
        break missingId;
      }

      id = R.id.gift_description;
      TextView giftDescription = ViewBindings.findChildViewById(rootView, id);
      if (giftDescription == null) {
        break missingId;
      }

      id = R.id.gift_image;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not a RelativeLayout.
      return new GiftExperienceDialogBinding((RelativeLayout) rootView, close, container,
          dialogContainer, giftAnimView, giftDescription, giftImage, giftName);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
