/*
 * Binds the voice-info layout under a LinearLayout root to a title, two subtitles, two
 * descriptions, an image and a nested toolbar binding. Both inflate overloads end in bind, which
 * checks seven ids in a fixed order. It returns an instance only when every one of them is found,
 * and otherwise throws naming the first id that is absent.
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

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class ShoppingListVoiceInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView description2;

  @NonNull
  public final ImageView savedWordsImage;

  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView subtitle2;

  @NonNull
  public final TextView title;

  @NonNull
  public final ToolbarBinding2 toolbar;

  private ShoppingListVoiceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description1, @NonNull TextView description2,
      @NonNull ImageView savedWordsImage, @NonNull TextView subtitle1, @NonNull TextView subtitle2,
      @NonNull TextView title, @NonNull ToolbarBinding2 toolbar) {
    this.rootView = rootView;
    this.description1 = description1;
    this.description2 = description2;
    this.savedWordsImage = savedWordsImage;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListVoiceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingListVoiceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attaching is a separate addView, which requires
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shopping_list_voice_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListVoiceInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.description1;
      // Numbered ids are matched exactly, so description1 and description2 are independent
      // requirements and neither can stand in for the other.
      TextView description1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.description2;
      TextView description2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.saved_words_image;
      ImageView savedWordsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (savedWordsImage == null) {
        break missingId;
      }

      id = R.id.subtitle1;
      TextView subtitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = R.id.subtitle2;
      TextView subtitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar id marks an included layout, and ToolbarBinding2.bind receives its view only
      // after the null check has passed.
      ToolbarBinding2 binding_toolbar = ToolbarBinding2.bind(toolbar);

      // A root that is not a LinearLayout throws ClassCastException here, after all seven children
      // were found.
      return new ShoppingListVoiceInfoBinding((LinearLayout) rootView, description1, description2,
          savedWordsImage, subtitle1, subtitle2, title, binding_toolbar);
    }
    // Example: if description1 through subtitle1 exist but subtitle2 does not, id is
    // R.id.subtitle2 here, so title and toolbar are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
