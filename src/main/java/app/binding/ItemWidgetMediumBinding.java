/*
 * Builds a typed holder for the item_widget_medium layout: an image, a title and a badge text
 * inside a LinearLayout root. inflate builds and optionally attaches the tree, then calls bind.
 * bind finds image, title and tv_badge in that order and throws a NullPointerException naming the
 * first one missing. container and getRoot return the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import se.ixvalor.coop.R;

/**
 * Holds the views of the item_widget_medium layout.
 */
public final class ItemWidgetMediumBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  /**
   * Its name differs from its id: bind finds it under R.id.tv_badge, so a missing badge is
   * reported with that id's resource name.
   */
  @NonNull
  public final TextView badge;

  private ItemWidgetMediumBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView image,
      @NonNull LinearLayout container, @NonNull TextView title, @NonNull TextView badge) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.title = title;
    this.badge = badge;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetMediumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The LinearLayout root doubles as the container, so it is cast rather than looked up. A
      // root of another class fails here with a ClassCastException once the image has been found.
      final LinearLayout container = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      return new ItemWidgetMediumBinding((LinearLayout) rootView, image, container, title, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemWidgetMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only lends layout parameters. The add below happens
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_widget_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
