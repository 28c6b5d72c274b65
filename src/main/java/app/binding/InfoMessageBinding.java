/*
 * Gives typed access to an info-message view: a LinearLayout root with two icon-and-text rows, a
 * toolbar and a top description. There is no inflate method here, so the caller must already have
 * the view tree, for example from its own inflation. bind checks six ids in a fixed order, throws
 * on the first absent one, and otherwise wraps the tree in a new immutable instance.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class InfoMessageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconInfoFirst;

  @NonNull
  public final AppCompatImageView iconInfoSecond;

  @NonNull
  public final TextView messageInfoFirst;

  @NonNull
  public final TextView messageInfoSecond;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView topDescription;

  /**
   * The parameter order differs from the field order: toolbar comes before the two message views.
   * Because arguments are positional, the call in bind must follow this order, or two same-typed
   * views could be swapped silently.
   */
  private InfoMessageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconInfoFirst, @NonNull AppCompatImageView iconInfoSecond,
      @NonNull Toolbar toolbar, @NonNull TextView messageInfoFirst,
      @NonNull TextView messageInfoSecond, @NonNull TextView topDescription) {
    this.rootView = rootView;
    this.iconInfoFirst = iconInfoFirst;
    this.iconInfoSecond = iconInfoSecond;
    this.messageInfoFirst = messageInfoFirst;
    this.messageInfoSecond = messageInfoSecond;
    this.toolbar = toolbar;
    this.topDescription = topDescription;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoMessageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Lookups run in id-name order. That order decides which id the error names when several are
    // absent at once.
    missingId: {
      id = R.id.icon_info_first;
      AppCompatImageView iconInfoFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconInfoFirst == null) {
        break missingId;
      }

      id = R.id.icon_info_second;
      AppCompatImageView iconInfoSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconInfoSecond == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_message_info_first;
      TextView messageInfoFirst = ViewBindings.findChildViewById(rootView, id);
      if (messageInfoFirst == null) {
        break missingId;
      }

      id = R.id.tv_message_info_second;
      TextView messageInfoSecond = ViewBindings.findChildViewById(rootView, id);
      if (messageInfoSecond == null) {
        break missingId;
      }

      id = R.id.tv_top_description;
      TextView topDescription = ViewBindings.findChildViewById(rootView, id);
      if (topDescription == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root throws ClassCastException, but only after
      // all six views were found.
      return new InfoMessageBinding((LinearLayout) rootView, iconInfoFirst, iconInfoSecond, toolbar,
          messageInfoFirst, messageInfoSecond, topDescription);
    }
    // The message carries the full resource name. A missing toolbar, for example, gives a message
    // ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
