/*
 * Builds a typed holder for the item_widget_small layout, which has the same shape as the medium
 * widget item: an image, a title and a badge text in a LinearLayout root. inflate builds and
 * optionally attaches the tree, then calls bind. bind resolves image, title and tv_badge in turn
 * and throws a NullPointerException naming the first absent id. container and getRoot both refer
 * to the root.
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
 * Holds the views of the item_widget_small layout.
 */
public final class ItemWidgetSmallBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  /**
   * Found under R.id.tv_badge rather than an id matching the field name, so error messages for it
   * use tv_badge.
   */
  @NonNull
  public final TextView badge;

  private ItemWidgetSmallBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView image, @NonNull LinearLayout container, @NonNull TextView title,
      @NonNull TextView badge) {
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
  public static ItemWidgetSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The container is the root itself, taken by cast. It sits between lookups but leaves id
      // alone, and the next lookup sets it again before any further failure can be reported.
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

      return new ItemWidgetSmallBinding((LinearLayout) rootView, image, container, title, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemWidgetSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws at the add below. With false, the parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_widget_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
