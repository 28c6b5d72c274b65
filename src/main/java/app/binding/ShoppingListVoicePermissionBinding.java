/*
 * Binds the voice-permission layout, whose root is a ScrollView, to a title, a description, an
 * image and two MaterialButtons. Only the three-argument inflate exists, and it leads into bind.
 * bind requires all five ids in a fixed order and throws at the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class ShoppingListVoicePermissionBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton allowVoiceBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialButton notNowBtn;

  @NonNull
  public final TextView title;

  private ShoppingListVoicePermissionBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton allowVoiceBtn, @NonNull TextView description,
      @NonNull ImageView image, @NonNull MaterialButton notNowBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.allowVoiceBtn = allowVoiceBtn;
    this.description = description;
    this.image = image;
    this.notNowBtn = notNowBtn;
    this.title = title;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListVoicePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only. The explicit addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shopping_list_voice_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListVoicePermissionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.allow_voice_btn;
      // Both buttons are cast to MaterialButton, so a plain button under either id throws
      // ClassCastException rather than the missing-view exception.
      MaterialButton allowVoiceBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (allowVoiceBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.not_now_btn;
      MaterialButton notNowBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (notNowBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ScrollView.
      return new ShoppingListVoicePermissionBinding((ScrollView) rootView, allowVoiceBtn,
          description, image, notNowBtn, title);
    }
    // Example: if allow_voice_btn, description and image exist but not_now_btn does not, id is
    // R.id.not_now_btn here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
