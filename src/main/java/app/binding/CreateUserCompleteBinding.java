/*
 * Wraps a ScrollView-rooted layout that holds a title, a description, an image and two
 * MaterialButtons. It can be built by inflate from activity_create_user_complete or by bind on an
 * existing root. bind checks the five child ids in a fixed order and throws at the first absent
 * one; otherwise it returns an object holding the views.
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

public final class CreateUserCompleteBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The field name and the id that bind looks it up by differ, so when tracing this button to the
   * layout, search for the id used in bind, not the field name.
   */
  @NonNull
  public final MaterialButton elveRiaBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialButton skipBtn;

  @NonNull
  public final TextView title;

  private CreateUserCompleteBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton elveRiaBtn, @NonNull TextView description,
      @NonNull ImageView image, @NonNull MaterialButton skipBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.elveRiaBtn = elveRiaBtn;
    this.description = description;
    this.image = image;
    this.skipBtn = skipBtn;
    this.title = title;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is left unattached.
   */
  @NonNull
  public static CreateUserCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateUserCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added to parent only when
    // attachToParent is true; in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_create_user_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateUserCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order, so with both image and title missing, the message names
      // image.
      id = R.id.connect_medmera_btn;
      MaterialButton elveRiaBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (elveRiaBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.skip_btn;
      MaterialButton skipBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ScrollView cast runs after all lookups, so a root of another type throws
      // ClassCastException instead of the missing-view message.
      return new CreateUserCompleteBinding((ScrollView) rootView, elveRiaBtn, description,
          image, skipBtn, title);
    }
    // id still holds the value assigned just before the lookup that returned null, so that id is
    // the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
