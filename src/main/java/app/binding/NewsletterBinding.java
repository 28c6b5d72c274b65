/*
 * Binds the newsletter layout, whose root is a LinearLayout, to its two buttons, a description, an
 * image and a title. Both inflate overloads create the tree and pass it to bind. bind checks the
 * five children by id in declaration order and throws NullPointerException naming the first one
 * missing; only when all are found is the root cast and the binding built.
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

import com.google.android.material.button.MaterialButton;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class NewsletterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton acceptNewsletter;

  @NonNull
  public final MaterialButton declineNewsletter;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private NewsletterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton acceptNewsletter, @NonNull MaterialButton declineNewsletter,
      @NonNull TextView description, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptNewsletter = acceptNewsletter;
    this.declineNewsletter = declineNewsletter;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent: the root gets no layout params from a parent and is not attached, so
   * the caller has to attach it elsewhere.
   */
  @NonNull
  public static NewsletterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params; addView then
    // attaches only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_newsletter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsletterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // After a break, id still names the lookup that returned null, which the message after the
    // block reports. If description and title are both absent, only description is named.
    missingId: {
      id = R.id.accept_newsletter;
      MaterialButton acceptNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (acceptNewsletter == null) {
        break missingId;
      }

      id = R.id.decline_newsletter;
      MaterialButton declineNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (declineNewsletter == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new NewsletterBinding((LinearLayout) rootView, acceptNewsletter, declineNewsletter,
          description, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
