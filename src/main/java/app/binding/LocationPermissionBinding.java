/*
 * Binds a ScrollView-rooted layout holding a title, a description, an image and two
 * MaterialButtons. inflate builds the layout from fragment_location_permission and passes the root
 * to bind, which returns the typed views or throws with the name of the first missing id. Only the
 * three-argument inflate is offered, so callers always pass a parent, possibly null, and the
 * attach flag.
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

public final class LocationPermissionBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton allowLocationBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialButton notNowBtn;

  @NonNull
  public final TextView title;

  private LocationPermissionBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton allowLocationBtn, @NonNull TextView description,
      @NonNull ImageView image, @NonNull MaterialButton notNowBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.allowLocationBtn = allowLocationBtn;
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
  public static LocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent shape the root's layout params, and
    // the next step decides whether to add the root to parent. If attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both allow_location_btn and not_now_btn
      // are missing, the message names allow_location_btn.
      id = R.id.allow_location_btn;
      MaterialButton allowLocationBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (allowLocationBtn == null) {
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

      id = R.id.not_now_btn;
      MaterialButton notNowBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (notNowBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after every lookup succeeds, so a root of the wrong
      // type fails here with ClassCastException.
      return new LocationPermissionBinding((ScrollView) rootView, allowLocationBtn, description,
          image, notNowBtn, title);
    }
    // id holds the value set just before the failed lookup, and getResourceName turns it into the
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
